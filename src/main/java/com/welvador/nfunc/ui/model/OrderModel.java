package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderList;
import com.welvador.nfunc.bean.OrderLog;
import com.welvador.nfunc.bean.PaySetting;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Declares order list, detail, handling, log and payment-setting requests, each returning an
 * Observable of its own result type.
 */
public interface OrderModel {
    Observable<OrderList> getOrderList(HashMap<String, RequestBody> map);

    Observable<OrderDetail> getOrderDetail(HashMap<String, RequestBody> map);

    Observable<HandleOrder> handleOrder(HashMap<String, RequestBody> map);

    /**
     * Unlike the three calls above, which take RequestBody values, the log and payment-setting
     * calls take plain Object values in their maps.
     */
    Observable<OrderLog> getOrderLog(HashMap<String, Object> map);

    Observable<PaySetting> getPaySetting(HashMap<String, Object> map);
}
