/*
 * Sends the add-bill screen's three independent requests: saving a journal entry, loading journal
 * types and loading journal rooms. Each one builds its call from the caller's parameter map
 * through BaseModule.createRetrofit(), composes it with RxSchedulers.observableToMain(getView())
 * and subscribes a ProgressObserver bound to this presenter. On success the response goes
 * unchanged to the matching view callback. On failure the base observer's onFailure runs, the
 * stack trace is printed and the server message is shown as a failure toast; the view gets no
 * callback, so it hears nothing back on error.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.AddBillEntity;
import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.AddBillContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

public class AddBillPresenter extends AddBillContract.IAddBillPresenter {

    @Override
    public void saveJournal(HashMap<String, Object> map) {
        BaseModule.createRetrofit().saveJournal(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<AddBillEntity>(this) {
                    @Override
                    public void onSuccess(AddBillEntity response) {
                        getView().saveJournalReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // The base observer's failure handling runs before the trace is printed
                        // and the toast is shown.
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    @Override
    public void getJournalTypeList(HashMap<String, Object> map) {
        BaseModule.createRetrofit().getJournalTypeList(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<BillTypeList>(this) {
                    @Override
                    public void onSuccess(BillTypeList response) {
                        getView().getJournalTypeListReturn(response);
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
    public void getJournalRooms(HashMap<String, Object> map) {
        // The response list is handed to the view exactly as received, with no filtering in this
        // code.
        BaseModule.createRetrofit().getJournalRooms(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<List<JournalRoomEntity>>(this) {
                    @Override
                    public void onSuccess(List<JournalRoomEntity> response) {
                        getView().getJournalRoomsReturn(response);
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
