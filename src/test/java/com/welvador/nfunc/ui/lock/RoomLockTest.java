/*
 * Tests the room board and the lock screens against StubServer. Before each test it logs in over
 * the app's Retrofit client and stores the token, inn id 1001, room status version and dirty-room
 * switch. It then drives RoomInfoFragment in a bare activity, LockSettingActivity, or HomeActivity
 * reached by AppRunner.launch. Results on screen are checked against the server's own answer:
 * boardData() fetches today's room status list with the same client, and room() picks one room
 * from it by name. settle() runs thirty rounds of a 30 ms real sleep followed by a 200 ms
 * main-looper idle, giving background calls time to finish and post their results.
 */
package com.welvador.nfunc.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvador.AppRunner;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.event.RoomInfoEvent;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.ui.fragment.RoomInfoFragment;
import com.welvador.nfunc.utils.MD5Utils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import stub.server.StubServer;

/**
 * The room board (RoomInfoFragment hosted as HomeActivity hosts it) and the lock screens against
 * the backend stand-in: the board's rooms and stored orders by date, a dirty mark and a lock seen
 * on reload, unlocking from the lock dialog, a lock refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLockTest {
    /**
     * Today in yyyy-MM-dd, used as the board's currentDate, as boardData's start_date, and
     * compared with the order's check-in date.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        // The same time goes into the sign and the call's second argument, so both parts of the
        // login carry one value.
        long time = System.currentTimeMillis();
        HashMap<String, Object> login = new HashMap<>();
        login.put("login_account", "13800000001");
        login.put("password", "inn123456");
        login.put("device_token", "");
        login.put("sign", MD5Utils.generateEncrypt("CLIENT_CODE_PLACEHOLDER", time));
        // blockingFirst makes the login finish and the token be stored before any screen is built.
        SPUtils.setToken(BaseModule.createRetrofit().login(login, "" + time).blockingFirst()
                .getRetData().getToken().getAccessToken());
        SharePreferencesUtils.setInnId("1001");
        // As the login screen stores them for this inn (its room status version and dirty-room plugin).
        SPUtils.setRoomStatusVersion("v2");
        SharePreferencesUtils.setDirtyRoom("1");
    }

    @Test
    public void theBoardShowsTheSeedRoomsWithTheStoredOrdersOnItsDates() {
        View board = board().getWindow().getDecorView();
        List<String> shown = AppRunner.texts(board);
        // The failure message lists every text found, which shows what the board actually drew.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("101", "102", "201", "202", "张三", "李四")));
        // Room 101's first stored order must start today and run for two nights.
        RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity order = room(boardData(), "101").getRoomStatusData().get(0);
        assertEquals(today, order.getCheckinDate());
        assertEquals(2, order.getNights());
    }

    @Test
    public void aDirtyMarkAndALockShowOnTheBoardAfterReloadAndTheLockDialogUnlocks() {
        FragmentActivity host = board();
        View room202 = roomCell(host, "202");
        // Room 202 starts without the clean button; the dialog's dirty action must make it
        // visible.
        assertEquals(View.GONE, room202.findViewById(R.id.ib_clean).getVisibility());
        room202.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_is_dirty).performClick();
        settle();
        assertEquals(View.VISIBLE, roomCell(host, "202").findViewById(R.id.ib_clean).getVisibility());

        // A finishing lock screen means the server accepted the lock on 102 for today.
        assertTrue(lockToday("102").isFinishing());
        host.findViewById(R.id.btnRefesh).performClick();
        settle();
        // After the refresh, a lock icon must be drawn in some cell, and that cell is clicked to
        // open the lock dialog.
        View locked = lockedCell(host.getWindow().getDecorView());
        assertNotNull(locked);
        locked.performClick();
        settle();
        // The lock dialog is found under the tag "RoomInfoFragment" in the host's fragment
        // manager.
        DialogFragment lockDialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("RoomInfoFragment");
        assertTrue(AppRunner.texts(lockDialog.getDialog().getWindow().getDecorView()).contains("102"));
        lockDialog.getDialog().findViewById(R.id.btn_un_lock).performClick();
        settle();
        // After unlocking, no cell may show a lock, and the server must list no lock days for 102.
        assertNull(lockedCell(host.getWindow().getDecorView()));
        assertTrue(room(boardData(), "102").getLockDays().isEmpty());
    }

    @Test
    public void lockingARoomWithAnOrderOnThoseDatesIsRefusedAsTheServerAnswers() {
        LockSettingActivity screen = lockToday("101");
        // A refused lock keeps the screen open and shows a toast instead of finishing.
        assertFalse(screen.isFinishing());
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast uses a custom view, so its text is read from tv_dialog_content.
        String shown = ((TextView) toast.getView().findViewById(R.id.tv_dialog_content)).getText().toString();
        assertTrue(shown, shown.startsWith("房间101在所选日期已有订单"));
        assertTrue(room(boardData(), "101").getLockDays().isEmpty());
    }

    @Test
    public void homesBoardDateButtonShowsTheBoardFromTheChosenDay() {
        Activity home = home();
        home.findViewById(R.id.ll_room_info).performClick();
        AppRunner.settle(home);
        // On the board's first show, today's date is labelled "MM/dd 今".
        assertTrue(AppRunner.screenTexts(home).contains(new SimpleDateFormat("MM/dd").format(new Date()) + " 今"));
        home.findViewById(R.id.ll_workbench).performClick();
        home.findViewById(R.id.ib_room_info).performClick();
        // January the first of last year: the year wheel moved back one, month and day left at their first.
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // setValue does not notify the listener, so the test calls onValueChange itself with the
        // old value (one more) and the new value.
        year.setValue(year.getValue() - 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        find(picker.getWindow().getDecorView(), "确定").performClick();
        try {
            List<String> shown = AppRunner.screenTexts(AppRunner.settle(home));
            // With January 1 of last year chosen, a 01/01 header must show and the today label
            // must be absent.
            assertTrue(shown.toString(), shown.contains("101") && shown.stream().anyMatch(t -> t.startsWith("01/01 ")));
            assertFalse(shown.toString(), shown.toString().contains(" 今"));
        } finally {
            // The app keeps the chosen day (sticky) for its process, which the later tests share.
            EventBus.getDefault().removeStickyEvent(RoomInfoEvent.class);
        }
    }

    @Test
    public void theBoardTurnedHorizontalInMineShowsItsRoomsAsRows() {
        Activity home = home();
        home.findViewById(R.id.ll_room_info).performClick();
        AppRunner.settle(home);
        home.findViewById(R.id.ll_mine).performClick();
        AppRunner.settle(home);
        // The sc_room switch is flipped before the board tab is reopened, so the board is built
        // again in its other layout.
        home.findViewById(R.id.sc_room).performClick();
        home.findViewById(R.id.ll_room_info).performClick();
        View board = AppRunner.settle(home).findViewById(R.id.scrollable_panel);
        assertTrue(AppRunner.texts(board).containsAll(Arrays.asList("101", "102", "201", "202", "张三", "李四")));
        // Room 101's head cell must sit in first_column_item, which places the rooms in the first
        // column as rows.
        assertEquals(R.id.first_column_item, ((View) roomCell((FragmentActivity) home, "101").getParent()).getId());
    }

    /** Home, reached from the start with the saved login. */
    private static Activity home() {
        // Saving the login lets AppRunner.launch reach home from the start without filling in the
        // login form.
        APPDATA.saveUsername(RuntimeEnvironment.getApplication(), "13800000001");
        APPDATA.savePassword(RuntimeEnvironment.getApplication(), "inn123456");
        return AppRunner.launch();
    }

    /** Locks a room for today on the lock screen, the room handed over as the room chooser does. */
    private LockSettingActivity lockToday(String roomName) {
        LockSettingActivity screen = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", "1001");
        List<RoomTypesBean.Room> chosen = new ArrayList<>();
        // Every room named roomName is collected from the server's room types for inn 1001, the
        // list the chooser would hand over.
        for (RoomTypesBean type : BaseModule.createRetrofit().getRoomTypesAndRoom(params).blockingFirst().getRetData()) {
            for (RoomTypesBean.Room room : type.getRoomList()) {
                if (room.getRoomName().equals(roomName)) chosen.add(room);
            }
        }
        // The room list travels as an EventType with code 700; the room field is asserted right
        // after the post, so the screen must update during it.
        EventType event = new EventType(700);
        event.setContent(chosen);
        EventBus.getDefault().post(event);
        assertEquals(roomName, ((TextView) screen.findViewById(R.id.tv_room_list)).getText().toString());

        screen.findViewById(R.id.btn_edit_lock).performClick();
        // Up to 100 rounds, stopping once the screen finishes (lock accepted) or a toast appears
        // (lock refused).
        for (int i = 0; i < 100 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        return screen;
    }

    /** The room board as HomeActivity hosts it, loaded. */
    private FragmentActivity board() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        // The container needs an id for the fragment transaction, so one is generated.
        box.setId(View.generateViewId());
        host.setContentView(box);
        RoomInfoFragment fragment = new RoomInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("currentDate", today);
        fragment.setArguments(arguments);
        // The listener does nothing; the tests read the board from its views and from the server.
        fragment.setListener(new RoomInfoFragment.RoomInfoListener() {
            public void onRoomInforefresh() {
            }

            public void onTodayChanged(String todayStr) {
            }

            public void onInnRoomStatusChange(InnRoomStatusEntity entity) {
            }
        });
        // commitNow builds the fragment's views at once; settle then lets its board request
        // complete.
        host.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        settle();
        return host;
    }

    /** The room's head cell on the board. */
    private static View roomCell(FragmentActivity host, String name) {
        View view = find(host.getWindow().getDecorView(), name);
        while (view != null && view.getId() != R.id.cl_room) view = (View) view.getParent();
        return view;
    }

    /**
     * Depth-first in child order, testing the view itself first, and returning the first instance
     * of the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String text) {
        // Only TextViews that are shown and whose text matches exactly count; contentEquals
        // compares the CharSequence itself.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first board cell showing a lock, or null. */
    private static View lockedCell(View view) {
        // An iv_lock counts only when it is shown and has a drawable; its parent is taken as the
        // cell.
        if (view.getId() == R.id.iv_lock && view.isShown() && ((ImageView) view).getDrawable() != null) return (View) view.getParent();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = lockedCell(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void settle() {
        // 30 rounds give about 0.9 s of real time and 6 s of looper time.
        for (int i = 0; i < 30; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private List<RoomStatusEntity.RoomStatusListEntity> boardData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", SharePreferencesUtils.getInnId());
        params.put("start_date", today);
        return BaseModule.createRetrofit().getRoomStatusList(params).blockingFirst().getRetData().getRoomStatusList();
    }

    private static RoomStatusEntity.RoomStatusListEntity room(List<RoomStatusEntity.RoomStatusListEntity> board, String name) {
        for (RoomStatusEntity.RoomStatusListEntity room : board) {
            if (room.getRoomName().equals(name)) return room;
        }
        // Reached only when no room matched; name is never null here, so this assertion always
        // fails and names the missing room.
        assertNull("no room " + name, name);
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller's thread still sees the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
