/*
 * Callback side of WorkBenchPresenterImpl: it holds that presenter's Disposable and receives the
 * message flag.
 */
package com.welvador.nfunc.ui.view;

import io.reactivex.disposables.Disposable;

public interface WorkBenchView {

    void returnDisposable(Disposable disposable);

    void HasNewMessages(boolean hasMessage);
}
