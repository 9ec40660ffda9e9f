/*
 * Runs the guest form's three server calls: fetching a guest's detail, adding a guest and editing
 * one. Each call is built from the caller's map, composed with
 * RxSchedulers.observableToMain(getView()) and subscribed with a ProgressObserver bound to this
 * presenter. Success forwards the typed entity to the matching view callback. Failure calls the
 * base observer's onFailure, prints the trace and shows the server message as a toast through the
 * application context MyApp.myApp, without calling the view.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.AddGuestEntity;
import com.welvador.nfunc.entity.EditGuestEntity;
import com.welvador.nfunc.entity.GuestDetailEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.AddGuestContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;

public class AddGuestPresenter extends AddGuestContract.IAddGuestPresenter {

    @Override
    public void getGuestDetail(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getGuestDetail(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<GuestDetailEntity>(this) {
                    @Override
                    public void onSuccess(GuestDetailEntity response) {
                        getView().guestDetailReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    @Override
    public void addGuest(HashMap<String, Object> map) {
        BaseModule.createRetrofit().addGuest(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<AddGuestEntity>(this) {
                    @Override
                    public void onSuccess(AddGuestEntity response) {
                        getView().addGuestReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    @Override
    public void editGuest(HashMap<String, Object> map) {
        BaseModule.createRetrofit().updateGuest(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<EditGuestEntity>(this) {
                    @Override
                    public void onSuccess(EditGuestEntity response) {
                        getView().editGuestReturn(response);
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
