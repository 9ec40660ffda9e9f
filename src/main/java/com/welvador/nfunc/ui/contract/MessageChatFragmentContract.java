/*
 * Pairs an empty presenter bound to MessageChatView with an empty view interface; neither declares
 * any members.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;

public interface MessageChatFragmentContract {

    abstract class IMessageChatFragmentPresenter extends BasePresenter<MessageChatView> {
    }

    interface MessageChatView extends IBaseView {
    }

}
