/*
 * Carries out the check-in requests through an ApiService created from RetrofitClient. Every
 * method forwards its map to one ApiService call, passes the result through an identity map, and
 * applies the shared RetrofitClient.schedulersTransformer, so a change to that transformer affects
 * all of these calls. Two methods call ApiService methods with different names: getEditOrder calls
 * getEditOrderInfo, and checkIn calls roomCheckIn.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.CheckInModel;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CheckInModelImpl implements CheckInModel {
    /**
     * Evaluated on each construction with the application object from MyApp.myApp.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Must follow client, because field initializers run top to bottom and create needs the client
     * already set.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<OrderInfo> getOrder(HashMap<String, Object> map) {
        // The identity map leaves the OrderInfo as ApiService returned it, so only the transformer
        // changes how the stream is delivered.
        return api.getOrder(map)
                .map(new Function<OrderInfo, OrderInfo>() {
                    @Override
                    public OrderInfo apply(OrderInfo orderInfo) throws Exception {
                        return orderInfo;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }


    @Override
    public Observable<EditOrderInfoRes> getEditOrder(HashMap<String, Object> map) {
        // Delegates to getEditOrderInfo, not a method named getEditOrder, which matters when
        // tracing the endpoint in ApiService.
        return api.getEditOrderInfo(map)
                .map(new Function<EditOrderInfoRes, EditOrderInfoRes>() {
                    @Override
                    public EditOrderInfoRes apply(EditOrderInfoRes editOrderInfoRes) throws Exception {
                        return editOrderInfoRes;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<PaySetting> getPaySetting(HashMap<String, Object> map) {
        // Returns payment settings unchanged after the shared transformer.
        return api.getPaySetting(map)
                .map(new Function<PaySetting, PaySetting>() {
                    @Override
                    public PaySetting apply(PaySetting paySetting) throws Exception {
                        return paySetting;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewCheckInRes> checkIn(HashMap<String, Object> map) {
        // Submits through roomCheckIn; the NewCheckInRes passes through untouched, so any success
        // or failure flag inside it is for the caller to read.
        return api.roomCheckIn(map)
                .map(new Function<NewCheckInRes, NewCheckInRes>() {
                    @Override
                    public NewCheckInRes apply(NewCheckInRes newCheckInRes) throws Exception {
                        return newCheckInRes;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
