/*
 * Declares an empty view and presenter pair for the system-message fragment; neither type adds
 * anything to IBaseView or BasePresenter.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;

public interface MessageSystemFragmentContract {
    interface MessageSystemView extends IBaseView {

    }

    abstract class IMessageSystemFragmentPresenter extends BasePresenter<MessageSystemView> {

    }
}
