/*
 * Declares the booking flow's requests: free rooms, order submission, payment settings, history
 * entries, and submitting with immediate check-in, each from one parameter map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface SubmitOrderPresenter {
    //空房列表
    void requestBookableRooms( HashMap<String, Object> bookableRoomsMap);

    //提交订单
    void requestSubmitOrder( HashMap<String, Object> submitMap);

    //获取支付方式
    void requestPaySetting( HashMap<String, Object> paySettingMap);

    //历史记录
    void requestHisAdd( HashMap<String, Object> hisAddMap);

    //提交后入住
    void requestSubmitOrderAndCheckIn( HashMap<String, Object> checkInMap);
}
