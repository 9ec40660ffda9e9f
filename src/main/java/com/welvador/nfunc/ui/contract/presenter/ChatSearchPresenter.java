/*
 * Declares no members; all of its behavior comes from ChatSearchContract.IChatSearchPresenter.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.ui.contract.ChatSearchContract;

public class ChatSearchPresenter extends ChatSearchContract.IChatSearchPresenter {
}
