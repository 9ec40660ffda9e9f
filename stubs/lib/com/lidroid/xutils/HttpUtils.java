// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils, not served by any
// registry), written from how this app's MiotRequest calls it: send() makes a real GET or POST
// through okhttp3 in the background and answers the callback on the Android main thread, with the
// body string on a 2xx answer and an HttpException otherwise.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int soTimeout = 15000;

    public HttpUtils configSoTimeout(int timeoutMillis) {
        this.soTimeout = timeoutMillis;
        return this;
    }

    /**
     * The params argument is ignored here and a POST sends an empty form body, whereas xUtils puts
     * the RequestParams' entries into the request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (method == HttpRequest.HttpMethod.POST) {
                builder.post(new FormBody.Builder().build());
            } else {
                builder.get();
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(e));
            return;
        }
        OkHttpClient client = CLIENT.newBuilder()
                .readTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>((T) body));
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
