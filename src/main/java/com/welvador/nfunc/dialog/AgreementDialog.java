/*
 * Shows the agreement text in a themed dialog and handles both buttons in one click listener.
 * Agreeing records the end of the first launch and only closes the dialog; disagreeing stores
 * nothing and closes both the dialog and the activity that owns it.
 */
package com.welvador.nfunc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welvador.R;
import com.welvador.nfunc.utils.SharePreferencesUtils;

/**
 * The service agreement and privacy policy, shown on the first launch: agreeing stores that the
 * first launch is over; disagreeing closes the activity.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Activity activity;

    public AgreementDialog(Activity activity) {
        super(activity, R.style.dialogStyle2);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // These lookups need setContentView first, or they return null.
        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                SharePreferencesUtils.setIsFirst(false);
                dismiss();
                break;
            case R.id.btn_disagree:
                // Dismissed before finishing so the dialog window is not left showing while its
                // activity ends.
                dismiss();
                activity.finish();
                break;
        }
    }
}
