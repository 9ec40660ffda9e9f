/*
 * Carries out the check-out requests in the same way as the check-in model. Each method forwards
 * its map to one ApiService call, passes the response through an identity map, and applies the
 * shared RetrofitClient.schedulersTransformer. Only the final call differs: checkOut calls
 * roomCheckOut and still yields a NewCheckInRes.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.CheckOutModel;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CheckOutModelImpl implements CheckOutModel{
    /**
     * Evaluated once per instance, with the application object read from MyApp.myApp at that
     * moment.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Depends on client already holding a value, so these two declarations must keep this order.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<OrderInfo> getOrder(HashMap<String, Object> map) {
        // The identity map returns the OrderInfo unchanged before the shared transformer is
        // applied.
        return api.getOrder(map)
                .map(new Function<OrderInfo, OrderInfo>() {
                    @Override
                    public OrderInfo apply(OrderInfo orderInfo) throws Exception {
                        return orderInfo;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<EditOrderInfoRes> getEditOrder(HashMap<String, Object> map) {
        // Calls ApiService.getEditOrderInfo; the interface method name getEditOrder does not match
        // the ApiService name.
        return api.getEditOrderInfo(map)
                .map(new Function<EditOrderInfoRes, EditOrderInfoRes>() {
                    @Override
                    public EditOrderInfoRes apply(EditOrderInfoRes editOrderInfoRes) throws Exception {
                        return editOrderInfoRes;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<PaySetting> getPaySetting(HashMap<String, Object> map) {
        // Payment settings flow through unchanged, as in the other models that declare this call.
        return api.getPaySetting(map)
                .map(new Function<PaySetting, PaySetting>() {
                    @Override
                    public PaySetting apply(PaySetting paySetting) throws Exception {
                        return paySetting;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewCheckInRes> checkOut(HashMap<String, Object> map) {
        // Sends the map to roomCheckOut; the result type is shared with check-in, so callers read
        // the same fields for either outcome.
        return api.roomCheckOut(map)
                .map(new Function<NewCheckInRes, NewCheckInRes>() {
                    @Override
                    public NewCheckInRes apply(NewCheckInRes newCheckInRes) throws Exception {
                        return newCheckInRes;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
