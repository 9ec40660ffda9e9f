/*
 * Serves the new-message request alone: it forwards the map to ApiService.getNewMessages, returns
 * the NewMessage unchanged, and applies the shared RetrofitClient.schedulersTransformer.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.NewMessagesModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class NewMessagesModelImpl implements NewMessagesModel {
    /**
     * Evaluated per instance, using MyApp.myApp as it is when the object is built.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Declared after client because field initializers run top to bottom.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<NewMessage> getNewMessages(HashMap<String, Object> map) {
        // The identity map leaves the response untouched; errors from the request reach the
        // subscriber through onError.
        return api.getNewMessages(map)
                .map(new Function<NewMessage, NewMessage>() {
                    @Override
                    public NewMessage apply(NewMessage newMessage) throws Exception {
                        return newMessage;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
