package com.welvador.nfunc.mvp;

import com.welvador.nfunc.retrofit.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Requests run on the io scheduler, replies arrive on the main thread, and the stream ends
     * with the view's lifecycle. A detached view (its proxy answers null) has no lifecycle to bind.
     */
    public static <T> ObservableTransformer<BaseResult<T>, BaseResult<T>> observableToMain(final IBaseView view) {
        return new ObservableTransformer<BaseResult<T>, BaseResult<T>>() {
            @Override
            public ObservableSource<BaseResult<T>> apply(Observable<BaseResult<T>> upstream) {
                Observable<BaseResult<T>> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ObservableTransformer<BaseResult<T>, BaseResult<T>> lifeCycle = view.bindLifeCycle();
                return lifeCycle == null ? observable : observable.compose(lifeCycle);
            }
        };
    }
}
