/*
 * Single callback delivering order log data as an OrderLog.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.OrderLog;

public interface LogView {
    void returnOrderList(OrderLog orderLog);
}
