/*
 * Declares the requests an order editor needs: read the order and its editable details, read
 * payment settings, and two saves. One save only stores the order, the other also checks the guest
 * in, and both return NewCheckInRes.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderEditModel {
    Observable<OrderInfo> getOrder(HashMap<String, Object> map);

    Observable<EditOrderInfoRes> getEditOrder(HashMap<String, Object> map);

    Observable<NewCheckInRes> saveOrder(HashMap<String, Object> map);

    Observable<NewCheckInRes> saveOrderAndCheckIn(HashMap<String, Object> map);

    Observable<PaySetting> getPaySetting(HashMap<String, Object> map);
}
