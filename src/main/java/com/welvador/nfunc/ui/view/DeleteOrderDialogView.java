/*
 * Receives the outcome of an order deletion, delivered as a RoomStatus.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.RoomStatus;

public interface DeleteOrderDialogView {
    void returnDeleteOrder(RoomStatus deleteOrder);
}
