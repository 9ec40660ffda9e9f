/*
 * Loads room types together with their rooms for the lock room picker and passes the
 * List<RoomTypesBean> to getRoomTypesAndRoomReturn. Failures run the base onFailure, print the
 * stack trace and show a toast with msg.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.LockRoomChooseContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

public class LockRoomChoosePresenter extends LockRoomChooseContract.ILockRoomChoosePresenter {
    /**
     * Each call makes a new request and caches nothing, so the view always receives the latest
     * list from the server.
     */
    @Override
    public void getRoomTypesAndRoom(HashMap<String, Object> params) {
        BaseModule.createRetrofit().getRoomTypesAndRoom(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<List<RoomTypesBean>>(this) {
                    @Override
                    public void onSuccess(List<RoomTypesBean> list) {
                        getView().getRoomTypesAndRoomReturn(list);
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
