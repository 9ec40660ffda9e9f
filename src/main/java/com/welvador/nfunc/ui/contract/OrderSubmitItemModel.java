/*
 * A model-side interface that fetches bookable rooms from a parameter map as an RxJava Observable.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.BookAbleRoomEntity;

import io.reactivex.Observable;

import java.util.HashMap;

// 模型层
public interface OrderSubmitItemModel {

    Observable<BookAbleRoomEntity> getBookableRooms(HashMap<String, Object> params);

}
