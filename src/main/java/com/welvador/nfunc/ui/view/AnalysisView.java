/*
 * Receives analysis init data, a new-message flag, and two separate Disposable handoffs for the
 * caller to keep.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.AnalysisInit;

import io.reactivex.disposables.Disposable;

public interface AnalysisView {
    void analysisInit(AnalysisInit result);

    void returnDisposable(Disposable disposable);

    void HasNewMessages(boolean hasMessage);

    void returnNewMessageDisposable(Disposable disposable);
}
