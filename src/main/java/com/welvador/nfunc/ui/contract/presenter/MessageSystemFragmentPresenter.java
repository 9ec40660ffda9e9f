package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.ui.contract.MessageSystemFragmentContract;

/**
 * 消息中心-系统Presenter
 */
public class MessageSystemFragmentPresenter extends MessageSystemFragmentContract.IMessageSystemFragmentPresenter {

}
