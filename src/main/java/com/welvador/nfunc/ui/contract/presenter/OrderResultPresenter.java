/*
 * Presenter for the order-result screen, implementing OrderResultActivityContract's presenter with
 * the same set of calls as the order screen: list, XiaoZhu detail, order detail, XiaoZhu handling
 * and deletion. Each request builds a call with BaseModule.createRetrofit(), composes the
 * view-bound RxSchedulers transformer, subscribes a ProgressObserver holding this presenter, and
 * forwards the entity to the result view. Detail and deletion prepend a "v1"/"v2" segment from
 * SPUtils. Deletion success posts event 601 on the default EventBus. A deletion failure carrying
 * the unsettled-order message posts event 602 in place of a toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.HandleXiaoZhuEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.OrderListEntity;
import com.welvador.nfunc.entity.XiaoZhuDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.ui.contract.OrderResultActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OrderResultPresenter extends OrderResultActivityContract.IOrderResultPresenter {


    @Override
    public void getOrderList(HashMap<String, Object> map) {
        // The list request has no version segment; the map alone selects what comes back.
        BaseModule.createRetrofit().getOrderList(map).
                compose(RxSchedulers.<OrderListEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderListEntity>(this) {
                    @Override
                    public void onSuccess(OrderListEntity entity) {
                        getView().getOrderListReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        // The base handler is called before the stack trace and toast, keeping its
                        // handling ahead of the user-visible message.
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }

    @Override
    public void getXiaoZhuDetail(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getXiaoZhuDetail(map).
                compose(RxSchedulers.<XiaoZhuDetailEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<XiaoZhuDetailEntity>(this) {
                    @Override
                    public void onSuccess(XiaoZhuDetailEntity entity) {
                        getView().getXiaoZhuDetailReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }

    @Override
    public void getOrderDetail(HashMap<String, Object> map) {
        // The version is lowercased before the comparison, so "V2" and "v2" both select "v2",
        // while an unrecognised value like "v9" selects "v1".
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";

        BaseModule.createRetrofit().getOrderDetail(roomVersion,map).
                compose(RxSchedulers.<OrderDetailEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDetailEntity>(this) {
                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        getView().getOrderDetailReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }

    @Override
    public void handleXiaoZhuOrder(HashMap<String, Object> map) {
        // Only the map is sent, so XiaoZhu handling is not affected by the stored room-status
        // version.
        BaseModule.createRetrofit().handleXiaoZhuOrder( map).
                compose(RxSchedulers.<HandleXiaoZhuEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<HandleXiaoZhuEntity>(this) {
                    @Override
                    public void onSuccess(HandleXiaoZhuEntity entity) {
                        getView().handleXiaoZhuOrderReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }



    @Override
    public void deleteOrder(HashMap<String, Object> map) {
        // The version is read fresh here as well, so deletion and detail always use whatever
        // version SPUtils holds at the moment of the call.
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";

        BaseModule.createRetrofit().deleteOrder(roomVersion,map).
                compose(RxSchedulers.<OrderDeleteEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDeleteEntity>(this) {
                    @Override
                    public void onSuccess(OrderDeleteEntity entity) {
                        // The result view is told first, and the broadcast follows, so subscribers
                        // receive 601 only after this view has its deletion result.
                        getView().deleteOrderReturn(entity);

                        EventType event = new EventType(601);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();

                        // Only a message identical to this unsettled-order text takes the event
                        // branch. A message that differs by even one character, or any other
                        // message, is shown in a toast instead.
                        if (Msg.equals("订单未结清，请仔细核对收银信息")) {
                            // Code 602 goes out on the default bus in place of a toast, letting a
                            // subscriber present the unsettled-order case its own way.
                            EventType event = new EventType(602);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                        }
                    }

                });
    }


}
