/*
 * Serves the room screen's four requests: room list and status, lock-room detail, changing a
 * room's clean status, and new messages. Every method forwards its parameter map unchanged to
 * ApiService, keeps the reply as it is, and composes RetrofitClient.schedulersTransformer. The api
 * proxy is built once per instance and used by all four.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.CleanStatusBean;
import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.bean.RoomStatus;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.RoomInfoModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class RoomInfoModelImpl implements RoomInfoModel {

    /**
     * The RetrofitClient is obtained when this object is constructed, using MyApp.myApp as it
     * stands at that time.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://api.innsystem.example/Apiv7/");
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<RoomStatus> getRoomListAndStatus(HashMap<String, Object> map) {
        return api.getRoomListAndStatus(map).map(new Function<RoomStatus, RoomStatus>() {
            @Override
            public RoomStatus apply(RoomStatus response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<LockRoomDetailBean> getLockRoomDetail(HashMap<String, Object> map) {
        return api.getLockRoomDetail(map).map(new Function<LockRoomDetailBean, LockRoomDetailBean>() {
            @Override
            public LockRoomDetailBean apply(LockRoomDetailBean response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CleanStatusBean> setCleanStatus(HashMap<String, Object> map) {
        // The endpoint is changeRoomCleanStatus, not a name matching setCleanStatus; the reply
        // arrives as a CleanStatusBean with nothing here checking its contents.
        return api.changeRoomCleanStatus(map).map(new Function<CleanStatusBean, CleanStatusBean>() {
            @Override
            public CleanStatusBean apply(CleanStatusBean response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewMessage> getNewMessages(HashMap<String, Object> map) {
        // getNewMessages passes through the NewMessage unchanged, and any failure of the call goes
        // straight to the subscriber's error path.
        return api.getNewMessages(map).map(new Function<NewMessage, NewMessage>() {
            @Override
            public NewMessage apply(NewMessage response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

}
