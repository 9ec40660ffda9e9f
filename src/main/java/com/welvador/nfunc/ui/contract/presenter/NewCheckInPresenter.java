/*
 * Loads an order's detail and submits a check-in. Both calls choose the room-status API version
 * from preferences at the moment of each call, pass the caller's map through untouched, forward
 * the returned entity to the view, and show msg as a toast on failure.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.NewCheckInActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * 登记入住Presenter
 */
public class NewCheckInPresenter extends NewCheckInActivityContract.INewCheckInPresenter {
    @Override
    public void getOrderedDetail(HashMap<String, Object> getOrderDetailBody) {
        // The stored setting is lowercased and compared with "v2", so "V2" gives "v2", while "v3"
        // or "" both give "v1". Because it is read on every call, a changed setting applies from
        // the next request.
        String RoomStatusVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        // The version string is the first argument, ahead of the body map; checkIn below uses the
        // same order.
        BaseModule.createRetrofit().getOrderDetail(RoomStatusVersion, getOrderDetailBody).
                compose(RxSchedulers.observableToMain(getView())).
                subscribe(new ProgressObserver<OrderDetailEntity>(NewCheckInPresenter.this) {
                    @Override
                    public void onSuccess(OrderDetailEntity orderedDetailEntity) {
                        getView().getOrderedDetailReturn(orderedDetailEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    @Override
    public void checkIn(HashMap<String, Object> checkInBody) {
        // The version is recomputed here rather than shared with getOrderedDetail, so the two
        // calls can use different versions if the setting changes in between.
        String RoomStatusVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        BaseModule.createRetrofit().checkIn(RoomStatusVersion, checkInBody).
                compose(RxSchedulers.observableToMain(getView())).
                subscribe(new ProgressObserver<CheckInEntity>(this) {
                    @Override
                    public void onSuccess(CheckInEntity checkInEntity) {
                        getView().checkInReturn(checkInEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }
}
