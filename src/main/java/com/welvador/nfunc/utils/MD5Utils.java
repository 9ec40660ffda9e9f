package com.welvador.nfunc.utils;

import com.welvador.utils.HttpUtil;

/**
 * The sign the server checks at login.
 */
public class MD5Utils {

    public static String generateEncrypt(String key, long timeInMillis) {
        return HttpUtil.generateEncrypt(key, timeInMillis);
    }
}
