/*
 * Single callback delivering order information as an OrderInfo.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.OrderInfo;

public interface OrderDialogView {
    void returnOrder(OrderInfo orderInfo);
}
