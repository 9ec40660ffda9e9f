/*
 * Receives a request Disposable, a new-message flag, room list and status data, the result of
 * setting a clean status, and lock-room details.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.CleanStatusBean;
import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.bean.RoomStatus;

import io.reactivex.disposables.Disposable;

public interface RoomInfoView {
    void returnDisposable(Disposable disposable);

    void HasNewMessages(boolean hasMessage);

    void returnRoomListAndStatus(RoomStatus result);

    void returnSetCleanStatus(CleanStatusBean cleanStatusBean);

    void returnLockRoomDetail(LockRoomDetailBean lockRoomDetailBean);
}
