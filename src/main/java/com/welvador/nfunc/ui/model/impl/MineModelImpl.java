/*
 * Serves the level-info and new-message requests through an ApiService built from RetrofitClient.
 * Each method forwards its map, returns the response unchanged through an identity map, and
 * applies the shared RetrofitClient.schedulersTransformer.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.LevelInfoBean;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.MineModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class MineModelImpl  implements MineModel{
    /**
     * Evaluated each time the class is instantiated, with MyApp.myApp as the context argument.
     */
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://hotel-service.example/Apiv7/");
    /**
     * Relies on client having been assigned first, which the declaration order guarantees.
     */
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<LevelInfoBean> getLevelInfo(HashMap<String, Object> map) {
        // The LevelInfoBean passes through the map step untouched.
        return api.getLevelInfo(map)
                .map(new Function<LevelInfoBean, LevelInfoBean>() {
                    @Override
                    public LevelInfoBean apply(LevelInfoBean levelInfoBean) throws Exception {
                        return levelInfoBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<NewMessage> getNewMessages(HashMap<String, Object> map) {
        // Repeats the getNewMessages pipeline found in the analysis and message models.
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
