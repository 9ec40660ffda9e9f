/*
 * Backs the room info screen with four independent requests to one RoomInfoModelImpl: room list
 * and status, lock-room detail, setting a clean status, and checking for new messages. Each
 * forwards its parameter map and gives every emitted result to RoomInfoView, with null after an
 * error for the first three. The new-message check instead hands its Disposable to the view and
 * reduces the answer to a boolean, as the separate messages presenter does.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.CleanStatusBean;
import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.bean.RoomStatus;
import com.welvador.nfunc.ui.model.impl.RoomInfoModelImpl;
import com.welvador.nfunc.ui.presenter.RoomInfoPresenter;
import com.welvador.nfunc.ui.view.RoomInfoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RoomInfoPresenterImpl implements RoomInfoPresenter {
    private RoomInfoModelImpl mModel;
    private RoomInfoView mView;

    public RoomInfoPresenterImpl(RoomInfoView view){
        mView = view;
        mModel = new RoomInfoModelImpl();
    }

    @Override
    public void requestRoomListAndStatus(HashMap<String, Object> map) {
        // The view gets the RoomStatus as received; no status field is checked here.
        mModel.getRoomListAndStatus(map)
                .subscribe(new Observer<RoomStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RoomStatus roomStatus) {
                        mView.returnRoomListAndStatus(roomStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Null tells the view the request failed; the cause is only printed.
                        mView.returnRoomListAndStatus(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestLockRoomDetail(HashMap<String, Object> map) {
        // Same request as the lock-room presenter's, but answered through returnLockRoomDetail
        // instead of returnOrder.
        mModel.getLockRoomDetail(map)
                .subscribe(new Observer<LockRoomDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LockRoomDetailBean lockRoomDetailBean) {
                        mView.returnLockRoomDetail(lockRoomDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.returnLockRoomDetail(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setCleanStatus(HashMap<String, Object> map) {
        // The outcome of the change reaches the view only as the CleanStatusBean reply, or as null
        // if the request errors.
        mModel.setCleanStatus(map)
                .subscribe(new Observer<CleanStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CleanStatusBean cleanStatusBean) {
                        mView.returnSetCleanStatus(cleanStatusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.returnSetCleanStatus(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestNewMessages(HashMap<String, Object> map) {
        mModel.getNewMessages(map)
                .subscribe(new Observer<NewMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only this request gives its Disposable to the view, so the view is the
                        // one able to stop it; the other three Disposables are not kept.
                        mView.returnDisposable(d);
                    }

                    @Override
                    public void onNext(NewMessage newMessage) {
                        // Checks getData before reading hasnew so a response without data yields
                        // false; hasnew 1 gives true, 0 or any other value gives false.
                        if (newMessage.getData() != null && newMessage.getData().getHasnew() == 1){
                            mView.HasNewMessages(true);
                        }else {
                            mView.HasNewMessages(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error reads as no new messages, so the view cannot tell a failed
                        // check from an empty one.
                        mView.HasNewMessages(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
