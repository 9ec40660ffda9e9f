/*
 * Requests the guest list with the caller's parameters and passes the GuestEntity to the view's
 * guestListReturn. On failure the base onFailure runs, then the stack trace is printed and a
 * failure toast shows msg.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.GuestEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.GuestActivityContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class GuestPresenter extends GuestActivityContract.IGuestPresenter {
    /**
     * The params map is sent as given; this presenter adds no version or other fields and keeps no
     * result between calls.
     */
    @Override
    public void getGuestList(HashMap<String, Object> params) {
        BaseModule.createRetrofit().getGuestList(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<GuestEntity>(this) {
                    @Override
                    public void onSuccess(GuestEntity entity) {
                        getView().guestListReturn(entity);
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
