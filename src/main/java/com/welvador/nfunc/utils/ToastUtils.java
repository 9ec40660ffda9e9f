package com.welvador.nfunc.utils;

import android.widget.Toast;

import com.welvador.app.MyApp;

/**
 * One long toast for the whole app: a new message replaces the one showing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showSingleLongToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MyApp.myApp, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
