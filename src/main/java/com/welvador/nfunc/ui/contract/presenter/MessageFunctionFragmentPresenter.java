/*
 * Loads the list of new-feature entries for the view, and separately marks a batch of them as
 * read. Loading uses a ProgressObserver tied to this presenter and shows a toast on failure.
 * Marking as read uses a plain BaseObserver with no presenter passed in, and on failure it only
 * prints the stack trace.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.bean.NewFunctionReadBatchBean;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.BaseObserver;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.MessageFunctionFragmentContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

/**
 * 消息中心-新功能Presenter
 */
public class MessageFunctionFragmentPresenter extends MessageFunctionFragmentContract.IMessageFunctionFragmentPresenter {
    @Override
    public void getNewFunctionList() {
        BaseModule.createRetrofit().getNewFunctionList().compose(RxSchedulers.observableToMain(getView())).subscribe(new ProgressObserver<List<NewFunctionBean>>(MessageFunctionFragmentPresenter.this) {
            @Override
            public void onSuccess(List<NewFunctionBean> newFunctionList) {
                getView().getNewFunctionListReturn(newFunctionList);
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                super.onFailure(e, code, msg);
                e.printStackTrace();
                // Only the list load reports failure to the user; the batch-read call below stays
                // silent.
                ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
            }
        });
    }

    @Override
    public void readNewFunctionBatch(HashMap<String,Object> readNewFunctionIdBatch) {
        // The batch is sent as given, and the view's callback takes no arguments, so the returned
        // bean is ignored.
        BaseModule.createRetrofit().readNewFunctionBatch(readNewFunctionIdBatch).compose(RxSchedulers.observableToMain(getView())).subscribe(new BaseObserver<NewFunctionReadBatchBean>() {

            @Override
            public void onSuccess(NewFunctionReadBatchBean newFunctionListReturn) {

                // Only this success path notifies the view; after a failure the view is never
                // told.
                getView().readNewFunctionBatchReturn();
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                super.onFailure(e, code, msg);
                e.printStackTrace();
            }
        });
    }
}
