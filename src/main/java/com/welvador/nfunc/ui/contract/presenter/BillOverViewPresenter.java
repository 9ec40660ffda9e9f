/*
 * Requests the account flow summary with the caller's map and delivers it to the view. On any
 * failure the view still gets the same callback, with null, so it is informed on both paths. The
 * error is then printed and toasted.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.FlowSummaryEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class BillOverViewPresenter extends BillOverViewContract.IBillOverPresenter {
    @Override
    public void getAccountFlowSummary(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getAccountFlowSummary(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<FlowSummaryEntity>(this) {
                    @Override
                    public void onSuccess(FlowSummaryEntity response) {
                        getView().getAccountFlowSummaryReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        // Null is sent after super.onFailure, so the base observer's handling
                        // finishes before the view sees the failure.
                        getView().getAccountFlowSummaryReturn(null);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }
}
