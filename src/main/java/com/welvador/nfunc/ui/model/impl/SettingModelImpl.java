/*
 * Sends log files to the server as a multipart upload and returns the raw reply, with
 * RetrofitClient.schedulersTransformer applied like the other models.
 */
package com.welvador.nfunc.ui.model.impl;

import com.welvador.app.MyApp;
import com.welvador.nfunc.retrofit.ApiService;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.model.SettingModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SettingModelImpl implements SettingModel {
    RetrofitClient client = RetrofitClient.getInstance(MyApp.myApp, "https://api.innsystem.example/Apiv7/");
    ApiService api = client.create(ApiService.class);

    @Override
    public Observable<ResponseBody> uploadLog(List<MultipartBody.Part> file, RequestBody service, RequestBody acct, RequestBody key, RequestBody version, RequestBody action) {
        // The five RequestBody parts go to uploadLog in the same order they are received, so
        // swapping arguments sends the wrong values. The ResponseBody is left unparsed for the
        // subscriber to read.
        return api.uploadLog(file, service, acct, key, version, action).map(new Function<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody apply(ResponseBody responseBody) throws Exception {
                return responseBody;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
