/*
 * Static helpers used across the app: parsing and formatting dates in fixed patterns and comparing
 * them with a supplied "now", converting between dp and pixels, reading package metadata and the
 * version name, switching a placeholder view against a content view by a state code, checking for
 * an installed handler or a tablet screen, and starting the websocket service when no running
 * service matches a class name. The class keeps no fields. Besides the setDefaultPage overload,
 * isSameVersion is the method that builds on another here, comparing a version stored through
 * SharePreferencesUtils with getVersionName.
 */
package com.welvador.nfunc.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.websocket.WebSocketService;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    /**
     * 根据字符串转换为日历对象
     * "yyyy-MM-dd"
     *
     * @return 日历对象，解析失败时为 null
     */
    public static Calendar getCalendar(String mString) {

        Calendar mCalendar = null;
        // The pattern has no time part, so the parsed Date falls at midnight of that day in the
        // default time zone; "2024-03-05" yields a calendar at 00:00 on that day. On
        // ParseException the calendar stays null, so callers must check the result.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(mString);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return mCalendar;

    }


    /**
     * 根据字符串转换为日历对象
     * "yyyy-MM-dd HH:mm:ss"
     *
     * @return 日历对象，解析失败时为 null
     */
    public static Calendar stringToCalendar(String mString) {

        Calendar mCalendar = null;
        // Same flow as getCalendar, but the string must also carry hours, minutes and seconds;
        // "2024-03-05" alone fails to parse and null is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(mString);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return mCalendar;

    }


    /**
     * @param mCalendar
     * @return 将日历对象转换成时间字符串
     */
    public static String CalendarToString(Calendar mCalendar) {
        // Uses the same pattern that stringToCalendar parses, so the two round-trip to the second;
        // a null calendar throws NullPointerException here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(mCalendar.getTime());
    }


    public static boolean isNull(String content) {
        boolean isNull = false;
        // Only null and the empty string count; a string of spaces returns false.
        if (content == null || "".equals(content)) {
            isNull = true;
        }
        return isNull;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Multiplies by the screen density and adds 0.5 before the int cast to round positive
        // input to the nearest pixel: at density 1.5, 3 gives 4.5 + 0.5 = 5.0, so 5, and 3.2 gives
        // 4.8 + 0.5 = 5.3, so 5.
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素)  的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Inverse of dp2px with the same rounding: 5 px at density 1.5 gives 3.33 + 0.5 = 3.83, so
        // 3.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * @param date1 传进来的时间
     * @return ;    0：大于当前时间  ; 1：不大于当前时间或解析失败 ;
     */
    @SuppressLint("SimpleDateFormat")
    public static int judgeTwoDays(String date1, Date nowTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        try {
            Date now = nowTime;
            // The parsed date has no time of day, so it sits at midnight; a date on the same day
            // as nowTime is never later than it and returns 1, so 0 means a strictly later
            // calendar day.
            Date date = sdf.parse(date1);

            if (date.getTime() > now.getTime()) {
                return 0;
            } else {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that fails to parse is reported like a past date, as 1.
            return 1;
        }

    }

    /**
     * @param date1 传进来的时间
     * @return ; 0：同一天  ; 1： 相差一天  ;  2：相差一天以上或解析失败
     */
    @SuppressLint("SimpleDateFormat")
    public static int isSameDate(String date1, Date nowTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar pre = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        try {
            // Within one year the answer is the signed difference in day-of-year: 2024-03-06
            // against a now on 2024-03-05 gives 66 - 65 = 1.
            Date date = sdf.parse(date1);
            pre.setTime(date);
            now.setTime(nowTime);
            int result = pre.get(Calendar.DAY_OF_YEAR)
                    - now.get(Calendar.DAY_OF_YEAR);
            // Across a year boundary the day-of-year difference is meaningless, so a clone of the
            // earlier calendar is moved forward one day and compared with the later one:
            // 2023-12-31 against a now on 2024-01-01 becomes 2024-01-01, a match, so 1; any wider
            // gap gives 2. The clone leaves pre and now unchanged.
            if (pre.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                Calendar earlier = (Calendar) (pre.before(now) ? pre : now).clone();
                Calendar later = pre.before(now) ? now : pre;
                earlier.add(Calendar.DAY_OF_YEAR, 1);
                result = (earlier.get(Calendar.YEAR) == later.get(Calendar.YEAR)
                        && earlier.get(Calendar.DAY_OF_YEAR) == later.get(Calendar.DAY_OF_YEAR)) ? 1 : 2;
            }
            // result is negative when the date lies before nowTime, so Math.abs makes yesterday
            // and tomorrow both return 1.
            if (result == 0) {
                return 0;
            } else if (Math.abs(result) == 1) {
                return 1;
            } else {
                return 2;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }

    }

    /**
     * 获取应用的meta-data
     *
     * @param metaKey ；根据metaKey 获取 meta -data
     */
    public static String getAppMetaData(Context context, String metaKey) {
        // Returns null without touching the package manager when context is null or the key is
        // null or empty.
        if (context == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }
        String metaData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for metaData to be filled in; the result stays null when
                // the manifest declares no meta-data or lacks this key.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        metaData = applicationInfo.metaData.getString(metaKey);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }


    /**
     * @param context
     * @return ，true ：为相同的版本号，之前的权限授权依然有效，false：为升级的版本：则需要重新授权
     */
    public static boolean isSameVersion(Context context) {
        // The stored version comes from preferences and the current one from the installed
        // package; the method returns true only when the two names are equal strings.
        String lastVersion = SharePreferencesUtils.getCurrentVersion();
        String currentVersion = getVersionName(context);
        Logger.d("lastVersion:" + lastVersion + ",currentVersion：" + currentVersion);
        if (lastVersion.equals(currentVersion)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {

        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 is enough because versionName is part of the basic PackageInfo; on
            // NameNotFoundException the empty string is returned.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    private void goToSetting(String contact_message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(contact_message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                }).create().show();
    }


    public static void setDefaultPage(View loadingView, View contentView, ImageView imageView, TextView textView, int DefaultType) {
        // Passes an empty hint, so codes 5 and 6 show empty text through this overload.
        setDefaultPage(loadingView, contentView, imageView, textView, DefaultType, "");
    }


    public static void setDefaultPage(View loadingView, View contentView, ImageView imageView, TextView textView, int DefaultType, String hint) {
        // All four views are required; if any is null nothing changes.
        if (loadingView == null || contentView == null || imageView == null || textView == null) {
            return;
        }
        // 1 shows the content and hides the placeholder without touching image or text; 2, 3 and 4
        // show the placeholder with a fixed image and message; 5 and 6 show it with the caller's
        // hint; any other code leaves every view as it was.
        switch (DefaultType) {
            case 1:
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.default_no_network);
                textView.setText("请检查您的网络设置或重新加载");
                break;
            case 3:
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.default_no_content);
                textView.setText("当前无相关历史记录");
                break;
            case 4:
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.default_no_power);
                textView.setText("暂无权限...");
                break;
            case 5:
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.default_no_power);
                textView.setText(hint);
                break;
            case 6:
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.default_no_content);
                textView.setText(hint);
                break;
            default:
                break;
        }

    }

    /**
     * describe：判断是否安装支付宝
     */
    public static boolean checkAliPayInstalled(Context context) {
        // True when some installed activity can handle this custom-scheme VIEW intent; nothing is
        // launched.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    public static <T> T checkNotNull(T bindingComponent) {
        // Returns the same reference so it can wrap an expression inline; the thrown exception has
        // no message.
        if (bindingComponent == null) throw new NullPointerException();
        return bindingComponent;
    }


    public static boolean isTabletDevice(Context context) {
        // The size bits are masked out of screenLayout; LARGE and XLARGE both compare at or above
        // LARGE and count as tablets, while SMALL, NORMAL and UNDEFINED do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Scans up to 1000 running services for one whose class name equals clssName and starts
     * WebSocketService only when none matches; the class started is fixed, whatever clssName
     * names.
     */
    public static void isWebSocketServiceRunning(Context context, String clssName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(1000);
        boolean isRunning = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(clssName)) {
                isRunning = true;
            }
        }
        Logger.d("isRunning:" + isRunning);
        if (!isRunning) {
            Intent intent = new Intent(context,WebSocketService.class);
            context.startService(intent);
        }

    }

}
