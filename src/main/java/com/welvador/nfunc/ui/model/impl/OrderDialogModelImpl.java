/*
 * Handles reading and deleting an order by forwarding a map to ApiService. Each method leaves the
 * response unchanged through an identity map and applies the shared
 * RetrofitClient.schedulersTransformer.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.RoomStatus;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.OrderDialogModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OrderDialogModelImpl implements OrderDialogModel {
    /**
     * Evaluated when each instance is created, with MyApp.myApp as the context.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Needs client already assigned, which its place below client ensures.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<OrderInfo> getOrder(HashMap<String, Object> map) {
        // Returns the OrderInfo exactly as ApiService produced it.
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
    public Observable<RoomStatus> deleteOrder(HashMap<String, Object> map) {
        // Deleting reports back a RoomStatus, passed through unchanged, so callers receive
        // room-status data rather than an order.
        return api.deleteOrder(map)
                .map(new Function<RoomStatus, RoomStatus>() {
                    @Override
                    public RoomStatus apply(RoomStatus roomStatus) throws Exception {
                        return roomStatus;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }


}
