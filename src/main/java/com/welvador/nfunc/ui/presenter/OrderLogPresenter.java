/*
 * Declares a single request whose parameters travel in a map of Objects.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface OrderLogPresenter {

    //订单日志
    void requestOrderLog(HashMap<String, Object> requestMap);

}
