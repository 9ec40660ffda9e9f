/*
 * Loads an order's detail and submits a check-out, choosing "v2" or "v1" from the stored
 * room-status version on each call. Results are forwarded to the view. One check-out failure, the
 * server message saying the order is not settled, is turned into a view callback with null instead
 * of a toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.NewCheckoutActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * 办理退房Presenter
 */
public class NewCheckoutPresenter extends NewCheckoutActivityContract.ICheckOutPresenter {
    @Override
    public void getOrderedDetail(HashMap<String, Object> getOrderDetailBody) {
        // Any stored value other than "v2" (ignoring case) falls back to "v1".
        String RoomStatusVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        BaseModule.createRetrofit().getOrderDetail(RoomStatusVersion, getOrderDetailBody).
                compose(RxSchedulers.observableToMain(getView())).
                subscribe(new ProgressObserver<OrderDetailEntity>(NewCheckoutPresenter.this) {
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
    public void checkOut(HashMap<String, Object> checkOutBody) {
        String RoomStatusVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        // The check-out body map is sent unchanged, after the version string.
        BaseModule.createRetrofit().checkOut(RoomStatusVersion, checkOutBody).
                compose(RxSchedulers.observableToMain(getView())).
                subscribe(new ProgressObserver<CheckOutEntity>(this) {
                    @Override
                    public void onSuccess(CheckOutEntity checkOutEntity) {
                        getView().checkoutReturn(checkOutEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        // The match is exact string equality on the server text, roughly "order
                        // not settled, please check the cashier details". Any change in wording or
                        // punctuation sends the case to the toast branch instead.
                        if(msg.equals("订单未结清，请仔细核对收银信息")){
                            //这时服务器返回的订单未结清，也算成功响应
                            getView().checkoutReturn(null);
                        }else{
                            // Every other failure message is only shown as a toast, and the view
                            // is not called.
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                        }
                    }
                });
    }
}
