/*
 * Shows the result of a payment attempt with an icon and a message, and on failure a contact
 * number read from preferences. The caller constructs the dialog and calls setPayStatus, which
 * calls show() first so that onCreate inflates the layout and binds the views before they are
 * filled. The back button finishes the host activity rather than only dismissing the dialog.
 */
package com.welvador.nfunc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.orhanobut.logger.Logger;

public class PayMentDialog extends Dialog implements View.OnClickListener {
    private ImageView ivPayStauts;
    private TextView tvPayStatus;
    private TextView tvContact;
    private Button btnBack;
    private Context context;
    private Activity activity;
    private boolean isSuccess = false;
    /**
     * Contact shown on failure. It stays empty until a failed result is set.
     */
    String phone = "";

    public PayMentDialog(Context context, Activity activity) {
        super(context, R.style.dialogStyle2);
        this.context = context;
        this.activity = activity;
    }

    /**
     * Success sets the success icon and text and hides the contact line. Failure sets the failure
     * icon, reads the contact from preferences and shows it.
     */
    public void setPayStatus(boolean isSuccess) {
        Logger.d("isSuccess:" + isSuccess);
        show();
        if (isSuccess) {
            tvPayStatus.setText("收款成功");
            ivPayStauts.setImageResource(R.drawable.icon_pay_success);
            tvContact.setVisibility(View.GONE);
        } else {
            tvPayStatus.setText("收款失败，请联系云掌柜客服");
            phone = SharePreferencesUtils.getContact();
            ivPayStauts.setImageResource(R.drawable.icon_pay_fail);
            tvContact.setText(phone);
            tvContact.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("isSuccess:" + isSuccess);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        initUI();

    }

    private void initUI() {
        ivPayStauts = (ImageView)findViewById(R.id.iv_pay_status);
        tvPayStatus = (TextView)findViewById(R.id.tv_pay_status);
        tvContact = (TextView)findViewById(R.id.tv_contact);
        btnBack = (Button)findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the whole screen passed in as the activity, not just this dialog.
            case R.id.btn_back:
                activity.finish();
                break;
        }
    }
}
