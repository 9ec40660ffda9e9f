/*
 * Declares order action and order deletion requests, each taking a parameter map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface OrderDialogPresenter {

    //订单操作
    void requestOrder(HashMap<String, Object> requestMap);

    //删除订单
    void requestDeleteOrder(HashMap<String, Object> requestMap);

}
