/*
 * Declares loading an order and deleting one. The deletion result arrives as a RoomStatus rather
 * than an order type.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.RoomStatus;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderDialogModel {
    Observable<OrderInfo> getOrder(HashMap<String, Object> map);

    Observable<RoomStatus> deleteOrder(HashMap<String, Object> map);
}
