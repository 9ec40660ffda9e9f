/*
 * Declares one request that loads lock-room detail from a parameter map and returns it as an
 * Observable.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.LockRoomDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface LockRoomModel {
    Observable<LockRoomDetailBean> getLockRoomDetail(HashMap<String, Object> map);

}
