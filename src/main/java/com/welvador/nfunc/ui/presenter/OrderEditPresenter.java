/*
 * Declares the one request the order edit screen needs, parameterised by a map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface OrderEditPresenter {
    //获取支付方式
    void requestPaySetting(HashMap<String, Object> requestMap);
}
