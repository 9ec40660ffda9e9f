/*
 * Connects the profile screen to its model: each call subscribes to a model Observable and reports
 * the outcome back through MineView. Level info and new-message status are separate requests, and
 * each passes its Disposable to its own view callback. Failures never reach the view as
 * exceptions; they become a null level or a false new-message flag.
 */
package com.welvador.nfunc.ui.presenter;

import com.welvador.nfunc.bean.LevelInfoBean;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.ui.model.impl.MineModelImpl;
import com.welvador.nfunc.ui.view.MineView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MinePresenterImpl implements MinePresenter {

    private MineModelImpl mineModel;
    private MineView mineView;

    /**
     * The model is created here rather than passed in, so each presenter instance has its own.
     */
    public MinePresenterImpl(MineView mineView) {
        this.mineView = mineView;
        mineModel = new MineModelImpl();
    }

    @Override
    public void getLevelInfo(HashMap<String, Object> requestMap) {
        mineModel.getLevelInfo(requestMap)
                .subscribe(new Observer<LevelInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view receives the Disposable; the presenter keeps no reference to
                        // it.
                        mineView.returnDisposable(d);
                    }

                    @Override
                    public void onNext(LevelInfoBean levelInfoBean) {
                        // Only a status equal to "success" forwards the bean; any other status
                        // gives the view null, the same value an error gives.
                        if (levelInfoBean.getStatus().equals("success"))
                            mineView.returnLevelInfo(levelInfoBean);
                        else
                            mineView.returnLevelInfo(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mineView.returnLevelInfo(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestNewMessages(HashMap<String, Object> requestMap) {
        mineModel.getNewMessages(requestMap)
                .subscribe(new Observer<NewMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mineView.returnNewDisposable(d);
                    }

                    @Override
                    public void onNext(NewMessage newMessage) {
                        // The || short-circuits, so getHasnew is never called on null data; only a
                        // value of exactly 1 counts, so 0 or 2 both report false.
                        if (newMessage.getData() == null || newMessage.getData().getHasnew() != 1) {
                            mineView.HasNewMessages(false);
                        } else {
                            mineView.HasNewMessages(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mineView.HasNewMessages(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
