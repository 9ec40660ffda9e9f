/*
 * Shows a message with a single acknowledgement button that only dismisses the dialog. The message
 * is captured by the constructor and written into the layout by initUI, which onCreate runs on the
 * first show. The class offers no way to change the message after that.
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
import com.orhanobut.logger.Logger;

public class TipDialog extends Dialog implements View.OnClickListener {
    private ImageView ivPayStauts;
    private TextView tvPayStatus;
    private TextView tvContact;
    private Button btnBack;
    private Context context;
    private Activity activity;
    private String message;

    public TipDialog(Context context, Activity activity, String message) {
        super(context, R.style.dialogStyle2);
        this.context = context;
        this.activity = activity;
        this.message = message;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        initUI();

    }

    /**
     * Uses the same view ids as the payment dialog: the status text carries the message, and the
     * back button gets an acknowledgement label.
     */
    private void initUI() {
        Logger.d("initUI");
        ivPayStauts = (ImageView) findViewById(R.id.iv_pay_status);
        tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        tvPayStatus.setText(message);
        btnBack.setText("我知道了");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Unlike the payment dialog, this leaves the host activity open.
                dismiss();
                break;
        }
    }
}
