/*
 * Loads a remote web page in a WebView once the network check passes, and shows an offline
 * placeholder with a retry button otherwise. onCreate binds the views and calls judgeNetWork. That
 * either shows the placeholder or, after a 100 ms delay, calls setupWebView to configure and load
 * the page. Links with the yzg scheme go to a SchemaProcessor, whose listener may refresh inn
 * information and then closes the screen. Destroying the screen sends a broadcast.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.app.BaseActivity;
import com.welvador.controls.InnWebViewClient;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.nfunc.utils.Utils;
import com.welvador.utils.InnInfoProcessor;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.SchemaProcessor;

import java.util.HashMap;

/**
 * 民宿设置
 */
public class InnSettingsActivity extends BaseActivity implements MiotWebNaviBar.NaviBarClickedListener {

    @BindView(R.id.wvInnSettings)
    WebView mWvInnSettings;
    @BindView(R.id.mWNaviBar)
    MiotWebNaviBar mWNaviBar;

    //默认页相关
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.btn_reload)
    Button btnReload;

    /**
     * Replaced by a new instance for each yzg link, so the field always refers to the latest
     * processor.
     */
    private SchemaProcessor sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innsettings);
        ButterKnife.bind(this);
        mWNaviBar.setNaviOnClickedListener(this);
        judgeNetWork();
    }

    /**
     * Re-checks connectivity on every call, including from the reload button, so a retry either
     * shows the placeholder again or moves on to loading. The navigation bar is hidden in both
     * branches.
     */
    private void judgeNetWork() {
        if (!NetWorkUtils.netIsOk(this)) {
            mWNaviBar.setVisibility(View.GONE);
            // The last argument selects the placeholder state: 2 here for no connection, and 1 on
            // the online branch before the page is set up.
            Utils.setDefaultPage(llDefault, mWvInnSettings, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    judgeNetWork();
                }
            });
        } else {
            mWNaviBar.setVisibility(View.GONE);
            Utils.setDefaultPage(llDefault, mWvInnSettings, ivDefaultIcon, tvDefaultText, 1);
            // Handler() binds to this thread's looper, so setupWebView runs on the main thread
            // about 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupWebView();
                }
            }, 100);
        }
    }

    private void setupWebView() {
        String url = SchemaProcessor.addMiotCookiekey("https://v.pms-app.example/H5v1/Roomtype/index");
        System.out.println("h5 url" + url);
        // resumeTimers is process-wide and resumes timers for every WebView in the app, not only
        // this one.
        mWvInnSettings.resumeTimers();
        mWvInnSettings.getSettings().setJavaScriptEnabled(true);
        mWvInnSettings.setWebChromeClient(new WebChromeClient());
        // The user agent is set before loadUrl, so the first request already carries it.
        OtherUtils.setWebViewUA(mWvInnSettings);
        mWvInnSettings.setWebViewClient(new InnWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("over url" + url);
                // Uri.getScheme returns null for a string with no scheme, and TextUtils.isEmpty
                // treats that like an empty scheme, so such URLs fall through to return false.
                String urlScheme = Uri.parse(url).getScheme();
                if (!TextUtils.isEmpty(urlScheme)) {
                    // yzg links are handed to a new SchemaProcessor and never loaded, and mailto and
                    // tel links open outside. Returning false lets the WebView load every other URL
                    // itself.
                    if (urlScheme.equals("yzg")) {
                        sp = new SchemaProcessor(spListener);
                        sp.analysis(url);
                        return true;
                    }
                    // contains matches anywhere in the URL, so an https link with tel: in its
                    // query also opens externally.
                    if (url.contains("mailto:") || url.contains("tel:")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                }

                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This runs off the main thread. A non-http URL is cut at its first ? and then at
                // its first &, so "tel:123?a=1&b=2" becomes "tel:123", and falls back to the
                // default loading; mailto and tel links are sent out as ACTION_VIEW in
                // shouldOverrideUrlLoading. Any exception falls back to the default loading.
                try {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return super.shouldInterceptRequest(view, url);
                    } else {
                        if (url.contains("?")) {
                            url = url.substring(0, url.indexOf("?"));
                        }
                        if (url.contains("&")) {
                            url = url.substring(0, url.indexOf("&"));
                        }
                        return super.shouldInterceptRequest(view, url);
                    }
                } catch (Exception e) {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });
        mWvInnSettings.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy on every exit, whether or not anything on the page changed.
        sendBroadcast(new Intent("delelte_order_action"));
    }

    SchemaProcessor.SchemaProcessorListener spListener = new SchemaProcessor.SchemaProcessorListener() {
        @Override
        public void onProcessed(int errCode, HashMap<String, String> params) {
            // A non-zero errCode leaves the screen open with no feedback, and so does onFailed.
            // With code 0 the screen closes even when params is null; only a hotelchange value of
            // "1" first starts an inn info update.
            if (errCode == 0) {
                if (params != null) {
                    if (params.containsKey("hotelchange") && params.get("hotelchange").equals("1")) {
                        InnInfoProcessor inp = new InnInfoProcessor(InnSettingsActivity.this);
                        inp.updateInnInfo();
                    }
                }
                InnSettingsActivity.this.finish();
            }
        }

        @Override
        public void onFailed(String errMsg) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen at once and skips the WebView page history that the left
        // bar button walks through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickedLeftBtn() {
        // Steps back one page while the WebView has history, and closes the screen only from the
        // first page.
        if (mWvInnSettings.canGoBack()) {
            mWvInnSettings.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClickedCloseBtn() {
    }

    @Override
    public void onClickedRightBtn() {
    }
}
