/*
 * Mirrors the order screen's requests for OrderResultView: the order list, an order's detail and
 * handling an order, each forwarded with its RequestBody map to a shared OrderModelImpl. List and
 * detail results pass only when status equals "success", and otherwise the view gets null;
 * handling results pass through unfiltered. Errors also turn into null after the stack trace is
 * printed, except in the detail request, which reports null without printing anything.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderList;
import com.welvador.nfunc.ui.model.impl.OrderModelImpl;
import com.welvador.nfunc.ui.presenter.OrderResultPresenter;
import com.welvador.nfunc.ui.view.OrderResultView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class OrderResultPresenterImpl implements OrderResultPresenter {

    private OrderModelImpl orderModel;
    private OrderResultView orderResultView;

    public OrderResultPresenterImpl(OrderResultView view){
        this.orderResultView = view;
        // Every presenter instance makes its own OrderModelImpl.
        orderModel = new OrderModelImpl();
    }

    @Override
    public void requestOrder(HashMap<String, RequestBody> map) {
        orderModel.getOrderList(map)
                .subscribe(new Observer<OrderList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderList orderList) {
                        // "success".equals tolerates a null status: such a response, like one with
                        // any other status, goes to the view as null, the same as a network error.
                        if ("success".equals(orderList.getStatus())){
                            orderResultView.returnOrder(orderList);
                        }else {
                            orderResultView.returnOrder(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        orderResultView.returnOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestOrderDetail(HashMap<String, RequestBody> map) {
        orderModel.getOrderDetail(map)
                .subscribe(new Observer<OrderDetail>() {
                    // Nothing keeps the Disposable, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if ("success".equals(orderDetail.getStatus())){
                            orderResultView.returnOrderDeatail(orderDetail);
                        }else{
                            orderResultView.returnOrderDeatail(null);
                        }
                    }

                    // The view sees null here whether the detail request failed or the status was
                    // not "success".
                    @Override
                    public void onError(Throwable e) {
                        orderResultView.returnOrderDeatail(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void handleOrder(HashMap<String, RequestBody> map) {
        // Each call subscribes its own observer; nothing here stops a second handleOrder from
        // running while the first is pending.
        orderModel.handleOrder(map)
                .subscribe(new Observer<HandleOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HandleOrder handleOrder) {
                        // HandleOrder is forwarded unchecked; the view decides what its contents
                        // mean.
                        orderResultView.returnHandleOrder(handleOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        orderResultView.returnHandleOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
