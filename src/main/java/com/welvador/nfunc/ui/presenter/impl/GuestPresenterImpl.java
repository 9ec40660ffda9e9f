/*
 * Runs guest list, guest save and guest detail requests through GuestModelmpl and reports to one
 * of two views. The constructor used decides which view exists: the list view or the save view,
 * never both. Each method passes its arguments straight through to the model in the same order. It
 * forwards the single result, or null on error, to its view.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.GuestBean;
import com.welvador.nfunc.bean.GuestDetailBean;
import com.welvador.nfunc.bean.ManageGuestBean;
import com.welvador.nfunc.ui.model.impl.GuestModelmpl;
import com.welvador.nfunc.ui.presenter.GuestPresenter;
import com.welvador.nfunc.ui.view.GuestListView;
import com.welvador.nfunc.ui.view.SaveGuestView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class GuestPresenterImpl implements GuestPresenter {

    private GuestModelmpl guestModel;
    private GuestListView guestListView;
    /**
     * Only one of guestListView and saveGuestView is set per instance; the other stays null.
     */
    private SaveGuestView saveGuestView;

    /**
     * Build this way for list screens; only requestGuestList may then be called, since the other
     * two methods use saveGuestView, which stays null.
     */
    public GuestPresenterImpl(GuestListView guestListView) {
        this.guestListView = guestListView;
        guestModel = new GuestModelmpl();
    }

    /**
     * Build this way for the save screen; saveGuest and getGuestDetail report here, and
     * requestGuestList would hit the null guestListView.
     */
    public GuestPresenterImpl(SaveGuestView saveGuestView) {
        this.saveGuestView = saveGuestView;
        guestModel = new GuestModelmpl();
    }

    @Override
    public void requestGuestList(HashMap<String, RequestBody> mapBody, String token, String hid, String uid, String search, String sort, String skip) {
        // Arguments go to the model by position, so their order must match getGuestList's
        // parameters.
        guestModel.getGuestList(mapBody,token,hid,uid,search,sort,skip)
                .subscribe(new Observer<GuestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GuestBean guestBean) {
                        guestListView.returnGuestList(guestBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        guestListView.returnGuestList(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void saveGuest(HashMap<String, RequestBody> mapBody,
                          String token, String id, String hid, String uid, String tel, String name) {
        guestModel.manageGuest(mapBody, token, id, hid, uid, tel, name)
                .subscribe(new Observer<ManageGuestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ManageGuestBean manageGuestBean) {
                        // The save reply is forwarded without inspection; an error sends null
                        // instead.
                        saveGuestView.returnSaveGuest(manageGuestBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        saveGuestView.returnSaveGuest(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getGuestDetail(HashMap<String, RequestBody> mapBody,
                               String token, String id, String hid, String uid, String tel, String name) {
        // Takes the same seven arguments, in the same order, as saveGuest, so a detail lookup and
        // a save can share one set of values.
        guestModel.getGuestDetail(mapBody, token, id, hid, uid, tel, name)
                .subscribe(new Observer<GuestDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GuestDetailBean guestDetailBean) {
                        saveGuestView.returnGuestDetail(guestDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        saveGuestView.returnGuestDetail(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
