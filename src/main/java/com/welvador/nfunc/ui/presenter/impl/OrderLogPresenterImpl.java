/*
 * Loads an order log: requestOrderLog forwards the parameter map to OrderModelImpl and passes each
 * OrderLog to LogView.returnOrderList. On error the stack trace is printed and returnOrderList
 * receives null, which is the view's only sign that the request failed.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.OrderLog;
import com.welvador.nfunc.ui.model.impl.OrderModelImpl;
import com.welvador.nfunc.ui.presenter.OrderLogPresenter;
import com.welvador.nfunc.ui.view.LogView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderLogPresenterImpl implements OrderLogPresenter {
    private OrderModelImpl orderModel;
    private LogView logView;

    public OrderLogPresenterImpl(LogView view){
        this.logView = view;
        orderModel = new OrderModelImpl();
    }

    @Override
    public void requestOrderLog(HashMap<String, Object> map) {
        orderModel.getOrderLog(map)
                .subscribe(new Observer<OrderLog>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The OrderLog is passed on without checking any status field, unlike the
                    // order list requests that compare status with "success".
                    @Override
                    public void onNext(OrderLog orderLog) {
                        logView.returnOrderList(orderLog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        logView.returnOrderList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
