/*
 * Declares a single request for locked room details, driven by a parameter map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface LockRoomPresenter {
    void requestLockRoomDetail( HashMap<String, Object> lockRoomListMap);
}
