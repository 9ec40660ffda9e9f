package com.welvador.nfunc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's H5 pages' web view: the X5 WebView with the settings the pages need (JavaScript, DOM
 * storage, page fitted to the view); each screen sets its own clients and JavaScript interfaces.
 */
public class BaseX5WebView extends WebView {

    public BaseX5WebView(Context context) {
        this(context, null);
    }

    public BaseX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
