package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.BookableRoomRes;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Declares the booking requests: bookable rooms, payment settings, and three submissions that all
 * return NewCheckInRes. The submissions are a plain order, an order with check-in, and getHisAdd.
 */
public interface SubmitOrderModel {

    Observable<BookableRoomRes> getBookableRooms(HashMap<String, Object> map);

    Observable<NewCheckInRes> getSubmitOrder(HashMap<String, Object> map);

    Observable<NewCheckInRes> getSubmitOrderAndCheckIn(HashMap<String, Object> map);

    Observable<NewCheckInRes> getHisAdd(HashMap<String, Object> map);

    Observable<PaySetting> getPaySetting(HashMap<String, Object> map);


}
