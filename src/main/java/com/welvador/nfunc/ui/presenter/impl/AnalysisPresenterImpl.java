/*
 * Drives the analysis screen: each request subscribes to an AnalysisModelImpl Observable and
 * reports results to AnalysisView. The two requests pass their Disposables to different view
 * methods, so the analysis subscription and the new-message one stay separate. Errors are printed
 * and turned into a null result or a false flag, so the view gets an answer in both cases.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.AnalysisInit;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.ui.model.impl.AnalysisModelImpl;
import com.welvador.nfunc.ui.presenter.AnalysisPresenter;
import com.welvador.nfunc.ui.view.AnalysisView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AnalysisPresenterImpl implements AnalysisPresenter {

    private AnalysisModelImpl analysisModel;
    private AnalysisView analysisView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AnalysisPresenterImpl(AnalysisView analysisView) {
        this.analysisView = analysisView;
        // Each presenter builds its own model instance.
        analysisModel = new AnalysisModelImpl();
    }

    @Override
    public void requestAnalysis(HashMap<String, Object> requestMap) {
        analysisModel.analysisInit(requestMap)
                .subscribe(new Observer<AnalysisInit>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        analysisView.returnDisposable(d);
                    }

                    @Override
                    public void onNext(AnalysisInit analysisInit) {
                        // The result is forwarded as is, with no status check; only a failure
                        // produces null.
                        analysisView.analysisInit(analysisInit);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        analysisView.analysisInit(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestNewMessages(HashMap<String, Object> requestMap) {
        analysisModel.getNewMessages(requestMap)
                .subscribe(new Observer<NewMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This is a separate callback from returnDisposable, so the view receives
                        // the two subscriptions apart.
                        analysisView.returnNewMessageDisposable(d);
                    }

                    @Override
                    public void onNext(NewMessage newMessage) {
                        // Null data or any hasnew other than 1 means no new messages; the null
                        // check runs first, so getHasnew is never called on null.
                        if (newMessage.getData() == null || newMessage.getData().getHasnew() != 1) {
                            analysisView.HasNewMessages(false);
                        } else {
                            analysisView.HasNewMessages(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        analysisView.HasNewMessages(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
