/*
 * Declares no members; all of its behavior comes from ChatDetailContract.IChatDetailPresenter.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.ui.contract.ChatDetailContract;

public class ChatDetailPresenter extends ChatDetailContract.IChatDetailPresenter {
}
