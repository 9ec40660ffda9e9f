/*
 * Pairs an abstract presenter whose new-message request takes no parameters with a view callback.
 * That callback receives a NewMessageEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.NewMessageEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.fragment.MessageFragment;

public interface MessageFragmentContract {

    abstract class IMessagePresenter extends BasePresenter<MessageView> {

        public abstract void getNewMessages();

    }

    interface MessageView extends IBaseView {

        MessageFragment getNewMessagesReturn(NewMessageEntity newMessageEntity);

    }

}
