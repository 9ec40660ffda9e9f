/*
 * Supplies the order-submission requests as Observables: payment settings, bookable rooms, and
 * three calls that each yield NewCheckInRes. Each method sends its map unchanged to one ApiService
 * call and composes RetrofitClient.schedulersTransformer. The api field, built when the instance
 * is constructed, is shared by all five methods.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.SubmitOrderModel;
import com.welvador.servicemodel.BookableRoomRes;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SubmitOrderModelImpl implements SubmitOrderModel {

    /**
     * The client is built from MyApp.myApp and the fixed base URL when this model is constructed.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://api.innsystem.example/Apiv7/");
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<PaySetting> getPaySetting(HashMap<String, Object> map) {
        return api.getPaySetting(map).map(new Function<PaySetting, PaySetting>() {
            @Override
            public PaySetting apply(PaySetting response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BookableRoomRes> getBookableRooms(HashMap<String, Object> map) {
        return api.getBookableRooms(map).map(new Function<BookableRoomRes, BookableRoomRes>() {
            @Override
            public BookableRoomRes apply(BookableRoomRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewCheckInRes> getHisAdd(HashMap<String, Object> map) {
        // getHisAdd forwards to hisAdd, and the reply has the same NewCheckInRes type that the two
        // submit methods return.
        return api.hisAdd(map).map(new Function<NewCheckInRes, NewCheckInRes>() {
            @Override
            public NewCheckInRes apply(NewCheckInRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewCheckInRes> getSubmitOrder(HashMap<String, Object> map) {
        // submitOrder and submitOrderAndCheckIn take the same kind of map and return the same
        // type, so only the chosen method decides which endpoint is called.
        return api.submitOrder(map).map(new Function<NewCheckInRes, NewCheckInRes>() {
            @Override
            public NewCheckInRes apply(NewCheckInRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }


    @Override
    public Observable<NewCheckInRes> getSubmitOrderAndCheckIn(HashMap<String, Object> map) {
        // The NewCheckInRes from submitOrderAndCheckIn reaches subscribers exactly as the api
        // emitted it.
        return api.submitOrderAndCheckIn(map).map(new Function<NewCheckInRes, NewCheckInRes>() {
            @Override
            public NewCheckInRes apply(NewCheckInRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
