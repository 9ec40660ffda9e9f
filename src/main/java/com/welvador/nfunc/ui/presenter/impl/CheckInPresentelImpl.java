/*
 * Loads and submits check-in data for CheckInView through CheckInModelImpl. requestOrder fetches
 * the order, its edit info and the pay settings together and merges them into one OrderEditBean.
 * requestCheckIn sends the check-in and returns the server reply. Both report failure by passing
 * null to the matching view method.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderEditBean;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.ui.model.impl.CheckInModelImpl;
import com.welvador.nfunc.ui.presenter.CheckInPresenter;
import com.welvador.nfunc.ui.view.CheckInView;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.HashMap;

public class CheckInPresentelImpl implements CheckInPresenter {
    private CheckInModelImpl checkInModel;
    private CheckInView checkInView;

    public CheckInPresentelImpl(CheckInView checkInView) {
        this.checkInView = checkInView;
        // The model is created per presenter instance.
        checkInModel = new CheckInModelImpl();
    }

    @Override
    public void requestOrder(HashMap<String, Object> orderInfoMap, HashMap<String, Object> editMap, HashMap<String, Object> paySettingMap) {
        // zip waits until each of the three sources has emitted and pairs their first items. If
        // any source errors, the whole request fails once and the view gets null. If a source
        // completes with no item, zip completes without calling onNext, and the view gets no
        // callback.
        Observable.zip(checkInModel.getOrder(orderInfoMap), checkInModel.getEditOrder(editMap), checkInModel.getPaySetting(paySettingMap),
                new Function3<OrderInfo, EditOrderInfoRes, PaySetting, OrderEditBean>() {
                    @Override
                    public OrderEditBean apply(OrderInfo orderInfo, EditOrderInfoRes editOrderInfoRes, PaySetting paySetting) throws Exception {
                        return new OrderEditBean(orderInfo, editOrderInfoRes, paySetting);
                    }
                }).subscribe(new Observer<OrderEditBean>() {
            // No Disposable is kept, so this request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(OrderEditBean orderEditBean) {
                checkInView.returnOrder(orderEditBean);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                checkInView.returnOrder(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestCheckIn(HashMap<String, Object> checkInMap) {
        checkInModel.checkIn(checkInMap)
                .subscribe(new Observer<NewCheckInRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewCheckInRes newCheckInRes) {
                        // The reply is passed on without inspecting it; an error arrives as null
                        // through onError instead.
                        checkInView.returnCheckIn(newCheckInRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        checkInView.returnCheckIn(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
