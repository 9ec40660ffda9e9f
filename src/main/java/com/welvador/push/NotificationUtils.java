/*
 * Registers five notification channels on Android 8.0 (API 26) and later: order, room, chat, other
 * and system. initNotification calls one private method per channel, and each builds a
 * NotificationChannel with its own ID, name and description and passes it to
 * createNotificationChannel. All five use high importance, red lights, vibration and Do Not
 * Disturb bypass. They differ in lock-screen visibility and badge setup. On older versions, or
 * when the manager is null, nothing is registered.
 */
package com.welvador.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

public class NotificationUtils {
    /**
     * Calling this more than once creates no duplicates: createNotificationChannel with an
     * existing ID updates only the name and description, while settings such as importance and
     * vibration keep the values first registered on the device.
     */
    public static void initNotification(Context context){
        //订单提醒
        initNoticeOrder(context);
        //房间管理
        initNoticeRoom(context);
        //在线聊天
        initNoticeChat(context);
        //其他通知
        initNoticeOther(context);
        //系统通知
        initNoticeSystem(context);
    }
    //订单通知（客房、商超）、收银台通知等订单相关通知
    private static void initNoticeOrder(Context context) {
        // NotificationChannel exists only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null; the channel is then skipped without an error.
            if (mNotificationManager != null) {
                //唯一的渠道ID
                String CHANNEL_ID = "notice_order";
                //渠道名称
                CharSequence CHANNEL_NAME = "订单通知";
                //渠道重要性
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Notifications must name this ID to use the channel; changing it registers a
                // separate channel instead of editing the existing one.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                mChannel.canBypassDnd();//可否绕过，请勿打扰模式
                mChannel.setDescription("订单通知（客房、商超）、收银台通知等订单相关通知");//渠道描述
                mChannel.enableLights(true); //是否显示通知指示灯
                // PUBLIC shows the full notification on a secure lock screen; the room, other and
                // system channels use SECRET, which hides their notifications there.
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//是否显示锁屏界面
                mChannel.setLightColor(Color.RED); //指示灯颜色
                // Only this channel calls setShowBadge(true); the other four call canShowBadge(),
                // which only reads the flag, so they keep the channel default.
                mChannel.setShowBadge(true); //是否显示角标
                mChannel.enableVibration(true); //是否震动
                mChannel.getAudioAttributes(); //获取系统通知响铃声音配置

                mChannel.getGroup(); //获取通知渠道组
                mChannel.setBypassDnd(true); //设置可以绕过，请勿打扰模式
                // Values alternate between waiting and vibrating, in milliseconds: wait 100,
                // vibrate 100, then pause 200.
                mChannel.setVibrationPattern(new long[]{100, 100, 200}); //设置震动模式
                mChannel.shouldShowLights(); //是否会闪光
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }
    //房间管理通知
    private static void initNoticeRoom(Context context) {
        // Same settings as the order channel except the ID, name, description, SECRET lock-screen
        // visibility and badge handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                //唯一的渠道ID
                String CHANNEL_ID = "notice_room";
                //渠道名称
                CharSequence CHANNEL_NAME = "房间管理";
                //渠道重要性
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                mChannel.canBypassDnd();//可否绕过，请勿打扰模式
                mChannel.setDescription("对房间操作关房、锁房、脏房、置净相关通知");//渠道描述
                mChannel.enableLights(true); //是否显示通知指示灯
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//是否显示锁屏界面
                mChannel.setLightColor(Color.RED); //指示灯颜色
                mChannel.canShowBadge(); //是否显示角标
                mChannel.enableVibration(true); //是否震动
                mChannel.getAudioAttributes(); //获取系统通知响铃声音配置

                mChannel.getGroup(); //获取通知渠道组
                mChannel.setBypassDnd(true); //设置可以绕过，请勿打扰模式
                mChannel.setVibrationPattern(new long[]{100, 100, 200}); //设置震动模式
                mChannel.shouldShowLights(); //是否会闪光
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }
    //在线聊天
    private static void initNoticeChat(Context context) {
        // Differs from the order channel only in ID, name, description and badge handling; like
        // it, this channel stays PUBLIC on the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                //唯一的渠道ID
                String CHANNEL_ID = "notice_chat";
                //渠道名称
                CharSequence CHANNEL_NAME = "在线聊天";
                //渠道重要性
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                mChannel.canBypassDnd();//可否绕过，请勿打扰模式
                mChannel.setDescription("用户发起线上聊天时");//渠道描述
                mChannel.enableLights(true); //是否显示通知指示灯
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//是否显示锁屏界面
                mChannel.setLightColor(Color.RED); //指示灯颜色
                mChannel.canShowBadge(); //是否显示角标
                mChannel.enableVibration(true); //是否震动
                mChannel.getAudioAttributes(); //获取系统通知响铃声音配置

                mChannel.getGroup(); //获取通知渠道组
                mChannel.setBypassDnd(true); //设置可以绕过，请勿打扰模式
                mChannel.setVibrationPattern(new long[]{100, 100, 200}); //设置震动模式
                mChannel.shouldShowLights(); //是否会闪光
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }
    //其他通知
    private static void initNoticeOther(Context context) {
        // Same settings as the room channel, SECRET visibility included; only the ID, name and
        // description differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                //唯一的渠道ID
                String CHANNEL_ID = "notice_other";
                //渠道名称
                CharSequence CHANNEL_NAME = "其他通知";
                //渠道重要性
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                mChannel.canBypassDnd();//可否绕过，请勿打扰模式
                mChannel.setDescription("活跃度提醒、渠道直连消息相关通知");//渠道描述
                mChannel.enableLights(true); //是否显示通知指示灯
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//是否显示锁屏界面
                mChannel.setLightColor(Color.RED); //指示灯颜色
                mChannel.canShowBadge(); //是否显示角标
                mChannel.enableVibration(true); //是否震动
                mChannel.getAudioAttributes(); //获取系统通知响铃声音配置

                mChannel.getGroup(); //获取通知渠道组
                mChannel.setBypassDnd(true); //设置可以绕过，请勿打扰模式
                mChannel.setVibrationPattern(new long[]{100, 100, 200}); //设置震动模式
                mChannel.shouldShowLights(); //是否会闪光
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }
    //系统通知
    private static void initNoticeSystem(Context context) {
        // Also shares the room channel's settings, with its own ID, name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                //唯一的渠道ID
                String CHANNEL_ID = "notice_system";
                //渠道名称
                CharSequence CHANNEL_NAME = "系统通知";
                //渠道重要性
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                mChannel.canBypassDnd();//可否绕过，请勿打扰模式
                mChannel.setDescription("APP更新、密码变更、权限变更、新功能相关、营销通知");//渠道描述
                mChannel.enableLights(true); //是否显示通知指示灯
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//是否显示锁屏界面
                mChannel.setLightColor(Color.RED); //指示灯颜色
                mChannel.canShowBadge(); //是否显示角标
                mChannel.enableVibration(true); //是否震动
                mChannel.getAudioAttributes(); //获取系统通知响铃声音配置

                mChannel.getGroup(); //获取通知渠道组
                mChannel.setBypassDnd(true); //设置可以绕过，请勿打扰模式
                mChannel.setVibrationPattern(new long[]{100, 100, 200}); //设置震动模式
                mChannel.shouldShowLights(); //是否会闪光
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }
}
