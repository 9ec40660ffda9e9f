/*
 * Shows one web page in an X5 WebView and links it to native features: system apps for some link
 * types, WeChat and Alipay payment, WeChat and SMS sharing, image picking, and a JavaScript bridge
 * named "App". onCreate reads the intent extras and sets up the navigation bar, then checks the
 * network. When online, it schedules the web view setup and creates the WeChat API. Payment links
 * with a custom scheme are parsed by SchemaProcessor and passed to spListener, which starts a
 * WeChat or Alipay payment and stores the success redirect in the static resultpage. That page is
 * loaded when alipayHandler or onResume reports success. Sharing builds a WXMediaMessage on a
 * worker thread and hands it to handler_wx, which sends it.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import com.welvador.nfunc.bean.RegisterSuccessBean;
import com.welvador.nfunc.utils.StatusBarUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.BaseX5WebView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.servicemodel.AdvRes;
import com.welvador.servicemodel.AlipayBean;
import com.welvador.servicemodel.WxShareBean;
import com.welvador.servicemodel.WxpayBean;
import com.welvador.utils.AlipayResult;
import com.welvador.utils.ContactUtils;
import com.welvador.utils.DownloadImgUtils;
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
 * Acts as the navigation bar's listener for its back, share and close buttons, and as the click
 * listener for the views in the share popup.
 */
public class X5WebActivity extends BaseActivity implements MiotWebNaviBar.NaviBarClickedListener,
        View.OnClickListener {

    /**
     * Holds the starting page after addMiotCookiekey has processed it. shouldOverrideUrlLoading
     * also reads it, through X5WebActivity.this.url, as the reference host for deciding which
     * links open outside the app.
     */
    private String url = "";
    private Context context;
    private SchemaProcessor sp;
    /**
     * Comes from the "adv" serializable extra in initWx. The navigation bar's share dialog uses
     * it, while the popup shares use wxShareBean instead.
     */
    private AdvRes.Advertisement adv;
    private PopupWindow popupWindow;
    private String phone, password;
    private IWXAPI api;
    /**
     * Raw "share" extra. The share button stays visible only when it parses to 1.
     */
    private String share;
    private AdvRes.Advertisement adv_h5;
    /**
     * Set by the page through the bridge's share call. Read later by the popup's WeChat buttons
     * and by shareSMS.
     */
    private WxShareBean wxShareBean;
    /**
     * Written on the worker thread in shareToWX and read by handler_wx. Each share replaces the
     * previous message.
     */
    WXMediaMessage wXMediaMessage;
    /**
     * Static, so its value outlives this activity instance. Loaded into the web view when a
     * payment is reported as successful; it stays empty until spListener sets it.
     */
    public static String resultpage = "";
    /**
     * Pending chooser callbacks: the single-Uri form from the openFileChooser overloads and the
     * array form from onShowFileChooser. Each is cleared once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * The message "what" that alipayHandler uses to recognise Alipay results posted from the pay
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.mWNaviBar)
    MiotWebNaviBar mMWNaviBar;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.wvOther)
    BaseX5WebView wvOther;
    @BindView(R.id.pb_webview)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
        // Binding must happen before initParams and setupNaviBar, because both touch the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        initParams();
        setupNaviBar();
        judgeNetWork();
    }

    /**
     * When offline, it hides the navigation bar and shows the default page with a reload button,
     * which calls this method again. When online, it shows the web view page and starts loading.
     */
    private void judgeNetWork() {
        if (!NetWorkUtils.netIsOk(this)) {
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
        } else {
            Utils.setDefaultPage(llDefault, wvOther, ivDefaultIcon, tvDefaultText, 1);
            // This Handler is created on the main thread, so setupWebView runs there about 100 ms
            // after onCreate finishes, not during it.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setupWebView();
                }
            };
            handler.postDelayed(runnable, 100);
            // The WeChat API is created only on this online branch.
            initWx();
        }
    }

    private void setupWebView() {
        // Until the first page loads, the title is whatever the web view reports now.
        // onReceivedTitle replaces it later.
        mMWNaviBar.setNaviTitle(wvOther.getTitle());
        wvOther.measure(100, 100);
        OtherUtils.setX5WebViewUA(wvOther);
        wvOther.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Button 2 is hidden at every page start, so only onPageFinished can show it again
                // for the new page.
                mMWNaviBar.hideButton(2);
                if (url.contains("other/index")) {
                    mMWNaviBar.setVisibility(View.GONE);
                }
            }

            /**
             * 对不同协议的处理
             *
             * @param view
             * @param url  当前的页面url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("url:"+url);
                if (url.contains("mailto:") || url.contains("tel:") || url.contains("store.retail.example")) {
                    //交给系统应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no app is the preferred handler, the stock browser activity is named
                    // explicitly. The activity then finishes in both cases.
                    if (!OtherUtils.hasPreferredApplication(X5WebActivity.this, intent)) {
                        intent.setClassName("com.android.browser",
                                "com.android.browser.BrowserActivity");
                    }
                    startActivity(intent);
                    finish();
                    return true;
                } else if (url.contains("alipays://")) {
                    if (Utils.checkAliPayInstalled(context)) {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } else if (url.contains("h5v1/Pay/jisujieloan")) {
                    // Adds a marker to the user agent and then drops through to loadUrl below, so
                    // the page loads with the changed agent.
                    String userAgent = view.getSettings().getUserAgentString();
                    userAgent += " webJSY/1.0.0";
                    view.getSettings().setUserAgentString(userAgent);
                    Logger.d("userAgent:" + view.getSettings().getUserAgentString());
                } else if (url.contains("yzg") ||
                        url.contains("v.shopcloud") ||
                        url.contains("miotshop")) {
                    Logger.d("over url1", url);
                    String scheme = Uri.parse(url).getScheme();
                    if (!TextUtils.isEmpty(scheme)) {
                        // Only a real yzg or miotshop scheme goes to SchemaProcessor, which
                        // reports back through spListener. A web URL that merely contains these
                        // words stays in the web view.
                        if (scheme.equals("yzg") || scheme.equals("miotshop")) {
                            sp = new SchemaProcessor(spListener);
                            sp.analysis(url);
                            return true;
                        }
                    }
                } else if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                    Intent intent = new Intent(context, WxPayActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http") && !Uri.parse(X5WebActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                Logger.d("url:" + url);
                // Every URL that no branch consumed is loaded into this web view, and true is
                // returned, so the web view never handles navigation on its own.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished:" + url);
                // Acts only when loading is complete. For shop hosts, the bar and button 2 appear
                // only on pay pages, and the path is matched in lower case: ".../H5V1/Pay/x"
                // becomes "h5v1/pay" and matches. All other hosts always show them.
                if (view.getProgress() == 100) {
                    String newUrl = url.toLowerCase();
                    if (url.contains("v.shopcloud.example") ||
                            url.contains("v.shopcloud") ||
                            url.contains("mall.example") || url.contains("shopcloud")) {
                        if (newUrl.contains("h5v1/pay") || newUrl.contains("h5/pay")) {
                            mMWNaviBar.setVisibility(View.VISIBLE);
                            mMWNaviBar.showButton(2);
                        }
                    } else {
                        mMWNaviBar.setVisibility(View.VISIBLE);
                        mMWNaviBar.showButton(2);
                    }
                    // Checked last so that it overrides the visibility set above for "other/index"
                    // pages.
                    if (url.contains("other/index")) {
                        mMWNaviBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mMWNaviBar.setNaviTitle(title);
            }

            // Older chooser entry points. Each stores the single-Uri callback and opens the image
            // picker, and onActivityResult answers it.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                X5WebActivity.this.openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                X5WebActivity.this.openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

                uploadMessage = valueCallback;
                X5WebActivity.this.openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the web view that this activity takes the callback and will
                // answer it with the picked URIs or null.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden and reset to 0, so the next page's progress starts from
                // empty.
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

        // Registered before loadUrl so that the first page can already call the bridge methods as
        // App.<name>.
        wvOther.addJavascriptInterface(new WebAppInterface(), "App");
        wvOther.setWebChromeClient(wvcc);
        wvOther.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Does nothing if no chooser request is pending. If a result comes back without data,
            // or is not RESULT_OK, the single-Uri callback gets null.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority. Whichever callback is used is answered and then
            // set to null, ready for the next chooser request.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // A cancelled pick, or one without data, delivers null. With three clip items the array
        // holds three URIs, but if the intent also has a data string, that single URI replaces the
        // array.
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
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        // Asks any app that can return openable images. The request code sends the result back to
        // onActivityResult's chooser branch.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void initWx() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Reads the advertisement used by the navigation bar's share dialog, then creates the
        // WeChat API and registers the app id so payment and share requests can be sent.
        adv = (AdvRes.Advertisement) bundle.getSerializable("adv");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initParams() {
        Intent intent = getIntent();
        // The URL extra passes through addMiotCookiekey before any check or load uses it.
        url = intent.getStringExtra("url");
        url = SchemaProcessor.addMiotCookiekey(url);
        share = intent.getStringExtra("share");
        // When the "nav" extra is absent it defaults to 1, which shows the bar; any other value
        // hides it. "showBack" defaults to true and controls button 0.
        int nav = intent.getIntExtra("nav", 1);
        if (nav == 1) {
            mMWNaviBar.setVisibility(View.VISIBLE);
        } else {
            mMWNaviBar.setVisibility(View.GONE);
        }
        boolean showBack = intent.getBooleanExtra("showBack", true);
        if (showBack) {
            mMWNaviBar.showButton(0);
        } else {
            mMWNaviBar.hideButton(0);
        }

        // finish() only schedules the close, so the rest of onCreate's setup still runs after this
        // call.
        if (url.contains("tel:")) {
            finish();
        }
        if (share == null || Integer.parseInt(share) != 1) {
            mMWNaviBar.hideButton(1);
        }
    }

    /**
     * Bridge calls can arrive off the UI thread, so the popup is built inside runOnUiThread. It
     * appears at the bottom of the screen and dims the window to 0.3 alpha, and the dismiss
     * listener restores alpha 1.
     */
    private void sharePoP() {
        X5WebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from
                        (X5WebActivity.this).inflate(R.layout.popup_share, null);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                initPoPUI(view);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                        lp.alpha = 1f;
                        ((Activity) context).getWindow().setAttributes(lp);
                    }
                });

                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.3f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Binds the close, WeChat friend, WeChat moments and SMS views to this activity's onClick,
     * which tells them apart by view id.
     */
    private void initPoPUI(View view) {
        ImageView share_title_close = (ImageView) view.findViewById(R.id.share_title_close);
        TextView share_wxFriend = (TextView) view.findViewById(R.id.share_wxFriend);
        TextView share_wxZone = (TextView) view.findViewById(R.id.share_wxZone);
        TextView share_SMS = (TextView) view.findViewById(R.id.share_SMS);
        share_title_close.setOnClickListener(this);
        share_wxFriend.setOnClickListener(this);
        share_wxZone.setOnClickListener(this);
        share_SMS.setOnClickListener(this);
    }

    /**
     * Copies the server's payment fields into a PayReq, converting the timestamp to a string.
     * wxPaying is set before sendReq so that onResume, when the user returns from WeChat, knows a
     * result is waiting.
     */
    private void wxPay(WxpayBean wxpayBean) {
        Logger.d("wxpay");
        Logger.d(".partnerid:" + wxpayBean.getPayment().getPartnerid());
        Logger.d("prepayid:" + wxpayBean.getPayment().getPrepayid());
        Logger.d(".kage:" + wxpayBean.getPayment().getPackageX());
        Logger.d(".noncestr:" + wxpayBean.getPayment().getNoncestr());
        Logger.d("timestamp:" + wxpayBean.getPayment().getTimestamp());
        Logger.d("sign:" + wxpayBean.getPayment().getSign());
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wxpayBean.getPayment().getPartnerid();
        req.prepayId = wxpayBean.getPayment().getPrepayid();
        req.packageValue = wxpayBean.getPayment().getPackageX();
        req.nonceStr = wxpayBean.getPayment().getNoncestr();
        req.timeStamp = String.valueOf(wxpayBean.getPayment().getTimestamp());
        req.sign = wxpayBean.getPayment().getSign();
        ContactUtils.wxPaying = true;
        api.sendReq(req);
    }

    private void aliPay(String paymentString) {
        final String alipayStr = paymentString;
        // PayTask.pay blocks until Alipay returns, so it runs on a new thread. The raw result
        // string is posted to alipayHandler on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(X5WebActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(alipayStr, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created when the activity is constructed on the main thread, so its messages are handled
     * there and can touch the web view.
     */
    private Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    alipayResult.getResult();
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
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
                    break;
                }
            }
        }
    };

    /**
     * On success, it loads the stored redirect page. Otherwise, it shows a one-button dialog with
     * the message, and that button only dismisses it.
     */
    private void showAlipayResult(boolean hasPaySuccess, String msg) {
        if (hasPaySuccess) {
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

    private void enterHomeActivity() {
        // Opens HomeActivity and closes this screen.
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
    }

    private void setupNaviBar() {
        // The right button gets the share icon, and all bar clicks come back to this activity's
        // NaviBarClickedListener methods.
        mMWNaviBar.setRightBtnImage(R.drawable.ic_adv_share);
        mMWNaviBar.setNaviOnClickedListener(this);
    }


    /**
     * NaviBar点击事件
     */
    @Override
    public void onClickedLeftBtn() {
        // Steps back through web history first and closes the screen only when there is no
        // history, the same as the hardware back key.
        if (wvOther.canGoBack()) {
            wvOther.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClickedRightBtn() {
        // Offers sharing of the intent's advertisement, not of the page-provided share data.
        showShareOptionAlert();
    }

    /**
     * Edge length in pixels of the square thumbnail attached to WeChat shares.
     */
    private static final int THUMB_SIZE = 60;
    Handler handler_wx = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The transaction is the current time in milliseconds, and the scene comes from
            // msg.what, so shareType picks the SendMessageToWX.Req scene: 0 for the chat session
            // and 1 for the timeline.
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            Logger.d(req);
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wXMediaMessage;
            req.scene = msg.what;
            api.sendReq(req);
        }
    };

    /**
     * Runs on a new thread because it downloads the picture. The full bitmap is scaled to 60x60,
     * recycled, and its bytes become the thumbnail. If the download fails, the share is still sent
     * without a thumbnail.
     */
    private void shareToWX(final AdvRes.Advertisement adv, final int shareType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = null;
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = adv.url;

                wXMediaMessage = new WXMediaMessage();
                wXMediaMessage.mediaObject = webpage;
                wXMediaMessage.description = adv.content;
                wXMediaMessage.title = adv.title;
                Bitmap bmp = null;
                try {
                    URL url2 = new URL(adv.picurl);
                    InputStream in = url2.openStream();
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bmp != null) {
                        thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        bmp.recycle();
                        wXMediaMessage.thumbData = WXUtil.bmpToByteArray(thumb, true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Hands the finished message to handler_wx, with the share type carried as the
                // message's what.
                handler_wx.sendEmptyMessage(shareType);
            }
        }).start();
    }

    private void showShareOptionAlert() {
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("微信分享")
                .setItems(R.array.wx_share_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The first list item shares to scene 0, and any other item to scene 1.
                        if (i == 0) {
                            shareToWX(adv, 0);
                        } else {
                            shareToWX(adv, 1);
                        }
                    }
                })
                .create();
        alert.show();
    }

    @Override
    public void onClickedCloseBtn() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_title_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.share_wxFriend:
                // Both WeChat options act only after the page has supplied share data. They copy
                // it into an advertisement object: description becomes content, imageUrl becomes
                // picurl, and webpageUrl becomes url.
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
                // The SMS option opens the messaging app, then closes the popup.
                shareSMS();
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Methods exposed to page scripts under the name "App".
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void showNoAuthDialog() {
            CustomProgressDialog.ShowNoPowerDialog(context, "", "");
        }

        @JavascriptInterface
        public void showAlert(String code, String message, Boolean isStyle) {
            // Only the codes "success" and "fail" show a toast, and any other code is ignored. A
            // null isStyle picks the rectangle style.
            if (code.equals("success")) {
                if (isStyle == null || isStyle.equals("2")) {
                    ToastManager.getManager()
                            .showRectangleSuccess(context, message);
                } else {
                    ToastManager.getManager()
                            .showSquareSuccess(context, message);
                }
            } else if (code.equals("fail")) {
                if (isStyle == null || isStyle.equals("2")) {
                    ToastManager.getManager()
                            .showRectangleFail(context, message);
                } else {
                    ToastManager.getManager()
                            .showSquareError(context, message);
                }
            }
        }

        @JavascriptInterface
        public void finishCurrentView() {
            X5WebActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpToApp(String type, String phone) {
            // "login" opens login and closes this screen. "log" opens the log screen and keeps
            // this one. "registerSuccess" treats the second argument as JSON holding phone and
            // password and forwards both to login. Other types do nothing.
            if (type.equals("login")) {
                Intent intent = new Intent(X5WebActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else if (type.equals("log")) {
                Intent intent = new Intent(X5WebActivity.this, LogActivity.class);
                startActivity(intent);
            } else if (type.equals("registerSuccess")) {
                Gson gson = new Gson();
                RegisterSuccessBean registerSuccessBean = gson.fromJson(phone, RegisterSuccessBean.class);
                X5WebActivity.this.phone = registerSuccessBean.getPhone();
                X5WebActivity.this.password = registerSuccessBean.getPassword();
                Intent intent = new Intent(X5WebActivity.this, LoginActivity.class);
                intent.putExtra("phone", X5WebActivity.this.phone);
                intent.putExtra("password", X5WebActivity.this.password);
                startActivity(intent);
                finish();
            }
        }

        @JavascriptInterface
        public void share(String title, String wkzUrl, String description, String imageUrl, String smsContent) {
            // Stores the page's share data for the popup buttons and shareSMS, then shows the
            // popup.
            wxShareBean = new WxShareBean(wkzUrl, description, title, imageUrl, smsContent);
            Logger.d("wkzUrl->" + wkzUrl);
            Logger.d("title->" + title);
            Logger.d("description->" + description);
            Logger.d("imageUrl->" + imageUrl);
            Logger.d("smsContent->" + smsContent);
            sharePoP();
        }

        @JavascriptInterface
        public void downLoadImage(String base64Code) {
            Logger.d("code:" + base64Code);
            // Passes the page's base64 image data to DownloadImgUtils, with this activity as both
            // context arguments.
            DownloadImgUtils.decoderBase64File(X5WebActivity.this, X5WebActivity.this, base64Code);
        }

        @JavascriptInterface
        public void historyBack() {
            // Closes the screen outright and does not step back through web history.
            X5WebActivity.this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wxPaying flag is consumed once, so a later resume does not repeat the result.
        // Success loads the redirect page, a cancel shows a dialog, and any other outcome shows an
        // error dialog. The success and cancel flags are reset after use.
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

    SchemaProcessor.SchemaProcessorListener spListener = new SchemaProcessor.SchemaProcessorListener() {
        @Override
        public void onProcessed(int typeInt, HashMap<String, String> paramsHash) {
            Log.d("TAG", "onProcessed");
            Logger.d("type:" + paramsHash.get("type"));
            // Parameters whose type is "system" are ignored.
            if (paramsHash.get("type") != null) {
                if (paramsHash.get("type").equals("system"))
                    return;
            }
            Logger.d("typeInt:" + typeInt);
            // Type 1 closes the screen and still starts the payment, while 1002 only starts the
            // payment.
            switch (typeInt) {
                case 1:
                    finish();
                    // 无 break，继续执行支付处理
                case 1002:
                    Set<String> keySet = paramsHash.keySet();
                    Gson gson = new Gson();
                    // A "wxpay" key takes priority over "alipay". Each value is URL-decoded JSON.
                    // resultpage is set from the success redirect before the payment starts, so
                    // the result handlers can load it.
                    if (keySet.contains("wxpay")) {
                        Type type = new TypeToken<WxpayBean>() {
                        }.getType();
                        WxpayBean wxpayBean = gson.fromJson(Uri.decode(paramsHash.get("wxpay")), type);
                        LogUtil.log("TYPE_NATIVEPAY wxpay", Uri.decode(paramsHash.get("wxpay")));
                        resultpage = wxpayBean.getSuccessRedirect();
                        wxPay(wxpayBean);
                    } else if (keySet.contains("alipay")) {
                        Type type = new TypeToken<AlipayBean>() {
                        }.getType();
                        AlipayBean alipayBean = gson.fromJson(Uri.decode(paramsHash.get("alipay")), type);
                        resultpage = alipayBean.getSuccessRedirect();
                        LogUtil.log("TYPE_NATIVEPAY alipay", Uri.decode(paramsHash.get("alipay")));
                        aliPay(alipayBean.getPayment());
                    }
                    break;
            }
        }

        @Override
        public void onFailed(String report) {

        }
    };

    public void shareSMS() {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // Uses the page's SMS text when it is not empty. Otherwise, it joins the title and the URL
        // with a newline, so title "A" and URL "u" give "A\nu".
        if (OtherUtils.stringIsNotEmpty(wxShareBean.description_sms)) {
            intent.putExtra("sms_body", wxShareBean.description_sms);
        } else {
            String sms = wxShareBean.title + "\n" + wxShareBean.webpageUrl;
            intent.putExtra("sms_body", sms);
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here: it steps back through web history, or closes the
        // screen when there is none. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((wvOther != null) && wvOther.canGoBack()) {
                wvOther.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
