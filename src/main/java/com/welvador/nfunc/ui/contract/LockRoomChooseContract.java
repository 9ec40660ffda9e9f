/*
 * Pairs an abstract presenter that loads room types and rooms from a parameter map with a view
 * callback. That callback receives the result as a list of RoomTypesBean.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.lock.LockRoomChooseActivity;

import java.util.HashMap;
import java.util.List;

public interface LockRoomChooseContract {

    abstract class ILockRoomChoosePresenter extends BasePresenter<LockRoomChooseView> {

        public abstract void getRoomTypesAndRoom(HashMap<String, Object> params);
    }

    interface LockRoomChooseView extends IBaseView {

        LockRoomChooseActivity getRoomTypesAndRoomReturn(List<RoomTypesBean> list);

    }

}
