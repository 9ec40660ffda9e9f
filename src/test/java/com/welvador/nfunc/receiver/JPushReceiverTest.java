package com.welvador.nfunc.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welvador.push.NotificationUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push handed to the app's JPush receiver becomes a notification whose tap goes to the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void aPushBecomesANotificationWhoseTapReachesThePushReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationUtils.initNotification(app);
        String extras = "{\"target\":\"sysmsg\",\"msgdata\":{\"title\":\"新订单\",\"content\":\"101 房新订单\",\"url\":\"\"}}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "101 房新订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_CHANNEL_ID, "notice_order"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("订单通知", manager.getNotificationChannel(notification.getChannelId()).getName().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(JPushInterface.ACTION_NOTIFICATION_OPENED, tap.getAction());
        assertEquals(extras, tap.getStringExtra(JPushInterface.EXTRA_EXTRA));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(tap, 0);
        assertEquals(1, receivers.size());
        assertEquals("com.welvador.push.MiotPushReceiver", receivers.get(0).activityInfo.name);
    }
}
