/*
 * Receives JPush broadcasts and turns notification arrivals and taps into app actions. onReceive
 * stores the context in the static con, then dispatches on the intent action: registration,
 * custom-message and rich-push events are only logged, arrivals go to handleNotification and taps
 * go to handleUserClickNotification. Both handlers parse the JSON in EXTRA_EXTRA and branch on its
 * target and pushfrom fields. A password or permission change clears the saved login and shows a
 * blocking dialog, while other targets open HomeActivity and may show a DialogOtaDetail through
 * showDialog. The static hasNewPush flag is raised when a notification arrives and cleared when
 * one is tapped.
 */
package com.welvador.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.welvador.app.APPDATA;
import com.welvador.dialog.DialogOtaDetail;
import com.welvador.dialog.DialogPwChnageTip;
import com.welvador.handler.AbstractHandler;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.ui.LoginActivity;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.OtherUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiotPushReceiver extends BroadcastReceiver implements AbstractHandler.MessageMonitor {
    public String TAG = "MiotPushReceiver";
    /**
     * Context of the latest broadcast, shared by all instances; reloadIntent and the isSelf check
     * in handleUserClickNotification read it, so they depend on an earlier onReceive having stored
     * it.
     */
    private static Context con;
    public static Boolean needLoginTip = false;
    public static int lastType = -1;
    /**
     * True once a notification arrives and reset to false by any tap, including taps whose extras
     * fail to parse.
     */
    public static Boolean hasNewPush = false;

    public interface PushCallbackListener {
        void onReceivePush(int target);
    }

    public static String wkzInnid = "";


    /**
     * Replaces any listener stored earlier in the static pushListener; passing null clears it.
     */
    public static void setPushCallbackListener(PushCallbackListener lis) {
        pushListener = lis;
    }

    public static PushCallbackListener pushListener;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before any branch runs so that code reached from this broadcast sees its context
        // in con.
        con = context;
        Bundle bundle = intent.getExtras();
        Logger.d("onReceive");
        Log.d(TAG, "onReceive - " + intent.getAction());
        System.out.println("Push receiver");

        // Only the notification-received and notification-opened actions lead to app behavior;
        // every other action is logged and ignored.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {


            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i("pushlog", "接收push消息");
            Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.d( "接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.d("接收push消息");
            Logger.d("接收到推送下来的通知的ID: " + notifactionId);
            // Raised before any parsing, so it stays true even when handleNotification finds no
            // extras or cannot parse them.
            hasNewPush = true;
            handleNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d( "用户点击打开了通知");
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger.d("extras:" + extras);

            JSONObject object = null;
            try {
                // A null extras string becomes an empty one, which JSONObject rejects with
                // JSONException, so a tap without extras takes the catch path below.
                object = new JSONObject(extras != null ? extras : "");
                String target = object.optString("target");
                //密码变更在收到通知时已处理，点击时不再处理
                if (!"passwordchange".equals(target)) {
                    handleUserClickNotification(context, bundle,target);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Missing or malformed extras still open the home screen. The handler then skips or
                // fails the second parse, so no dialog is shown.
                handleUserClickNotification(context, bundle,"");
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    //处理收到的通知
    private void handleNotification(Context context, Bundle bundle) {
        // Without EXTRA_EXTRA nothing happens; any exception while parsing or acting is printed
        // and swallowed, so a bad payload never propagates out of onReceive.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            try {
                Logger.d("extras:" + extras);
                JSONObject data = new JSONObject(extras.toString());
                Logger.d("横幅信息-------------------------" + extras.toString());
                String pushfrom = data.optString("pushfrom");
                // optString returns an empty string for a missing key, so target and pushfrom are
                // never null and a payload without target matches no branch below.
                String target = data.optString("target");


                String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
                System.out.println("alert =" + alert);


                if (target.equals("updateguest")) {
                    //不做处理
                } else if (target.equals("passwordchange") || (pushfrom != null && pushfrom.equals("17"))) {//密码改变或权限变更
                    DialogPwChnageTip dialog = new DialogPwChnageTip(context);

                    // pushfrom 17 replaces the pushed alert with a fixed permission-change
                    // message; otherwise the dialog shows the EXTRA_ALERT text with 。 appended.
                    if (pushfrom != null && pushfrom.equals("17")) {
                        alert = "您的账号权限发生变更，需要重新登录。具体情况请联系您的掌柜。";
                    }

                    // Logout runs before the dialog appears: the saved password is blanked, user
                    // info is reset, JPush is stopped and LoginActivity starts with NEW_TASK |
                    // CLEAR_TASK, so it replaces the app's existing task.
                    APPDATA.savePassword(context, "");
                    ToastManager.getManager().showRectangleFail(context, "请重新登录");
                    UserUtils.resetUserInfo();
                    JPushInterface.stopPush(context);
                    context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    Logger.d("alert:" + alert);
                    dialog.setContent(alert + "。");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
                    // For a screen width of 1080 this gives 864.0, cast to 864; the cast
                    // truncates, so 1081 (864.8) also gives 864.
                    p.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
                    p.dimAmount = 0.35f; // 设置背景暗度(这个暗会根据你设置的最暗0到1中间自动配比)
                    window.setAttributes(p); // 设置生效
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                } else if (target.equals("sysmsg")) {
                    // NEW_TASK is needed because the receiver's context is not an activity;
                    // selectedMenu 2 tells HomeActivity which menu to select.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("selectedMenu",2);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //处理用户点击通知
    private void handleUserClickNotification(Context context, Bundle bundle, String target) {
        // target is what onReceive parsed, or an empty string when the extras could not be parsed.
        Logger.d( "target:" + target);
        // Cleared first, so even a tap whose payload later fails to parse counts as seen.
        hasNewPush = false;
        try {
            //判断app是否在前台运行
            if (isAppRunning(context)) {
                Logger.d("APP正在运行");
                if (!target.equals("passwordchange")) {
                    SharePreferencesUtils.setCurrentFragmentIndex(2);
                    Logger.d("current:" + SharePreferencesUtils.getCurrentFragmentIndex());
                    context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                Logger.d( "APP没有运行");
                SharePreferencesUtils.setCurrentFragmentIndex(2);
                Logger.d("current:" + SharePreferencesUtils.getCurrentFragmentIndex());
                context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            // The extras are read again from the bundle rather than passed in, so the JSON is
            // parsed a second time here.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            if (extras != null) {
                System.out.println(extras);
                // Targets other than a password or permission change expect a "msgdata" object.
                // Without it no dialog appears for them, though the home screen has already opened.
                JSONObject data = new JSONObject(extras.toString());
                Log.i("pushlog", "点击的push过来的消息" + extras.toString());
                String pushfrom = data.optString("pushfrom");
                //--------------推送结构
                String target_u = data.optString("target");
                String alert_u = data.optString("alert");
                // optJSONObject yields null when msgdata is missing or is not an object; title,
                // content and url then fall back to empty strings.
                JSONObject msgData = data.optJSONObject("msgdata");
                String title_u = msgData != null ? msgData.optString("title") : "";
                String content_u = msgData != null ? msgData.optString("content") : "";
                String url_u = msgData != null ? msgData.optString("url") : "";
                Log.i("pushlog", "target=" + target_u);
                Log.i("pushlog", "alert=" + alert_u);
                Log.i("pushlog", "content=" + content_u);
                Log.i("pushlog", "title=" + title_u);
                Log.i("pushlog", "url=" + url_u);
                DialogOtaDetail detail = null;
                // The DialogOtaDetail is built for every payload, attached to the last recorded
                // activity, or to lastFragment when none is recorded; only a showDialog call below
                // displays it.
                if (APPDATA.lastActivity != null) {
                    APPDATA.lastActivity.getCurrentFocus();
                    detail = new DialogOtaDetail(APPDATA.lastActivity);
                } else {
                    detail = new DialogOtaDetail(APPDATA.lastFragment);
                }
                // Password and permission changes are checked before msgdata, so their dialog
                // appears even when msgdata is absent.
                if ((target_u.equals("passwordchange") || (pushfrom != null && pushfrom.equals("17")))) {//密码改变或权限变更
                    SharedPreferences shar = con.getSharedPreferences("selfChangeCode", Context.MODE_PRIVATE);
                    // isSelf is a one-shot flag: when it is set, it is cleared with a synchronous
                    // commit and the dialog is skipped, so the next change notification shows the
                    // dialog again.
                    if (shar.getBoolean("isSelf", false)) {
                        shar.edit().putBoolean("isSelf", false).commit();
                        return;
                    }
                    DialogPwChnageTip dialog ;
                    if (APPDATA.lastActivity!=null){
                        dialog = new DialogPwChnageTip(APPDATA.lastActivity);
                    }else {
                        dialog = new DialogPwChnageTip(APPDATA.lastFragment);
                    }
                    if (pushfrom != null && pushfrom.equals("17")) {
                        alert_u = "您的账号权限发生变更，需要重新登录。具体情况请联系您的掌柜。";
                    }
                    dialog.setContent(alert_u + "。");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
                    p.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
                    p.dimAmount = 0.35f; // 设置背景暗度(这个暗会根据你设置的最暗0到1中间自动配比)
                    window.setAttributes(p); // 设置生效
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else if (msgData == null) {
                    // No message content, so no dialog is shown.
                } else if (target_u.equals("pushalert")) {//日需要退房的订单和次日需要入店的订单（已加
                    Log.i("pushlog", "{//日需要退房的订单和次日需要入店的订单（已加");
                    // Every listed target shows title and content; only pushnewfunc passes url_u,
                    // so the others reach setMsg in showDialog. A target not listed here shows
                    // nothing.
                    showDialog(title_u, content_u, "", detail);
                } else if (target_u.equals("orderremind")) {//车接车送（已加
                    Log.i("pushlog", "车接车送");
                    showDialog(title_u, content_u, "", detail);
                } else if (target_u.equals("dirtyroom")) {//脏房
                    Log.i("pushlog", "脏房");
                    showDialog(title_u, content_u, "", detail);
                } else if (target_u.equals("pushotaorder")) {//ota订单- 已处理
                    Log.i("pushlog", "ota订单");
                    showDialog(title_u, content_u, "", detail);
                } else if (target_u.equals("wkzgoods")) {//微门店商品（已加
                    Log.i("pushlog", "微门店商品（已加");
                    showDialog(title_u, content_u, "", detail);
                } else if (target_u.equals("wkz")) {//微门店订单（已加）
                    Log.i("pushlog", "微门店订单（已加）");
                    showDialog(title_u, content_u, "", detail);
                } else if (target_u.equals("pushnewfunc")) {//新功能
                    Log.i("pushlog", "新功能");
                    showDialog(title_u, content_u, url_u, detail);
                }
            }
        } catch (Exception e) {
            // Any failure, including the second JSON parse, is printed and dropped, possibly after
            // HomeActivity has already been started.
            e.printStackTrace();
        }
    }

    /**
     * Shows detail as a non-cancelable, dimmed dialog at 80% of screen width, then fills it:
     * setMsg when OtherUtils.stringIsEmpty reports url_u empty, otherwise setNewFun with the url.
     */
    private void showDialog(String title_u, String content_u, String url_u, DialogOtaDetail detail) {
        detail.setCancelable(false);
        detail.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        Window window = detail.getWindow();
        detail.show();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
        p.dimAmount = 0.35f; // 设置背景暗度(这个暗会根据你设置的最暗0到1中间自动配比)
        window.setAttributes(p); // 设置生效
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (OtherUtils.stringIsEmpty(url_u)) {
            detail.setMsg(title_u, content_u);
        } else {
            detail.setNewFun(title_u, content_u, url_u);
        }
    }

    /**
     * Cap on the recent tasks that reloadIntent scans; the query asks for one more, 13, but the
     * loop stops after 12.
     */
    private static int MAX_RECENT_TASKS = 12;

    /**
     * Returns the first of up to 12 recent tasks whose component package is exactly "com.welvador",
     * with NEW_TASK added and RESET_TASK_IF_NEEDED removed. Returns null if no task matches.
     */
    private static Intent reloadIntent() {
        // Reads the static con, so it depends on an earlier onReceive having stored a context.
        Context context = con;
        final PackageManager pm = context.getPackageManager();
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RecentTaskInfo> recentTasks = manager
                .getRecentTasks(MAX_RECENT_TASKS + 1, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        int numTasks = recentTasks.size();
        String topPackageName = "";
        Intent launchIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME);
        launchIntent.resolveActivityInfo(pm, 0);
        for (int i = 0; i < numTasks && i < MAX_RECENT_TASKS; ++i) {
            new HashMap<String, Object>();
            ActivityManager.RecentTaskInfo info = recentTasks.get(i);

            final Intent intent = new Intent(info.baseIntent);
            if (info.origActivity != null) {
                // When origActivity is set it replaces the base intent's component, so the package
                // test below checks the activity that started the task.
                intent.setComponent(info.origActivity);
            }
            topPackageName = intent.getComponent().getPackageName();
            String topClassName = intent.getComponent().getClassName();
            // Clears only RESET_TASK_IF_NEEDED and adds NEW_TASK, keeping other flags: a base
            // intent with NEW_TASK | RESET_TASK_IF_NEEDED ends with NEW_TASK alone.
            intent.setFlags((intent.getFlags() & ~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            if ("com.welvador".equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    private boolean isAppRunning(Context context) {
        // The app counts as running when the top activity's class name begins with this package
        // name: for package com.welvador, com.welvador.nfunc.ui.HomeActivity gives true, and a
        // null top activity gives false.
        String packageName = context.getPackageName();
        String topActivityClassName = getTopActivityName(context);
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Only the first running task is requested; its top activity's class name is returned, or
        // null when the list is null or empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }

    @Override
    public void doMessage(Message msg) {
        // A message without data returns at once; a message with data is not acted on either.
        if (msg.getData() == null) {
            return;
        }
    }
}
