/*
 * Checks WorkBenchFragment's page URL and JavaScript bridge, and the mine tab's content and
 * log-out, with StubServer started once for the class. host() adds a fragment to a bare
 * FragmentActivity with commitNow and idles the looper for 500 ms. await() polls a Callable up to
 * 400 times, each round a 50 ms sleep and a 100 ms idle, then asserts the Callable once more. The
 * workbench test stores the cookie key and inn id before building the fragment, because both are
 * expected in the loaded URL. The log-out test logs in through LoginActivity and reaches
 * HomeActivity with AppRunner.settle.
 */
package com.welvador.nfunc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.ui.GuestActivity;
import com.welvador.nfunc.ui.GuideActivity;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.ui.LoginActivity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.utils.OtherUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/** The workbench tab (its H5 page and JavaScript bridge) and the mine tab (level info, the owner's entries, log out). */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchAndMineTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist when host returns; the idle then
        // runs the page load it posts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // done is checked before every wait, so a condition already true costs no sleep; 400
        // rounds give about 20 seconds of real time.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The last check is asserted, so a timeout fails here rather than passing through.
        assertTrue(done.call());
    }

    @Test
    public void workbenchLoadsItsPageSignedForTheInnAndItsJavaScriptOpensTheGuestScreen() throws Exception {
        // Cookie key and inn id are stored before the fragment is created, since both are expected
        // in the query of its first load.
        SharePreferencesUtils.setCookieKey("ck42");
        SharePreferencesUtils.setInnId("1001");
        WorkBenchFragment fragment = new WorkBenchFragment();
        FragmentActivity activity = host(fragment);

        ShadowWebView page = shadowOf((android.webkit.WebView) fragment.wvWorkBench.getView());
        Uri url = Uri.parse(page.getLastLoadedUrl());
        // Only the part before '?' is compared, leaving the query parameters to the checks below.
        assertEquals("https://h5.app.example/H5v1/Book/index", url.toString().substring(0, url.toString().indexOf('?')));
        long mi = Long.parseLong(url.getQueryParameter("mi"));
        // ot is recomputed from the URL's own mi with OtherUtils.generateEncrypt, so the check
        // holds whatever time the fragment used.
        assertEquals(OtherUtils.generateEncrypt("MIOT_SECRET_PLACEHOLDER", mi), url.getQueryParameter("ot"));
        assertEquals("ck42", url.getQueryParameter("cookiekey"));
        assertEquals("1001", url.getQueryParameter("innid"));

        // The bridge object is the one registered under the JavaScript name "App".
        WorkBenchFragment.WebAppInterface app = (WorkBenchFragment.WebAppInterface) page.getJavascriptInterface("App");
        // jumpToApp with "crm" must start GuestActivity from the hosting activity.
        app.jumpToApp("crm", "");
        assertEquals(GuestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSavedLoginAndGoesBackToTheGuide() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity login = AppRunner.start(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pw)).setText("inn123456");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> !SPUtils.getToken().isEmpty()); // the first request of a test JVM outlasts settle's quiet spell
        Activity home = AppRunner.settle(login);
        // settle must end on HomeActivity, which the rest of the test drives.
        assertEquals(HomeActivity.class, home.getClass());

        home.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView level = home.findViewById(R.id.tv_is_vip);
        // The level text is filled after a reply, so the test waits for it before looking at the
        // layout.
        await(() -> "VIP会员".equals(level.getText().toString()));
        // Each icon stands clear of its label.
        for (int[] icon : new int[][]{{R.id.iv_is_vip, R.id.tv_is_vip}, {R.id.iv_channel, R.id.tv_channel}, {R.id.iv_wechat, R.id.tv_wechat}, {R.id.iv_wxapplet, R.id.tv_wxapplet}, {R.id.iv_crm, R.id.tv_crm}}) {
            // The icon's right edge must lie strictly left of its label's left edge, so an icon
            // touching its label fails.
            assertTrue(home.findViewById(icon[0]).getRight() < home.findViewById(icon[1]).getLeft());
        }
        // The owner (role innowner) sees the store count and the account entry.
        assertEquals("可用门店数 1 家，当前正在使用 1 家", ((TextView) home.findViewById(R.id.tv_current_store)).getText().toString());

        // Every entry of the tab scrolls into view.
        for (int id : new int[]{R.id.tv_current_store, R.id.ll_account, R.id.tv_app_version, R.id.btn_feedback, R.id.tv_contact, R.id.sc_room, R.id.sc_receive, R.id.tv_policy, R.id.tv_agreement}) {
            // AppRunner.shown must be true for each listed entry, so every one of them can be
            // brought into view.
            assertTrue(AppRunner.shown(home.findViewById(id)));
        }
        AppRunner.tap(home.findViewById(R.id.ib_quit));
        AlertDialog sure = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog is what starts the log-out; closing it without confirming would
        // leave the login saved.
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's button hands the click on through the main looper

        // The saved username, password and token must all be reset to the empty string.
        assertEquals("", APPDATA.getSavedUsername(app));
        assertEquals("", APPDATA.getSavedPassword(app));
        assertEquals("", SPUtils.getToken());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes a missing showad extra fail this check, so the extra must be
        // present and false.
        assertFalse(next.getBooleanExtra("showad", true));
        assertTrue(home.isFinishing());
    }
}
