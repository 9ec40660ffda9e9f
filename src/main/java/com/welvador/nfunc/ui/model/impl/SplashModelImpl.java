/*
 * Fetches the start-page advertisement through ApiService as an Observable, for use by the splash
 * screen.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.StartPageAdv;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.SplashModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SplashModelImpl implements SplashModel {

    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://api.innsystem.example/Apiv7/");
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<StartPageAdv> getStartAdv(HashMap<String, Object> map) {
        // The StartPageAdv is emitted unchanged, after the shared transformer has been composed
        // onto the stream.
        return api.getStartAdv(map).map(new Function<StartPageAdv, StartPageAdv>() {
            @Override
            public StartPageAdv apply(StartPageAdv response) throws Exception {
                return response;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
