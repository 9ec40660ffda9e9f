/*
 * Presenter for the order screen that sends five kinds of request (order list, XiaoZhu detail,
 * order detail, XiaoZhu handling and deletion) and hands each result to its view callback. Each
 * call is built with BaseModule.createRetrofit() and composed with the RxSchedulers transformer
 * for the current view, and its observer is a ProgressObserver built with this presenter. Order
 * detail and deletion add a "v1" or "v2" segment taken from SPUtils. Deletion also broadcasts
 * EventType events on the default EventBus: 601 after success, and 602 instead of a toast when the
 * server reports the unsettled-order message.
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
import com.welvador.nfunc.ui.contract.OrderActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OrderPresenter extends OrderActivityContract.IOrderPresenter {

    @Override
    public void getOrderList(HashMap<String, Object> map) {
        // The list call sends only the map, with no version segment, unlike detail and delete.
        BaseModule.createRetrofit().getOrderList(map).
                compose(RxSchedulers.<OrderListEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderListEntity>(this) {
                    @Override
                    public void onSuccess(OrderListEntity entity) {
                        getView().getOrderListReturn(entity);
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
        // A stored "V2" matches after lowercasing and gives "v2". Anything else, for example "v1"
        // or "beta", gives "v1".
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
        // XiaoZhu handling takes only the map, so the stored room-status version does not affect
        // this request.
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
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";

        BaseModule.createRetrofit().deleteOrder(roomVersion,map).
                compose(RxSchedulers.<OrderDeleteEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDeleteEntity>(this){
                    @Override
                    public void onSuccess(OrderDeleteEntity entity) {
                        // The view callback runs before the event is posted, so this screen has
                        // processed the deletion before other subscribers hear of it.
                        getView().deleteOrderReturn(entity);

                        // This is posted on the default bus, so any subscriber registered for
                        // EventType receives code 601, including ones outside this screen.
                        EventType event = new EventType(601);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();

                        // This is an exact, case-sensitive match against the server's message. If
                        // the message is the unsettled-order text, event 602 is posted and no
                        // toast appears. Any other message, such as a timeout text, is shown in a
                        // failure toast.
                        if (Msg.equals("订单未结清，请仔细核对收银信息")) {
                            // This replaces the toast, so the unsettled-order case is left to
                            // whichever subscriber handles code 602.
                            EventType event = new EventType(602);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                        }
                    }

                });
    }
}
