package com.welvador.nfunc.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.ui.fragment.MessageFragment;
import com.welvador.nfunc.widget.BaseX5WebView;

import com.welvador.push.NotificationUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push handed to the app's JPush receiver becomes a notification whose tap, through the push receiver, opens the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void aPushBecomesANotificationWhoseTapOpensTheMessagesTab() {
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

        // The tap, handed to MiotPushReceiver, opens home on the messages tab; the message page's unread call lights the tab's red dot.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        Activity home = AppRunner.start(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_my_message).getVisibility());
        View dot = home.findViewById(R.id.view_has_messsages);
        assertEquals(View.GONE, dot.getVisibility());
        WebView page = (WebView) ((BaseX5WebView) home.findViewById(R.id.wv_work_bench)).getView();
        ((MessageFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("App")).hasNewMessages("has");
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
