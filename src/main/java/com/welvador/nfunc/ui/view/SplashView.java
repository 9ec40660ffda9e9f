/*
 * Receives a request's Disposable and the start-page advertisement data.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.StartPageAdv;

import io.reactivex.disposables.Disposable;

public interface SplashView {
    void returnDispose(Disposable d);

    void returnGetStartAdv(StartPageAdv startPageAdv);
}
