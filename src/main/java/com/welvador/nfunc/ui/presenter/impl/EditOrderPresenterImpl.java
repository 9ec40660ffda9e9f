/*
 * Serves the order edit screen through OrderEditModelImpl and EditOrderView. requestOrder merges
 * the order, its edit info and the pay settings into one OrderEditBean. requestSaveOrder saves the
 * edits, and requestSaveOrderAndCheckIn saves and checks in with one model call. Each path hands
 * its result to its own view method, or null on error, and no method keeps the Disposable it
 * receives.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderEditBean;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.ui.model.impl.OrderEditModelImpl;
import com.welvador.nfunc.ui.presenter.EditOrderPresenter;
import com.welvador.nfunc.ui.view.EditOrderView;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.HashMap;

public class EditOrderPresenterImpl implements EditOrderPresenter {
    private OrderEditModelImpl orderEditModel;
    private EditOrderView editOrderView;

    public EditOrderPresenterImpl(EditOrderView editOrderView) {
        this.editOrderView = editOrderView;
        orderEditModel = new OrderEditModelImpl();
    }

    @Override
    public void requestOrder(HashMap<String, Object> orderInfoMap, HashMap<String, Object> editMap, HashMap<String, Object> paySettingMap) {
        // zip combines the three results by position and emits only after all three have emitted;
        // the first error from any source ends the request and the view receives null. If one
        // source completes without an item, no OrderEditBean is built and the view is not called.
        Observable.zip(orderEditModel.getOrder(orderInfoMap), orderEditModel.getEditOrder(editMap), orderEditModel.getPaySetting(paySettingMap),
                new Function3<OrderInfo, EditOrderInfoRes, PaySetting, OrderEditBean>() {
                    @Override
                    public OrderEditBean apply(OrderInfo orderInfo, EditOrderInfoRes editOrderInfoRes, PaySetting paySetting) throws Exception {
                        // The bean only bundles the three responses; no field is checked here.
                        return new OrderEditBean(orderInfo, editOrderInfoRes, paySetting);
                    }
                }).subscribe(new Observer<OrderEditBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(OrderEditBean orderEditBean) {
                editOrderView.returnOrder(orderEditBean);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                editOrderView.returnOrder(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestSaveOrder(HashMap<String, Object> checkInMap) {
        orderEditModel.saveOrder(checkInMap)
                .subscribe(new Observer<NewCheckInRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewCheckInRes newCheckInRes) {
                        // The save reply is forwarded as is; an error becomes null through onError
                        // below.
                        editOrderView.returnSaveOrder(newCheckInRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        editOrderView.returnSaveOrder(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestSaveOrderAndCheckIn(HashMap<String, Object> checkInMap) {
        // One model call covers both saving and checking in, so the view gets one reply per
        // emission for the pair rather than one per step.
        orderEditModel.saveOrderAndCheckIn(checkInMap)
                .subscribe(new Observer<NewCheckInRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewCheckInRes newCheckInRes) {
                        editOrderView.returnSaveOrderAndCheckIn(newCheckInRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Null is the only failure signal returnSaveOrderAndCheckIn gets; the
                        // exception itself is only printed.
                        editOrderView.returnSaveOrderAndCheckIn(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
