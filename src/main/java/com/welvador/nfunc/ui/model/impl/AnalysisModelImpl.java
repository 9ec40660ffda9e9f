/*
 * Serves the analysis requests by delegating to an ApiService built through RetrofitClient when
 * the object is created. Each method hands its map straight to the matching ApiService call,
 * passes the response through an identity map step, and applies RetrofitClient's shared
 * schedulersTransformer. Errors from the underlying Observable reach the subscriber unchanged.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.AnalysisInit;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.AnalysisModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class AnalysisModelImpl implements AnalysisModel {
    /**
     * Holds the runtime class's simple name, so it reads "AnalysisModelImpl" here but a subclass
     * name if subclassed.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * MyApp.myApp is read when the instance is created, and each new instance calls getInstance
     * again.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Field initializers run in declaration order, so client must stay above api or create would
     * be called on null.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<AnalysisInit> analysisInit(HashMap<String, Object> map) {
        // The map step returns its argument untouched, so subscribers get the AnalysisInit exactly
        // as ApiService produced it.
        return api.analysisInit(map)
                .map(new Function<AnalysisInit, AnalysisInit>() {
                    @Override
                    public AnalysisInit apply(AnalysisInit analysisInit) throws Exception {
                        return analysisInit;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewMessage> getNewMessages(HashMap<String, Object> map) {
        // Same shape as analysisInit; the map passes straight through to
        // ApiService.getNewMessages.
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
