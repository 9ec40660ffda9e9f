package com.welvador.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.welvador.nfunc.utils.KeyboardUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OtherUtils {

    /**
     * The sign sent as "ot" with a timestamp.
     */
    public static String generateEncrypt(String key, long timeInMillis) {
        return HttpUtil.generateEncrypt(key, timeInMillis);
    }

    public static String getMD5(byte[] source) {
        return HttpUtil.getMD5(source);
    }

    /**
     * Two decimals, half up: 12 gives "12.00", 0.125 gives "0.13".
     */
    public static String formatTwoDecimal(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Same for amounts given as text; empty text counts as 0.
     */
    public static String formatTwoDecimal(String number) {
        if (stringIsEmpty(number)) {
            return formatTwoDecimal(0d);
        }
        return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean stringIsEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean stringIsNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static String getAppVersionName(Context context) {
        return Utils.getVersionName(context);
    }

    /**
     * The id of the drawable with that file name, 0 if there is none.
     */
    public static int getDrawableResourceIdByImageName(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * Whether the system has a default app for intent (rather than none, or only the chooser).
     */
    public static boolean hasPreferredApplication(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName);
    }

    /**
     * 当前账号是否有订单管理权限
     */
    public static boolean isCanManageOrder() {
        return "1".equals(SharePreferencesUtils.getAuthOrdermanager());
    }

    /**
     * 拨打电话 (the caller holds the CALL_PHONE permission)
     */
    public static void DialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开系统短信，收件人为phone
     */
    public static void SendSMS(Context context, String phone) {
        invokeSystemSmsFunction(context, phone, "");
    }

    /**
     * 调用系统短信, with the number and text filled in
     */
    public static void invokeSystemSmsFunction(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideSystemInputMethod(Context context, EditText editText) {
        KeyboardUtils.hideKeyBoard(context, editText);
    }

    /**
     * Adds the app's mark (Android_version) to the page's user agent.
     */
    public static void setWebViewUA(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + HttpUtil.combineUAParam());
    }

    public static void setX5WebViewUA(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + HttpUtil.combineUAParam());
    }
}
