/*
 * Hosts a full-screen X5 web view for the URL passed in the launching intent. It sends special
 * links out of the page: mail and phone links, Alipay, WeChat H5 pay, the custom yzg/miotshop
 * schemes, and links to other hosts. It also bridges the page to native payment and sharing.
 * onCreate reads the intent extras and sets up the nav bar, then checks the network; once online
 * it registers the WeChat API and builds the web view 100 ms later. Page scripts reach native
 * sharing through the "App" JavaScript interface, and scheme links decoded by SchemaProcessor
 * start WeChat or Alipay payments. Results come back through alipayHandler or through the
 * ContactUtils flags read in onResume, and a success loads the static resultpage.
 */
package com.welvador.nfunc.ui;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvador.R;
import com.welvador.app.WxPayActivity;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.app.BaseActivity;
import com.welvador.nfunc.utils.StatusBarUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.utils.WebAppInterface;
import com.welvador.nfunc.widget.BaseX5WebView;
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
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

/**
 * Acts as its own nav-bar listener, popup click listener and JavaScript callback target, so bar
 * taps, popup taps and page share requests all land in this one instance.
 */
public class FullScreenWebActivity extends BaseActivity implements MiotWebNaviBar.NaviBarClickedListener, View.OnClickListener, WebAppInterface.webAppCallBack {
    /**
     * Edge length in pixels of the square thumbnail sent with a WeChat web-page share; the
     * downloaded image is scaled to 60x60 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 60;
    @BindView(R.id.pb_webview)
    ProgressBar mProgressBar;
    @BindView(R.id.wvOther)
    BaseX5WebView wvOther;
    @BindView(R.id.mWNaviBar)
    MiotWebNaviBar mMWNaviBar;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    /**
     * Pending single-Uri file-picker callback from the openFileChooser overloads; held until
     * onActivityResult delivers a result, then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array callback from onShowFileChooser; when both callbacks are set, onActivityResult
     * answers this one.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private Context context;
    /**
     * Starting page, with the cookie key added in initParams; its host decides which http links
     * open in an external browser.
     */
    private String url = "";
    private SchemaProcessor sp;
    private String password;
    private String phone;

    /**
     * Filled on shareToWX's worker thread and read by handler_wx on the main thread, which sends
     * whatever message it holds when the handler runs.
     */
    WXMediaMessage wXMediaMessage;
    // 微信分享相关
    private IWXAPI api;
    // 分享的广告
    private AdvRes.Advertisement adv;

    // 分享按钮状态
    private String share;
    /**
     * Set only by onShare from the page; the popup's WeChat buttons do nothing while it is null.
     */
    private WxShareBean wxShareBean;
    private PopupWindow popupWindow;
    /**
     * Static success redirect taken from the last decoded payment bean; showAlipayResult loads it
     * after an Alipay or WeChat payment that counts as successful.
     */
    public static String resultpage="";
    private AdvRes.Advertisement adv_h5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.transparencyBar(this);
        StatusBarUtils.setLightStatusBar(this, true);

        setContentView(R.layout.activity_full_screen_web);
        // Binding must come before initParams, which writes to the bound nav bar.
        ButterKnife.bind(this);
        context = this;
        // Runs before judgeNetWork because setupWebView later loads the url read here.
        initParams();
        setupNaviBar();
        judgeNetWork();
    }

    /**
     * With no network, shows the offline placeholder and a retry button that re-runs this same
     * check. Otherwise it switches the placeholder to its normal mode and starts the page, so the
     * web view is built only after a check passes.
     */
    private void judgeNetWork() {
        if (!NetWorkUtils.netIsOk(this)){
            mMWNaviBar.setVisibility(View.GONE);
            mMWNaviBar.hideButton(2);
            Utils.setDefaultPage(llDefault, wvOther, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    judgeNetWork();
                }
            });
        }else{
            Utils.setDefaultPage(llDefault, wvOther, ivDefaultIcon, tvDefaultText, 1);
            // The web view is built 100 ms later rather than inline, so initWx below runs before
            // the page starts loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupWebView();
                }
            }, 100);
            initWx();
        }
    }

    /**
     * 设置 WebView
     */
    private void setupWebView() {
        mMWNaviBar.setNaviTitle(wvOther.getTitle());
        wvOther.measure(100, 100);

        // The user agent is set before any client or load, so the first request already carries
        // it.
        OtherUtils.setX5WebViewUA(wvOther);
        wvOther.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each new page hides button index 2 until onPageFinished decides whether to show
                // it; URLs containing other/index also hide the whole bar.
                mMWNaviBar.hideButton(2);
                if(url.contains("other/index")){
                    mMWNaviBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                Logger.d("url:" + url);
                // Matching is by substring anywhere in the URL, so a page URL with tel: only in
                // its query is also handed to the system.
                if (url.contains("mailto:") || url.contains("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                } else if (url.contains("alipays://")) {
                    if (Utils.checkAliPayInstalled(context)) {//判断是否安装支付宝app,安装走跳转，没安装走fl正常支付宝支付
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } else if (url.contains("h5v1/Pay/jisujieloan")) {
                    // The token is appended to the current UA on each visit, e.g. a UA of "X"
                    // becomes "X webJSY/1.0.0", and following the link again gives "X webJSY/1.0.0
                    // webJSY/1.0.0".
                    String ua = view.getSettings().getUserAgentString();
                    String new_UA = ua + " webJSY/1.0.0";
                    view.getSettings().setUserAgentString(new_UA);
                    Logger.d("userAgent:" + view.getSettings().getUserAgentString());
                } else if (url.contains("yzg") || url.contains("v.storefront") || url.contains("miotshop")) {
                    Logger.d("over url1", url);
                    // A substring match alone is not enough: only a real yzg or miotshop scheme
                    // goes to SchemaProcessor, so an https link to a v.storefront host falls
                    // through and loads normally.
                    String phoneScheme = Uri.parse(url).getScheme();
                    if (!TextUtils.isEmpty(phoneScheme)) {
                        if (phoneScheme.equals("yzg") || phoneScheme.equals("miotshop")) {
                            // A new processor for each link; its results arrive in spListener.
                            sp = new SchemaProcessor(spListener);
                            sp.analysis(url);
                            return true;
                        }
                    }
                } else if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {//微信支付
                        Intent intent=new Intent(context,WxPayActivity.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("http") && !Uri.parse(FullScreenWebActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                Logger.d("url:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished:" + url);
                // Nothing is changed until the view reports 100% progress.
                if (view.getProgress() == 100) {
                    String checUrl = url;
                    checUrl = checUrl.toLowerCase();
                    // A storefront-like URL leaves the bar as onPageStarted set it, with button 2
                    // hidden, unless it contains a pay path. Every other URL shows the bar and
                    // button 2. The storefront test uses the raw URL and the pay test the
                    // lowercased copy: .../storefront/h5v1/Pay/x lowercases to contain h5v1/pay,
                    // so the bar is shown.
                    if ((url.contains("v.storefront.example") || url.contains("v.storefront")
                            || url.contains("shop.example") || url.contains("storefront"))
                            && !(checUrl.contains("h5v1/pay") || checUrl.contains("h5/pay"))) {
                    } else {
                        Logger.d("onPageFinished --> 1");
                        mMWNaviBar.setVisibility(View.VISIBLE);
                        mMWNaviBar.showButton(2);
                    }

                    // Comes after the block above so other/index pages stay without a bar even
                    // when it was just shown.
                    if(url.contains("other/index")){
                        mMWNaviBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        com.tencent.smtt.sdk.WebChromeClient chromeClient = new com.tencent.smtt.sdk.WebChromeClient() {
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                mMWNaviBar.setNaviTitle(title);
            }

            // The three openFileChooser overloads carry no @Override; each stores its single-Uri
            // callback and opens the same image picker.
            public  void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType)
            {
                uploadMessage = uploadMsgs;
                openImageChooserActivity();
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsgs)
            {
                uploadMessage = uploadMsgs;
                openImageChooserActivity();
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden and reset, but the setProgress after the branch runs in
                // both cases, so the hidden bar ends up holding 100 rather than 0.
                if (view.getProgress() == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(view.getProgress());
                }
                mProgressBar.setProgress(view.getProgress());
            }
        };
        // The activity is passed as the callback, which is how page-triggered shares arrive in
        // onShare.
        wvOther.addJavascriptInterface(new WebAppInterface(this, this, this), "App");
        wvOther.setWebChromeClient(chromeClient);
        // The interface and both clients are attached before loadUrl, so the first page already
        // has them.
        wvOther.loadUrl(url);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the picker's request code is handled, and the result is dropped if no callback is
        // pending. A cancelled pick or missing intent becomes null, which is still delivered so
        // the waiting page callback gets an answer.
        if (requestCode == FILE_CHOOSER_RESULT_CODE){
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The array callback is answered first; the single-Uri one is used only when no array
            // callback is pending.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }

    /**
     * A multi-pick yields every ClipData item, but a data string on the same intent replaces that
     * list with one Uri. Two clip items and no data string give two Uris; add a data string and
     * one Uri is sent. A result other than RESULT_OK sends null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Clearing after delivery means each callback is answered once.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Uses the same request code that onActivityResult checks, and offers only images whatever
     * accept type the page asked for.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Reads the "adv" advertisement that the nav-bar share button later hands to shareToWX. The
     * intent's extras bundle must not be null here. api has to exist before wxPay or handler_wx
     * send anything.
     */
    private void initWx() {
        // 接收分享的广告
        adv = (AdvRes.Advertisement) getIntent().getExtras().getSerializable("adv");
        //通过WXAPIFactory工厂，获得IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initParams() {
        // The url extra is required: the contains check below dereferences whatever
        // addMiotCookiekey returns.
        url = getIntent().getStringExtra("url");
        url = SchemaProcessor.addMiotCookiekey(url);
        share = getIntent().getStringExtra("share");
        // Defaults to 1, so the bar shows unless the caller passes another value.
        int nav = getIntent().getIntExtra("nav", 1); // 是否显示 navi bar
        if (nav == 1)
            mMWNaviBar.setVisibility(View.VISIBLE);
        else
            mMWNaviBar.setVisibility(View.GONE);

        boolean showBack = getIntent().getBooleanExtra("showBack", true); // 是否显示返回按钮
        if (showBack)
            mMWNaviBar.showButton(0);
        else
            mMWNaviBar.hideButton(0);

        // finish only schedules closing; the rest of initParams and onCreate still run for a tel:
        // url.
        if(url.contains("tel:")){
            finish();
        }
        // The right share button stays only when share parses to 1; a non-numeric value throws
        // NumberFormatException.
        if (share == null || Integer.parseInt(share) != 1)
            mMWNaviBar.hideButton(1);
    }

    /**
     * 分享浮窗
     */
    private void sharePoP() {
        // Posted to the UI thread so the popup can be built when onShare is called from the
        // JavaScript bridge's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View contentView = LayoutInflater.from(FullScreenWebActivity.this).inflate(R.layout.popup_share, null);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                initPoPUI(contentView);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A non-null background drawable is set so that outside touches can dismiss the
                // popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决底部菜单栏挡住软键盘
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity, so every way of dismissing the popup undims the
                        // activity.
                        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ((Activity) context).getWindow().setAttributes(lp);
                    }
                });

                // Dims the activity window to 30% while the popup is showing.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.3f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 浮窗初始化
     *
     * @param contentView
     */
    private void initPoPUI(View contentView) {

        // All four popup views send clicks to this activity's onClick, which tells them apart by
        // id.
        ImageView Share_title_close = (ImageView) contentView.findViewById(R.id.share_title_close);
        TextView Share_wxFriend = (TextView) contentView.findViewById(R.id.share_wxFriend);
        TextView Share_wxZone = (TextView) contentView.findViewById(R.id.share_wxZone);
        TextView Share_sms = (TextView) contentView.findViewById(R.id.share_SMS);

        Share_title_close.setOnClickListener(this);
        Share_wxFriend.setOnClickListener(this);
        Share_wxZone.setOnClickListener(this);
        Share_sms.setOnClickListener(this);
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Receives parsed yzg/miotshop links; entries whose type extra is "system" are ignored.
     * typeInt 1 closes the activity. 1002 starts a native payment from a URL-encoded JSON bean
     * under the "wxpay" or "alipay" key, with wxpay checked first. Other codes do nothing.
     */
    SchemaProcessor.SchemaProcessorListener spListener = new SchemaProcessor.SchemaProcessorListener() {

        @Override
        public void onProcessed(int typeInt, HashMap<String, String> extras) {
            Log.d("TAG", "onProcessed");
            Logger.d("type:"+extras.get("type"));
            if(extras.get("type")!=null&&extras.get("type").equals("system")){
                return;
            }
            Logger.d("typeInt:"+typeInt);

            switch (typeInt) {
                case 1:
                    finish();

                    break;
                case 1002:
                    Set<String> keys = extras.keySet();
                    Gson gson = new Gson();

                    if (keys.contains("wxpay")) {
                        Type objectType = new TypeToken<WxpayBean>() {
                        }.getType();
                        // The success redirect is stored in resultpage before paying, so either
                        // result path can load it later.
                        WxpayBean wxpayBean = gson.fromJson(Uri.decode(extras.get("wxpay")), objectType);
                        LogUtil.log("TYPE_NATIVEPAY wxpay", Uri.decode(extras.get("wxpay")));
                        resultpage=wxpayBean.getSuccessRedirect();
                        wxPay(wxpayBean);
                    } else if (keys.contains("alipay")) {
                        Type objectType = new TypeToken<AlipayBean>() {
                        }.getType();
                        AlipayBean alipayBean = gson.fromJson(Uri.decode(extras.get("alipay")), objectType);
                        resultpage=alipayBean.getSuccessRedirect();
                        LogUtil.log("TYPE_NATIVEPAY alipay", Uri.decode(extras.get("alipay")));
                        // Only the payment string is passed on; the rest of the bean is used just
                        // for the redirect.
                        aliPay(alipayBean.getPayment());
                    }
                    break;
                case 1005:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(String errorMsg) {

        }
    };

    /**
     * Copies the server-signed fields into a PayReq and sends it to WeChat. No result comes back
     * here, so wxPaying is raised first for onResume to act on when the user returns.
     */
    private void wxPay(WxpayBean bean) {
        Logger.d("wxpay");

        Logger.d(".partnerid:"+bean.getPayment().getPartnerid());
        Logger.d("prepayid:"+bean.getPayment().getPrepayid());
        Logger.d(".kage:"+bean.getPayment().getPackageX());
        Logger.d(".noncestr:"+bean.getPayment().getNoncestr());
        Logger.d("timestamp:"+bean.getPayment().getTimestamp());
        Logger.d("sign:"+bean.getPayment().getSign());
        final PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = bean.getPayment().getPartnerid();
        req.prepayId = bean.getPayment().getPrepayid();
        req.packageValue = bean.getPayment().getPackageX();
        req.nonceStr = bean.getPayment().getNoncestr();
        req.timeStamp = String.valueOf(bean.getPayment().getTimestamp());
        req.sign = bean.getPayment().getSign();
        ContactUtils.wxPaying = true;
        api.sendReq(req);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts the raw
     * result string to alipayHandler as an SDK_PAY_FLAG message.
     */
    private void aliPay(final String alipayStr) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(FullScreenWebActivity.this);
                String result = alipay.pay(alipayStr, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built as a field initializer on the main thread, so handleMessage runs on the UI thread
     * where showAlipayResult can use the web view.
     */
    private Handler alipayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Both 9000 and 8000 pass true to showAlipayResult and so load resultpage; any
                    // other status shows the failure dialog.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtil.log("支付成功");
                        showAlipayResult(true, "支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        LogUtil.log("支付结果确认中");
                        showAlipayResult(true, "支付结果确认中");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        LogUtil.log("支付失败");
                        showAlipayResult(false, "支付失败或未支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Shared by Alipay and WeChat outcomes. On success it loads resultpage in the current view and
     * msg is not shown. On failure it shows a dismiss-only dialog with msg and leaves the page as
     * it is.
     */
    private void showAlipayResult(boolean success, String msg) {
        if (success) {
            wvOther.loadUrl(resultpage);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);
            builder.setTitle("支付结果：");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    private void setupNaviBar() {
        mMWNaviBar.setRightBtnImage(R.drawable.ic_adv_share);
        mMWNaviBar.setNaviOnClickedListener(this);
    }

    /**
     * Walks the web history back before leaving, the same rule as the back key.
     */
    @Override
    public void onClickedLeftBtn() {
        if (wvOther.canGoBack()) {
            wvOther.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClickedRightBtn() {
        showShareOptionAlert();
    }

    /**
     * Downloads and scales the thumbnail off the main thread, then passes shareType to handler_wx
     * as the message's what. 0 and 1 become the request's scene, matching SendMessageToWX.Req's
     * session and timeline scenes. A failed download still sends the share, only without
     * thumbData.
     */
    private void shareToWX(final AdvRes.Advertisement adv, final int shareType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化一个WXWebpageObject对象
                WXWebpageObject webObject = new WXWebpageObject();
                webObject.webpageUrl = adv.url;

                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                wXMediaMessage = new WXMediaMessage();
                wXMediaMessage.mediaObject = webObject;
                wXMediaMessage.description = adv.content;
                wXMediaMessage.title = adv.title;
                // 将bitmap转码为byte数组
                try {
                    URL imageUrl = new URL(adv.picurl);
                    InputStream in = imageUrl.openStream();
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bmp != null) {
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        // The full-size bitmap is recycled once the thumbnail copy exists.
                        bmp.recycle();
                        wXMediaMessage.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                handler_wx.sendEmptyMessage(shareType);
            }
        }).start();
    }

    /**
     * Runs on the main thread; the scene comes from the message and the transaction id from the
     * current time in milliseconds.
     */
    Handler handler_wx = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            Logger.d(req);
            //transaction字段用于唯一标识一个请求
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wXMediaMessage;
            req.scene = msg.what;
            //调用api接口发送数据到微信
            api.sendReq(req);
        }
    };

    /**
     * 微信分享选择
     */
    private void showShareOptionAlert() {
        new AlertDialog.Builder(this)
                .setTitle("微信分享")
                .setItems(R.array.wx_share_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 maps to scene 0, and any other item to scene 1.
                        if (which == 0)
                            shareToWX(adv, 0);
                        else
                            shareToWX(adv, 1);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onClickedCloseBtn() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Both WeChat buttons copy the page's share data into a new Advertisement so they can
        // reuse shareToWX. If no share data has arrived, the popup stays open.
        switch (v.getId()) {
            case R.id.share_title_close:
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.share_wxFriend:
                if (wxShareBean != null) {
                    adv_h5=new AdvRes.Advertisement();
                    adv_h5.content=wxShareBean.description;
                    adv_h5.picurl=wxShareBean.imageUrl;
                    adv_h5.title=wxShareBean.title;
                    adv_h5.url=wxShareBean.webpageUrl;
                    shareToWX(adv_h5, 0);
                    popupWindow.dismiss();
                }
                break;
            case R.id.share_wxZone:
                if (wxShareBean != null) {
                    adv_h5=new AdvRes.Advertisement();
                    adv_h5.content=wxShareBean.description;
                    adv_h5.picurl=wxShareBean.imageUrl;
                    adv_h5.title=wxShareBean.title;
                    adv_h5.url=wxShareBean.webpageUrl;
                    shareToWX(adv_h5, 1);
                    popupWindow.dismiss();
                }
                break;
            // Reached only from the popup, which is shown only after onShare has set wxShareBean.
            case R.id.share_SMS:
                shareSMS();
                popupWindow.dismiss();
                break;
                default:break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //交易进行返回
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

    //判断是否能回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //改写了返回键事件
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Every back press is consumed: web history first, then the activity closes.
            if (wvOther != null && wvOther.canGoBack()) {
                wvOther.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 短信分享
     */
    public void shareSMS() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if(OtherUtils.stringIsNotEmpty(wxShareBean.description_sms)){
            intent.putExtra("sms_body",wxShareBean.description_sms );
        }else{
            intent.putExtra("sms_body", wxShareBean.title + "\n" + wxShareBean.webpageUrl);
        }
        startActivity(intent);
    }

    /**
     * h5 调用原生分享,(分别是 分享图片url,和分享链接地址,分享的内容,分享title)
     */
    @Override
    public void onShare(String shareImageUrl, String shareUrl, String shareContent, String shareTitle, String smsContent) {
        // Each call replaces the stored share data and opens a new popup.
        wxShareBean = new WxShareBean(shareUrl, shareContent, shareImageUrl, shareTitle,smsContent);

        sharePoP();
    }

}
