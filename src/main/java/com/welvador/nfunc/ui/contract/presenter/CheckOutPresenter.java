/*
 * Loads an order's detail and performs checkout, choosing "v1" or "v2" for each request from the
 * stored room-status version the same way CheckInPresenter does. Success hands each entity to its
 * view callback. Checkout failures split in two: one exact server message is reported to the view
 * as a null checkoutReturn instead of a toast. Every other checkout failure, like every
 * getOrderedDetail failure, is only toasted. The trace is printed in every failure case.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.CheckoutActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class CheckOutPresenter extends CheckoutActivityContract.ICheckOutPresenter {


    @Override
    public void getOrderedDetail(HashMap<String, Object> map) {
        String versionString = SPUtils.getRoomStatusVersion();
        String version;
        // Any stored value other than "v2" in any letter case yields "v1". For example, "V2" gives
        // "v2" and "v3" gives "v1".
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
    public void checkOut(HashMap<String, Object> map) {
        String versionString = SPUtils.getRoomStatusVersion();
        String version;
        // This uses the same version rule as getOrderedDetail, so both calls for one order hit the
        // same API version as long as the setting does not change between them.
        if (!versionString.toLowerCase().equals("v2")) {
            version = "v1";
        }else {
            version = "v2";
        }
        BaseModule.createRetrofit().checkOut(version,map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<CheckOutEntity>(this) {
                    @Override
                    public void onSuccess(CheckOutEntity response) {
                        getView().checkoutReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        // The comparison is exact and case-sensitive against the server's
                        // unsettled-order text, so any change in the server's wording sends this
                        // case back to the toast branch. The view must read a null checkoutReturn
                        // as this condition.
                        if (msg.equals("订单未结清，请仔细核对收银信息")){
                            getView().checkoutReturn(null);
                        }else {
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);

                        }
                    }
                });
    }

}
