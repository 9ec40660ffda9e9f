/*
 * Pairs an empty presenter bound to ChatDetailView with an empty view interface; neither adds any
 * members.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;

public interface ChatDetailContract {

    abstract class IChatDetailPresenter extends BasePresenter<ChatDetailView> {
    }

    interface ChatDetailView extends IBaseView {
    }

}
