/*
 * Asks the model for new messages and gives the request's Disposable to the view so the view can
 * dispose of it. The only outcome reported to the view here is a failure, which is printed and
 * shown as no new messages.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.ui.model.impl.NewMessagesModelImpl;
import com.welvador.nfunc.ui.presenter.WorkBenchPresenter;
import com.welvador.nfunc.ui.view.WorkBenchView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class WorkBenchPresenterImpl implements WorkBenchPresenter {

    private WorkBenchView mView;
    private NewMessagesModelImpl mModel;

    public WorkBenchPresenterImpl(WorkBenchView mView) {
        this.mView = mView;
        mModel = new NewMessagesModelImpl();
    }

    @Override
    public void requestNewMessages(HashMap<String, Object> hashMap) {
        mModel.getNewMessages(hashMap).subscribe(new Observer<NewMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe first, so the view gets the Disposable before any
                // result or error arrives.
                mView.returnDisposable(d);
            }

            @Override
            public void onNext(NewMessage value) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.HasNewMessages(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
