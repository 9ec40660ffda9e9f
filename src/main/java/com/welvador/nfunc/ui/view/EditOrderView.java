/*
 * Receives loaded order data and the results of saving, or of saving and checking in, both as
 * NewCheckInRes.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.OrderEditBean;
import com.welvador.servicemodel.NewCheckInRes;

public interface EditOrderView {
    void returnOrder(OrderEditBean orderEditBean);

    void returnSaveOrder(NewCheckInRes result);

    void returnSaveOrderAndCheckIn(NewCheckInRes result);
}
