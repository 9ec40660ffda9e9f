/*
 * Bridge object whose @JavascriptInterface methods are called from page script to drive the app:
 * opening the in-app web screen or the login and log screens, finishing the hosting activity,
 * showing toasts and a no-permission dialog, saving base64 images and passing share data to the
 * webAppCallBack given at construction. WebView calls these methods off the main thread, so
 * downLoadImageList posts its work to a main-looper Handler before asking for storage permissions.
 * context starts activities and shows UI, while activity is the one that gets finished and that
 * hosts permission requests. The phone and password fields keep the values from the last
 * registerSuccess jump.
 */
package com.welvador.nfunc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.welvador.nfunc.bean.RegisterSuccessBean;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.ui.LogActivity;
import com.welvador.nfunc.ui.LoginActivity;
import com.welvador.nfunc.ui.X5WebActivity;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.DownloadImgUtils;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class WebAppInterface {
    private Context context;
    private Activity activity;
    private String phone = "";
    private String password = "";
    private webAppCallBack callBack;
    /**
     * Bound to the main looper when the object is built, so posted runnables run on the UI thread
     * whichever thread posts them.
     */
    private Handler downLoadHandler = new Handler(Looper.getMainLooper());


    /**
     * Implemented by the host screen to receive share requests from the page; share forwards to
     * it.
     */
    public interface webAppCallBack {
        public void onShare(String title, String content, String icon, String url, String callback);
    }

    public WebAppInterface(Context context, Activity activity, webAppCallBack callBack) {
        this.context = context;
        this.activity = activity;
        this.callBack = callBack;

    }


    /**
     * 下载图片
     *
     * @param codeList；下载图片的列表
     */
    @JavascriptInterface
    public void downLoadImageList(String[] codeList) {
        // Only schedules the work and returns at once; saving happens later, and only if
        // permission is granted.
        downLoadHandler.post(new DownLoadThread(codeList));
    }

    /**
     * A plain Runnable, not a Thread: it runs on the main looper through downLoadHandler and keeps
     * the list it was given.
     */
    class DownLoadThread implements Runnable {
        private String[] codeList;

        DownLoadThread(String[] codeList) {
            this.codeList = codeList;
        }

        @Override
        public void run() {

            // requestEachCombined emits one Permission for both storage permissions, granted only
            // when both are granted; if either is refused the images are not saved and nothing is
            // reported to the page.
            new RxPermissions(activity)
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted) {
                                return;
                            }
                            DownloadImgUtils.decoderBase64FileList(activity, activity, codeList);

                        }
                    });

        }
    }


    /**
     * 跳转到web 视图界面
     *
     * @param url         url
     * @param isShare     是否显示分享功能  ；1 显示，0，不需要显示
     * @param hasNaviBar navi ；0：不带导航栏  ；1：带导航栏
     */
    @JavascriptInterface
    public void goToWeb(String url, int isShare, int hasNaviBar) {
        Logger.d("url:" + url);
        Logger.d("isShare:" + isShare);
        Logger.d("hasNaviBar:" + hasNaviBar);
        // share travels as a String ("1" or "0") but nav as an int, so the receiving screen must
        // read each with the matching getter type.
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share", isShare + "");
        intent.putExtra("nav", hasNaviBar);
        context.startActivity(intent);
    }


    /**
     * H5 调转到app 显示
     *
     * @param action : 开始的状态  login :进入登录界面,  ；log 进入日志界面 ；registerSuccess 注册成功后进入登录界面
     * @param data   registerSuccess 时候传进来的数据
     */
    @JavascriptInterface
    public void jumpToApp(String action, String data) {
        // Unknown actions do nothing. login and registerSuccess finish the hosting activity after
        // starting the login screen, while log opens the log screen on top and keeps the page
        // open.
        if (action.equals("login")) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            activity.finish();
        } else if (action.equals("log")) {
            Intent intent = new Intent(context, LogActivity.class);
            context.startActivity(intent);
        } else if (action.equals("registerSuccess")) {
            // data must be JSON that Gson maps onto RegisterSuccessBean; the phone and password
            // taken from it are kept in the fields and sent as extras to the login screen.
            RegisterSuccessBean registerSuccessBean = new Gson().fromJson(data, RegisterSuccessBean.class);
            phone = registerSuccessBean.getPhone();
            password = registerSuccessBean.getPassword();

            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("password", password);
            context.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 将分享的数据交给回调处理
     */
    @JavascriptInterface
    public void share(String shareName, String title, String shareIcon, String url, String content) {
        // The five arguments are passed to onShare in the order they arrive.
        callBack.onShare(shareName, title, shareIcon, url, content);

    }


    /**
     * 将Base64格式的二维码存入本地
     *
     * @param codeList:Base64 图片数据
     */
    @JavascriptInterface
    public void downLoadImage(String codeList) {
        // Unlike downLoadImageList, this calls the saver directly on the calling thread with no
        // permission request.
        DownloadImgUtils.decoderBase64File(context, activity, codeList);


    }


    /**
     * 显示无权限提示框
     */
    @JavascriptInterface
    public void showNoAuthDialog() {
        CustomProgressDialog.ShowNoPowerDialog(context, "", "");
    }


    /**
     * 显示成功或者失败的提示框
     *
     * @param status   : success 或 fail
     * @param type     : 提示文字
     * @param infoType ： 非 null 时为小方框展示，null 时为长方形展示
     */
    @JavascriptInterface
    public void showAlert(String status, String type, Boolean infoType) {
        // An unknown status shows nothing. A non-null infoType selects the square toast and null
        // the rectangular one.
        if (status.equals("success")) {
            if (infoType != null && !infoType.equals("2")) {
                ToastManager.getManager().showSquareSuccess(context, type);
            } else {
                ToastManager.getManager().showRectangleSuccess(context, type);
            }
        } else if (status.equals("fail")) {
            if (infoType != null && !infoType.equals("2")) {
                ToastManager.getManager().showSquareError(context, type);
            } else {
                ToastManager.getManager().showRectangleFail(context, type);
            }
        }

    }

    /**
     * 返回页面
     * 调用的时候务必谨慎使用， 如果在弹框中使用，那么有可能将整个entry 的页面退出
     */
    @JavascriptInterface
    public void historyBack() {
        // Same as finishCurrentView: both close the hosting activity rather than moving back in
        // the page's own history.
        activity.finish();
    }

    /**
     * 返回App 当前界面
     */
    @JavascriptInterface
    public void finishCurrentView() {
        activity.finish();
    }


    private void enterHomeActivity() {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
        activity.finish();


    }

}
