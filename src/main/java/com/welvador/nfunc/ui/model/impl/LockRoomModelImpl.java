/*
 * Loads lock-room detail by forwarding a parameter map to ApiService.getLockRoomDetail, leaving
 * the result unchanged, and applying the shared RetrofitClient.schedulersTransformer.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.LockRoomModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class LockRoomModelImpl implements LockRoomModel{
    /**
     * Evaluated per instance, reading MyApp.myApp at construction.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Must stay below client, since initializers run in declaration order.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<LockRoomDetailBean> getLockRoomDetail(HashMap<String, Object> map) {
        return api.getLockRoomDetail(map)
                .map(new Function<LockRoomDetailBean, LockRoomDetailBean>() {
                    // The downStatusBean parameter holds the LockRoomDetailBean response, which is
                    // returned as is.
                    @Override
                    public LockRoomDetailBean apply(LockRoomDetailBean downStatusBean) throws Exception {
                        return downStatusBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
