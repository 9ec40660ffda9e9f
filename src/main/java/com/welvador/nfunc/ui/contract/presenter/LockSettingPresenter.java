/*
 * Updates room lock status on the server and signals completion to the view without passing any
 * data.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.LockSettingContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class LockSettingPresenter extends LockSettingContract.ILockSettingPresenter {
    @Override
    public void updateRoomLockStatus(HashMap<String, Object> params) {
        // safeSubscribe wraps the observer in RxJava's SafeObserver, which enforces the Observer
        // contract and routes exceptions thrown by its callbacks to RxJavaPlugins.
        BaseModule.createRetrofit().updateRoomLockStatus(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .safeSubscribe(new ProgressObserver<EmptyBean>(this) {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // The EmptyBean payload is discarded because updateRoomLockStatusReturn
                        // takes no arguments.
                        getView().updateRoomLockStatusReturn();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }
}
