/*
 * Message dialog with a header, body text and two buttons, both of which only dismiss it. setMsg
 * hides the second button, while setNewFun shows it, relabels the first as close and stores a
 * link.
 */
package com.welvador.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvador.R;

public class DialogOtaDetail extends BaseDialog {
    private TextView tvHeadrer, tvContent;
    private Button btnOk,btnCheck;
    private android.view.View.OnClickListener clickListener;
    private String url_check = "";
    private Context con;
    public DialogOtaDetail(Context context) {
        super(context, R.style.OtadialogStyle);
        con= context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otadetail);
        initUI();
    }
    private void initUI() {
        // The views exist only after onCreate, so setMsg and setNewFun must be called after the
        // dialog has been shown.
        tvHeadrer = (TextView) findViewById(R.id.tvOtaDetailTop);
        tvContent = (TextView) findViewById(R.id.tvOtaDetailBottom);
        btnOk = (Button) findViewById(R.id.btnLeft);
        btnCheck = (Button) findViewById(R.id.btnCheck);
        btnOk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnCheck.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void setMsg(String header,String content){
        tvHeadrer.setText(header);
        tvContent.setText(content);
        // GONE takes the button out of the layout, so the remaining button gets its space.
        btnCheck.setVisibility(View.GONE);
    }

    public void setNewFun(String header,String content,String check_url){
        // Relabels the first button each time, so a later setMsg call on the same dialog keeps the
        // close label.
        btnOk.setText("关闭");
        tvHeadrer.setText(header);
        tvContent.setText(content);
        url_check = check_url;
        btnCheck.setVisibility(View.VISIBLE);
    }
}
