/*
 * Declares a single request made at splash time, parameterised by a map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface SplashPresenter {
    //请求启动广告
    void requestGetStartAdv(HashMap<String, Object> getStartMap);
}
