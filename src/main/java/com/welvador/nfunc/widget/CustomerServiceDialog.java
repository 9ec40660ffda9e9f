/*
 * Bottom sheet titled "联系我们" that shows a phone number. Tapping the number dials it and closes the
 * sheet. As in the new-order dialog, the visible sheet is the separate Dialog in alertDialog,
 * built once by init from whichever constructor runs. setAndShow must be called to fill in the
 * number before the sheet is displayed, and setDialogDismiss closes it from outside.
 */
package com.welvador.nfunc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.welvador.R;
import com.welvador.utils.OtherUtils;

public class CustomerServiceDialog extends AppCompatDialog implements View.OnClickListener {

    private Dialog alertDialog;
    private TextView tvRoomName, tvIsDirty, tvCnacel;
    /**
     * Set only by setAndShow and read when the number row is tapped. It stays null until the first
     * setAndShow call.
     */
    private String phone;

    public CustomerServiceDialog(Context context) {
        super(context);
        init(context);
    }

    public CustomerServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Every constructor calls init, so the views exist before setAndShow writes to them.
     */
    protected CustomerServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                if (alertDialog != null)
                    alertDialog.dismiss();
                break;
            // In this layout the row with id tv_dialog_is_dirty carries the phone number, so
            // tapping it dials rather than marking anything.
            case R.id.tv_dialog_is_dirty:
                OtherUtils.DialPhone(getContext(), phone);
                if (alertDialog != null)
                    alertDialog.dismiss();
                break;
        }
    }

    private void init(Context context) {
        alertDialog = new Dialog(context, R.style.IOSAlertControllerDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ios_alert, null);
        tvRoomName = view.findViewById(R.id.tv_dialog_room_name);
        tvCnacel = view.findViewById(R.id.tv_dialog_cancel);
        tvIsDirty = view.findViewById(R.id.tv_dialog_is_dirty);
        tvCnacel.setOnClickListener(this);
        tvIsDirty.setOnClickListener(this);
        //将布局设置给Dialog
        alertDialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = alertDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The full display width plus BOTTOM gravity and y = 0 pins the sheet to the bottom edge
        // across the whole screen.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        lp.y = 0;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    public void setAndShow(String phone) {
        tvRoomName.setText("联系我们");
        // The text and the stored number are updated on every call, even if the sheet is already
        // open. Only the show itself is skipped in that case.
        tvIsDirty.setText(phone);
        this.phone = phone;
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * 设置对话框消失
     */
    public void setDialogDismiss() {
        // Closes the inner dialog. It can be called whether or not the sheet is showing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
