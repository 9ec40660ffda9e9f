/*
 * Backs the edit-bill screen with four independent requests: updating and deleting a journal
 * entry, and loading rooms and journal types. Each request is built from the caller's map through
 * BaseModule.createRetrofit(), composed with RxSchedulers.observableToMain(getView()) and
 * subscribed with a ProgressObserver tied to this presenter. Success forwards the response to the
 * matching view callback. Failure runs the base handling, prints the trace and toasts the message,
 * without calling the view. The room and type loads match AddBillPresenter's versions line for
 * line, so a change to one may need the same change in the other.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.EditBillEntity;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.EditBillContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

public class EditBillPrensenter extends EditBillContract.IEditBillPresenter  {
    @Override
    public void updateJournal(HashMap<String, Object> map) {
        BaseModule.createRetrofit().updateJournal(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<EditBillEntity>(this) {
                    @Override
                    public void onSuccess(EditBillEntity response) {
                        getView().updateJournalReturn(response);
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
    public void deleteJournal(HashMap<String, Object> map) {
        BaseModule.createRetrofit().deleteJournal(map)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<EditBillEntity>(this) {
                    @Override
                    public void onSuccess(EditBillEntity response) {
                        getView().deleteJournalReturn(response);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        // A failed delete gives the view no callback, so the view cannot tell a
                        // failed delete from one still pending; only the toast reports it.
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    @Override
    public void getJournalRooms(HashMap<String, Object> map) {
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
}
