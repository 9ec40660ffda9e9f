/*
 * Declares list, action and detail requests for orders, all sending their parameters as a map of
 * RequestBody parts.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface OrderPresenter {
    //订单列表请求
    void requestOrder(HashMap<String, RequestBody> requestMap);

    //订单操作
    void handleOrder(HashMap<String, RequestBody> requestMap);

    //读取订单详情
    void requestOrderDetail(HashMap<String, RequestBody> requestMap);

}
