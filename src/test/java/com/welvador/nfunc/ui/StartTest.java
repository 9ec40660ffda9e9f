/*
 * Exercises the app's start paths with Robolectric against the stub server: the first-run guide
 * and its agreement leading to login, a rejected password, logging in from saved credentials
 * through the splash and its advert followed by a visit to each home tab, uploading a saved crash
 * log through the service the app starts, and the update offer that downloads and installs a
 * package. Screens are driven through AppRunner, which starts activities and settles them to
 * whichever activity ends up in front. Background work is awaited by polling with short sleeps
 * while idling the main looper so posted callbacks run.
 */
package com.welvador.nfunc.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.service.UploadLogIntentService;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.utils.ErrorProcessor;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the first run, logging in, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The credentials the stub server accepts; ACCOUNT is also expected back as the saved
     * username.
     */
    private static final String ACCOUNT = "13800000001";
    private static final String PASSWORD = "inn123456";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void firstRunGoesThroughGuideAndLoginToHome() {
        // A fresh run opens the guide with its agreement dialog already showing.
        Activity guide = AppRunner.launch();
        assertEquals("GuideActivity", guide.getClass().getSimpleName());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The agreement is accepted and the privacy box checked before the login button takes the
        // guide to login.
        agreement.findViewById(R.id.btn_agree).performClick();
        ((CheckBox) guide.findViewById(R.id.cb_private)).setChecked(true);
        guide.findViewById(R.id.btn_login).performClick();
        Activity login = AppRunner.settle(guide);
        assertEquals("LoginActivity", login.getClass().getSimpleName());

        Activity home = logIn(login, PASSWORD);
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        // A successful login leaves a non-empty token stored.
        assertFalse(SPUtils.getToken().isEmpty());
        assertEquals(ACCOUNT, APPDATA.getSavedUsername((android.content.Context) home));
        assertTrue(AppRunner.screenTexts(home).contains("工作台"));
        // The analytics library finds its companion (asms) and shows no failure toast.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithServerMessage() {
        Activity login = AppRunner.start(loginIntent());
        Activity after = logIn(login, "wrong-password");
        assertEquals("LoginActivity", after.getClass().getSimpleName());
        // The app's toasts use a custom view whose tv_dialog_content holds the server's message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_dialog_content);
        assertEquals("账号或密码错误", message.getText().toString());
    }

    @Test
    public void savedCredentialsLogInFromSplashThroughTheAdvert() {
        Application app = RuntimeEnvironment.getApplication();
        // With saved credentials the splash logs in by itself; the pay type map is emptied first
        // so the cash entry checked later proves it was loaded during this start.
        APPDATA.saveUsername(app, ACCOUNT);
        APPDATA.savePassword(app, PASSWORD);
        SPUtils.setPaySettingPayType(new HashMap<>());
        // The package's launch intent resolves to the launcher activity, the splash.
        Activity splash = AppRunner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity home = AppRunner.settle(splash);
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        // The advert's picture was shown, and after it the channel and pay settings were loaded.
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_adver)).getDrawable());
        assertEquals("现金", SPUtils.getPaySetingPayType().get("cash"));
        // Each tab shows its own screen.
        int[] tabs = {R.id.ll_room_info, R.id.ll_workbench, R.id.ll_message, R.id.ll_analysis, R.id.ll_mine};
        // The analysis tab is expected to show the first of the current month; the pattern writes
        // a literal 01 as the day.
        String monthStart = new SimpleDateFormat("yyyy-MM-01").format(new Date());
        // shows[i] pairs with tabs[i], so both arrays must stay in the same order.
        String[] shows = {"101", "山间小栈", "我的消息", monthStart, "王老板"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            List<String> texts = AppRunner.screenTexts(AppRunner.settle(home));
            assertTrue(texts.toString(), texts.contains(shows[i]));
            // Loaded, the board and the workbench page show no part of their default pages.
            if (i < 2) for (int part : new int[]{R.id.iv_default_icon, R.id.btn_reload, R.id.btn_no_room})
                assertFalse(texts.toString(), shown(home.getWindow().getDecorView(), part));
        }
    }

    private static boolean shown(View view, int id) {
        // Depth-first over the view tree; isShown needs the view and all its ancestors visible,
        // and the first match returns true.
        if (view.getId() == id && view.isShown()) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            if (shown(((ViewGroup) view).getChildAt(i), id)) return true;
        return false;
    }

    @Test
    public void crashLogsSavedBeforeAStartAreUploadedAndThenDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ErrorProcessor.saveErrorLog(new IllegalStateException("崩溃"));
        File[] logs = new File(Environment.getExternalStorageDirectory(), "InnLog/Bug").listFiles();
        // saveErrorLog writes one file into InnLog/Bug on external storage, so exactly one is
        // expected.
        assertEquals(1, logs.length);
        // The upload service the app started at its start.
        Intent started = shadowOf(app).getNextStartedService();
        // Started services are queued in start order; the others are skipped until the upload
        // service's intent comes up.
        while (!UploadLogIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The service is run by hand with that intent: created, then given one start command with
        // flags 0 and start id 1.
        Robolectric.buildService(UploadLogIntentService.class, started).create().startCommand(0, 1);
        // Polls up to 100 times at 100 ms, about ten seconds, until the upload deletes the log.
        for (int i = 0; i < 100 && logs[0].exists(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(logs[0].exists());
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdateWhichDownloadsAndInstallsThePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stand-in's release is 1.0; this install calls itself 0.9.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // Install permission, storage permissions and mounted storage are granted first so the
        // download runs without any prompt.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = AppRunner.launch();
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.ll_layout_update);
        assertTrue(AppRunner.texts(update).containsAll(Arrays.asList("1.0", "1.首个版本", "立即更新")));
        // The dialog must be at least 280dp wide, converted to pixels by the screen density.
        assertTrue(update.getWidth() >= 280 * app.getResources().getDisplayMetrics().density);
        AppRunner.tap(update.findViewById(R.id.ll_update));
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在下载更新"));
        Intent install = null;
        // Polls up to 200 times at 100 ms, about twenty seconds, skipping started activities until
        // an ACTION_VIEW one appears.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install = next;
        }
        // The install URI goes through the app's file provider, and the downloaded file holds the
        // served bytes.
        assertEquals("content://com.welvador.fileprovider/download/yzg_1.0.apk", install.getData().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "yzg_1.0.apk");
        assertEquals("package 1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        // Tapped again with the release downloaded: installed at once, not downloaded again.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog kept above shows that this second tap opens no new dialog.
        AppRunner.tap(update.findViewById(R.id.ll_update));
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(progress, ShadowDialog.getLatestDialog());
    }

    private static Intent loginIntent() {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.welvador.nfunc.ui.LoginActivity");
    }

    /**
     * Returns whichever activity settles in front: home on success, the login screen when the
     * server refuses.
     */
    private static Activity logIn(Activity login, String password) {
        ((TextView) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((TextView) login.findViewById(R.id.et_pw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return AppRunner.settle(login);
    }
}
