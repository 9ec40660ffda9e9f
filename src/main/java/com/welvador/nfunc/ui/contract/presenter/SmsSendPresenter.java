/*
 * Loads the manual SMS data, with no parameters, through the Retrofit service from BaseModule. The
 * request is composed with RxSchedulers.observableToMain for the view and watched by a
 * ProgressObserver on this presenter, and on success the entity goes to getManualSmsReturn.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.ManualSmsEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.SmsSendContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

public class SmsSendPresenter extends SmsSendContract.ISmsSendPresenter {
    @Override
    public void getManualSms() {
        BaseModule.createRetrofit().getManualSms().compose(RxSchedulers.<ManualSmsEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<ManualSmsEntity>(this){

                    @Override
                    public void onSuccess(ManualSmsEntity data) {
                        getView().getManualSmsReturn(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // Failure runs ProgressObserver's default handling first, then prints the
                        // trace and toasts the message; the view receives no callback.
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp,msg);
                    }
                });
    }
}
