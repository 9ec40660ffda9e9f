/*
 * Declares the same order, edit-details and payment-setting reads as the check-in model, plus a
 * check-out submission. That submission yields the same NewCheckInRes type as check-in.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CheckOutModel {
    Observable<OrderInfo> getOrder(HashMap<String, Object> map);

    Observable<EditOrderInfoRes> getEditOrder(HashMap<String, Object> map);

    Observable<PaySetting> getPaySetting(HashMap<String, Object> map);

    Observable<NewCheckInRes> checkOut(HashMap<String, Object> map);
}
