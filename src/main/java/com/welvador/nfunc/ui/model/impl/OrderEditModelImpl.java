/*
 * Wraps five order-editing endpoints as RxJava Observables. Each method hands its map to the
 * matching ApiService call, passes the result through an identity map, and applies
 * RetrofitClient.schedulersTransformer last. All of them share the client and api fields built
 * when the instance is created, and no call depends on another having run first.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.OrderEditModel;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OrderEditModelImpl implements OrderEditModel {

    /**
     * MyApp.myApp is read when this model is constructed, so getInstance receives whatever value
     * it holds at that moment; the base URL string is the same one every model class here passes.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://api.innsystem.example/Apiv7/");
    /**
     * This initializer uses client, so client must stay declared above it: field initializers run
     * in textual order, and a forward reference would not compile.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<OrderInfo> getOrder(HashMap<String, Object> map) {
        // The map step returns its input, so subscribers get exactly the OrderInfo the api
        // emitted, and errors from the call reach them unchanged.
        return api.getOrder(map).map(new Function<OrderInfo, OrderInfo>() {
            @Override
            public OrderInfo apply(OrderInfo response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<EditOrderInfoRes> getEditOrder(HashMap<String, Object> map) {
        return api.getEditOrderInfo(map).map(new Function<EditOrderInfoRes, EditOrderInfoRes>() {
            @Override
            public EditOrderInfoRes apply(EditOrderInfoRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<PaySetting> getPaySetting(HashMap<String, Object> map) {
        return api.getPaySetting(map).map(new Function<PaySetting, PaySetting>() {
            @Override
            public PaySetting apply(PaySetting response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * 保存订单接口
     */
    @Override
    public Observable<NewCheckInRes> saveOrder(HashMap<String, Object> map) {
        // orderSave and orderSaveAndCheckIn both emit NewCheckInRes, so a caller knows which
        // operation ran only by which method it subscribed to.
        return api.orderSave(map).map(new Function<NewCheckInRes, NewCheckInRes>() {
            @Override
            public NewCheckInRes apply(NewCheckInRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * 保存订单并办理入住接口
     */
    @Override
    public Observable<NewCheckInRes> saveOrderAndCheckIn(HashMap<String, Object> map) {
        return api.orderSaveAndCheckIn(map).map(new Function<NewCheckInRes, NewCheckInRes>() {
            @Override
            public NewCheckInRes apply(NewCheckInRes response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }


}
