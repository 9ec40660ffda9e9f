/*
 * Declares the view and presenter pair for MineFragment, with one parameterless presenter request
 * and one view callback that receives a LevelInfoEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.LevelInfoEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.fragment.MineFragment;

public interface MineFragmentContract {
    interface MineView extends IBaseView {

        /**
         * This is the callback for getLevelInfo, typed to return MineFragment.
         */
        MineFragment getLevelInfoReturn(LevelInfoEntity entity);
    }

    abstract class IMinePresenter extends BasePresenter<MineView> {
        //获取商家等级信息
        public abstract void getLevelInfo();
    }
}
