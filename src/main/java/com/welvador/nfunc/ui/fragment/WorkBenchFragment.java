/*
 * Hosts a work-bench web page inside an X5 WebView and bridges it to native screens. Each onResume
 * rebuilds the target address via initParams, then either shows an offline placeholder whose
 * reload button defers to the host's WorkBenchListener, or configures the WebView clients,
 * registers the "App" JavaScript bridge and loads the page. Navigation requests from the page are
 * split between external apps and loading in the view. Page file pickers go through
 * openImageChooserActivity and are completed in onActivityResult with whichever upload callback
 * was stored. A sticky InnEvent runs a page refresh script, and image-list downloads from the page
 * wait for a storage permission request on the main thread.
 */
package com.welvador.nfunc.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.welvador.R;
import com.welvador.event.InnEvent;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.FullScreenWebActivity;
import com.welvador.nfunc.ui.GuestActivity;
import com.welvador.nfunc.ui.OrderActivity;
import com.welvador.nfunc.ui.X5WebActivity;
import com.welvador.nfunc.ui.contract.WorkBenchFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.WorkBenchPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.BaseX5WebView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.utils.DownloadImgUtils;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.SchemaProcessor;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Names the presenter type the MVP base pairs with this fragment's view contract.
 */
@CreatePresenterAnnotation(WorkBenchPresenter.class)
public class WorkBenchFragment extends BaseMvpFragment<WorkBenchFragmentContract.WorkBenchView, WorkBenchPresenter> implements WorkBenchFragmentContract.WorkBenchView {
    /**
     * Assigned by WorkBenchFragment_ViewBinding from the layout and set back to null on unbind.
     */
    @BindView(R.id.wv_work_bench)
    BaseX5WebView wvWorkBench;
    private Context context;
    /**
     * Target page address; initParams rewrites it on every resume, and shouldInterceptRequest may
     * cut it at its first "?" or "&".
     */
    private String url = "";
    private boolean isInit = true;

    /**
     * Request code that ties the image chooser launch to its result; onActivityResult ignores
     * every other code.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending single-file callback from the openFileChooser overloads; cleared once a result is
     * delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser; onActivityResult answers it in
     * preference to uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Set to true on pause and afterwards only read for logging in doUpdateVisitedHistory.
     */
    private boolean IS_NEED_CLAER = false;

    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;

    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.pb_webview)
    ProgressBar mProgressBar;
    /**
     * Captured in onAttach and used as the launching context for the bridge's intents.
     */
    private Activity mActivity;
    private IWXAPI api;
    /**
     * Main-looper handler; downLoadImageList posts onto it so RxPermissions is created and
     * subscribed on the main thread.
     */
    private Handler downLoadHandler = new Handler(Looper.getMainLooper());
    private Disposable disposable;
    /**
     * Host callback for the reload, report and new-order actions; every use checks for null, so
     * those actions do nothing until setWorkBenchListener is called.
     */
    private WorkBenchListener workBenchListener;
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_work_bench;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    protected void initView() {
        // Cached for the network check and the WeChat API creation in onResume.
        this.context = getContext();


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The address is rebuilt before the network check, so both branches see the current value.
        initParams();
        // When offline, setDefaultPage is called with 2 and a failure title and reload button are
        // shown; the reload itself is left to the listener rather than retried here.
        if (!NetWorkUtils.netIsOk(context)) {
            Utils.setDefaultPage(llDefault, wvWorkBench, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (workBenchListener != null) {
                        workBenchListener.onWorkBenchRefresh();
                    }
                }
            });

        } else {
            // Online path: setDefaultPage with 1, then the WebView is configured and loaded again,
            // so every resume reloads the page.
            Utils.setDefaultPage(llDefault, wvWorkBench, ivDefaultIcon, tvDefaultText, 1);
            setupWebView();
            initWx();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        IS_NEED_CLAER = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and disposes any held subscription when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (disposable != null)
            disposable.dispose();

    }

    /**
     * Creates the WeChat API handle and registers the app id with it; this runs on every online
     * resume.
     */
    private void initWx() {
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Sets the fixed work-bench address and passes it through SchemaProcessor.addMiotCookiekey,
     * which may rewrite it; the result is what setupWebView loads.
     */
    private void initParams() {
        url = "https://h5.app.example/H5v1/Book/index";
        url = SchemaProcessor.addMiotCookiekey(url);
        Logger.d("url:" + url);
        if (url.contains("tel:")) {
        }
    }


    private void setupWebView() {
        wvWorkBench.measure(100, 100);
        wvWorkBench.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.contains("shop.retail.example")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    // When a preferred handler exists the intent is left as is; otherwise it is
                    // pinned to the stock browser activity.
                    if (OtherUtils.hasPreferredApplication(getActivity(), browserIntent)) {
                    } else {
                        browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    }
                    startActivity(browserIntent);
                } else if (s.startsWith("http") && !Uri.parse(WorkBenchFragment.this.url).getHost().equals(Uri.parse(s).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } else {
                    Logger.d("url:" + s);
                    webView.loadUrl(s);

                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page clears the cache, disk files included, and the back history,
                // so the view keeps neither between loads.
                if (wvWorkBench != null) {
                    wvWorkBench.clearCache(true);
                    wvWorkBench.clearHistory();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                try {
                    // A non-http page address is stripped of its query and handed to an external app
                    if (!WorkBenchFragment.this.url.startsWith("http") && !WorkBenchFragment.this.url.startsWith("https")) {
                        if (WorkBenchFragment.this.url.contains("?")) {
                            WorkBenchFragment.this.url = WorkBenchFragment.this.url.substring(0, WorkBenchFragment.this.url.indexOf("?"));
                        }

                        if (WorkBenchFragment.this.url.contains("&")) {
                            WorkBenchFragment.this.url = WorkBenchFragment.this.url.substring(0, WorkBenchFragment.this.url.indexOf("&"));
                        }

                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(WorkBenchFragment.this.url));
                        WorkBenchFragment.this.startActivity(intent);
                        return super.shouldInterceptRequest(view, WorkBenchFragment.this.url);
                    } else {
                        return super.shouldInterceptRequest(view, WorkBenchFragment.this.url);
                    }
                } catch (Exception e) {
                    return super.shouldInterceptRequest(view, WorkBenchFragment.this.url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // History is cleared after every history update, so the WebView keeps no back
                // stack.
                super.doUpdateVisitedHistory(view, url, isReload);
                Logger.d("IS_NEED_CLAER:" + IS_NEED_CLAER);
                view.clearHistory();
            }
        });


        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            // Each openFileChooser overload stores the single-file callback and opens the same
            // image chooser.
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (mProgressBar != null) {
                    if (webView.getProgress() == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressBar.setProgress(0);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(webView.getProgress());
                    }
                    mProgressBar.setProgress(webView.getProgress());
                }
            }
        };
        // Exposes WebAppInterface to page script under the name "App"; it is registered before
        // loadUrl so the first page can call it.
        wvWorkBench.addJavascriptInterface(new WebAppInterface(), "App");
        wvWorkBench.setWebChromeClient(webChromeClient);
        wvWorkBench.loadUrl(url);

    }

    /**
     * Being sticky, an InnEvent posted before registration is still delivered; removing it at once
     * makes it fire only once. It builds "javascript:h5Refresh('<inn id>','book')" and ignores the
     * script's return value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInnEvent(InnEvent innEvent) {
        Logger.d("type:" + innEvent.getType());
        EventBus.getDefault().removeStickyEvent(innEvent);
        String url = "javascript:h5Refresh('" + SharePreferencesUtils.getInnId() + "','book')";
        wvWorkBench.evaluateJavascript(url, new com.tencent.smtt.sdk.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    @Override
    public void returnRegainToken(LoginEntity msgObj) {

    }


    /**
     * Each annotated method is callable from page script through the "App" name registered in
     * setupWebView.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void goToWeb(String url, int isShare, int hasNaviBar, int isFullScreen) {
            Logger.d("url:" + url);
            Logger.d("isShare:" + isShare);
            Logger.d("hasNaviBar:" + hasNaviBar);
            Logger.d("isFullScreen:" + isFullScreen);
            if (isFullScreen == 1) {
                Intent intent = new Intent(mActivity, FullScreenWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("share", "" + isShare);
                intent.putExtra("nav", hasNaviBar);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, X5WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("share", "" + isShare);
                intent.putExtra("nav", hasNaviBar);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void goToWeb(String url, int isShare, int hasNaviBar) {
            Logger.d("url:" + url);
            Logger.d("isShare:" + isShare);
            Logger.d("hasNaviBar:" + hasNaviBar);
            Intent intent = new Intent(mActivity, X5WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("share", "" + isShare);
            intent.putExtra("nav", hasNaviBar);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpToApp(String method, String data) {
            Logger.d("method:" + method);
            if (method.equals("order")) {
                if (UserUtils.hasAllOrderView()) {
                    Intent intent = new Intent(mActivity, OrderActivity.class);
                    startActivity(intent);
                } else {
                    CustomProgressDialog.ShowNoPowerDialog(getContext(), "", "");
                }
            } else if (method.equals("crm")) {
                Intent intent = new Intent(mActivity, GuestActivity.class);
                startActivity(intent);

            } else if (method.equals("report")) {
                Logger.d("report");
                if (workBenchListener != null) {
                    workBenchListener.goToAna();
                }
            } else if (method.equals("newOrder")) {
                if (workBenchListener != null) {
                    workBenchListener.goToRoomInfo();
                }
            }
        }

        @JavascriptInterface
        public void downLoadImage(String code) {
            Logger.d("code->" + code);

            DownloadImgUtils.decoderBase64File(getActivity(), getActivity(), code);
        }

        @JavascriptInterface
        public void showNoAuthDialog(String title, String desc) {
            if (title == null || title.equals("") || desc == null || desc.equals("")) {
                CustomProgressDialog.ShowNoPowerDialog(getContext(), "", "");
            } else {
                CustomProgressDialog.ShowNoPowerDialog(getContext(), title, desc);
            }
        }

        @JavascriptInterface
        public void downLoadImageList(String codeList[]) {
            downLoadHandler.post(new DownLoadThread(codeList));

        }

    }

    /**
     * A Runnable despite its name, run on the main thread through downLoadHandler; the whole list
     * is decoded only when storage permission is granted, and nothing is saved otherwise.
     */
    class DownLoadThread implements Runnable {
        private String codeList[];

        DownLoadThread(String codeList[]) {
            this.codeList = codeList;
        }

        @Override
        public void run() {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // requestEachCombined emits a single Permission that merges the results for both
            // requested permissions.
            rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            Logger.d(codeList);

                            if (permission.granted) {
                                DownloadImgUtils.decoderBase64FileList(getActivity(), getActivity(), codeList);
                            }
                        }
                    });
        }
    }

    /**
     * Launches a chooser for openable image content; the result returns under
     * FILE_CHOOSER_RESULT_CODE. A second request before the first result overwrites the stored
     * callback.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        // Cancel, failure or missing data gives null; the multi-file callback gets null or a
        // one-element array, the single-file one gets the Uri, and the callback is cleared so it
        // is answered once.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The host must call this for reload, report and new-order actions to have any effect.
     */
    public void setWorkBenchListener(WorkBenchListener workBenchListener) {
        this.workBenchListener = workBenchListener;
    }

    /**
     * Callbacks the host implements for actions this fragment does not carry out itself.
     */
    public interface WorkBenchListener {
        void onWorkBenchRefresh();

        void goToAna();

        void goToRoomInfo();
    }
}
