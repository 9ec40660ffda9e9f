/*
 * Fetches lock-room detail for the LockRoomView: the request parameter map goes to
 * LockRoomModelImpl, and each result, or null on failure, comes back through returnOrder. The
 * presenter holds the view it was built with and a model it creates itself, and does no work until
 * requestLockRoomDetail is called.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.ui.model.LockRoomModel;
import com.welvador.nfunc.ui.model.impl.LockRoomModelImpl;
import com.welvador.nfunc.ui.presenter.LockRoomPresenter;
import com.welvador.nfunc.ui.view.LockRoomView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LockRoomPresenterImpl implements LockRoomPresenter {

    private LockRoomModel mModel;
    private LockRoomView mView;

    public LockRoomPresenterImpl(LockRoomView view){
        this.mView = view;
        // The model is created here rather than passed in, so each presenter instance has its own.
        mModel = new LockRoomModelImpl();
    }

    @Override
    public void requestLockRoomDetail(HashMap<String, Object> map) {
        mModel.getLockRoomDetail(map)
                .subscribe(new Observer<LockRoomDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LockRoomDetailBean lockRoomDetailBean) {
                        mView.returnOrder(lockRoomDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null is the view's only sign of failure; the error itself is only
                        // printed.
                        e.printStackTrace();
                        mView.returnOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
