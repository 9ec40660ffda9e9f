/*
 * Adds a progress indicator to BaseObserver: the presenter's view shows it on subscribe and hides
 * it on completion, error or failure. A failed response runs onFailure and then onComplete, and
 * onError also reaches onFailure, so hideProgress can run twice for one request; views should
 * tolerate repeated calls.
 */
package com.welvador.nfunc.mvp;

import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends BaseObserver<T> {

    private BasePresenter mBasePresenter;

    protected ProgressObserver(BasePresenter presenter) {
        mBasePresenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!d.isDisposed()) {
            // getView() is null until attachView has run, so the presenter must be attached before
            // any request is subscribed.
            mBasePresenter.getView().showProgress();
        }
    }

    @Override
    public void onComplete() {
        if (mBasePresenter.isViewAttached()) {
            mBasePresenter.getView().hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        super.onError(e);
        if (mBasePresenter.isViewAttached()) {
            mBasePresenter.getView().hideProgress();
        }
    }

    @Override
    public void onFailure(Throwable e, int errorCode, String msg) {
        super.onFailure(e,errorCode,msg);
        if (mBasePresenter.isViewAttached()) {
            mBasePresenter.getView().hideProgress();
        }
    }
}
