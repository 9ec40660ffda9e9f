/*
 * Carries out the guest requests by forwarding a RequestBody map plus six separate strings to
 * ApiService. Each method passes the response through an identity map and applies the shared
 * RetrofitClient.schedulersTransformer before returning.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.GuestBean;
import com.welvador.nfunc.bean.GuestDetailBean;
import com.welvador.nfunc.bean.ManageGuestBean;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.GuestModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * desc   : 获取宾客各种信息
 */
public class GuestModelmpl implements GuestModel {
    /**
     * Evaluated when each instance is built, using MyApp.myApp as it stands then.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Declared after client, which it needs, because field initializers run in source order.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<GuestBean> getGuestList(HashMap<String, RequestBody> map, String itid, String token, String timestamp, String vno, String sign, String hcid) {
        // The seven arguments go to ApiService.getGuestList in the same positions they arrived in,
        // so swapping two strings, such as token and sign, would send them in the wrong slots
        // without any compile error.
        return api.getGuestList(map, itid, token, timestamp, vno, sign, hcid)
                .map(new Function<GuestBean, GuestBean>() {
                    @Override
                    public GuestBean apply(GuestBean guestBean) throws Exception {
                        return guestBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<ManageGuestBean> manageGuest(HashMap<String, RequestBody> map, String itid, String token, String timestamp, String vno, String sign, String hcid) {
        // Same forwarding as getGuestList, with the ManageGuestBean returned unchanged.
        return api.manageGuest(map, itid, token, timestamp, vno, sign, hcid)
                .map(new Function<ManageGuestBean, ManageGuestBean>() {
                    @Override
                    public ManageGuestBean apply(ManageGuestBean manageGuestBean) throws Exception {
                        return manageGuestBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<GuestDetailBean> getGuestDetail(HashMap<String, RequestBody> map, String itid, String token, String timestamp, String vno, String sign, String hcid) {
        // Same forwarding again, ending with the GuestDetailBean as ApiService produced it.
        return api.getGuestDetail(map, itid, token, timestamp, vno, sign, hcid)
                .map(new Function<GuestDetailBean, GuestDetailBean>() {
                    @Override
                    public GuestDetailBean apply(GuestDetailBean guestDetailBean) throws Exception {
                        return guestDetailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
