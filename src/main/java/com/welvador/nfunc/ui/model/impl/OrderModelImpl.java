/*
 * Exposes order listing, detail, handling, log and payment-setting requests as Observables. Each
 * method forwards its map to one ApiService call, maps the reply unchanged and composes the shared
 * RetrofitClient transformer. The maps come in two types, so callers must build each one as its
 * signature demands.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderList;
import com.welvador.nfunc.bean.OrderLog;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.OrderModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.RequestBody;

public class OrderModelImpl implements OrderModel {

    /**
     * The client and api are created anew for every OrderModelImpl instance, and MyApp.myApp is
     * read at that point.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://api.innsystem.example/Apiv7/");
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<OrderList> getOrderList(HashMap<String, RequestBody> map) {
        // The first three methods take HashMap<String, RequestBody>, so every value must already
        // be wrapped as a RequestBody; getOrderLog and getPaySetting take plain Object values
        // instead.
        return api.getOrderList(map).map(new Function<OrderList, OrderList>() {
            @Override
            public OrderList apply(OrderList response) throws Exception {
                return response;

            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<OrderDetail> getOrderDetail(HashMap<String, RequestBody> map) {
        return api.getOrderDetail(map).map(new Function<OrderDetail, OrderDetail>() {
            @Override
            public OrderDetail apply(OrderDetail response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<HandleOrder> handleOrder(HashMap<String, RequestBody> map) {
        // This delegates to hanldeOrder, which is the ApiService method name exactly as it is
        // spelled there.
        return api.hanldeOrder(map).map(new Function<HandleOrder, HandleOrder>() {
            @Override
            public HandleOrder apply(HandleOrder response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<OrderLog> getOrderLog(HashMap<String, Object> map) {
        // getOrderLog returns the OrderLog exactly as the api emitted it, with only the
        // transformer applied.
        return api.getOrderLog(map).map(new Function<OrderLog, OrderLog>() {
            @Override
            public OrderLog apply(OrderLog response) throws Exception {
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
}
