/*
 * Base dialog that closes when touched outside. It wires an optional close button found in the
 * subclass layout, and gives subclasses a themed info alert and a reusable progress dialog.
 */
package com.welvador.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;

import com.welvador.R;

public class BaseDialog extends Dialog {

    ImageButton closeBtn;
    ProgressDialog waitDialog;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Looked up in onStart because subclasses set their layout in onCreate, which runs first.
        // The null check keeps the listener from being attached again on later shows, and a layout
        // without this id simply gets no close button.
        if (closeBtn == null) {
            closeBtn = (ImageButton) findViewById(R.id.closeBtn);
            if (closeBtn != null) {
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
    }
    protected void showAlert(String title, String close, String msg){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        alertDialog.setTitle(title);
        // A null listener still closes the alert when the button is pressed.
        alertDialog.setPositiveButton(close, null);
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setMessage(msg);
        alertDialog.show();
    }

    protected void showWaitDialog(String title,String message){
        // One progress dialog is created and then reused, so later calls only change its title and
        // message.
        if(waitDialog == null){
            waitDialog = new ProgressDialog(getContext(), R.style.WaitDialogCustom);
    }
        waitDialog.setTitle(title);
        waitDialog.setMessage(message);
        waitDialog.show();
    }
    protected void hideWaitDialog(){
        // Does nothing if showWaitDialog was never called.
        if(waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
