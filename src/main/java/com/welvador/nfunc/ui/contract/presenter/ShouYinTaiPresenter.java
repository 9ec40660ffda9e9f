/*
 * Fetches a cashier order and a payment status, each with the caller's parameter map, through the
 * Retrofit service from BaseModule. Each request is composed with RxSchedulers.observableToMain
 * bound to the view and observed by a ProgressObserver tied to this presenter. On success the
 * entity goes straight to the matching view callback. Both failure paths first run
 * ProgressObserver's own handling and print the stack trace, but only the order request also shows
 * a failure toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.CashierOrderEntity;
import com.welvador.nfunc.entity.PayStatusEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.ShouYinTaiContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class ShouYinTaiPresenter extends ShouYinTaiContract.IShouYinTaiPresenter {

    @Override
    public void getCashierOrder(HashMap<String,Object> map) {
        BaseModule.createRetrofit().getCashierOrder(map).compose(RxSchedulers.<CashierOrderEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<CashierOrderEntity>(this){

                    @Override
                    public void onSuccess(CashierOrderEntity data) {
                        getView().getCashierOrderReturn(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e,code,msg);
                        e.printStackTrace();
                        // Shows the failure message in a toast built on the application context
                        // MyApp.myApp; the view itself gets no callback on failure.
                        ToastManager.getManager().showRectangleFail(MyApp.myApp,msg);
                    }
                });
    }

    @Override
    public void getPayStatus(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getPayStatus(map).compose(RxSchedulers.<PayStatusEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<PayStatusEntity>(this){

                    @Override
                    public void onSuccess(PayStatusEntity data) {
                        getView().getPayStatusReturn(data);
                    }

                    @Override
                    public void onFailure(Throwable e,int code, String msg) {
                        super.onFailure(e,code,msg);
                        // Unlike the order request, a failed status request shows no toast and
                        // does not call the view.
                        e.printStackTrace();
                    }
                });
    }
}
