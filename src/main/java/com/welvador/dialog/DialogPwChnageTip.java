/*
 * Notice dialog that reuses the OTA detail layout to show a message and logs the user out when its
 * button is pressed. Logout clears the stored user data, the saved password and the push alias. It
 * then opens the splash screen without its ad and finishes the last tracked activity.
 */
package com.welvador.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.ui.SplashActivity;
import com.welvador.nfunc.utils.UserUtils;
import com.orhanobut.logger.Logger;

public class DialogPwChnageTip extends BaseDialog {
    private TextView tvHeadrer, tvContent;
    private Button btnOk;
    private android.view.View.OnClickListener clickListener;
    private String content = "";
    private Context con;
    public DialogPwChnageTip(Context context) {
        super(context, R.style.OtadialogStyle);
        con= context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otadetail);
        initUI();
    }
    /**
     * Call this before show: the text is copied into the view only once, in initUI during
     * onCreate, so later calls do not change what is shown.
     */
    public void setContent(String content){
        this.content = content;
        Logger.d("content:"+content);
    }
    private void initUI() {
        tvHeadrer = (TextView) findViewById(R.id.tvOtaDetailTop);
        tvContent = (TextView) findViewById(R.id.tvOtaDetailBottom);
        btnOk = (Button) findViewById(R.id.btnLeft);
        clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is gone before the splash screen starts.
                dismiss();
                Logout();
            }
        };
        btnOk.setOnClickListener(clickListener);
        tvContent.setText(content);
    }
    private void Logout() {
        UserUtils.resetUserInfo();
        APPDATA.savePassword(getContext(), "");
        // Removes the push alias tied to the account; 0 is the request sequence number passed to
        // the push library.
        JPushInterface.deleteAlias(getContext(), 0);
        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.putExtra("showad", false);
        // The push receiver builds this dialog on its own context, which is no activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        // Finishes the screen the user was on, so going back after the splash opens does not
        // return to it.
        if (APPDATA.lastActivity != null)
            APPDATA.lastActivity.finish();
    }
}
