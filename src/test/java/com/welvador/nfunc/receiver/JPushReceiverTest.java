/*
 * Logs in through LoginActivity before each test, then hands pushes to the app as JPush
 * ACTION_PUSH broadcasts and checks what follows. A system-message push yields a notification on
 * the order channel and starts HomeActivity on the messages tab, and its tap intent, broadcast
 * back, does the same; a password-change push shows a notice that leads to SplashActivity; an
 * alert push's tap shows a dialog with its title and content.
 */
package com.welvador.nfunc.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.ui.LoginActivity;
import com.welvador.nfunc.ui.SplashActivity;
import com.welvador.nfunc.ui.fragment.MessageFragment;
import com.welvador.nfunc.widget.BaseX5WebView;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * A push handed to the app's JPush receiver, logged in (the inn's instant-messaging switch off):
 * a notification on the app's channel whose arrival and tap, through the push receiver, open the
 * messages tab; a tapped alert shows its dialog on home.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    /**
     * Broadcasts are sent through this application, and its shadow records the activities started
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        StubServer.start();
        APPDATA.lastActivity = null; // no older screen left open to hold the push dialogs
        Activity login = AppRunner.start(new Intent(app, LoginActivity.class));
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_pw)).setText("inn123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity shown = login;
        // Makes up to five settle calls, each following any activity started, until the screen on
        // top is no longer the login page.
        for (int i = 0; i < 5 && shown == login; i++) shown = AppRunner.settle(login);
        assertEquals(HomeActivity.class, shown.getClass());
    }

    /**
     * Broadcasts a push as JPush would deliver it, limited to this app's package, with the alert
     * text, the extras JSON and the order channel id, then idles the main looper so the receiver's
     * posted work runs.
     */
    private void push(String extras, String alert) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_CHANNEL_ID, "notice_order"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The most recent notification; throws if none was posted.
     */
    private static Notification last(NotificationManager manager) {
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void aPushBecomesANotificationWhoseArrivalAndTapOpenTheMessagesTab() {
        // Cleared so that the next started activity read below is the one the push itself causes.
        shadowOf(app).clearNextStartedActivities();
        String extras = "{\"target\":\"sysmsg\",\"msgdata\":{\"title\":\"新订单\",\"content\":\"101 房新订单\",\"url\":\"\"}}";
        push(extras, "101 房新订单");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = last(manager);
        assertEquals("订单通知", manager.getNotificationChannel(notification.getChannelId()).getName().toString());
        // The push's arrival alone, before any tap, starts HomeActivity with selectedMenu set to
        // the messages tab.
        Intent arrived = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), arrived.getComponent().getClassName());
        assertEquals(HomeActivity.MENU_MESSAGE, arrived.getIntExtra("selectedMenu", -1));

        // The notification's tap intent, read from its PendingIntent, carries the opened action
        // and the extras string unchanged.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(JPushInterface.ACTION_NOTIFICATION_OPENED, tap.getAction());
        assertEquals(extras, tap.getStringExtra(JPushInterface.EXTRA_EXTRA));

        // The tap, handed to MiotPushReceiver, opens home on the messages tab; the message page's unread call lights the tab's red dot.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // Activities started from a broadcast are only recorded, so home is built here to check
        // its views.
        Activity home = AppRunner.start(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_my_message).getVisibility());
        View dot = home.findViewById(R.id.view_has_messsages);
        // No dot shows before the page reports anything.
        assertEquals(View.GONE, dot.getVisibility());
        // The JavaScript interface registered as App is fetched from the web view inside
        // BaseX5WebView and called as the page would call it, with "has".
        WebView page = (WebView) ((BaseX5WebView) home.findViewById(R.id.wv_work_bench)).getView();
        ((MessageFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("App")).hasNewMessages("has");
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void aPasswordChangeLogsOutAndItsNoticeOpensTheSplash() {
        push("{\"target\":\"passwordchange\"}", "您的密码已修改");
        // The notice is the latest dialog; its text ends with a full stop that the alert lacks.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(notice.getWindow().getDecorView()).contains("您的密码已修改。"));
        // Its btnCheck button is not visible to the user in this notice.
        assertFalse(AppRunner.shown(notice.findViewById(R.id.btnCheck)));
        shadowOf(app).clearNextStartedActivities();
        // tap fails unless the button is shown; pressing it starts SplashActivity.
        AppRunner.tap(notice.findViewById(R.id.btnLeft));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedAlertShowsItsDialogOnHome() {
        push("{\"target\":\"pushalert\",\"msgdata\":{\"title\":\"今日退房\",\"content\":\"101 房今日退房\",\"url\":\"\"}}", "今日退房");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Broadcasts the notification's tap intent straight away, without checking the arrival.
        app.sendBroadcast(shadowOf(last(manager).contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).containsAll(List.of("今日退房", "101 房今日退房")));
        assertNotNull(((View) dialog.findViewById(R.id.tvOtaDetailTop).getParent()).getBackground()); // on a panel of its own
    }
}
