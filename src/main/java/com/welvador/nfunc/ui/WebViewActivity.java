/*
 * Hosts a single web page in a WebView and connects it to native features: a navigation bar, file
 * picking, WeChat and Alipay payment, WeChat and SMS sharing, and JavaScript calls exposed under
 * the name App. On create it reads the launch extras and checks the network, then either shows an
 * offline page with a reload button or configures and loads the WebView. Link clicks are sorted in
 * shouldOverrideUrlLoading into in-page loads, external intents, a payment screen, or the custom
 * scheme parser, whose listener starts payments. Payment outcomes come back through two paths: the
 * Alipay result arrives on a Handler, while the WeChat result is read from static ContactUtils
 * flags in onResume. Both paths end in showAlipayResult, which loads the static resultpage on
 * success.
 */
package com.welvador.nfunc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvador.R;
import com.welvador.app.WxPayActivity;
import com.welvador.controls.InnWebViewClient;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.app.BaseActivity;
import com.welvador.nfunc.bean.RegisterSuccessBean;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.servicemodel.AdvRes;
import com.welvador.servicemodel.AlipayBean;
import com.welvador.servicemodel.WxShareBean;
import com.welvador.servicemodel.WxpayBean;
import com.welvador.utils.AlipayResult;
import com.welvador.utils.ContactUtils;
import com.welvador.utils.LogUtil;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.SchemaProcessor;
import com.welvador.utils.WXUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, MiotWebNaviBar.NaviBarClickedListener {

    @BindView(R.id.wvOther)
    WebView mWvOther;
    @BindView(R.id.mWNaviBar)
    MiotWebNaviBar mMWNaviBar;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    /**
     * Starting URL from the "url" extra with the cookie key added; shouldOverrideUrlLoading
     * compares link hosts against this value, not against the page currently shown.
     */
    private String url = "";
    private String originalUrl = "";
    private int nav;
    private AdvRes.Advertisement adv;
    /**
     * Pending multi-file callback handed over by onShowFileChooser; at most one callback of either
     * kind is expected at a time, and each is set back to null once it has been answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> uploadMessage;
    private SchemaProcessor sp;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private Context context;
    WXMediaMessage wXMediaMessage;
    private static final int THUMB_SIZE = 60;
    private String share;
    private WxShareBean wxShareBean;
    private AdvRes.Advertisement adv_h5;
    private IWXAPI api;
    private PopupWindow popupWindow;
    /**
     * Static redirect page taken from the payment payload before a payment starts;
     * showAlipayResult loads it on success, so it is shared by every instance of this activity.
     */
    public static String resultpage = "";
    private String phone;
    private String password;
    /**
     * Same value as the literal 10000 that openImageChooserActivity and onActivityResult use as
     * the request code.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * ButterKnife must bind before initParams, because that method already shows or hides
     * navigation bar buttons; the network check comes last since it decides whether the WebView is
     * set up at all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherweb);
        ButterKnife.bind(this);
        context = this;
        initParams();
        setupNaviBar();
        judgeNetWork();
    }

    /**
     * Re-entered from the reload button, so a failed check can be retried as often as the user
     * likes; setDefaultPage gets mode 2 for the offline page and mode 1 when the network is up.
     */
    private void judgeNetWork() {
        boolean isOk = NetWorkUtils.netIsOk(this);
        if (!isOk) {
            Logger.d("notok");
            mMWNaviBar.setVisibility(View.GONE);
            mMWNaviBar.hideButton(2);
            Utils.setDefaultPage(llDefault, mWvOther, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    judgeNetWork();
                }
            });
        } else {
            Logger.d("isok");
            Utils.setDefaultPage(llDefault, mWvOther, ivDefaultIcon, tvDefaultText, 1);
            // The WebView is configured and loaded 100 ms later on the main thread, while initWx
            // runs at once, so the WeChat API object exists before any page can ask for a payment
            // or share.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setupWebView();
                }
            }, 100);
            initWx();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContactUtils.wxPaying) {
            ContactUtils.wxPaying = false;
            if (ContactUtils.wxPayIsSuccessed) {
                showAlipayResult(true, "支付成功");
                ContactUtils.wxPayIsSuccessed = false;
            } else if (ContactUtils.wxPayIsCancel) {
                showAlipayResult(false, "支付取消");
                ContactUtils.wxPayIsCancel = false;
            } else {
                showAlipayResult(false, "支付异常，请联系商家");
            }
        }
    }

    /**
     * Reads the advertisement that showShareOptionAlert later shares, and registers the app with
     * the WeChat API used by both wxPay and the share handler.
     */
    private void initWx() {
        adv = (AdvRes.Advertisement) getIntent().getExtras().getSerializable("adv");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Reads the launch extras: showBack defaults to true and controls navigation button 0; a URL
     * containing "tel:" finishes the activity straight away.
     */
    private void initParams() {
        url = getIntent().getStringExtra("url");
        url = SchemaProcessor.addMiotCookiekey(url);
        originalUrl = url;
        originalUrl = SchemaProcessor.addMiotCookiekey(originalUrl);
        nav = getIntent().getIntExtra("nav", 0);
        Logger.d("URL:" + url);
        share = getIntent().getStringExtra("share");
        if (getIntent().getBooleanExtra("showBack", true)) {
            mMWNaviBar.showButton(0);
        } else {
            mMWNaviBar.hideButton(0);
        }
        if (url.contains("tel:")) {
            finish();
        }
        // The share button (button 1) stays visible only when the "share" extra parses to exactly
        // 1; a missing extra or any other number hides it.
        if (share == null || Integer.parseInt(share) != 1) {
            mMWNaviBar.hideButton(1);
        }
    }

    /**
     * Right button clicks reach onClickedRightBtn, left reaches onClickedLeftBtn and close reaches
     * onClickedCloseBtn through the listener interface this activity implements.
     */
    private void setupNaviBar() {
        mMWNaviBar.setRightBtnImage(R.drawable.ic_adv_share);
        mMWNaviBar.setNaviOnClickedListener(this);
    }

    /**
     * Sets the title before anything has loaded; onReceivedTitle replaces it once the page reports
     * its own title. JavaScript and DOM storage are turned on so that page scripts and the App
     * interface work.
     */
    private void setupWebView() {
        mMWNaviBar.setNaviTitle(mWvOther.getTitle());
        mWvOther.getSettings().setJavaScriptEnabled(true);
        OtherUtils.setWebViewUA(mWvOther);
        mWvOther.measure(100, 100);
        mWvOther.getSettings().setUseWideViewPort(true);
        mWvOther.getSettings().setLoadWithOverviewMode(true);
        mWvOther.getSettings().setDomStorageEnabled(true);
        mWvOther.getSettings().setAllowFileAccess(true);
        mWvOther.getSettings().setBlockNetworkLoads(false);
        // Consumes only the back key's ACTION_DOWN while the WebView has history; in every other
        // case it returns false so the key can reach onKeyDown, which finishes the activity.
        mWvOther.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !mWvOther.canGoBack()) {
                    return false;
                }
                mWvOther.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        });
        mWvOther.setWebViewClient(new InnWebViewClient(this) {
            // The navigation bar is hidden for each new load and shown again in onPageFinished
            // only when the finished page qualifies.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mMWNaviBar.setVisibility(View.GONE);
                mMWNaviBar.hideButton(2);
            }

            // Branch order matters: mail and phone links first, then Alipay, then a chain where
            // only the first matching substring applies. For example, an http link whose text
            // contains one of the custom-scheme substrings skips the other-host check below and
            // loads inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                Logger.d("url:" + url2);
                if (url2.contains("mailto:") || url2.contains("tel:")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url2)));
                    return true;
                }
                // An Alipay link is always consumed; when the Alipay app is not installed nothing
                // opens and the WebView stays on the current page.
                if (url2.contains("alipays://")) {
                    if (Utils.checkAliPayInstalled(context)) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url2)));
                    }
                    return true;
                } else {
                    // The user agent change stays on the WebView's settings, so every later
                    // request in this activity sends it too, not just this link.
                    if (url2.contains("h5v1/Pay/jisujieloan")) {
                        mWvOther.getSettings().setUserAgentString("webJSY/1.0.0");
                    } else if (url2.contains("yzg") || url2.contains("v.yunzhanggui") || url2.contains("miotshop")) {
                        Logger.d("over url1", url2);
                        String scheme = Uri.parse(url2).getScheme();
                        if (!TextUtils.isEmpty(scheme)) {
                            if (scheme.equals("yzg") || scheme.equals("miotshop")) {
                                sp = new SchemaProcessor(spListener);
                                sp.analysis(url2);
                                return true;
                            }
                        }
                    } else if (url2.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        // WeChat H5 payment check pages open in WxPayActivity instead of this
                        // WebView.
                        Intent intent = new Intent(context, WxPayActivity.class);
                        intent.putExtra("url", url2);
                        startActivity(intent);
                        return true;
                    } else if (url2.startsWith("http") && !Uri.parse(url).getHost().equals(Uri.parse(url2).getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
                        return true;
                    }
                    view.loadUrl(url2);
                    return true;
                }
            }

            // Acts only when progress has reached 100, so an intermediate finish leaves the bar
            // hidden; pages on the listed hosts stay without the bar unless their lower-cased URL
            // contains the pay path.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWvOther.getProgress() == 100) {
                    view.canGoBack();
                    String tempUrl = url.toLowerCase();
                    if ((url.contains("v.yunzhanggui.net") || url.contains("v.yunzhanggui")) && !tempUrl.contains("h5v1/pay")) {
                        mMWNaviBar.setVisibility(View.GONE);
                        mMWNaviBar.hideButton(2);
                        return;
                    }
                    mMWNaviBar.setVisibility(View.VISIBLE);
                    mMWNaviBar.showButton(2);
                }
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                try {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return super.shouldInterceptRequest(view, url);
                    }
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    if (url.contains("&")) {
                        url = url.substring(0, url.indexOf("&"));
                    }
                    return super.shouldInterceptRequest(view, url);
                } catch (Exception e) {
                    LogUtil.log("shouldInterceptRequest Exception", e.toString());
                    return super.shouldInterceptRequest(view, url);
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.log("onReceivedError", description);
                LogUtil.log("onReceivedError failingUrl", failingUrl);
            }
        });
        // The three openFileChooser overloads cover WebViews that call the older single-Uri form,
        // and onShowFileChooser covers the array form; all of them only store the callback and
        // open the same image picker.
        WebChromeClient webChromeClient = new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mMWNaviBar.setNaviTitle(title);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                uploadMessage = uploadFile;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                uploadMessage = uploadFile;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                uploadMessage = uploadFile;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that this activity will answer the callback, which
            // onActivityResultAboveL does even when the user cancels.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        // Page scripts reach WebAppInterface as the global object App, for example
        // App.finishCurrentView().
        mWvOther.addJavascriptInterface(new WebAppInterface(), "App");
        mWvOther.setWebChromeClient(webChromeClient);
        mWvOther.loadUrl(url);
    }

    /**
     * Requests openable images only and shows a system chooser; the result comes back to
     * onActivityResult with request code 10000.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When a picker result arrives and no callback is waiting, it is ignored; otherwise the array
     * callback is preferred, and the single-Uri callback receives the picked Uri, or null when
     * nothing came back or the result code is not -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri result;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            if (this.uploadMessage != null || uploadMessageAboveL != null) {
                if (intent == null || resultCode != -1) {
                    result = null;
                } else {
                    result = intent.getData();
                }
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Answers the array callback exactly once and then clears it, so the page's file input can
     * open another chooser.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == -1 && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data carries several picks; for example three selected images give an array
                // of three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // When a data string is also present it replaces the clip data result with a
                // single-element array, so with both set only one Uri is returned.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Receives what SchemaProcessor parsed from a custom-scheme link; typeInt picks the action,
     * and body holds the link's parameters by name.
     */
    SchemaProcessor.SchemaProcessorListener spListener = new SchemaProcessor.SchemaProcessorListener() {
        public void onProcessed(int typeInt, HashMap<String, String> body) {
            Log.d("TAG", "onProcessed");
            Logger.d("type:" + body.get("type"));
            // Any type other than "system" goes to the typeInt switch: 1 closes the activity and
            // 1002 starts a native payment. A "system" type instead reads the "url" parameter,
            // where "log" and "crm" open those screens.
            if (body.get("type") == null || !body.get("type").equals("system")) {
                Logger.d("typeInt:" + typeInt);
                switch (typeInt) {
                    case 1:
                        finish();
                        return;
                    case 1002:
                        Set<String> set = body.keySet();
                        Gson gson = new Gson();
                        // The payment JSON travels URL-encoded in the link, so it is decoded
                        // before Gson parses it; resultpage is stored before the payment starts so
                        // that a later success can load it.
                        if (set.contains("wxpay")) {
                            WxpayBean wxPayBean = (WxpayBean) gson.fromJson(Uri.decode(body.get("wxpay")), new TypeToken<WxpayBean>() {
                            }.getType());
                            LogUtil.log("TYPE_NATIVEPAY wxpay", Uri.decode(body.get("wxpay")));
                            resultpage = wxPayBean.getSuccessRedirect();
                            wxPay(wxPayBean);
                            return;
                        } else if (set.contains("alipay")) {
                            AlipayBean alipayBean = gson.fromJson(Uri.decode(body.get("alipay")), new TypeToken<AlipayBean>() {
                            }.getType());
                            resultpage = alipayBean.getSuccessRedirect();
                            LogUtil.log("TYPE_NATIVEPAY alipay", Uri.decode(body.get("alipay")));
                            aliPay(alipayBean.getPayment());
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            } else if (body.get("url").equals("log")) {
                enterLogActivity();
            } else if (body.get("url").equals("crm")) {
                enterCRMActivity();
            }
        }

        public void onFailed(String errorMsg) {
        }
    };

    /**
     * The log screen opens only when the stored authorisation value is exactly "1", and that click
     * is recorded as an analytics event through MobclickAgent.
     */
    private void enterLogActivity() {
        String auth = SharePreferencesUtils.getAuthLoginvisit();
        if ("1".equals(auth)) {
            Intent mIntent = new Intent(WebViewActivity.this, LogActivity.class);
            mIntent.addFlags(67108864);
            startActivity(mIntent);
            MobclickAgent.onEvent(this, "rizhi_click");
        }
    }

    private void enterCRMActivity() {
        if (!"1".equals(SharePreferencesUtils.getAuthCrm())) {
            SharePreferencesUtils.getInnCustomerManage().size();
        }
    }


    /**
     * Copies the server-signed payment fields into a WeChat PayReq. wxPaying is set before sendReq
     * so that onResume knows a payment was started when the user returns from WeChat.
     */
    private void wxPay(WxpayBean wxPayBean) {
        LogUtil.log("wxpay", "_--------------------");
        LogUtil.log(".partnerid", wxPayBean.getPayment().getPartnerid());
        LogUtil.log("prepayid", wxPayBean.getPayment().getPrepayid());
        LogUtil.log(".kage", wxPayBean.getPayment().getPackageX());
        LogUtil.log(".noncestr", wxPayBean.getPayment().getNoncestr());
        LogUtil.log("timestamp", String.valueOf(wxPayBean.getPayment().getTimestamp()));
        LogUtil.log("sign", wxPayBean.getPayment().getSign());

        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = wxPayBean.getPayment().getPartnerid();
        request.prepayId = wxPayBean.getPayment().getPrepayid();
        request.packageValue = wxPayBean.getPayment().getPackageX();
        request.nonceStr = wxPayBean.getPayment().getNoncestr();
        request.timeStamp = String.valueOf(wxPayBean.getPayment().getTimestamp());
        request.sign = wxPayBean.getPayment().getSign();
        ContactUtils.wxPaying = true;
        api.sendReq(request);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result string to alipayHandler with what set to 1, the same value as SDK_PAY_FLAG.
     */
    private void aliPay (final String alipayStr) {
        Runnable payRunnable = new Runnable() {
            public void run() {
                PayTask alipay = new PayTask(WebViewActivity.this);
                String result = alipay.pay(alipayStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }

    /**
     * Created during construction on the main thread, so results posted from the payment thread
     * are handled on the main thread where the WebView and dialogs can be used.
     */
    private Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" and "8000" both take the success path, which loads resultpage; any
                // other status, including null, shows the failure dialog.
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtil.log("支付成功");
                    showAlipayResult(true, "支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    LogUtil.log("支付结果确认中");
                    showAlipayResult(true, "支付结果确认中");
                } else {
                    LogUtil.log("支付失败");
                    showAlipayResult(false, "支付失败或未支付");
                }
            }
        }
    };

    /**
     * A true result shows no dialog and only loads resultpage in the WebView; a false result shows
     * resultStr in a dialog that has one dismiss button.
     */
    private void showAlipayResult(boolean result, String resultStr) {
        if (result) {
            mWvOther.loadUrl(resultpage);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(resultStr);
        builder.setTitle("支付结果：");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Opens the share sheet at the bottom of the window and dims the activity to alpha 0.3 while
     * it is shown; the dismiss listener puts the alpha back to 1 however the popup closes.
     */
    private void sharePoP() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_share, null);
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 初始化UI
        initPoPUI(contentView);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 这里设置背景为透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * All four popup views send their clicks to this activity's onClick, which tells them apart by
     * view id.
     */
    private void initPoPUI(View view) {
        ImageView iv_share_title_close = (ImageView) view.findViewById(R.id.share_title_close);
        TextView wxFriend = (TextView) view.findViewById(R.id.share_wxFriend);
        TextView wxZone = (TextView) view.findViewById(R.id.share_wxZone);
        TextView tv_SMS = (TextView) view.findViewById(R.id.share_SMS);

        iv_share_title_close.setOnClickListener(this);
        wxFriend.setOnClickListener(this);
        wxZone.setOnClickListener(this);
        tv_SMS.setOnClickListener(this);
    }

    /**
     * Steps back through the WebView history and closes the activity only when no earlier page
     * remains.
     */
    public void onClickedLeftBtn() {
        Logger.d("canGoBack:" + mWvOther.canGoBack());

        if (mWvOther.canGoBack()){
            mWvOther.goBack();
        }else{
            finish();
        }
    }

    public void onClickedRightBtn() {
        showShareOptionAlert();
    }

    public void onClickedCloseBtn() {
        finish();
    }

    /**
     * Only key code 4 is handled here; it steps back in the WebView history while there is one and
     * otherwise finishes, and every other key goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (mWvOther != null && mWvOther.canGoBack()) {
            mWvOther.goBack();
        } else {
            finish();
        }
        return true;
    }

    public class WebAppInterface {
        public WebAppInterface() {
        }

        @JavascriptInterface
        public void showNoAuthDialog(){
            CustomProgressDialog.ShowNoPowerDialog(context,"","");
        }

        /**
         * Types other than "success" and "fail" show nothing; a null style picks the rectangle
         * toast.
         */
        @JavascriptInterface
        public void showAlert(String type, String message, Boolean style) {
            if (type.equals("success")) {
                if (style == null || style.equals("2")) {
                    ToastManager.getManager().showRectangleSuccess(context, message);
                } else {
                    ToastManager.getManager().showSquareSuccess(context, message);
                }
            } else if (type.equals("fail")) {
                if (style == null || style.equals("2")) {
                    ToastManager.getManager().showRectangleFail(context, message);
                } else {
                    ToastManager.getManager().showSquareError(context, message);
                }
            }
        }

        @JavascriptInterface
        public void finishCurrentView() {
            finish();
        }

        /**
         * "login" opens the login screen and closes this one; "log" opens the log screen on top;
         * "registerSuccess" parses data as JSON into phone and password, then opens login without
         * closing this screen. Other types do nothing.
         */
        @JavascriptInterface
        public void jumpToApp(String type, String data) {
            if (type.equals("login")) {
                Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else if (type.equals("log")) {
                Intent mIntent = new Intent(WebViewActivity.this, LogActivity.class);
                startActivity(mIntent);
            } else if (type.equals("registerSuccess")) {
                RegisterSuccessBean registerSuccessBean = new Gson().fromJson(data, RegisterSuccessBean.class);
                phone = registerSuccessBean.getPhone();
                password = registerSuccessBean.getPassword();
                Logger.d("phone:" + phone);
                Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void historyBack() {
            finish();
        }
    }

    private void enterHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The two WeChat buttons act only when wxShareBean is set, turning it into an Advertisement
     * and passing scene 0 or 1 to shareToWX; the SMS button always calls shareSMS.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_title_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.share_wxFriend:
                if (wxShareBean != null) {
                    adv_h5 = new AdvRes.Advertisement();
                    adv_h5.content = wxShareBean.description;
                    adv_h5.picurl = wxShareBean.imageUrl;
                    adv_h5.title = wxShareBean.title;
                    adv_h5.url = wxShareBean.webpageUrl;
                    shareToWX(adv_h5, 0);
                    popupWindow.dismiss();
                }
                break;
            case R.id.share_wxZone:
                if (wxShareBean != null) {
                    adv_h5 = new AdvRes.Advertisement();
                    adv_h5.content = wxShareBean.description;
                    adv_h5.picurl = wxShareBean.imageUrl;
                    adv_h5.title = wxShareBean.title;
                    adv_h5.url = wxShareBean.webpageUrl;
                    shareToWX(adv_h5, 1);
                    popupWindow.dismiss();
                }
                break;
            case R.id.share_SMS:
                shareSMS();
                popupWindow.dismiss();
                break;
        }
    }


    /**
     * Uses the SMS-specific text when it is not empty; otherwise the body is the title, a newline
     * and the page URL.
     */
    public void shareSMS() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if (OtherUtils.stringIsNotEmpty(wxShareBean.description_sms)) {
            intent.putExtra("sms_body", wxShareBean.description_sms);
        } else {
            intent.putExtra("sms_body", wxShareBean.title + "\n" + wxShareBean.webpageUrl);
        }
        startActivity(intent);
    }


    /**
     * Shares the advertisement from the launch extras: the first list option passes 0 to
     * shareToWX, and any other option passes 1.
     */
    private void showShareOptionAlert() {
        new AlertDialog.Builder(this)
                .setTitle("微信分享")
                .setItems(R.array.wx_share_options,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int selectedOptionIndex) {
                                if (selectedOptionIndex == 0) {
                                    shareToWX(adv, 0);
                                } else {
                                    shareToWX(adv, 1);
                                }
                            }
                        })
                .create().show();
    }


    /**
     * Runs on a new thread because the thumbnail is downloaded over the network. The message is
     * kept in the wXMediaMessage field, and handler_wx reads it once this thread posts shareType.
     */
    private void shareToWX(final AdvRes.Advertisement adv, final int shareType) {

        new Thread(new Runnable() {
            public void run() {
                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = adv.url;
                wXMediaMessage = new WXMediaMessage();
                wXMediaMessage.mediaObject = webpage;
                wXMediaMessage.description = adv.content;
                wXMediaMessage.title = adv.title;

                // If the download or decode fails, the message is still sent, just without
                // thumbData.
                try {
                    URL url = new URL(adv.picurl);
                    InputStream is = url.openStream();
                    try {
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        if (bmp != null) {
                            // The picture is scaled to 60 by 60 whatever its aspect ratio, and the
                            // full-size bitmap is recycled once the thumbnail exists.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                            bmp.recycle();
                            wXMediaMessage.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                        }
                    } finally {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                handler_wx.sendEmptyMessage(shareType);
            }
        }).start();
    }

    /**
     * Handles the post from shareToWX on the main thread and sends the prepared message through
     * the registered WeChat API.
     */
    Handler handler_wx = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            Logger.d(req);
            // The current time in milliseconds serves as the transaction id, so each share request
            // gets its own value.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wXMediaMessage;
            // the message's what carries the share scene
            req.scene = msg.what;
            api.sendReq(req);
        }
    };


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
