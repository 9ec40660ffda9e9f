/*
 * Presenter for the new-booking screen that turns each view request into one backend call and
 * reports the result back to the view. Each method builds its call with
 * BaseModule.createRetrofit(), passes the caller's map unchanged, composes the RxSchedulers
 * transformer tied to the current view, and sends the decoded entity to the matching view
 * callback. The bookable-room lookup sends only the map. Order creation, create-and-check-in and
 * editing also send a room-status version segment read from SPUtils. Every failure handler runs
 * the observer's base handling first, then prints the stack trace and shows the server message in
 * a failure toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.entity.CreateOrderEntity;
import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.BaseObserver;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.NewSubmitActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class NewSubmitPresenter extends NewSubmitActivityContract.INewSubmitPresenter {


    @Override
    public void getRoomStatusList(HashMap<String, Object> map) {
        // The observer here is a BaseObserver built without the presenter, while the three order
        // calls below use ProgressObserver constructed with this presenter.
        BaseModule.createRetrofit().getBookableRooms(map)
                .compose(RxSchedulers.<BookAbleRoomEntity>observableToMain(getView()))
                .subscribe(new BaseObserver<BookAbleRoomEntity>() {
                    @Override
                    public void onSuccess(BookAbleRoomEntity bookAbleRoomEntity) {
                        getView().getRoomStatusListReturn(bookAbleRoomEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String Msg) {
                        // Base failure handling runs before the stack trace and toast, so whatever
                        // it does with the error happens first.
                        super.onFailure(e, errorType, Msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, Msg);
                    }

                });
    }

    @Override
    public void createOrder(HashMap<String, Object> map) {
        // The match ignores case, so a stored "V2" or "v2" selects "v2", while any other value,
        // such as "v3", falls back to "v1".
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";

        // The version goes in as the first argument, ahead of the map, so the same parameters
        // reach the endpoint for whichever version was chosen.
        BaseModule.createRetrofit().createOrder(roomVersion,map).
                compose(RxSchedulers.<CreateOrderEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<CreateOrderEntity>(this) {
                    @Override
                    public void onSuccess(CreateOrderEntity entity) {
                        getView().createOrderReturn(entity);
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
    public void createOrderAndCheckIn(HashMap<String, Object> map) {
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";

        // This uses the same version rule as createOrder, but the result goes to
        // createOrderAndCheckInReturn rather than createOrderReturn.
        BaseModule.createRetrofit().createOrderAndCheckIn(roomVersion,map).
                compose(RxSchedulers.<CreateOrderEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<CreateOrderEntity>(this){
                    @Override
                    public void onSuccess(CreateOrderEntity entity) {
                        getView().createOrderAndCheckInReturn(entity);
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
    public void editOrder(HashMap<String, Object> map) {
        // The version is read again on every call, so a value changed in SPUtils between calls
        // takes effect on the next edit.
        String roomVersion = SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? "v2" : "v1";
        BaseModule.createRetrofit().editOrder(roomVersion,map).
                compose(RxSchedulers.<EditOrderEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<EditOrderEntity>(this) {
                    @Override
                    public void onSuccess(EditOrderEntity entity) {
                        getView().editOrderReturn(entity);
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
