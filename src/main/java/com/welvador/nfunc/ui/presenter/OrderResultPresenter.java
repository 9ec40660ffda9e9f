/*
 * Declares the same three order requests as OrderPresenter, with parameters sent as RequestBody
 * parts keyed by name.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface OrderResultPresenter {
    //订单列表请求
    void requestOrder(HashMap<String, RequestBody> requestMap);

    //订单操作
    void handleOrder(HashMap<String, RequestBody> requestMap);

    //读取订单详情
    void requestOrderDetail(HashMap<String, RequestBody> requestMap);

}
