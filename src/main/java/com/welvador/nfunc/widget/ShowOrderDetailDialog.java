/*
 * Shows a bottom sheet with order, hourly order and cancel actions, and hands the chosen room
 * record to a listener. init builds a separate Dialog in a fixed style, wires all three text views
 * to onClick and stretches the sheet to the display's width. setAndShow shows that inner Dialog,
 * not this AppCompatDialog itself. Only the three-argument constructor stores room data; the other
 * two constructors leave both records null, and null is then what the listener receives.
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
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.widget.roominfo.RoomInfo;

public class ShowOrderDetailDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView tvNormalOrder, tvHourOrder, tvCnacel;
    private RoomInfo roomInfo;
    private Dialog alertDialog;
    private int cleanStatus = 0;

    private RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatus;
    private RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatus;

    public ShowOrderDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ShowOrderDetailDialog(Context context, RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatus, RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatus) {
        super(context); // 这里不设置主题style

        // These two records are what onClick passes back for the matching button.
        this.roomStatus = roomStatus;
        this.hourRoomStatus = hourRoomStatus;

        init(context);
    }

    protected ShowOrderDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    public void onClick(View v) {
        // The two order branches call onDialogClickListener without a check, so
        // setOnDialogClickListener must be called before those buttons can be tapped; every branch
        // then dismisses the inner Dialog.
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                if (alertDialog != null)
                    alertDialog.dismiss();
                break;
            case R.id.tv_dialog_hour:
                onDialogClickListener.onShowHourOrder(hourRoomStatus);
                if (alertDialog != null)
                    alertDialog.dismiss();
                break;
            case R.id.tv_dialog_order:
                onDialogClickListener.onShowNormalOrder(roomStatus);
                if (alertDialog != null)
                    alertDialog.dismiss();
                break;
        }

    }

    public interface OnDialogClickListener {

        void onShowNormalOrder(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity data);
        void onShowHourOrder(RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData data);
    }

    private ShowOrderDetailDialog.OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(ShowOrderDetailDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private void init(Context context) {
        // The inner Dialog is the window that is actually shown and dismissed, and the view is
        // inflated with this dialog's getContext().
        alertDialog = new Dialog(context, R.style.IOSAlertControllerDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ios_show_hour_order, null);
        tvNormalOrder = view.findViewById(R.id.tv_dialog_order);
        tvCnacel = view.findViewById(R.id.tv_dialog_cancel);
        tvHourOrder = view.findViewById(R.id.tv_dialog_hour);

        tvCnacel.setOnClickListener(this);
        tvNormalOrder.setOnClickListener(this);
        tvHourOrder.setOnClickListener(this);

        alertDialog.setContentView(view);
        Window window = alertDialog.getWindow();// 得到窗口
        // Gravity BOTTOM together with params.y of 0 pins the sheet to the bottom edge with no
        // vertical offset.
        window.setGravity(Gravity.BOTTOM);// 设置底部显示
        WindowManager.LayoutParams params = window.getAttributes();
        // Pixel width of the default display, so the sheet spans the full screen width.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        params.y = 0;
        window.setAttributes(params);
    }

    public void setAndShow() {
        // Calling this while the sheet is already visible does nothing.
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
