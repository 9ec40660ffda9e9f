/*
 * Shows the message centre as a page in an X5 web view when the network is up, and otherwise shows
 * a default error page whose reload button asks the listener to refresh. Page script calls native
 * code through the object registered as "App". That code opens other web activities, reports
 * whether there are new messages, saves base64 images and shows the no-permission dialog. Sticky
 * EventBus events are passed into the page by running its JavaScript functions. File-chooser
 * requests from the page open the system image picker, and onActivityResult returns the chosen
 * image to the pending web callback.
 */
package com.welvador.nfunc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.welvador.event.AllReadEvent;
import com.welvador.event.InnEvent;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.NewMessageEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.FullScreenWebActivity;
import com.welvador.nfunc.ui.X5WebActivity;
import com.welvador.nfunc.ui.contract.MessageFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.MessageFragementPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.BaseX5WebView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.utils.DownloadImgUtils;
import com.welvador.utils.LogUtil;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.SchemaProcessor;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(MessageFragementPresenter.class)
public class MessageFragment extends BaseMvpFragment<MessageFragmentContract.MessageView, MessageFragementPresenter>
        implements MessageFragmentContract.MessageView {
    /**
     * Request code that onActivityResult checks so it handles only the image-picker result.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Set in initParams before setupWebView loads it, so initView must call initParams first.
     */
    private String url = "";
    private Context context;
    @BindView(R.id.wv_work_bench)
    BaseX5WebView wvWorkBench;

    /**
     * Pending callback from the three-argument openFileChooser. onActivityResult delivers to it
     * once and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser. It gets an array with one Uri, or null on cancel,
     * and is then cleared.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @BindView(R.id.pb_webview)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_reload)
    Button btnReload;

    /**
     * May be null. Every use checks it first.
     */
    private MessageListener messageListener;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    /**
     * Created only in the online branch of initView, so it stays null when the network was down.
     */
    private IWXAPI api;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Because the event is sticky, an AllReadEvent posted before this fragment subscribed is still
     * delivered when it registers. The call runs the page's allRead() and ignores its result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDateEvent(AllReadEvent event) {
        Logger.d("all_read");
        wvWorkBench.evaluateJavascript("javascript:allRead()", new com.tencent.smtt.sdk.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_work_bench;
    }

    /**
     * Branches once on network state. Offline, setDefaultPage gets mode 2 and the web view is
     * never set up. Online, it gets mode 1, then the page is loaded and the SDK is registered.
     */
    @Override
    protected void initView() {
        context = getContext();
        initParams();
        if (!NetWorkUtils.netIsOk(context)) {
            Utils.setDefaultPage(llDefault, wvWorkBench, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            // The button does not reload the page itself. It hands the refresh to the listener,
            // and does nothing if no listener is set.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageListener != null) {
                        messageListener.OnMessageRefresh();
                    }
                }
            });
        } else {
            Utils.setDefaultPage(llDefault, wvWorkBench, ivDefaultIcon, tvDefaultText, 1);
            setupWebView();
            initWx();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initWx() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initParams() {
        url = "https://h5.example/h5v1/msg/index";
        url = SchemaProcessor.addMiotCookiekey("https://h5.example/h5v1/msg/index");
        Logger.d("url:" + url);
        url.contains("tel:");
    }

    private void setupWebView() {

        wvWorkBench.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favorite) {
                super.onPageStarted(view, url, favorite);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The lower-cased copy is used only for path matching, so "Msg/Index" matches too.
                // The scheme check below uses the original string.
                String lowerUlr = url.toLowerCase();
                Logger.d("lowerUlr:" + lowerUlr);
                // The match is case-sensitive: "tel:123" opens an ACTION_VIEW activity and returns
                // true, but "TEL:123" falls through to loadUrl.
                if (url.contains("mailto:") || url.contains("tel:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                if (lowerUlr.contains("msg/index") || lowerUlr.contains("msg/sysmsg")) {
                } else if (lowerUlr.contains("msg/functionlist")) {
                }
                // Every other address, for example one ending in msg/sysmsg, loads in this same
                // view. Returning true stops the WebView from also handling the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.d("shouldInterceptRequest:" + url);
                try {
                    // non-http schemes are stripped of their query; mailto and tel links open
                    // outside in shouldOverrideUrlLoading
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        if (url.contains("?")) {
                            url = url.substring(0, url.indexOf("?"));
                        }
                        if (url.contains("&")) {
                            url = url.substring(0, url.indexOf("&"));
                        }
                        return super.shouldInterceptRequest(view, url);
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }
                } catch (Exception e) {
                    LogUtil.log("shouldInterceptRequest Exception", e.toString());
                }
                // Reached only if trimming threw. The request then goes on with url as far as it
                // was trimmed.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType) {
                openImageChooserActivity();
            }

            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
                openImageChooserActivity();
            }

            // This overload is the only one of the three that stores its callback for
            // onActivityResult.
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this callback will be called, so
                // onActivityResult must call it even on cancel, in that case with null.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is checked for null because progress callbacks can come after the view
                // binding is gone. Example: at 40 the bar is shown at 40, and at 100 it is hidden
                // and reset to 0.
                if (mProgressBar != null) {
                    if (view.getProgress() == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressBar.setProgress(0);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(view.getProgress());
                    }
                    mProgressBar.setProgress(view.getProgress());
                }
            }
        };

        // Exposes WebAppInterface to page script as "App". Only its @JavascriptInterface methods
        // can be called. It is added before loadUrl so the first page can already use it.
        wvWorkBench.addJavascriptInterface(new WebAppInterface(), "App");
        wvWorkBench.setWebChromeClient(webChromeClient);
        wvWorkBench.loadUrl(url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onInnEvent(InnEvent event) {
        Logger.d("type:" + event.getType());
        EventBus.getDefault().removeStickyEvent(event);
        String url = "javascript:changeInn('" + SharePreferencesUtils.getInnId() + "')";
        wvWorkBench.evaluateJavascript(url, new com.tencent.smtt.sdk.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d("value:" + s);
            }
        });
    }

    /**
     * Asks for an openable item of any image type, wrapped in a system chooser. The result comes
     * back to onActivityResult with FILE_CHOOSER_RESULT_CODE.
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
        // On cancel, or when no intent comes back, result is null. The Uri[] callback then gets
        // null rather than an empty array.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void requestMessages(){
        getMvpPresenter().getNewMessages();
    }

    @Override
    public MessageFragment getNewMessagesReturn(NewMessageEntity newMessageEntity) {
        if (messageListener!=null){
            messageListener.messageHasNewMessages(newMessageEntity.getHasMsg()==1);
        }

        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {
    }


    @Override
    protected void initData() {
    }

    public class WebAppInterface {

        /**
         * noPad == 1 opens FullScreenWebActivity, and any other value opens X5WebActivity. In both
         * cases share goes as a string and nav as an int.
         */
        @JavascriptInterface
        public void goToWeb(String url, int isShare, int apBar, int noPad) {
            Logger.d("url:" + url);
            Logger.d("isShare:" + isShare);
            Logger.d("hasNaviBar:" + apBar);
            Logger.d("isFullScreen:" + noPad);
            if (noPad == 1) {
                Intent intent = new Intent(mActivity, FullScreenWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("share", isShare + "");
                intent.putExtra("nav", apBar);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, X5WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("share", isShare + "");
                intent.putExtra("nav", apBar);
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
            intent.putExtra("share", isShare + "");
            intent.putExtra("nav", hasNaviBar);
            startActivity(intent);

        }

        @JavascriptInterface
        public void hasNewMessages(String info) {
            Logger.d("hasNewMessages", info);
            if (messageListener != null) {
                boolean hasNewMessages = false;
                if (info.equals("has")) {
                    hasNewMessages = true;
                }
                messageListener.messageHasNewMessages(hasNewMessages);
            }
        }

        @JavascriptInterface //方法名不要修改
        public void downLoadImage(String imgBase) {
            // Passes the base64 string to DownloadImgUtils, with the activity given for both of
            // its first two arguments.
            DownloadImgUtils.decoderBase64File(getActivity(), getActivity(), imgBase);
        }

        @JavascriptInterface
        public void showNoAuthDialog(String headerInfo, String footerInfo) {
            // If either text is null or empty, both are replaced with "". For example, ("A", "")
            // shows the dialog with ("", "").
            if (headerInfo == null || headerInfo.equals("") || footerInfo == null || footerInfo.equals("")) {
                CustomProgressDialog.ShowNoPowerDialog(getContext(), "", "");
            } else {
                CustomProgressDialog.ShowNoPowerDialog(getContext(), headerInfo, footerInfo);
            }
        }

    }

    /**
     * Implemented by the host. messageHasNewMessages is called both from the presenter's result
     * and from page script, and OnMessageRefresh is called from the offline reload button.
     */
    public interface MessageListener {
        void messageHasNewMessages(boolean hasNewMessages);

        void OnMessageRefresh();
    }
}
