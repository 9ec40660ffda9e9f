/*
 * Fetches the user's level information for the "Mine" screen. It forwards the entity to the view
 * on success, and on failure runs the observer's handling, prints the stack trace and shows msg as
 * a toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.LevelInfoEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.MineFragmentContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

/**
 * “我的”中presenter
 */
public class MinePresenter extends MineFragmentContract.IMinePresenter {
    @Override
    public void getLevelInfo() {
        BaseModule.createRetrofit().getLevelInfo().
                compose(RxSchedulers.observableToMain(getView())).
                subscribe(new ProgressObserver<LevelInfoEntity>(MinePresenter.this) {
                    @Override
                    public void onSuccess(LevelInfoEntity levelInfoEntity) {
                        // The entity is passed through as received; nothing is cached.
                        getView().getLevelInfoReturn(levelInfoEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                      ToastManager.getManager().showRectangleFail(MyApp.myApp,msg);
                    }
                });
    }

}
