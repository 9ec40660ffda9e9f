/*
 * A WebView client that shows a loading overlay while each page loads, with a network error
 * message in place of the loading text when there is no connection. It loads a bundled 404 page
 * when a load error is reported.
 */
package com.welvador.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvador.utils.H5Progress;
import com.welvador.utils.NetWorkUtils;

public class InnWebViewClient extends WebViewClient {

    /**
     * Static, so one overlay is shared by all instances; each new client resets it, and the next
     * page start then builds an overlay for that client's WebView.
     */
    public static H5Progress h5Progress;
    private Context context;

    public InnWebViewClient(Context context) {
        this.context = context;
        h5Progress = null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clearing the cache, disk files included, on every page start makes each load fetch fresh
        // content.
        view.clearCache(true);
        String message = "";
        if (!NetWorkUtils.netIsOk(context)) {
            message = "网络连接异常，请检查您的手机网络";
        } else {
            message = "玩命加载中…";
        }

        showH5Progress(view, message);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With no network the overlay is left up, still showing the error message.
        if (NetWorkUtils.netIsOk(context)) {
            dismissH5Progress();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
            view.loadUrl("file:///android_asset/404.html");
        } catch (Exception e) {
        }
    }

    public void showH5Progress(WebView view, String loadMessage) {
        if (h5Progress == null && context != null) {
            h5Progress = new H5Progress(view, context);
        }
        h5Progress.showProgress(loadMessage);
    }

    public void dismissH5Progress() {
        if (h5Progress != null)
            h5Progress.dismissProgress();
    }
}
