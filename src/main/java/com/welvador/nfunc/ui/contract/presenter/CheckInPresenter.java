/*
 * Loads an order's detail and performs check-in. For each request it picks the API version from
 * the stored room-status setting read through SPUtils.getRoomStatusVersion(). Both methods read
 * that setting again on every call, so a change to it applies from the next request. Each request
 * is composed with RxSchedulers.observableToMain(getView()) and observed by a ProgressObserver. On
 * success the entity goes to the matching view callback; on failure the trace is printed and the
 * message is toasted.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.CheckInActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class CheckInPresenter extends CheckInActivityContract.ICheckInPresenter {
    @Override
    public void getOrderedDetail(HashMap<String, Object> map) {
        String versionString = SPUtils.getRoomStatusVersion();
        String version;
        // The match ignores case, so "V2" or "v2" selects "v2". Any other stored value, for
        // example "v3" or "v1", falls back to "v1", so only these two versions ever reach the
        // endpoint.
        if (!versionString.toLowerCase().equals("v2")) {
            version = "v1";
        }else {
            version = "v2";
        }
        BaseModule.createRetrofit().getOrderDetail(version,map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDetailEntity>(this) {
                    @Override
                    public void onSuccess(OrderDetailEntity response) {
                        getView().getOrderedDetailReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    @Override
    public void checkIn(HashMap<String, Object> map) {
        String versionString = SPUtils.getRoomStatusVersion();
        String version;
        if (!versionString.toLowerCase().equals("v2")) {
            version = "v1";
        }else {
            version = "v2";
        }
        // This uses the same version rule as getOrderedDetail; if another version is supported,
        // keep both methods in step.
        BaseModule.createRetrofit().checkIn(version,map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<CheckInEntity>(this) {
                    @Override
                    public void onSuccess(CheckInEntity response) {
                        getView().checkInReturn(response);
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
