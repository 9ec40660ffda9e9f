/*
 * Builds a bottom sheet that lets the user pick a normal order or an hourly order, and reports the
 * choice through OnDialogClickListener. The sheet that appears is the separate Dialog held in
 * alertDialog. This AppCompatDialog only supplies the context used to inflate the layout. The
 * constructor wires everything, so setOnDialogClickListener must be called before either order row
 * can be tapped, because the click handlers call the listener with no null check. setAndShow then
 * displays the sheet, and each row dismisses it after notifying the listener.
 */
package com.welvador.nfunc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.welvador.R;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class AddNewOrderDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * The dialog that is actually shown and dismissed. Every show and dismiss call in this class
     * goes through this field.
     */
    private Dialog alertDialog;
    private TextView tvNormalOrder, tvCnacel, tvHourOrder;
    private OnDialogClickListener onDialogClickListener;

    public AddNewOrderDialog(HomeActivity context, InnRoomStatusEntity innRoomStatusEntity) {
        super(context);
        init(context, innRoomStatusEntity);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel row is routed here. The two order rows use the RxView click streams set
        // up in init.
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                if (alertDialog != null)
                    alertDialog.dismiss();
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private void init(Context context, InnRoomStatusEntity innRoomStatusEntity) {
        alertDialog = new Dialog(context, R.style.IOSAlertControllerDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ios_add_new_order, null);
        tvNormalOrder = view.findViewById(R.id.tv_dialog_order);
        tvCnacel = view.findViewById(R.id.tv_dialog_cancel);
        tvHourOrder = view.findViewById(R.id.tv_dialog_hour);

        // throttleFirst keeps only the first click in each one-second window. Two taps 300 ms
        // apart call onAddNewNormalOrder once, while a tap 1.2 s later is passed on again.
        RxView.clicks(tvNormalOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The listener is notified before the sheet is dismissed. If no listener
                        // has been set, this line throws, and the dismiss below never runs.
                        onDialogClickListener.onAddNewNormalOrder();
                        if (alertDialog != null)
                            alertDialog.dismiss();
                    }
                });

        RxView.clicks(tvHourOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onDialogClickListener.onAddNewHourOrder();
                        if (alertDialog != null)
                            alertDialog.dismiss();
                    }
                });
        tvCnacel.setOnClickListener(this);
        // The hour row shows only when the stored preference is exactly "1" and the entity reports
        // an hour room set up. Any other stored value hides it, whatever the entity says.
        if (SharePreferencesUtils.getHourRoom().equals("1")) {
            if (innRoomStatusEntity.getHasSetHourRoom())
                tvHourOrder.setVisibility(View.VISIBLE);
            else
                tvHourOrder.setVisibility(View.GONE);
        } else {
            tvHourOrder.setVisibility(View.GONE);
        }

        // The normal row depends only on the entity, not on any preference. If both flags are
        // false, only the cancel row remains.
        if (innRoomStatusEntity.getHasSetRoom())
            tvNormalOrder.setVisibility(View.VISIBLE);
        else
            tvNormalOrder.setVisibility(View.GONE);

        //将布局设置给Dialog
        alertDialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = alertDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the width to the full display width, together with BOTTOM gravity and y = 0,
        // makes the sheet span the screen and sit flush on its bottom edge.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        lp.y = 0;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }


    public void setAndShow() {
        // The isShowing check means repeated calls while the sheet is open do nothing.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Implemented by the caller. Each method fires once per throttled tap, just before the sheet
     * closes.
     */
    public interface OnDialogClickListener {
        void onAddNewNormalOrder();

        void onAddNewHourOrder();
    }

}
