/*
 * Callback side of SubmitOrderPresenterImpl; that presenter passes null to each method when its
 * request fails, so implementations must check for null.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.BookableRoomRes;
import com.welvador.servicemodel.NewCheckInRes;

public interface SubmitOrderView {

    void returnPaySetting(PaySetting result);

    void returnBookableRooms(BookableRoomRes result);

    void returnHisAdd(NewCheckInRes result);

    void returnOrderSubmit(NewCheckInRes result);

    void returnOrderSubmitAndCheckIn(NewCheckInRes result);
}
