/*
 * Presenter for the room-info screen, covering room status, order details, deletion,
 * cleaning-status updates, lock detail, inn room status and room-lock edits. Every request builds
 * a call with BaseModule.createRetrofit(), composes the RxSchedulers transformer bound to the
 * current view, subscribes a ProgressObserver holding this presenter, and forwards the entity to a
 * view callback. The two order-detail methods and deletion prepend a "v1"/"v2" segment from
 * SPUtils. The other calls send only the map. Deletion also posts EventBus events 601 on success
 * and 602 for the unsettled-order failure. Most failures toast the server message, but the inn
 * room-status request does not.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.entity.UpdateRoomCleanEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.ui.contract.RoomInfoContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RoomInfoPresenter extends RoomInfoContract.IRoomInfoPresenter {

    @Override
    public void getRoomStatus(HashMap<String, Object> map) {
        // The room-status request sends the map alone, with no version segment.
        BaseModule.createRetrofit().getRoomStatusList(map)
                .compose(RxSchedulers.<RoomStatusEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<RoomStatusEntity>(this){
                    @Override
                    public void onSuccess(RoomStatusEntity entity) {
                        getView().getRoomStatusReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        // The server message is logged before the base handler runs, so it reaches
                        // the log even if later steps fail.
                        Logger.d("onFailure->" + Msg);


                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }

    @Override
    public void getOrderedDetail(HashMap<String, Object> map) {
        // The match is case-insensitive: "V2" gives "v2", and any other stored value, such as "v1"
        // or "x", gives "v1".
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        // This is the same order-detail endpoint that getHourOrderDetail uses. The difference is
        // the view callback, getOrderedDetailReturn here.
        BaseModule.createRetrofit().getOrderDetail(roomVersion,map).
                compose(RxSchedulers.<OrderDetailEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDetailEntity>(this) {
                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        getView().getOrderedDetailReturn(entity);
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
                        // The view hears about the deletion before the event is posted, so other
                        // subscribers act only after this screen has the result.
                        getView().deleteOrderReturn(entity);

                        // Code 601 goes to every EventType subscriber on the default bus, not only
                        // to this screen.
                        EventType event = new EventType(601);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();

                        // Only an exact, case-sensitive match with the unsettled-order text skips
                        // the toast and posts 602 instead. Any other message, for example a
                        // timeout text, is toasted.
                        if (Msg.equals("订单未结清，请仔细核对收银信息")) {
                            EventType event = new EventType(602);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                        }
                    }

                });
    }

    @Override
    public void updateRoomClean(HashMap<String, Object> map) {
        // The cleaning-status update sends the map unchanged, and the returned entity goes
        // straight to updateRoomCleanReturn.
        BaseModule.createRetrofit().updateRoomCleanStatus(map)
                .compose(RxSchedulers.<UpdateRoomCleanEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<UpdateRoomCleanEntity>(this) {
                    @Override
                    public void onSuccess(UpdateRoomCleanEntity entity) {
                        getView().updateRoomCleanReturn(entity);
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
    public void getLockDetail(HashMap<String, Object> map) {
        // The lock-detail request sends no version segment, and its result goes to
        // getLockDetailReturn.
        BaseModule.createRetrofit().getLockDetail(map)
                .compose(RxSchedulers.<LockDetailEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<LockDetailEntity>(this){
                    @Override
                    public void onSuccess(LockDetailEntity entity) {
                        getView().getLockDetailReturn(entity);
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
    public void getHourOrderDetail(HashMap<String, Object> map) {
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        // This is the same endpoint and version rule as getOrderedDetail. Only the callback
        // differs, getHourOrderDetailReturn, so the view can tell which request answered.
        BaseModule.createRetrofit().getOrderDetail(roomVersion,map).
                compose(RxSchedulers.<OrderDetailEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDetailEntity>(this) {
                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        getView().getHourOrderDetailReturn(entity);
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
    public void getInnRoomStatus(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getInnRoomStatus(map).
                compose(RxSchedulers.<InnRoomStatusEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<InnRoomStatusEntity>(this) {
                    @Override
                    public void onSuccess(InnRoomStatusEntity entity) {
                        getView().getInnRoomStatus(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        // This failure gets the base handling and a stack trace but no toast, so
                        // the user sees nothing from this method when the call fails.
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                    }

                });
    }

    @Override
    public void editRoomLock(HashMap<String, Object> map) {
        BaseModule.createRetrofit().editRoomLock(map).
                compose(RxSchedulers.<EmptyBean>observableToMain(getView()))
                .subscribe(new ProgressObserver<EmptyBean>(this){
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().editRoomLock(emptyBean);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }


}
