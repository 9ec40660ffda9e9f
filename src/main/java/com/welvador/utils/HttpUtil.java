/*
 * Builds signed request URLs for the API and encodes extra query parameters. combineUrlHeader
 * joins a root and a path with a fixed key, a ua value made of Android_ plus the app version name,
 * the current time in milliseconds as mi, and an ot signature that generateEncrypt derives from
 * that same time. It then appends the stored cookie key and an inn id when they are present.
 * composeParamsString returns text starting with & that is meant to follow such a URL. Signatures
 * rely on getMD5, which turns an MD5 digest into 32 lowercase hex characters.
 */
package com.welvador.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welvador.app.APPDATA;
import com.welvador.app.MyApp;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用于制定格式
 */
public class HttpUtil {

    /**
     * Uses the built-in root and otherwise matches the two-argument form. mi and ot come from the
     * same timeInMillis, so the signature always matches the time that is sent.
     */
    public static String combineUrlHeader(String path) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        StringBuffer sb = new StringBuffer();
        sb.append("https://vip.example/Apiv7/")
                .append(path)
                .append("?")
                .append("key=YOUR_SIGNATURE_KEY")
                .append("&ua=")
                .append(combineUAParam())
                .append("&mi=")
                .append(String.valueOf(timeInMillis))
                .append("&ot=")
                .append(generateEncrypt("YOUR_SIGNATURE_KEY", timeInMillis));
        if (SharePreferencesUtils.getCookieKey() != null) {
            sb.append("&cookiekey=").append(SharePreferencesUtils.getCookieKey());
        }
        // The in-memory lastSelectedInnId wins over the stored inn id, and at most one innid is
        // appended.
        if (APPDATA.lastSelectedInnId != null) {
            sb.append("&innid=").append(APPDATA.lastSelectedInnId);
        } else if (SharePreferencesUtils.getInnId() != null) {
            sb.append("&innid=").append(SharePreferencesUtils.getInnId());
        }
        return sb.toString();
    }

    /**
     * urlRoot and path are concatenated as given, with no separator added between them.
     */
    public static String combineUrlHeader(String urlRoot, String path) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(urlRoot)
                .append(path)
                .append("?")
                .append("key=YOUR_SIGNATURE_KEY")
                .append("&ua=")
                .append(combineUAParam())
                .append("&mi=")
                .append(String.valueOf(timeInMillis))
                .append("&ot=")
                .append(generateEncrypt("YOUR_SIGNATURE_KEY", timeInMillis));
        if (SharePreferencesUtils.getCookieKey() != null) {
            sb.append("&cookiekey=").append(SharePreferencesUtils.getCookieKey());
        }
        if (APPDATA.lastSelectedInnId != null) {
            sb.append("&innid=").append(APPDATA.lastSelectedInnId);
        } else if (SharePreferencesUtils.getInnId() != null) {
            sb.append("&innid=").append(SharePreferencesUtils.getInnId());
        }
        return sb.toString();
    }

    /**
     * Example: {a=1, b=x y} gives &a=1&b=x+y, in the map's iteration order, which HashMap does not
     * fix. Keys are not encoded, and a null value becomes the text null. An empty map gives an
     * empty string.
     */
    public static String composeParamsString(HashMap<String, String> params) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());
            keys.add(key);
            values.add(value);

        }
        String param = "";
        for (int i = 0; i < keys.size(); i++) {
            if (i == 0) {
                param = param + "&" + keys.get(i) + "=" + encodeParam(values.get(i));
            } else {
                param = param + "&" + keys.get(i) + "=" + encodeParam(values.get(i));
            }
        }
        return param;
    }

    /**
     * Falls back to the unencoded value if the charset name is rejected.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String combineUAParam() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = MyApp.myApp.getPackageManager().getPackageInfo(MyApp.myApp.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {

        }
        // The version name comes from this app's own package lookup above.
        return "Android" + "_" + packageInfo.versionName;
    }

    public static String generateEncrypt(String key, long timeInMillis) {
        // Example: with timeInMillis 1000, mod is 43. The first hash is MD5 of 43 followed by the
        // key, and the result is MD5 of that 32-character hex text followed by 1000, all in
        // lowercase.
        long mod = timeInMillis % 87;
        String md5Key = String.valueOf(mod) + key;
        md5Key = getMD5(md5Key.getBytes());
        String temp = md5Key + timeInMillis;
        return getMD5(temp.toLowerCase().getBytes()).toLowerCase();
    }

    public static String getMD5(byte[] source) {
        // Returns null if the MD5 algorithm is unavailable.
        String s = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            // MD5 的计算结果是一个 128 位的长整数，
            // 用字节表示就是 16 个字节
            md.update(source);
            byte tmp[] = md.digest(); // MD5 的计算结果是一个 16 个长度的字节数据

            //将MD5字节数组转换为32位十六进制字符串，
            //这里用一个数组来保存这些字符
            char[] str = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {//每个字节用 16 进制表示的话，使用两个字符
                byte bj = tmp[i];

                // The byte is sign-extended to int, but masking with 0xf after the shift keeps
                // only the high nibble. Byte 0xAB gives index 10, which is a, and the next line
                // gives 11, which is b.
                str[k++] = hexDigits[bj >>> 4 & 0xf];

                str[k++] = hexDigits[bj & 0xf];
            }
            s = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }
}
