/*
 * Pairs an abstract presenter with one map-based room lock edit request and a view callback. The
 * callback takes an EmptyBean together with a method string.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.lock.LockDetailActivity;

import java.util.HashMap;

public interface LockDetailContract {

    abstract class ILockDetailPresenter extends BasePresenter<LockDetailView> {

        public abstract void editRoomLock(HashMap<String, Object> params);

    }

    interface LockDetailView extends IBaseView {

        LockDetailActivity editRoomLock(EmptyBean bean, String method);

    }

}
