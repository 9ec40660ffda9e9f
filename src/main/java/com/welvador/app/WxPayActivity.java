/*
 * Hosts a web page for a URL passed in the launching intent and sends a fixed Referer header with
 * every load. onCreate reads the URL and posts setWebView. setWebView wires the navigation bar,
 * adds a WebViewClient that sends every link through doSchemeJump, and adds a WebChromeClient that
 * turns page file pickers into a system image chooser. http and https links stay in the view
 * unless their query holds a scheme parameter with the checked prefix, which is launched as an
 * external intent; other schemes go to an external viewer. The pending file callbacks are shared
 * between the chrome client and onActivityResult.
 */
package com.welvador.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.nfunc.widget.BaseX5WebView;
import com.welvador.utils.NetWorkUtils;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WxPayActivity extends AppCompatActivity {
    @BindView(R.id.wvOther)
    BaseX5WebView mWvOther;
    @BindView(R.id.mWNaviBar)
    MiotWebNaviBar mMWNaviBar;
    private Context context;
    private String url;
    /**
     * Value sent as the Referer header on the first load and on every intercepted link.
     */
    private String referer = "https://pay.vendor.example";

    /**
     * Pending array-style file callback from onShowFileChooser, kept until onActivityResult
     * answers it and clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Request code that lets onActivityResult tell the image chooser's result apart from other
     * results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Pending single-Uri file callback from the openFileChooser overloads, cleared once answered.
     */
    private ValueCallback<Uri> uploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        Logger.d("WxPayActivity");
        ButterKnife.bind(this);
        context = this;
        // After a failed network check the activity finishes, yet onCreate keeps running, so the
        // URL is still read and the delayed setup is still posted.
        if (!NetWorkUtils.netIsOk(this)) {
            Toast.makeText(context, "网络连接异常，请检查您的手机网络", Toast.LENGTH_SHORT).show();
            finish();
        }

        url = getIntent().getStringExtra("url");
        // setWebView runs 100 ms later on the main thread, not directly inside onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setWebView();
            }
        }, 100);

    }

    private void setWebView() {
        // The title comes from the view before any page has loaded; onReceivedTitle replaces it,
        // and button 2 stays hidden until onPageFinished finds back history.
        mMWNaviBar.setNaviTitle(mWvOther.getTitle());
        mMWNaviBar.hideButton(2);
        mMWNaviBar.setNaviOnClickedListener(new MiotWebNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedCloseBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String urlWx) {
                Logger.d("urlWx:" + urlWx);
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // On releases 4.4.3 and 4.4.4 the header key is written with a trailing space; on
                // all other releases it is written without one.
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    extraHeaders.put("Referer ", referer);
                } else {
                    extraHeaders.put("Referer", referer);
                }
                doSchemeJump(urlWx, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                // Button 2 is shown only while the page has back history.
                if (view.canGoBack()) {
                    mMWNaviBar.showButton(2);
                } else {
                    mMWNaviBar.hideButton(2);
                }
            }
        };

        mWvOther.setWebViewClient(webViewClient);

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                mMWNaviBar.setNaviTitle(title);

            }

            // These three overloads have no @Override and receive a single-Uri callback; each
            // stores it in uploadMessage and opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        };

        // The first load applies the same header rule as shouldOverrideUrlLoading.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            extraHeaders.put("Referer ", referer);
        } else {
            extraHeaders.put("Referer", referer);
        }

        mWvOther.setWebChromeClient(webChromeClient);
        Logger.d("url-->:" + url);
        mWvOther.loadUrl(url, extraHeaders);

    }

    //监听返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the activity when the view has history; otherwise default handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvOther.canGoBack()) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // The view is hidden, emptied and destroyed before super.onDestroy; the reflective cleanup
        // runs only when the view was bound.
        if (mWvOther != null) {
            mWvOther.setVisibility(View.GONE);
            mWvOther.removeAllViews();
            mWvOther.destroy();
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    public void releaseAllWebViewCallback() {
        try {
                // Reflection sets the static field sConfigCallback on a platform class to null;
                // each of the three caught exceptions, such as a class absent on the running
                // release, is only printed.
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void openImageChooserActivity() {
        // Any openable image is accepted, and the pick comes back under FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        // A cancelled pick or missing data becomes null. The array callback then gets null rather
        // than an empty array and is preferred over the single-Uri one. Only one callback is
        // answered per result and is then cleared, so the next picker request starts fresh.
        Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * @param url           跳转URL
     * @param extraHeaders
     */
    public void doSchemeJump(String url, Map<String, String> extraHeaders) {
        try {
            Logger.d("doSchemeJump>>" + url);
            if (!TextUtils.isEmpty(url)) {
                // A URL with no scheme makes getScheme return null and the equals call throw; the
                // catch only prints, so nothing loads. Only exact lowercase http and https stay in
                // this view.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme.equals("http") || scheme.equals("https")) {
                    Logger.d("doSchemeJump>>>loadUrl>>" + url);
                    loadUrl(url, uri, extraHeaders);
                } else {
                    Logger.d("doSchemeJump>>>loadUrl>>" + url);
                    openBrowser(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理各种url
     *
     * @param url
     * @param uri
     * @param extraHeaders
     */
    private void loadUrl(String url, Uri uri, Map<String, String> extraHeaders) {

        Bundle bundle = parseExtras(uri);

        if (bundle != null && bundle.containsKey("scheme")) {
            String xscheme = bundle.getString("scheme");
            if (xscheme != null && xscheme.startsWith("alipays")) {
                xscheme = URLDecoder.decode(xscheme);
                try {
                    Logger.d("loadUrl>>open>>" + url);
                    open(xscheme);
                } catch (Exception e) {
                    e.printStackTrace();
                    openBrowser(url);
                    finish();
                }
            } else {
                Logger.d("loadUrl>>webview加载url>>" + url);
                mWvOther.loadUrl(url, extraHeaders);
            }
        } else {
            Logger.d("loadUrl>>webview加载url>>" + url);
            mWvOther.loadUrl(url, extraHeaders);
        }
    }

    /**
     * 解析查询参数
     */
    public static Bundle parseExtras(Uri uri) {
        // Returns null, not an empty Bundle, when there is no query. For ?a=1&b=2 it yields
        // {a:"1", b:"2"}; a repeated name keeps only its first value, as getQueryParameter returns
        // the first.
        Bundle bundle = null;
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(name, value);
        }
        return bundle;
    }

    /**
     * 启动外部浏览器
     *
     * @param url
     */
    private void openBrowser(String url) {
        try {
            // A failure such as no matching activity is printed and ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以intent scheme启动外部应用
     *
     * @param url scheme
     * @throws URISyntaxException
     */
    private void open(String url) throws URISyntaxException {
        // The intent: URI is parsed and then limited: component and selector are cleared,
        // grant-permission flags are removed and BROWSABLE is added. It therefore resolves only
        // implicitly to browsable activities. A parse error propagates to loadUrl's catch.
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        startActivity(intent);
    }
}
