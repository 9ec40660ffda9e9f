package com.welvador.nfunc.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether a tablet screen is longer than the 4:3 the tablet ad image is made for, so the image
     * has to be cropped to fill it.
     */
    public static boolean isPadNeedAllScreen(Context context) {
        return longToShortRatio(context) > 4d / 3d;
    }

    /**
     * Whether a phone screen is longer than 16:9, so the ad image has to be cropped to fill it.
     */
    public static boolean isPhoneNeedAllScreen(Context context) {
        return longToShortRatio(context) > 16d / 9d;
    }

    private static double longToShortRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide == 0 ? 0 : longSide / (double) shortSide;
    }
}
