/*
 * Presenter for the order-editing screen. It sends order requests through the Retrofit service
 * from BaseModule and passes each decoded result to the view's matching callback. Every method
 * except editDeleteOrder first picks an API version string, "v2" or "v1", from the room-status
 * version saved in SPUtils. getOrderDetailAndBookableRoom runs two requests and merges them with
 * Observable.zip into one OrderDetailAndBookableRoomEntity, while the other methods make a single
 * request. Each failure handler runs the base onFailure, then prints the stack trace and shows a
 * failure toast with msg.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.entity.Entity;
import com.welvador.nfunc.entity.OrderDetailAndBookableRoomEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.BaseObserver;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.ui.contract.EditOrderActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class EditOrderPresenter extends EditOrderActivityContract.IEditorOrderPresenter {


    /**
     * Loads the order detail and the bookable rooms together so the view gets both in one
     * callback, which is called only after both responses have arrived.
     */
    @Override
    public void getOrderDetailAndBookableRoom(HashMap<String, Object> orderDetailParams, HashMap<String, Object> bookAbleRoomParams) {

        // The saved value is compared with "v2" ignoring case, so "V2" gives "v2" and "v3" gives
        // "v1"; both branches overwrite the initial "v1". The three methods below repeat this
        // rule, so a change here must be copied there.
        String aa = SPUtils.getRoomStatusVersion();
        String version = "v1";

        if (!aa.toLowerCase().equals("v2"))
            version = "v1";
        else version = "v2";

        // An identity map returns each BaseResult unchanged, retCode included, so the zip step
        // below sees the raw result and not just its payload.
        Observable<BaseResult<OrderDetailEntity>> orderDetailObservable = BaseModule.createRetrofit().getOrderDetail(version, orderDetailParams).compose(RxSchedulers.observableToMain(getView())).map(new Function<BaseResult<OrderDetailEntity>, BaseResult<OrderDetailEntity>>() {
            @Override
            public BaseResult<OrderDetailEntity> apply(BaseResult<OrderDetailEntity> orderDetailEntityBaseResult) throws Exception {
                return orderDetailEntityBaseResult;
            }
        });

        // The bookable-rooms request takes no version argument, so the version rule above does not
        // affect it.
        Observable<BaseResult<BookAbleRoomEntity>> bookAbleRoomEntityObservable = BaseModule.createRetrofit().getBookableRooms(bookAbleRoomParams).compose(RxSchedulers.observableToMain(getView())).map(new Function<BaseResult<BookAbleRoomEntity>, BaseResult<BookAbleRoomEntity>>() {

            @Override
            public BaseResult<BookAbleRoomEntity> apply(BaseResult<BookAbleRoomEntity> bookAbleRoomEntityBaseResult) throws Exception {
                return bookAbleRoomEntityBaseResult;
            }
        });

        // zip pairs the first emission of each request into one combined BaseResult; if either
        // request errors, the pair is never built.
        Observable.zip(orderDetailObservable, bookAbleRoomEntityObservable, new BiFunction<BaseResult<OrderDetailEntity>, BaseResult<BookAbleRoomEntity>, BaseResult<OrderDetailAndBookableRoomEntity>>() {
            @Override
            public BaseResult<OrderDetailAndBookableRoomEntity> apply(BaseResult<OrderDetailEntity> orderDetailEntityBaseResult, BaseResult<BookAbleRoomEntity> bookAbleRoomEntityBaseResult) throws Exception {
                BaseResult<OrderDetailAndBookableRoomEntity> results = new BaseResult<OrderDetailAndBookableRoomEntity>();
                // The call succeeds only when both codes are 0; the result then carries code 0, an
                // empty message and both payloads.
                if (orderDetailEntityBaseResult.getRetCode() == 0 && bookAbleRoomEntityBaseResult.getRetCode() == 0) {
                    results.setRetCode(0);
                    results.setRetMsg("");
                    results.setRetData(new OrderDetailAndBookableRoomEntity(orderDetailEntityBaseResult.getRetData(), bookAbleRoomEntityBaseResult.getRetData()));
                } else if (orderDetailEntityBaseResult.getRetCode() != 0) {
                    // An order-detail failure wins even if the rooms call also failed: codes 3 and
                    // 7 give combined code 3 with the order-detail message.
                    results.setRetCode(orderDetailEntityBaseResult.getRetCode());
                    results.setRetMsg(orderDetailEntityBaseResult.getRetMsg());
                    results.setRetData(null);

                } else if (bookAbleRoomEntityBaseResult.getRetCode() != 0) {
                    // This branch is reached only when the order detail returned 0, so codes 0 and
                    // 5 give combined code 5 with the rooms message.
                    results.setRetCode(bookAbleRoomEntityBaseResult.getRetCode());
                    results.setRetMsg(bookAbleRoomEntityBaseResult.getRetMsg());
                    results.setRetData(null);
                }
                // The three branches cover every pair of codes, so the code is always set, and the
                // data is null whenever the code is non-zero.
                return results;
            }
        }).subscribe(new BaseObserver<OrderDetailAndBookableRoomEntity>() {

            // Unlike the single requests below, the merged stream is observed with BaseObserver,
            // which is built without the presenter.
            @Override
            public void onSuccess(OrderDetailAndBookableRoomEntity entity) {
                getView().getOrderDetailAndBookableRoomReturn(entity);
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                // super.onFailure runs before the stack trace and the toast, which uses the
                // application-wide MyApp.myApp context.
                super.onFailure(e, errorCode, msg);
                e.printStackTrace();
                ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
            }
        });
    }

    /**
     * Fetches only the order detail, with the same endpoint and version rule, and hands it to
     * getHourOrderDetailReturn.
     */
    @Override
    public void getHourOrderDetail(HashMap<String, Object> params) {
        String aa = SPUtils.getRoomStatusVersion();
        String version = "v1";

        if (!aa.toLowerCase().equals("v2"))
            version = "v1";
        else version = "v2";
        BaseModule.createRetrofit().getOrderDetail(version, params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderDetailEntity>(this) {
                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        getView().getHourOrderDetailReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    /**
     * Submits the edited order to the versioned editOrder endpoint and passes the EditOrderEntity
     * to editOrderReturn.
     */
    @Override
    public void editOrder(HashMap<String, Object> params) {
        String aa = SPUtils.getRoomStatusVersion();
        String version = "v1";

        if (!aa.toLowerCase().equals("v2"))
            version = "v1";
        else version = "v2";
        BaseModule.createRetrofit().editOrder(version, params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<EditOrderEntity>(this) {
                    @Override
                    public void onSuccess(EditOrderEntity entity) {
                        getView().editOrderReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    /**
     * Works like editOrder, but it calls eidtOrderAndCheckIn and reports through
     * editOrderAndCheckInReturn.
     */
    @Override
    public void editOrdeAndCheckIn(HashMap<String, Object> params) {
        String aa = SPUtils.getRoomStatusVersion();
        String version = "v1";

        if (!aa.toLowerCase().equals("v2"))
            version = "v1";
        else version = "v2";
        BaseModule.createRetrofit().eidtOrderAndCheckIn(version, params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<EditOrderEntity>(this) {
                    @Override
                    public void onSuccess(EditOrderEntity entity) {
                        getView().editOrderAndCheckInReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    /**
     * Sends no version argument, so the saved room-status version has no effect here; the plain
     * Entity response goes to the view's editDeleteOrder.
     */
    @Override
    public void editDeleteOrder(HashMap<String, Object> params) {

        BaseModule.createRetrofit().editDeleteOrder(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<Entity>(this) {
                    @Override
                    public void onSuccess(Entity entity) {
                        getView().editDeleteOrder(entity);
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
