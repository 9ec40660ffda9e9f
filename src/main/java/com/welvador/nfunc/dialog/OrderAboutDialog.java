/*
 * Splits a remark string on "‖". It shows each part except the last as a black text line with
 * angle-bracket tags stripped, and the last part as the description. setRemark2 stores the string
 * and shows the dialog. The split happens in onCreate, which a Dialog runs on its first show. A
 * later setRemark2 on the same dialog therefore updates the field but not the views, and the
 * string must be set before the first show.
 */
package com.welvador.nfunc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvador.R;
import com.orhanobut.logger.Logger;

public class OrderAboutDialog extends Dialog implements View.OnClickListener {
  private Context context;
  private ImageButton ibClose;
  private LinearLayout llOrderContainer;
  private TextView tvDesc;
  private String remark2;

  public OrderAboutDialog(@NonNull Context context) {
    super(context, R.style.dialogStyle);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_aboutorder);
    Logger.d("onCreate");
    setCanceledOnTouchOutside(true);
    initUI();
    // "相关订单:" is removed from the first part only. For example, "相关订单:A‖B‖D" gives lines "A" and
    // "B" and description "D". With no "‖", there are no lines and the whole text becomes the
    // description. String.split drops trailing empty parts, so "A‖" yields only "A", which becomes
    // the description.
    String[] arr = remark2.split("‖");
    arr[0] = arr[0].replace("相关订单:", "");
    llOrderContainer.removeAllViews();
    // every part but the last is a related order line; the last is the description
    for (int i = 0; i < arr.length - 1; i++) {
      TextView textView = new TextView(context);
      // The regex removes every run from "<" to the next ">", so "<b>A</b>" shows as "A".
      textView.setText(arr[i].replace("‖", "").replaceAll("<[^>]+>", ""));
      textView.setTextColor(Color.BLACK);
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      llOrderContainer.addView(textView, linearLayoutParams);
    }

    // Newlines are removed from the description, so it shows as one run of text.
    tvDesc.setText(arr[arr.length - 1].replace("\n", ""));
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void onClick(final View v) {
    if (v.getId() == R.id.ibAboutOrderClose) {
      dismiss();
    }
  }


  private void initUI() {
    ibClose = (ImageButton) findViewById(R.id.ibAboutOrderClose);
    llOrderContainer = (LinearLayout) findViewById(R.id.llAboutOrderContent);
    tvDesc = (TextView) findViewById(R.id.tvAboutOrderDesc);
    ibClose.setOnClickListener(this);
  }

  public void setRemark2(String remark2) {
    Logger.d("remark2");
    this.remark2 = remark2;
    show();
  }

  public void showDialog(){
  }
}
