/*
 * Declares the room screen's requests: room list with status, cleaning status updates, locked room
 * details and new-message checks, each taking a parameter map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface RoomInfoPresenter {
     //房间列表
     void requestRoomListAndStatus(HashMap<String, Object> requestMap);
     //设置清理状态
     void setCleanStatus(HashMap<String, Object> requestMap);

     void requestLockRoomDetail( HashMap<String, Object> lockRoomListMap);

     void requestNewMessages(HashMap<String, Object> requestMap);
}
