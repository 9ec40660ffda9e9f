package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.ui.contract.MessageChatFragmentContract;

/**
 * 消息中心-消息Presenter
 */
public class MessageChatFragmentPresenter extends MessageChatFragmentContract.IMessageChatFragmentPresenter {
}
