/*
 * Receives lock-room detail data through a callback named returnOrder.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.LockRoomDetailBean;

public interface LockRoomView {
    void returnOrder(LockRoomDetailBean lockRoomDetailBean);
}
