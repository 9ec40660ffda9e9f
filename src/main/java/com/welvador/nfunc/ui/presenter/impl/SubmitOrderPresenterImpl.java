/*
 * Relays five order-submission requests from the view to a model and sends each answer back to the
 * view. Each request method passes its parameter map to the matching model call, subscribes to the
 * returned observable, and forwards every emitted result to one view callback. A failed request
 * prints its stack trace and calls that same callback with null, so every SubmitOrderView callback
 * must accept null as the failure signal.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.ui.model.impl.SubmitOrderModelImpl;
import com.welvador.nfunc.ui.presenter.SubmitOrderPresenter;
import com.welvador.nfunc.ui.view.SubmitOrderView;
import com.welvador.servicemodel.BookableRoomRes;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SubmitOrderPresenterImpl implements SubmitOrderPresenter {

    /**
     * Receives every result; it is supplied by the constructor and never replaced here.
     */
    private SubmitOrderView submitOrderView;

    /**
     * Created in the constructor, one model per presenter.
     */
    private SubmitOrderModelImpl submitOrderModel;

    public SubmitOrderPresenterImpl(SubmitOrderView submitOrderView) {
        this.submitOrderView = submitOrderView;
        this.submitOrderModel = new SubmitOrderModelImpl();
    }

    @Override
    public void requestPaySetting(HashMap<String, Object> hashMap) {
        // Work starts on subscribe, and each call subscribes anew; onNext forwards every emitted
        // value, so the view gets one callback per emission if the observable emits more than
        // once.
        submitOrderModel.getPaySetting(hashMap).subscribe(new Observer<PaySetting>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PaySetting value) {
                submitOrderView.returnPaySetting(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Null tells the view the request failed; the error itself is only printed and
                // never passed on.
                submitOrderView.returnPaySetting(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestBookableRooms(HashMap<String, Object> hashMap) {
        // Same pattern as requestPaySetting, with results going to returnBookableRooms.
        submitOrderModel.getBookableRooms(hashMap).subscribe(new Observer<BookableRoomRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookableRoomRes value) {
                submitOrderView.returnBookableRooms(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                submitOrderView.returnBookableRooms(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestHisAdd(HashMap<String, Object> hashMap) {
        // The result type is NewCheckInRes, shared with the two submit methods below; the view can
        // tell which request answered only by the callback used, not by the type.
        submitOrderModel.getHisAdd(hashMap).subscribe(new Observer<NewCheckInRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewCheckInRes value) {
                submitOrderView.returnHisAdd(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                submitOrderView.returnHisAdd(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestSubmitOrder(HashMap<String, Object> hashMap) {
        // The two submit variants use distinct model calls and distinct view callbacks, so the
        // view can tell a plain submit from submit-and-check-in.
        submitOrderModel.getSubmitOrder(hashMap).subscribe(new Observer<NewCheckInRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewCheckInRes value) {
                submitOrderView.returnOrderSubmit(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                submitOrderView.returnOrderSubmit(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestSubmitOrderAndCheckIn(HashMap<String, Object> hashMap) {
        submitOrderModel.getSubmitOrderAndCheckIn(hashMap).subscribe(new Observer<NewCheckInRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewCheckInRes value) {
                submitOrderView.returnOrderSubmitAndCheckIn(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                submitOrderView.returnOrderSubmitAndCheckIn(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
