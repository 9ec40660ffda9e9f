/*
 * Shows a web page from the intent's "url" extra in a WebView, with a navigation bar that is
 * hidden when each page starts loading and shown again by onPageFinished. shouldOverrideUrlLoading
 * routes links: mailto/tel links go to the system, the custom yzg/miotshop schemes go to
 * SchemaProcessor, a tenpay checkout page goes to WxPayActivity, and links to another host go to
 * an external app. SchemaProcessor's callback starts a WeChat or Alipay payment after storing the
 * success page in the static resultpage. WeChat results come back through ContactUtils flags read
 * in onResume, Alipay results through alipayHandler, and both end in showAlipayResult. WeChat
 * sharing builds its message on a worker thread and passes it to handler_wx through the
 * wXMediaMessage field.
 */
package com.welvador.app;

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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvador.R;
import com.welvador.controls.InnWebViewClient;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.nfunc.ui.LogActivity;
import com.welvador.nfunc.utils.SharePreferencesUtils;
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
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

/**
 * Acts as the navigation bar's listener for the left, right and close buttons, and as the click
 * listener for the share popup's views.
 */
public class OtherWebActivity extends BaseActivity implements MiotWebNaviBar.NaviBarClickedListener, View.OnClickListener {
    @BindView(R.id.mWNaviBar)
    MiotWebNaviBar mMWNaviBar;
    /**
     * Set from the payment bean's success redirect before a payment starts, and loaded by
     * showAlipayResult when the payment succeeds. Because it is static, all instances share it; it
     * starts as an empty string.
     */
    public static String resultpage="";
    /**
     * Request code used for both file chooser paths, the legacy single-Uri one and the Uri-array
     * one.
     */
    private final static int FILE_CHOOSER_RESULT_CODE=10000;
    public static final int REQUEST_SELECT_FILE = 100;

    @BindView(R.id.wvOther)
    WebView mWvOther;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;
    private Context context;
    private WxShareBean wxShareBean;
    /**
     * Thumbnails for WeChat sharing are scaled to 60 by 60 pixels before being encoded into
     * thumbData.
     */
    private static final int THUMB_SIZE = 60;
    /**
     * url is the intent URL with the cookie key added. Its host is the reference for the
     * external-link check in shouldOverrideUrlLoading.
     */
    private String url = "", originalUrl = "";
    private boolean isShowCloseButton = false;
    /**
     * share decides whether navigation bar button 1 stays visible; nav is only logged.
     */
    private  String nav,share;
    private SchemaProcessor sp;
    /**
     * At most one of these is expected to be pending. Each is answered once in onActivityResult
     * and then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherweb);
        ButterKnife.bind(this);
        context = this;

        // initParams must run before setupWebView, because that method loads the url it sets.
        initParams();
        setupNaviBar();
        Logger.d("OtherWebActivity");
        if(!NetWorkUtils.netIsOk(this)){
            Toast.makeText(this,"网络连接异常，请检查您的手机网络",Toast.LENGTH_SHORT).show();
            this.finish();
        }

        // Posted on the main looper, so the WebView is configured and its first load starts 100 ms
        // after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setupWebView();
            }
        }, 100);
        // Reads the "adv" extra that the share dialog sends. It also creates the API object that
        // wxPay and handler_wx use.
        initWx();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wxPay sets wxPaying before handing off to WeChat, so this branch runs only when
        // returning from a payment. Each flag is reset after it is read, so a later resume does
        // not repeat the result. If neither success nor cancel is set, an error dialog is shown.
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

    private void initWx() {
        Bundle bundle = getIntent().getExtras();
        // The Advertisement is later shared as-is by showShareOptionAlert.
        adv = (AdvRes.Advertisement) bundle.getSerializable("adv");
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * 初始化传递过来的参数
     */
    private void initParams() {
        url = getIntent().getStringExtra("url");
        // originalUrl is derived from url after the cookie key has already been added to it.
        url = SchemaProcessor.addMiotCookiekey(url);
        originalUrl = SchemaProcessor.addMiotCookiekey(url);
        nav=getIntent().getStringExtra("nav");
        share=getIntent().getStringExtra("share");
        Logger.d("nav:"+nav);
        Logger.d("share:"+share);

     // A phone-number URL closes the activity instead of being shown.
     if(url.contains("tel:")){

         this.finish();


     }
        // Only a share value that parses to 1 keeps button 1. Null or any other number hides it,
        // and a non-numeric value makes parseInt throw NumberFormatException.
        if(share!=null){
            if(Integer.parseInt(share)!=1){



            mMWNaviBar.hideButton(1);
            }

        }else{
            mMWNaviBar.hideButton(1);
        }
    }

    /**
     * 设置NaviBar样式
     */
    private void setupNaviBar() {
        // The right button opens the WeChat share dialog through onClickedRightBtn.
        mMWNaviBar.setRightBtnImage(R.drawable.ic_adv_share);
        mMWNaviBar.setNaviOnClickedListener(this);
    }

    /**
     * 配置WebView
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        // Sets the title before any page has loaded; onReceivedTitle replaces it once a page
        // reports its own title.
        mMWNaviBar.setNaviTitle(mWvOther.getTitle());

        mWvOther.getSettings().setJavaScriptEnabled(true);
        OtherUtils.setWebViewUA(mWvOther);
        mWvOther.measure(100, 100);
        mWvOther.getSettings().setUseWideViewPort(true);
        mWvOther.getSettings().setLoadWithOverviewMode(true);
        mWvOther.getSettings().setDomStorageEnabled(true);
        // File access is allowed, but pages loaded from file URLs may not read other files or
        // cross-origin content.
        mWvOther.getSettings().setAllowFileAccess(true);
        mWvOther.getSettings().setAllowFileAccessFromFileURLs(false);
        mWvOther.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // While the WebView has focus, Back steps through its history. Returning false at the root
        // lets onKeyDown handle the key.
        mWvOther.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //表示按返回键时的操作
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        if (mWvOther.canGoBack()) {
                            mWvOther.goBack();   //后退

                            return true;    //已处理
                        }
                    }
                }
                return false;
            }
        });
        mWvOther.setWebViewClient(new InnWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The bar stays hidden during loading; onPageFinished decides whether to show it
                // again.
                mMWNaviBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String sourse_url) {
                Logger.d("url:"+sourse_url);
                // These checks match anywhere in the URL, not only the scheme; matches are handed
                // to the system viewer.
                if (sourse_url.contains("mailto:") || sourse_url.contains("tel:")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sourse_url));
                    startActivity(intent);
                    return true;
                }
                //处理自定义scheme跳转
                else if (sourse_url.contains("yzg") ||sourse_url.contains("v.yunzhanggui") || sourse_url.contains("miotshop") ) {
                            Logger.d("over url1", sourse_url);

                    Uri mUri = Uri.parse(sourse_url);
                    String scheme = mUri.getScheme();
                    if(!TextUtils.isEmpty(scheme)) {
                        if (scheme.equals("yzg") || scheme.equals("miotshop")) {
                            // A new processor is made for each link; its results arrive in
                            // spListener.onProcessed.
                            sp = new SchemaProcessor(spListener);
                            sp.analysis(sourse_url);
                            return true;
                        }
                    }
               }else if(sourse_url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")){
                    Intent intent = new Intent(context, WxPayActivity.class);
                    intent.putExtra("url",sourse_url);
                    startActivity(intent);
                    return true;
                } else if (sourse_url.startsWith("http") && !Uri.parse(url).getHost().equals(Uri.parse(sourse_url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sourse_url)));
                    return true;
                }

                // All remaining links load in this same WebView, so true is returned.
                view.loadUrl(sourse_url);



                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished:"+mWvOther.getProgress());
                Logger.d("onPageFinished:"+url);

                mMWNaviBar.setVisibility(View.GONE);
                if (mWvOther.getProgress() == 100) {
                    if (view.canGoBack()) {
                        mMWNaviBar.showButton(2);
                    } else {
                        mMWNaviBar.hideButton(2);
                    }
                    // A yunzhanggui page without H5/Pay keeps the bar hidden. Any other page gets
                    // a visible bar.
                    if ((url.contains("v.yunzhanggui.net") ||url.contains("v.yunzhanggui") ) && !url.contains("H5/Pay")) {
                        return;
                    }
                    mMWNaviBar.setVisibility(View.VISIBLE);
                    isShowCloseButton = false;

                    mMWNaviBar.showButton(2);
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String sourse_url) {
                try{

                if (!(sourse_url.startsWith("http") || sourse_url.startsWith("https")))
                {

                    if (sourse_url.contains("?")) {
                        sourse_url = sourse_url.substring(0, sourse_url.indexOf("?"));
                    }
                    if (sourse_url.contains("&")) {
                        sourse_url = sourse_url.substring(0, sourse_url.indexOf("&"));
                    }

                    return  super.shouldInterceptRequest(webView,sourse_url);
                }

                return  super.shouldInterceptRequest(webView,sourse_url);

                } catch (Exception e) {
                    // On an exception the request goes to super with whatever the URL was at that
                    // moment.
                    LogUtil.log("shouldInterceptRequest Exception", e.toString());
                    return super.shouldInterceptRequest(webView, sourse_url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged; the page and navigation bar are not changed.
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtil.log("onReceivedError", description);
                LogUtil.log("onReceivedError failingUrl", failingUrl);
            }
        });

        WebChromeClient webChromeClient=new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mMWNaviBar.setNaviTitle(title);

            }

            // These openFileChooser overloads have no @Override because they match the signatures
            // that older WebView versions call by name, outside the public API.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits to calling filePathCallback. onActivityResultAboveL does
                // so, passing null when the user cancels.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        };
        mWvOther.setWebChromeClient(webChromeClient);

        // Loaded only after both clients are set, so the first page goes through them.
        mWvOther.loadUrl(url);



    }
    private void openImageChooserActivity() {
        // Opens the system picker for openable image content. The result returns to
        // onActivityResult with FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result that arrives with no pending callback is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The result is null when the picker was cancelled or returned no intent; this value
            // goes only to the legacy callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback takes precedence over the legacy one.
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
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // With a multi-select ClipData, one Uri is collected per item. A non-null data
                // string then replaces that array, so 3 clip items plus a data string yield an
                // array of 1.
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
        // The callback is cleared after delivery so the page can open the chooser again.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
    /**
     * CRM入口：无CRM权限时提示
     */
    private void enterCRMActivity() {
        // If CRM auth is "1", nothing happens. Otherwise the method returns silently when the
        // customer-manage list is empty, and shows the no-permission alert when it is not.
        if (!"1".equals(SharePreferencesUtils.getAuthCrm())) {
            if (SharePreferencesUtils.getInnCustomerManage().size() == 0) {
                return;
            }

            showAlert("", "知道了", getResources().getString(R.string.noauth));
        }
    }

    /**
     * 进入日志页面
     */
    private void enterLogActivity() {
        if ("1".equals(SharePreferencesUtils.getAuthLoginvisit())) {

            Intent level2Intent = new Intent(this, LogActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LogActivity in the task and removes the
            // activities above it.
            level2Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(level2Intent);
            MobclickAgent.onEvent(this, "rizhi_click");
        } else{
            showAlert("", "知道了", getResources().getString(R.string.noauth));

        }

    }

    SchemaProcessor.SchemaProcessorListener spListener = new SchemaProcessor.SchemaProcessorListener() {
        @Override
        public void onProcessed(int typeInt, HashMap<String, String> hashMap) {
           Log.d("TAG","onProcessed");
            Logger.d("type:" + hashMap.get("type"));
            // Any type other than "system" is dispatched on typeInt: 1 closes the page and 1002
            // starts a native payment. A "system" type is dispatched on its "url" value, "log" or
            // "crm".
            if (hashMap.get("type") == null || !hashMap.get("type").equals("system")) {
                Logger.d("typeInt:" + typeInt);
                switch (typeInt) {
                    case 1:
                        finish();
                        break;
                    case 1002:
                        Set<String> ketSet = hashMap.keySet();
                        Gson gson = new Gson();

                        // The payment JSON is URL-encoded in the map, so it is decoded before Gson
                        // parses it. If both keys are present, wxpay wins.
                        if(ketSet.contains("wxpay"))
                        {
                            Type type = new TypeToken<WxpayBean>(){}.getType();
                            WxpayBean wxpayBean = gson.fromJson(Uri.decode(hashMap.get("wxpay")), type);
                            LogUtil.log("TYPE_NATIVEPAY wxpay", Uri.decode(hashMap.get("wxpay")));
                            // resultpage must be set before the payment starts, because both
                            // result paths load it on success.
                            resultpage =wxpayBean.getSuccessRedirect();
                            wxPay(wxpayBean);
                        }
                        else if(ketSet.contains("alipay"))
                        {
                            Type type = new TypeToken<AlipayBean>(){}.getType();
                            AlipayBean alipayBean =gson.fromJson(Uri.decode(hashMap.get("alipay")), type);
                            resultpage =alipayBean.getSuccessRedirect();
                            LogUtil.log("TYPE_NATIVEPAY alipay", Uri.decode(hashMap.get("alipay")));
                            aliPay(alipayBean.getPayment());
                        }
                        break;
                }
            } else {
                if (hashMap.get("url").equals("log")) {

                    enterLogActivity();
                } else if (hashMap.get("url").equals("crm")) {
                    enterCRMActivity();
                }
            }
        }

        @Override
        public void onFailed(String s) {

        }
    };


    /**
     * Copies the payment fields into a WeChat PayReq, with the numeric timestamp converted to a
     * string.
     */
    private void wxPay(WxpayBean wxpay) {
        LogUtil.log("wxpay", "_--------------------");
        LogUtil.log(".partnerid", wxpay.getPayment().getPartnerid());
        LogUtil.log("prepayid", wxpay.getPayment().getPrepayid());
        LogUtil.log(".kage", wxpay.getPayment().getPackageX());
        LogUtil.log(".noncestr", wxpay.getPayment().getNoncestr());
        LogUtil.log("timestamp", String.valueOf(wxpay.getPayment().getTimestamp()));
        LogUtil.log("sign", wxpay.getPayment().getSign());
        PayReq request = new PayReq();


        request.appId = WX_APP_ID;
        request.partnerId = wxpay.getPayment().getPartnerid();
        request.prepayId = wxpay.getPayment().getPrepayid();
        request.packageValue = wxpay.getPayment().getPackageX();
        request.nonceStr = wxpay.getPayment().getNoncestr();
        request.timeStamp = String.valueOf(wxpay.getPayment().getTimestamp());
        request.sign = wxpay.getPayment().getSign();
        // Set before sendReq so that onResume recognizes the return from WeChat.
        ContactUtils.wxPaying = true;
        api.sendReq(request);
    }

    private void aliPay(final String alipayStr) {
        // PayTask.pay blocks until it finishes, so it runs on a new thread. The result string is
        // posted to alipayHandler, which handles it on the main thread.
        final Runnable alipayRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OtherWebActivity.this);

                String result = alipay.pay(alipayStr, true);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                alipayHandler.sendMessage(message);
            }
        };

        Thread alipayThread = new Thread(alipayRunnable);
        alipayThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created during field initialization on the UI thread, so handleMessage runs on the main
     * looper.
     */
    private Handler alipayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);

                    // 获取交易状态码
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        LogUtil.log("支付成功");
                        showAlipayResult(true, "支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {

                        // “8000”代表支付结果确认中
                        LogUtil.log("支付结果确认中");
                        // The pending status 8000 is treated like success here, so resultpage is
                        // loaded instead of a dialog being shown.
                        showAlipayResult(true, "支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        LogUtil.log("支付失败");
                        showAlipayResult(false, "支付失败或未支付");
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    /**
     * Used by both payment paths. On success msg is not shown and only resultpage is loaded; on
     * failure msg appears in a dismiss-only dialog.
     */
    private void showAlipayResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            mWvOther.loadUrl(resultpage);
        } else {
            AlertDialog.Builder alipayBulider = new AlertDialog.Builder(context);
            alipayBulider.setMessage(msg);
            alipayBulider.setTitle("支付结果：");
            alipayBulider.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = alipayBulider.create();
            dialog.show();
        }
    }

    /*PopupWindow*/
    private PopupWindow popupWindow;

    private void sharePoP() {
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.popup_share, null);
        // The popup is focusable, fills the width and is shown at the bottom of the window.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPoPUI(contentView);


        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在底部显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //关闭时恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        //设置透明度
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(params);

    }


    /**
     * Every popup control is routed to this activity's onClick.
     */
    private void initPoPUI(View view) {
        ImageView close = (ImageView) view.findViewById(R.id.share_title_close);
        TextView shareWxFriend = (TextView) view.findViewById(R.id.share_wxFriend);
        TextView shareWxZone = (TextView) view.findViewById(R.id.share_wxZone);

        TextView shareSMS = (TextView) view.findViewById(R.id.share_SMS);

        //监听事件
        close.setOnClickListener(this);
        shareWxFriend.setOnClickListener(this);
        shareWxZone.setOnClickListener(this);

        shareSMS.setOnClickListener(this);


    }

    @Override
    public void onClickedLeftBtn() {
        Logger.d("canGoBack:"+mWvOther.canGoBack());

        if (mWvOther.canGoBack()) {
            mWvOther.goBack();
        } else this.finish();
    }

    @Override
    public void onClickedRightBtn() {
        showShareOptionAlert();
    }

    @Override
    public void onClickedCloseBtn() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it steps back in history when possible and otherwise finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            {
                if (mWvOther != null && mWvOther.canGoBack()) {
                    mWvOther.goBack();
                } else {
                    this.finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilt from wxShareBean for each popup share.
     */
    private AdvRes.Advertisement adv_h5;

    @Override
    public void onClick(View v) {
        // A WeChat share with a null wxShareBean does nothing and leaves the popup open. The
        // friend view uses scene 0 and the moments view scene 1.
        switch (v.getId()) {

            case R.id.share_SMS:
                shareSMS();
                popupWindow.dismiss();
                break;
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
            default:
                break;

        }
    }

    public void shareSMS() {
        // The smsto: URI has no recipient, so the user picks one.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
       // The body is description_sms when it is non-empty; otherwise it is the title, a newline
       // and the page URL.
       if(OtherUtils.stringIsNotEmpty(wxShareBean.description_sms)) {

           intent.putExtra("sms_body", wxShareBean.description_sms);
       }else{
           intent.putExtra("sms_body",wxShareBean.title+"\n"+wxShareBean.webpageUrl);

       }
        startActivity(intent);

    }

    /**
     * 显示微信分享选项
     */
    private void showShareOptionAlert() {
        new AlertDialog.Builder(this)
                .setTitle("微信分享")
                .setItems(R.array.wx_share_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first option shares to scene 0 and every other option to scene 1.
                        // Both share the adv object from the intent, not wxShareBean.
                        if (which == 0) {
                            shareToWX(adv, 0);
                        } else {
                            shareToWX(adv, 1);
                        }
                    }
                })
                .create()
                .show();
    }

    private AdvRes.Advertisement adv;
    /**
     * Written by the shareToWX worker thread and read by handler_wx after the message is posted.
     */
    WXMediaMessage wXMediaMessage;

    /**
     * Runs on a new thread because the thumbnail is downloaded from picurl. Scene travels as
     * msg.what to handler_wx.
     */
    private void shareToWX(final AdvRes.Advertisement weixin, final int Scene) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = weixin.url;
                wXMediaMessage = new WXMediaMessage();
                wXMediaMessage.mediaObject = webpage;
                wXMediaMessage.description = weixin.content;

                wXMediaMessage.title = weixin.title;

                try {
                    // A malformed or unreachable picurl throws an IOException, which is caught;
                    // the message is then sent without a thumbnail.
                    URL url = new URL(weixin.picurl);
                    InputStream in = url.openStream();
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bmp != null) {
                        // The full bitmap is recycled once the 60-pixel copy exists. The true
                        // argument lets WXUtil recycle the thumbnail after encoding it.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        bmp.recycle();
                        wXMediaMessage.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler_wx.sendEmptyMessage(Scene);
            }
        }).start();
    }

    /**
     * Runs on the main looper and sends the prepared message, using the current time in
     * milliseconds as the transaction id.
     */
    Handler handler_wx = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            Logger.d(req);
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wXMediaMessage;
            //根据handler中msg.what的值 分别将信息分享到朋友圈和微信



            req.scene = msg.what;
            api.sendReq(req);
        }
    };
}
