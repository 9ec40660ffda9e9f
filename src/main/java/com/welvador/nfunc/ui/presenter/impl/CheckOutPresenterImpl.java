/*
 * Loads order data for the checkout screen and submits the checkout through CheckOutModelImpl,
 * reporting to CheckOutView. requestOrder merges three parallel requests into one OrderEditBean.
 * requestCheckOut sends the checkout and forwards the reply, which uses the same NewCheckInRes
 * type as check-in. A failure in either path reaches the view as null.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderEditBean;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.ui.model.impl.CheckOutModelImpl;
import com.welvador.nfunc.ui.presenter.CheckOutPresenter;
import com.welvador.nfunc.ui.view.CheckOutView;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.HashMap;

public class CheckOutPresenterImpl implements CheckOutPresenter {
    private CheckOutModelImpl checkOutModel;
    private CheckOutView checkOutView;

    public CheckOutPresenterImpl(CheckOutView checkOutView) {
        this.checkOutView = checkOutView;
        checkOutModel = new CheckOutModelImpl();
    }

    @Override
    public void requestOrder(HashMap<String, Object> orderInfoMap, HashMap<String, Object> editMap, HashMap<String, Object> paySettingMap) {
        // zip emits only once the order, edit info and pay settings have each arrived; one error
        // from any of them ends the request and sends null to the view. A source that completes
        // empty ends zip with no onNext, and onComplete does nothing, so the view is not called.
        Observable.zip(checkOutModel.getOrder(orderInfoMap), checkOutModel.getEditOrder(editMap), checkOutModel.getPaySetting(paySettingMap),
                new Function3<OrderInfo, EditOrderInfoRes, PaySetting, OrderEditBean>() {
                    @Override
                    public OrderEditBean apply(OrderInfo orderInfo, EditOrderInfoRes editOrderInfoRes, PaySetting paySetting) throws Exception {
                        return new OrderEditBean(orderInfo, editOrderInfoRes, paySetting);
                    }
                }).subscribe(new Observer<OrderEditBean>() {
            // The Disposable is ignored; nothing here can stop the request early.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(OrderEditBean orderEditBean) {
                checkOutView.returnOrder(orderEditBean);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                checkOutView.returnOrder(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestCheckOut(HashMap<String, Object> checkOutMap) {
        checkOutModel.checkOut(checkOutMap)
                .subscribe(new Observer<NewCheckInRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewCheckInRes checkOutRes) {
                        // The reply goes to the view unchanged, whatever status it carries.
                        checkOutView.returnCheckOut(checkOutRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        checkOutView.returnCheckOut(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
