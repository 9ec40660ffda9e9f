/*
 * Asks NewMessagesModelImpl whether there are new messages and reduces the answer to a boolean for
 * MessagesView. The Disposable and every outcome go to the view: HasNewMessages(true) only for a
 * response whose data has hasnew equal to 1, false for any other response or an error.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.ui.model.impl.NewMessagesModelImpl;
import com.welvador.nfunc.ui.presenter.MessagePresenter;
import com.welvador.nfunc.ui.view.MessagesView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MessagePresneterImpl implements MessagePresenter {

    private NewMessagesModelImpl mModel;
    private MessagesView mView;

    public MessagePresneterImpl(MessagesView view){
        this.mView = view;
        this.mModel = new NewMessagesModelImpl();
    }

    @Override
    public void requestNewMessages(HashMap<String, Object> map) {
        mModel.getNewMessages(map)
                .subscribe(new Observer<NewMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view receives the Disposable, so the view, not this presenter, is
                        // the one able to cancel the request.
                        mView.returnDisposable(d);
                    }

                    @Override
                    public void onNext(NewMessage newMessage) {
                        // The null check on getData comes first so a response without data gives
                        // false instead of throwing; for example hasnew 1 gives true, hasnew 0
                        // gives false.
                        if (newMessage.getData() != null && newMessage.getData().getHasnew() == 1){
                            mView.HasNewMessages(true);
                        }else {
                            mView.HasNewMessages(false);
                        }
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
