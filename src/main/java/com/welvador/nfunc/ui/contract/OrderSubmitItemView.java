/*
 * A view-side callback that receives the bookable-room result; it does not extend IBaseView.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.BookAbleRoomEntity;

//视图层
public interface OrderSubmitItemView {
    void returnBookAbleRoom(BookAbleRoomEntity bookAbleRoomEntity);
}
