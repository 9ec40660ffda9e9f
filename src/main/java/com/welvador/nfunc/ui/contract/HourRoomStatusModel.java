/*
 * Declares one request that builds hour room status from a parameter map and returns it as an
 * RxJava Observable.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.HourRoomStatusEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface HourRoomStatusModel {

    Observable<HourRoomStatusEntity> getHourRoomStatus(HashMap<String, Object> params);

}
