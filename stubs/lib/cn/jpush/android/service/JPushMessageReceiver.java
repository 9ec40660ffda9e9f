// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): receives the stand-in's
// answers to alias calls and hands them to onAliasOperatorResult, which subclasses may override.
// A push handed to it (ACTION_PUSH) becomes a notification, unless push is stopped: on the channel
// the push names, its alert as text; tapping it broadcasts ACTION_NOTIFICATION_OPENED with the
// push's extras, and ACTION_NOTIFICATION_RECEIVED goes out once it is shown, both to the app only.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    private static int lastId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_ALIAS_RESULT.equals(intent.getAction())) {
            onAliasOperatorResult(context, new JPushMessage(
                    intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0),
                    intent.getStringExtra(JPushInterface.EXTRA_ALIAS),
                    intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0)));
        } else if (JPushInterface.ACTION_PUSH.equals(intent.getAction()) && !JPushInterface.isPushStopped(context)) {
            showNotification(context, intent.getExtras() == null ? new Bundle() : intent.getExtras());
        }
    }

    private static void showNotification(Context context, Bundle push) {
        int id = ++lastId;
        Bundle extras = new Bundle(push);
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        String pkg = context.getPackageName();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = push.getString(JPushInterface.EXTRA_CHANNEL_ID, "jpush_default");
        if (manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(pkg).putExtras(extras);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        String title = push.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE,
                String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        Notification notification = new Notification.Builder(context, channel)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(push.getString(JPushInterface.EXTRA_ALERT))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(pkg).putExtras(extras));
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
