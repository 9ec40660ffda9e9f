/*
 * Pairs an abstract presenter with one map-based lock status update and a view callback that takes
 * no argument.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.lock.LockSettingActivity;

import java.util.HashMap;

public interface LockSettingContract {

    abstract class ILockSettingPresenter extends BasePresenter<LockSettingView> {

        public abstract void updateRoomLockStatus(HashMap<String, Object> params);

    }

    interface LockSettingView extends IBaseView {

        LockSettingActivity updateRoomLockStatusReturn();

    }

}
