/*
 * Same three callbacks as OrderResultView: order list, order detail and order-handling result.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderList;

public interface OrderView {
    void returnOrder(OrderList result);

    void returnOrderDeatail(OrderDetail orderDetail);

    void returnHandleOrder(HandleOrder result);
}
