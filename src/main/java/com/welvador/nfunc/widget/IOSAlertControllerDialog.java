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
import com.welvador.nfunc.widget.roominfo.RoomInfo;

/**
 * Bottom sheet of the room status board that changes a room's clean status: the room's name, one
 * action (mark dirty or mark clean) and cancel. As in the other sheets, a separate Dialog holds
 * the layout and is what setAndShow shows.
 */
public class IOSAlertControllerDialog extends AppCompatDialog implements View.OnClickListener {

    private Dialog alertDialog;
    private TextView tvRoomName, tvCnacel, tvIsDirty;
    private OnDialogClickListener onDialogClickListener;
    private RoomInfo roomInfo;
    /** 1: the room is clean and may be marked dirty; 2: the room is dirty and may be marked clean. */
    private int action;

    public IOSAlertControllerDialog(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                setDialogDismiss();
                break;
            case R.id.tv_dialog_is_dirty:
                // The sheet stays open until the change is answered; the screen then calls
                // setDialogDismiss.
                if (onDialogClickListener != null && roomInfo != null)
                    onDialogClickListener.changeDirtyState(roomInfo.getRoomId(), action);
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private void init(Context context) {
        alertDialog = new Dialog(context, R.style.IOSAlertControllerDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ios_alert, null);
        tvRoomName = view.findViewById(R.id.tv_dialog_room_name);
        tvCnacel = view.findViewById(R.id.tv_dialog_cancel);
        tvIsDirty = view.findViewById(R.id.tv_dialog_is_dirty);
        tvCnacel.setOnClickListener(this);
        tvIsDirty.setOnClickListener(this);
        alertDialog.setContentView(view);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    public void setAndShow(RoomInfo roomInfo, int action) {
        this.roomInfo = roomInfo;
        this.action = action;
        tvRoomName.setText(roomInfo.getRoomName());
        tvIsDirty.setText(action == 1 ? "置脏" : "置净");
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void setDialogDismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public interface OnDialogClickListener {
        void changeDirtyState(String roomId, int state);
    }
}
