/*
 * Debug-level logging under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.welvador.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "welvador";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String title, String msg) {
        Log.d(TAG, title + ": " + msg);
    }
}
