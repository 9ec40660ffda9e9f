package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.CleanStatusBean;
import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.bean.RoomStatus;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Declares the room-view requests: new messages, the room list with statuses, setting a clean
 * status, and lock-room detail. Each takes a parameter map and returns an Observable.
 */
public interface RoomInfoModel {

    Observable<NewMessage> getNewMessages(HashMap<String, Object> map);

    Observable<RoomStatus> getRoomListAndStatus(HashMap<String, Object> map);

    Observable<CleanStatusBean> setCleanStatus(HashMap<String, Object> map);

    Observable<LockRoomDetailBean> getLockRoomDetail(HashMap<String, Object> map);

}
