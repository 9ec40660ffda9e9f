/*
 * Receives a check-in result as NewCheckInRes and order data as OrderEditBean.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.OrderEditBean;
import com.welvador.servicemodel.NewCheckInRes;

public interface CheckInView {
    void returnCheckIn(NewCheckInRes result);

    void returnOrder(OrderEditBean orderEditBean);
}
