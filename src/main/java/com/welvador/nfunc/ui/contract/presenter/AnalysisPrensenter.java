/*
 * Fetches report data from the getReports endpoint using the caller's map and hands it to the
 * view. Unlike most presenters here, it also calls the view on failure, passing null, so the view
 * hears back on both paths.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.ReportEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.AnalysisFragmentContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class AnalysisPrensenter extends AnalysisFragmentContract.IAnalysisPresenter {
    @Override
    public void getReport(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getReports(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<ReportEntity>(this) {
                    @Override
                    public void onSuccess(ReportEntity response) {
                        getView().getReportReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // Null is delivered before super.onFailure, so the view callback runs
                        // ahead of the base observer's failure handling. BillOverViewPresenter
                        // uses the opposite order.
                        getView().getReportReturn(null);
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }
}
