/*
 * Declares the four requests a check-in screen draws on: load an order, load its editable details,
 * load payment settings, then submit the check-in. Each takes a key-value map and returns an
 * Observable.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CheckInModel {
    Observable<OrderInfo> getOrder(HashMap<String, Object> map);

    Observable<EditOrderInfoRes> getEditOrder(HashMap<String, Object> map);

    Observable<PaySetting> getPaySetting(HashMap<String, Object> map);

    Observable<NewCheckInRes> checkIn(HashMap<String, Object> map);
}
