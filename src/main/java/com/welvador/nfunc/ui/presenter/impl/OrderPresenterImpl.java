/*
 * Drives the order screen with three calls to one OrderModelImpl, each taking a map of RequestBody
 * parts: the order list, one order's detail, and handling an order. List and detail results reach
 * OrderView only when their status equals "success"; any other status and any error both become
 * null, so the view cannot tell a rejected request from a failed one. The handle result is passed
 * on as is. Each call subscribes its own observer, so calls can overlap.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderList;
import com.welvador.nfunc.ui.model.impl.OrderModelImpl;
import com.welvador.nfunc.ui.presenter.OrderPresenter;
import com.welvador.nfunc.ui.view.OrderView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class OrderPresenterImpl implements OrderPresenter {

    private OrderModelImpl orderModel;
    private OrderView orderView;

    public OrderPresenterImpl(OrderView view){
        this.orderView = view;
        orderModel = new OrderModelImpl();
    }

    /**
     * Takes RequestBody values rather than plain objects, so callers must wrap each parameter
     * before calling.
     */
    @Override
    public void requestOrder(HashMap<String, RequestBody> map) {
        orderModel.getOrderList(map)
                .subscribe(new io.reactivex.Observer<OrderList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderList orderList) {
                        // The constant is on the left so a null status gives false and sends null
                        // to the view instead of throwing; for example a status of "error" or null
                        // both lead to returnOrder(null).
                        if ("success".equals(orderList.getStatus())){
                            orderView.returnOrder(orderList);
                        }else {
                            orderView.returnOrder(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error yields the same null as a non-success status.
                        orderView.returnOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestOrderDetail(HashMap<String, RequestBody> map) {
        orderModel.getOrderDetail(map)
                .subscribe(new io.reactivex.Observer<OrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if ("success".equals(orderDetail.getStatus())){
                            orderView.returnOrderDeatail(orderDetail);
                        }else{
                            orderView.returnOrderDeatail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        orderView.returnOrderDeatail(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void handleOrder(HashMap<String, RequestBody> map) {
        orderModel.handleOrder(map)
                .subscribe(new io.reactivex.Observer<HandleOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HandleOrder handleOrder) {
                        // Unlike the list and detail calls, this result is not filtered by status,
                        // so the view must judge it itself.
                        orderView.returnHandleOrder(handleOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        orderView.returnHandleOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
