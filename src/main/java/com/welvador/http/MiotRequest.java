/*
 * Sends GET or POST requests through xUtils HttpUtils and reports the outcome to a
 * RequestCallback. Each send call combines the URL with HttpUtil.combineUrlHeader and sets a
 * 30-second socket timeout. The xUtils callbacks only store the response text or the exception
 * text in result and post an empty message to mHandler. handleMessage then calls callback with
 * true and the body, or with false and a failure text. The fields callback, context and result
 * belong to the instance, not to the call, so they always hold the values of the most recent send.
 */
package com.welvador.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welvador.utils.HttpUtil;
import com.welvador.utils.LogUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 网络请求，结果通过RequestCallback回调
 */

public class MiotRequest {

    //状态
    public static final String RESP_FAIL = "failed";
    public static final String RESP_SUCCESS = "success";

    private RequestCallback callback;
    /**
     * Holds the response body after success, or the exception's toString after failure, until
     * mHandler reads it.
     */
    private String result;
    /**
     * The message codes tell mHandler which outcome result currently describes.
     */
    private static final int RETURN = 1;
    private static final int NULL = -1;
    Context context;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs MiotRequest, so
     * construction needs a thread with a Looper. Callbacks run on that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //请求失败
                case NULL:

                    // Both checks below search the exception text for a class name, because result
                    // holds e.toString() rather than the exception itself.
                    LogUtil.log("HttpException", result);
                    // The timeout test runs first, so text naming both exceptions gets only the
                    // timeout toast and the replaced message. Failures that match neither name
                    // show no toast and pass on the raw text.
                    if (result.contains("SocketTimeoutException")) {
                        Toast.makeText(context, "你的网络好像有问题哎，再试试呗", Toast.LENGTH_SHORT).show();
                        // The callback receives this fixed message instead of the exception text.
                        result = "网络连接超时，请稍后重试";
                    } else if (result.contains("HttpException")) {
                        Toast.makeText(context, "你的网络好像有问题哎", Toast.LENGTH_SHORT).show();
                    }

                    callback.callback(false, result);
                    break;

                case RETURN:
                    callback.callback(true, result);
                    break;
            }
        }
    };


    /**
     * Sends a GET to the combined URL with a 30-second socket timeout. A new HttpUtils is made
     * for each call, and the outcome reaches callback through mHandler.
     */
    public void sendGetRequest(final Context context, String url, RequestParams params, RequestCallback callback) {

        this.context = context;
        this.callback = callback;
        HttpUtils httpUtils = new HttpUtils();
        String requestUrl = HttpUtil.combineUrlHeader(url);
                LogUtil.log("sendGetRequest  requestUrl" + requestUrl);
        //设置30s超时
        httpUtils.configSoTimeout(30000);
        httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The message carries no payload, so the handler reads whatever result
                        // holds when it runs.
                        result = responseInfo.result;
                        LogUtil.log("result", result);
                        mHandler.sendEmptyMessage(RETURN);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.log(" onFailure  HttpException " + e.toString() + "  s = " + s);
                        result = e.toString();
                        mHandler.sendEmptyMessage(NULL);
                    }
                }
        );
    }


    /**
     * Works like sendGetRequest but uses POST, and also logs the URL to Logcat under the tag
     * requestlog.
     */
    public void sendPostRequest(final Context context, String url, RequestParams params, RequestCallback callback) {
        this.callback = callback;
        this.context = context;
        HttpUtils httpUtils = new HttpUtils();
        String requestUrl = HttpUtil.combineUrlHeader(url);
        Log.i("requestlog", "请求url:  " + requestUrl);
        LogUtil.log("sendPostRequest  requestUrl" + requestUrl);
        //设置30s超时
        httpUtils.configSoTimeout(30000);
        httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        result = responseInfo.result;
                        LogUtil.log("result", result);
                        mHandler.sendEmptyMessage(RETURN);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.log(" onFailure  HttpException " + e.toString() + "  s = " + s);
                        result = e.toString();
                        mHandler.sendEmptyMessage(NULL);
                    }
                }
        );
    }

}
