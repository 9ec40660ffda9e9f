/*
 * Receives an order list, one order's detail and the result of handling an order; its methods
 * match OrderView exactly.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderList;

public interface OrderResultView {
    void returnOrder(OrderList result);

    void returnOrderDeatail(OrderDetail orderDetail);

    void returnHandleOrder(HandleOrder result);
}
