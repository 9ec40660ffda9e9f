/*
 * Serves two dialogs with one model: loading an order for an OrderDialogView, and deleting an
 * order, answered with a RoomStatus, for a DeleteOrderDialogView. Each constructor sets only one
 * of the two view fields, so an instance can serve only the request that matches the view it was
 * built with. Results go to the view as they arrive; on error the stack trace is printed and the
 * view gets null.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.RoomStatus;
import com.welvador.nfunc.ui.model.impl.OrderDialogModelImpl;
import com.welvador.nfunc.ui.presenter.OrderDialogPresenter;
import com.welvador.nfunc.ui.view.DeleteOrderDialogView;
import com.welvador.nfunc.ui.view.OrderDialogView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderDialogPresenterImpl implements OrderDialogPresenter {
    private OrderDialogModelImpl mModel;
    private OrderDialogView mView;
    /**
     * Stays null when the OrderDialogView constructor is used.
     */
    private DeleteOrderDialogView deleteOrderDialogView;

    public OrderDialogPresenterImpl(OrderDialogView view){
        this.mView = view;
        mModel = new OrderDialogModelImpl();
    }

    /**
     * Built this way, mView stays null, so requestOrder must not be called on this instance or its
     * callbacks would throw NullPointerException.
     */
    public OrderDialogPresenterImpl(DeleteOrderDialogView deleteOrderDialogView){
        this.deleteOrderDialogView = deleteOrderDialogView;
        mModel = new OrderDialogModelImpl();
    }

    @Override
    public void requestOrder(HashMap<String, Object> map) {
        mModel.getOrder(map)
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        mView.returnOrder(orderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.returnOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestDeleteOrder(HashMap<String, Object> map) {
        // Needs the DeleteOrderDialogView constructor; deleteOrderDialogView is dereferenced in
        // both onNext and onError.
        mModel.deleteOrder(map)
                .subscribe(new Observer<RoomStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RoomStatus roomStatus) {
                        deleteOrderDialogView.returnDeleteOrder(roomStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        deleteOrderDialogView.returnDeleteOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
