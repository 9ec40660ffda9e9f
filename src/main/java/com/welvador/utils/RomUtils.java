package com.welvador.utils;

import android.os.Build;

public class RomUtils {

    /**
     * Maker, model and Android version, e.g. "Xiaomi-MI8-10", fit for a file name.
     */
    public static String getHandSetInfo() {
        String info = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE;
        return info.replaceAll("[^A-Za-z0-9.\\-]", "");
    }
}
