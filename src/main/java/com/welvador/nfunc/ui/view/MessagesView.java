/*
 * Receives a request's Disposable to hold and a flag for new messages.
 */
package com.welvador.nfunc.ui.view;

import io.reactivex.disposables.Disposable;

public interface MessagesView {
    void returnDisposable(Disposable disposable);

    void HasNewMessages(boolean hasMessage);
}
