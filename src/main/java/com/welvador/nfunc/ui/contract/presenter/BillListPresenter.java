/*
 * Fetches the account flow details from the getAccountFlowDetails endpoint using the caller's
 * parameter map and passes the BillListEntity to the view. On failure the trace is printed and the
 * server message is toasted, but the view is not called, so it is never told of the error.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.BillListEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.BillListContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class BillListPresenter extends BillListContract.IBillListPresenter {
    @Override
    public void getAccountFlowDetails(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getAccountFlowDetails(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<BillListEntity>(this) {
                    @Override
                    public void onSuccess(BillListEntity response) {
                        getView().getAccountFlowDetailsReturn(response);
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
