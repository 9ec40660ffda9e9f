/*
 * Shows a centred loading popup over a WebView's window and dims the host window while it is up.
 * The constructor inflates the popup once. showProgress sets the message, shows the spinner only
 * when the network check passes, and lowers the window alpha; dismissProgress closes the popup,
 * and the dismiss listener restores full alpha. The context must be an Activity, because both
 * paths cast it to reach the window. The host is expected to call setActivityIsRunning as its
 * lifecycle changes, so that showProgress does nothing while it is not running.
 */
package com.welvador.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvador.R;

/*用于H5网页加载的进度条显示
*/
public class H5Progress {

    ProgressBar progressBar;
    TextView tvTip;
    PopupWindow pw;
    WebView webView;
    Context context;
    /**
     * Starts as true. When it is false, showProgress returns without touching the popup.
     */
    boolean activityIsRunning = true;//对应宿主activity/fragment生命周期是否正处于运行状态中

    public H5Progress(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        initPw();
    }

    /**
     * 初始化popupWindow
     */
    private void initPw() {
        View loadView = ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_loading, null);
        progressBar = (ProgressBar) loadView.findViewById(R.id.iv_dialog_icon);
        tvTip = (TextView) loadView.findViewById(R.id.tv_dialog_content);
        // The last argument makes the popup focusable.
        pw = new PopupWindow(loadView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(false);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal of the popup, undoing the 0.3 dim set in showProgress.
                WindowManager.LayoutParams params = ((Activity) context)
                        .getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 加载页面加载时的提示
     *
     * @param msg 对应的提示
     */
    public void showProgress(String msg) {
        if (activityIsRunning == false) {//对应宿主activity/fragment生命周期非运行状态，直接返回不做任何事情
            return;
        }

        if (msg != null) {
            tvTip.setText(msg);
        }
        try {
            //加载动画在网络存在时，才展示
            if (!NetWorkUtils.netIsOk(context)) {
                // When offline, the popup still appears with its message but without the spinner.
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Any exception while showing the popup or dimming the window is swallowed, and the
            // steps that already ran stay in effect.
            pw.showAtLocation(webView.getRootView(), Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = ((Activity) context)
                    .getWindow().getAttributes();
            params.alpha = 0.3f;
            ((Activity) context).getWindow().setAttributes(params);
        } catch (Exception e) {

        }

    }

    /**
     * 清除等待提示
     */
    public void dismissProgress() {
        // Skips the call when nothing is showing. Exceptions from dismiss are swallowed.
        if (pw != null && pw.isShowing()) {
            try {
                pw.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置Activity/Fragment生命周期是否正处于运行状态
     * @param activityIsRunning 运行状态
     */
    public void setActivityIsRunning(boolean activityIsRunning) {
        this.activityIsRunning = activityIsRunning;
    }
}
