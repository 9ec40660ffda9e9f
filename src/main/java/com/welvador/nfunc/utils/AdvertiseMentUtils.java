package com.welvador.nfunc.utils;

/**
 * 启动页广告开关
 */
public class AdvertiseMentUtils {

    /**
     * Nothing in the app turns the start page ad off, so it is always requested; the server's
     * answer decides whether one shows.
     */
    public static boolean isShowAd() {
        return true;
    }
}
