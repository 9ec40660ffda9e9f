/*
 * Static shortcuts that return a BaseApi from the RetrofitManager singleton, with or without the
 * timestamp header; each call builds a new client.
 */
package com.welvador.nfunc.mvp;

public class BaseModule {

    public static BaseApi createRetrofit() {
        return RetrofitManager.getInstance().getRetrofitService(BaseApi.class);
    }

    public static BaseApi createRetrofitNoTime() {
        return RetrofitManager.getInstance().getRetrofitServiceNoTime(BaseApi.class);
    }

}
