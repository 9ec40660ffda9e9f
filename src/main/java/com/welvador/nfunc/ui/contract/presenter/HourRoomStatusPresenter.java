/*
 * Single-method interface, implemented by HourRoomStatusPresenterImpl, that forwards results to a
 * view.
 */
package com.welvador.nfunc.ui.contract.presenter;

import java.util.HashMap;

/**
 * 时租房间状态获取
 */

public interface HourRoomStatusPresenter {
    void requestHourRoomStatus(HashMap<String, Object> params);

}
