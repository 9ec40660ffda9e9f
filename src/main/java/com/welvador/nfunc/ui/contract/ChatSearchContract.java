/*
 * Pairs an empty presenter bound to ChatSearchView with an empty view interface; neither adds any
 * members.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;

public interface ChatSearchContract {

    abstract class IChatSearchPresenter extends BasePresenter<ChatSearchView> {
    }

    interface ChatSearchView extends IBaseView {
    }

}
