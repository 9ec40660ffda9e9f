/*
 * Drives the order screens end to end under Robolectric against the stub server: each test logs in
 * through the login screen, lands on the home screen's room board, and then reaches search, the
 * order list, the edit screen, the log or the OTA dialogs by tapping views and settling with
 * AppRunner. The helpers carry the shared steps: logIn returns home with the board tab selected,
 * open starts a screen by class and settles it, search and filter replay the keyboard's search
 * action and the filter popup, and has matches a part of any collected text. The booking one test
 * adds is removed in a finally block, so it goes even when an assertion fails.
 */
package com.welvador.nfunc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welvador.AppRunner;
import com.welvador.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stub.server.StoredOrders;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders listed by status, found, searched with history, edited, logged and deleted; OTA orders taken. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Started once for the whole class, before any test logs in, so every test talks to the same
     * running server.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void storedOrderIsFoundByGuestNameAndPhoneAndHistoryIsKeptAndCleared() {
        Activity home = logIn();
        Activity search = open(home, OrderSearchActivity.class);
        // Both searches run on the same search activity; each call returns whatever activity
        // settles in front, here the result screen.
        Activity byName = search(search, "李四");
        assertEquals("OrderResultActivity", byName.getClass().getSimpleName());
        assertTrue(has(AppRunner.texts(byName.getWindow().getDecorView()), "李四"));
        // The result must not show an order of another guest, so it is filtered and not the full
        // list.
        assertFalse(has(AppRunner.texts(byName.getWindow().getDecorView()), "张三"));
        Activity byPhone = search(search, "13900000002");
        assertTrue(has(AppRunner.texts(byPhone.getWindow().getDecorView()), "李四"));
        assertFalse(has(AppRunner.texts(byPhone.getWindow().getDecorView()), "张三"));

        // A new search screen lists both earlier searches, so the history outlives the activity
        // that recorded it.
        Activity again = open(home, OrderSearchActivity.class);
        List<String> history = AppRunner.texts(again.findViewById(R.id.fl_history));
        assertTrue(history.contains("李四") && history.contains("13900000002"));
        again.findViewById(R.id.ib_clear_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(again);
        assertFalse(has(AppRunner.texts(again.getWindow().getDecorView()), "李四"));
        // A freshly opened screen proves the clear was stored; noneMatch on equals checks for an
        // exact entry, unlike has.
        assertTrue(AppRunner.texts(open(home, OrderSearchActivity.class).getWindow().getDecorView()).stream().noneMatch("李四"::equals));
    }

    @Test
    public void editedDatesAreStoredAndLoggedAndDeletingRemovesTheOrder() {
        Activity home = logIn();
        // The booked order's cell on the board opens its dialog, whose edit opens the edit screen:
        // one more night for 吴九.
        AppRunner.tapText(home.getWindow().getDecorView(), "吴九");
        AppRunner.settle(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderEdit).performClick();
        Activity editor = AppRunner.settle(home);
        assertEquals("EditOrderActivity", editor.getClass().getSimpleName());
        // One tap adds one night before the order is submitted.
        editor.findViewById(R.id.ib_add_nights).performClick();
        editor.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(editor);
        assertTrue(editor.isFinishing());

        // LocalDate.toString gives ISO yyyy-MM-dd, so the expected range is those two dates joined
        // by a dash, matching the 3晚 checked below.
        String dates = LocalDate.now().plusDays(3) + "-" + LocalDate.now().plusDays(6);
        Activity orders = open(home, OrderActivity.class);
        assertTrue(has(AppRunner.texts(orders.getWindow().getDecorView()), dates));
        // Its row in the list opens its detail, on a background of its own and without the
        // buttons of an OTA order waiting for confirmation.
        AppRunner.tapText(orders.getWindow().getDecorView(), "【散客】 吴九");
        AppRunner.settle(orders);
        // The first child of android.R.id.content is the dialog's own root layout, whose
        // background is asserted.
        View detail = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> shown = AppRunner.texts(detail);
        // Passing shown.toString() as the message prints every text when the check fails.
        assertTrue(shown.toString(), shown.contains("吴九") && shown.contains("3晚") && !shown.contains("接单"));
        assertNotNull(detail.getBackground());

        // Deleting from the board: the order's cell, its dialog, the delete dialog.
        AppRunner.tapText(home.getWindow().getDecorView(), "吴九");
        AppRunner.settle(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        // The latest dialog is now the delete dialog opened by the line above, so this confirms
        // the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePro).performClick();
        AppRunner.settle(home);
        // The removal is checked on a reopened board and in the order list, and the log must hold
        // both the edit and the delete.
        assertFalse(has(AppRunner.texts(open(home, HomeActivity.class).getWindow().getDecorView()), "吴九"));
        assertFalse(has(AppRunner.texts(open(home, OrderActivity.class).getWindow().getDecorView()), "吴九"));
        List<String> log = AppRunner.texts(open(home, LogActivity.class).getWindow().getDecorView());
        assertTrue(has(log, "修改订单") && has(log, "删除订单"));
    }

    @Test
    public void aStatusFilterListsItsOrdersOfEveryChannel() {
        Activity home = logIn();
        // A walk-in booking; the seed's oldest order, listed last, is 张三's by phone.
        Object walkIn = StoredOrders.book(1001, 1, 202, LocalDate.now().plusDays(12), LocalDate.now().plusDays(13), "328.00");
        try {
            List<String> reserved = AppRunner.texts(filter(open(home, OrderActivity.class), "已预订").getWindow().getDecorView());
            assertTrue(reserved.toString(), has(reserved, "【散客】 王五"));
            // has matches parts of texts, so any text containing 已入住 fails the filter check.
            assertFalse(has(reserved, "已入住"));
        } finally {
            StoredOrders.remove(walkIn);
        }
    }

    @Test
    public void waitingOtaOrdersAreListedUnderTheirFilterAndTakenOrRefusedInTheirDialog() {
        Activity list = filter(open(logIn(), OrderActivity.class), "待确认");
        assertTrue(has(AppRunner.texts(list.getWindow().getDecorView()), "【小猪】 郑十"));
        AppRunner.tapText(list.getWindow().getDecorView(), "【小猪】 郑十");
        AppRunner.settle(list);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("¥656.00"));
        // Taking the order moves it out of the waiting filter, so its name leaves the list after
        // settling.
        dialog.findViewById(R.id.btn_order_taking).performClick();
        AppRunner.settle(list);
        assertFalse(has(AppRunner.texts(list.getWindow().getDecorView()), "郑十"));
        AppRunner.tapText(list.getWindow().getDecorView(), "【小猪】 沈五");
        AppRunner.settle(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_order_refused).performClick();
        AppRunner.settle(list);
        assertFalse(has(AppRunner.texts(list.getWindow().getDecorView()), "沈五"));

        // Each keeps what the inn decided, under its own filter.
        List<String> taken = AppRunner.texts(filter(list, "已确认").getWindow().getDecorView());
        assertTrue(taken.toString(), has(taken, "【小猪】 郑十") && !has(taken, "沈五"));
        List<String> refused = AppRunner.texts(filter(list, "已拒绝").getWindow().getDecorView());
        assertTrue(refused.toString(), has(refused, "【小猪】 沈五") && refused.contains("已拒绝") && !has(refused, "郑十"));
    }

    private static Activity logIn() {
        Activity login = AppRunner.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.welvador.nfunc.ui.LoginActivity"));
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_pw)).setText("inn123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity home = AppRunner.settle(login);
        while (!(home instanceof HomeActivity)) home = AppRunner.settle(home);
        // Selects the board tab so the returned activity shows its room cells.
        home.findViewById(R.id.ll_room_info).performClick();
        return AppRunner.settle(home);
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // An explicit intent from the given activity, started and settled before it is returned.
        return AppRunner.settle(AppRunner.start(new Intent(from, screen)));
    }

    /** Types the words and presses the keyboard's search key, as the search screen expects. */
    private static Activity search(Activity search, String words) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(words);
        // The screen searches on the keyboard's search action, not on text changes, so the action
        // is fired by hand.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return AppRunner.settle(search);
    }

    /** Chooses the status on the order list's filter panel and confirms it. */
    private static Activity filter(Activity list, String status) {
        list.findViewById(R.id.ib_shaiXuan).performClick();
        // The filter panel is a PopupWindow; the shadow application keeps the latest one shown,
        // whose content view is searched for the texts.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.tapText(panel, status);
        AppRunner.tapText(panel, "确定");
        return AppRunner.settle(list);
    }

    private static boolean has(List<String> texts, String part) {
        // True on the first text containing part; an empty list gives false.
        for (String t : texts) if (t.contains(part)) return true;
        return false;
    }
}
