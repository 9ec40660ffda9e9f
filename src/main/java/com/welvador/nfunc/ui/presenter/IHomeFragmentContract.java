/*
 * Pairs an empty home fragment view type with an abstract presenter bound to that view.
 */
package com.welvador.nfunc.ui.presenter;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;

public interface IHomeFragmentContract {

    interface View extends IBaseView {

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
