/*
 * Serves as the common parent for the app's screens. Each instance registers an ExitAppReceiver
 * for EXIT_APP_ACTION on create and unregisters it on destroy. The back key asks for confirmation
 * and then broadcasts that action to all registered receivers. It also offers a reused blocking
 * progress dialog, simple info alerts and an H5Progress indicator for web view loads. On destroy
 * it dismisses these, and the static H5Progress held by InnWebViewClient too.
 */
package com.welvador.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvador.R;
import com.welvador.controls.InnWebViewClient;
import com.welvador.utils.ExitAppReceiver;
import com.welvador.utils.H5Progress;
import com.welvador.utils.LogUtil;

public class BaseActivity extends AppCompatActivity {

    private ExitAppReceiver exitReceiver = new ExitAppReceiver();
    ProgressDialog waitDialog;//等待进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before content is set, so subclasses set their
        // content view after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        registerExitReceiver();
    }
    protected boolean needLogin(){
        // Returns true here; subclasses may override it.
        return true;
    }

    protected void showAlert(String title, String button, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(BaseActivity.this, R.style.AlertDialogCustom));
        builder.setTitle(title);
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton(button, null);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setMessage(message);
        builder.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                    .setTitle("退出")
                    .setMessage("确定要退出云掌柜吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent();
                            intent.setAction(APPDATA.EXIT_APP_ACTION);
                            // Reaches every activity that still holds a registered exit receiver.
                            sendBroadcast(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
            // Consuming the event stops the default back handling, so the back key itself never
            // finishes this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 阻塞进度条 控制当前界面不可用 没进度条
     */
    protected void showWaitDialog(String title, String message, Context context) {
        if (waitDialog == null) {
            // Created once with the first context passed in; later calls reuse it with a new title
            // and message.
            waitDialog = new ProgressDialog(context, R.style.WaitDialogCustom);
        }
        waitDialog.setTitle(title);
        waitDialog.setMessage(message);
        // Back presses cannot dismiss it; only hideWaitDialog does.
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                // Dismiss can throw if the dialog's window is already gone; the error is logged
                // and ignored.
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 注册广播接收程序
     */
    private void registerExitReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(APPDATA.EXIT_APP_ACTION);
            // Registration failures are swallowed, which leaves the screen without the exit
            // receiver.
            registerReceiver(exitReceiver, filter);
        } catch (Exception ex) {
        }
    }

    private void unRegisterExitReceiver() {
        try {
            // Ignores errors such as the receiver never having been registered.
            unregisterReceiver(exitReceiver);
        } catch (Exception e) {
        }
    }

    H5Progress h5Progress;

    /**
     * 显示H5加载进度条
     */
    public void showH5Progress(WebView webView, String url) {
        // Created lazily on first use and bound to the first web view passed in.
        if (h5Progress == null)
            h5Progress = new H5Progress(webView, this);
        h5Progress.showProgress(url);
    }

    /**
     * 隐藏H5加载进度条
     */
    public void dismissH5Progress() {
        if (h5Progress != null) h5Progress.dismissProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterExitReceiver();
        hideWaitDialog();
        if (h5Progress != null) {
            h5Progress.dismissProgress();
            // Marked as not running before release, then the field is cleared.
            h5Progress.setActivityIsRunning(false);
            h5Progress = null;
        }
        // The static progress on InnWebViewClient is shared across screens, so destroying any
        // screen clears it.
        if (InnWebViewClient.h5Progress != null) {
            InnWebViewClient.h5Progress.dismissProgress();
            InnWebViewClient.h5Progress.setActivityIsRunning(false);
            InnWebViewClient.h5Progress = null;
        }

        LogUtil.log("BaseActivity onDestroy", "BaseActivity onDestroy");
    }
}
