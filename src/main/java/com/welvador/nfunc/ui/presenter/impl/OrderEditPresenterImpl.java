/*
 * Loads pay settings for the order edit screen: requestPaySetting passes the parameter map to
 * OrderModelImpl and hands each PaySetting it emits to OrderEditView. A failure is printed and
 * reported to the view as null, so returnPaySetting must accept null.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.ui.model.impl.OrderModelImpl;
import com.welvador.nfunc.ui.presenter.OrderEditPresenter;
import com.welvador.nfunc.ui.view.OrderEditView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderEditPresenterImpl implements OrderEditPresenter {
    private OrderModelImpl orderModel;
    private OrderEditView orderEditView;

    public OrderEditPresenterImpl(OrderEditView view){
        this.orderEditView = view;
        // Each presenter creates its own OrderModelImpl instead of receiving one.
        orderModel = new OrderModelImpl();
    }

    @Override
    public void requestPaySetting(HashMap<String, Object> map) {
        orderModel.getPaySetting(map)
                .subscribe(new Observer<PaySetting>() {
                    // Nothing keeps the Disposable, so this presenter cannot cancel a request once
                    // it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PaySetting paySetting) {
                        orderEditView.returnPaySetting(paySetting);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        orderEditView.returnPaySetting(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
