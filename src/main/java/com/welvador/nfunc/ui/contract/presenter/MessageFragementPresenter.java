/*
 * Fetches the message-centre summary and hands the entity straight to the view. Failures only go
 * through the observer's handling and a printed stack trace, with no toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.entity.NewMessageEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.MessageFragmentContract;

/**
 * 消息中心Presenter
 */
public class MessageFragementPresenter extends MessageFragmentContract.IMessagePresenter {

    @Override
    public void getNewMessages() {
        BaseModule.createRetrofit().getNewMessages().compose(RxSchedulers.observableToMain(getView())).subscribe(new ProgressObserver<NewMessageEntity>(MessageFragementPresenter.this) {
            @Override
            public void onSuccess(NewMessageEntity newMessageEntity) {
                getView().getNewMessagesReturn(newMessageEntity);
            }
            @Override
            public void onFailure(Throwable e, int code, String msg) {
                // Unlike most presenters here, a failure shows no toast, so the view gets no
                // callback at all.
                super.onFailure(e, code, msg);
                e.printStackTrace();
            }
        });
    }
}
