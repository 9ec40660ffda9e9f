/*
 * Builds the Retrofit services BaseModule hands out. Each service sits on an OkHttp client with
 * 60-second timeouts, retry on connection failure, Gson conversion and an RxJava 2 call adapter.
 * The two builders differ only in the timestamp header; both add Authorization from
 * SPUtils.getToken() and a ua value. getRetrofitService and getRetrofitServiceNoTime build a new
 * client and Retrofit against BaseApi.getBaseUrl() on every call, so the headers reflect the
 * stored token and the time at the moment the service is created.
 */
package com.welvador.nfunc.mvp;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.utils.BaseService;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Applied separately to read, connect and write, so each phase may take up to 60000 ms, which
     * is 60 s.
     */
    private static final int DEFAULT_MILLISECONDS = 60000;
    private HashMap<String, Retrofit> mRetrofitHashMap = new HashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        // Holder-class idiom: the JVM initializes RetrofitManagerInstance once, on the first
        // getInstance call, so all callers share one manager.
        return RetrofitManagerInstance.RETROFIT_MANAGER;
    }

    /**
     * 获取Retrofit
     */
    private Retrofit getRetrofit(String url) {
        return mRetrofitHashMap.containsKey(url) ? mRetrofitHashMap.get(url) : createrRetrofit(url);
    }

    /**
     * 创建Retrofit
     */
    private Retrofit createrRetrofit(String url) {
        // The header values are plain strings computed here, once per client. A token saved later
        // by SPUtils.setToken reaches only services built afterwards, and the timestamp stays at
        // build time for every request made through the same service instance.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(
                        new LoggingInterceptor.Builder()
                                .loggable(false) // 这里是开关 false是关闭
                                .setLevel(Level.BASIC)
                                .log(Platform.INFO)
                                .request("Request")
                                .response("Response")
                                .addHeader("Authorization",SPUtils.getToken())//请求头放token
                                .addHeader("ua",BaseService.combineUAParam())
                                .addHeader("timestamp", ""+Calendar.getInstance().getTimeInMillis())//请求头
                                .build())
                .retryOnConnectionFailure(true)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())//添加json转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加Rxjava适配器
                .client(okHttpClient);

        return builder.build();
    }

    /**
     * 创建不带timestamp请求头的Retrofit
     */
    private Retrofit createrRetrofitNoTime(String url) {
        // Same settings as createrRetrofit except that no timestamp header is added. Requests
        // through this client carry a timestamp only if the endpoint declares one itself, as login
        // does with @Header.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(
                        new LoggingInterceptor.Builder()
                                .loggable(false) // 这里是开关 false是关闭
                                .setLevel(Level.BASIC)
                                .log(Platform.INFO)
                                .request("Request")
                                .response("Response")
                                .addHeader("Authorization",SPUtils.getToken())//请求头放token
                                .addHeader("ua",BaseService.combineUAParam())
                                .build())
                .retryOnConnectionFailure(true)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())//添加json转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加Rxjava适配器
                .client(okHttpClient);

        return builder.build();
    }

    /**
     * 返回ServiceApi
     */
    public <T> T getRetrofitService(Class<T> service) {
        // Builds a fresh OkHttpClient and Retrofit on each call. A service obtained after
        // SPUtils.setToken carries the new token, while one held from earlier keeps the old
        // Authorization value.
        return createrRetrofit(BaseApi.getBaseUrl()).create(service);
    }

    /**
     * 返回不带timestamp请求头的ServiceApi
     */
    public <T> T getRetrofitServiceNoTime(Class<T> service) {
        return createrRetrofitNoTime(BaseApi.getBaseUrl()).create(service);
    }

    private static class RetrofitManagerInstance {
        private static final RetrofitManager RETROFIT_MANAGER = new RetrofitManager();
    }
}
