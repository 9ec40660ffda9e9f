/*
 * Sends a room-lock edit and then tells the view which lock_status was requested, reading it from
 * the same map that was sent.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.LockDetailContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class LockDetailPresenter extends LockDetailContract.ILockDetailPresenter {
    /**
     * params is final because the anonymous observer reads it after the response arrives.
     */
    @Override
    public void editRoomLock(final HashMap<String, Object> params) {
        BaseModule.createRetrofit().editRoomLock(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<EmptyBean>(this) {
                    @Override
                    public void onSuccess(EmptyBean entity) {
                        // The "lock_status" value is cast to String, so a missing key passes null
                        // and a non-String value throws ClassCastException inside onSuccess.
                        getView().editRoomLock(entity, (String) params.get("lock_status"));
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }
}
