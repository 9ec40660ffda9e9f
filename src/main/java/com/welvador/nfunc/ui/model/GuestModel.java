package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.GuestBean;
import com.welvador.nfunc.bean.GuestDetailBean;
import com.welvador.nfunc.bean.ManageGuestBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Declares three guest requests: list, manage and detail. Unlike the map-of-Object models, each
 * sends its form fields as RequestBody values and carries six plain strings beside the map.
 */
public interface GuestModel {
    /**
     * itid, token, timestamp, vno, sign and hcid are separate arguments, not map entries, and
     * implementations forward them unchanged in this order.
     */
    Observable<GuestBean> getGuestList(HashMap<String, RequestBody> map, String itid, String token,
                                       String timestamp, String vno, String sign, String hcid);
    Observable<ManageGuestBean> manageGuest(HashMap<String, RequestBody> map, String itid, String token,
                                       String timestamp, String vno, String sign, String hcid);
    Observable<GuestDetailBean> getGuestDetail(HashMap<String, RequestBody> map, String itid, String token,
                                       String timestamp, String vno, String sign, String hcid);

}
