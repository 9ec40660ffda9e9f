/*
 * Requests the same getNewFunctionList endpoint as the new-function tab, but through a
 * BaseObserver without the presenter. Failures are only printed: the view gets no callback and no
 * toast appears.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.BaseObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.MessageListFragmentContract;

import java.util.List;

/**
 * 消息列表的Presenter
 */
public class MessageListFragmentPresenter extends MessageListFragmentContract.IMessageListFragmentPresenter {
    @Override
    public void getNewFunction() {
        BaseModule.createRetrofit().getNewFunctionList().compose(RxSchedulers.observableToMain(getView())).subscribe(new BaseObserver<List<NewFunctionBean>>() {

            @Override
            public void onSuccess(List<NewFunctionBean> NewFunctionList) {
                // The list is forwarded as received; no filtering or sorting happens here.
                getView().getNewFunctionReturn(NewFunctionList);
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                super.onFailure(e, code, msg);
                e.printStackTrace();
            }
        });
    }

}
