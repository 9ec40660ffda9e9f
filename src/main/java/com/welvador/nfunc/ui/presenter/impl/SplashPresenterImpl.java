/*
 * Fetches the start page advertisement: requestGetStartAdv forwards the parameter map to
 * SplashModelImpl and passes each StartPageAdv to SplashView.returnGetStartAdv. Failure also
 * reaches the view, as null.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.StartPageAdv;
import com.welvador.nfunc.ui.model.impl.SplashModelImpl;
import com.welvador.nfunc.ui.presenter.SplashPresenter;
import com.welvador.nfunc.ui.view.SplashView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SplashPresenterImpl implements SplashPresenter {

    private SplashModelImpl mModel;
    private SplashView mView;

    public SplashPresenterImpl(SplashView view){
        mView = view;
        mModel = new SplashModelImpl();
    }

    @Override
    public void requestGetStartAdv(HashMap<String, Object> map) {
        mModel.getStartAdv(map)
                .subscribe(new Observer<StartPageAdv>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StartPageAdv startPageAdv) {
                        mView.returnGetStartAdv(startPageAdv);
                    }

                    // The error is neither printed nor passed on; the view only sees null, so
                    // returnGetStartAdv must handle null.
                    @Override
                    public void onError(Throwable e) {
                        mView.returnGetStartAdv(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
