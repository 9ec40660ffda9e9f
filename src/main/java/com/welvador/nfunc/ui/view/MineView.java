/*
 * Receives two separate Disposables, a new-message flag and level information, each through its
 * own callback.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.LevelInfoBean;

import io.reactivex.disposables.Disposable;

public interface MineView {
    void returnDisposable(Disposable disposable);

    void HasNewMessages(boolean hasMessage);

    void returnNewDisposable(Disposable disposable);

    void returnLevelInfo(LevelInfoBean levelInfoBean);
}
