package com.welvador.nfunc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import stub.server.StoredOrders;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in and check-out of stored orders, the guest book. */
@RunWith(RobolectricTestRunner.class)
public class CheckInOutTest {
    private Activity home;

    @Before
    public void logIn() {
        StubServer.start();
        // The splash stores the screen's width; the order dialogs take 95% of it.
        SharePreferencesUtils.setScreenWidth(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels);
        Activity login = AppRunner.start(screen("LoginActivity"));
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_pw)).setText("inn123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity shown = login;
        for (int i = 0; i < 5 && shown == login; i++) shown = AppRunner.settle(login);
        assertEquals("HomeActivity", shown.getClass().getSimpleName());
        home = shown;
    }

    @Test
    public void checkingInABookingShowsItCheckedInOnTheBoard() {
        // A booking that arrives today: its cell on the board opens its dialog, whose check-in
        // button opens the check-in screen.
        Object booking = StoredOrders.book(1001, 1, 102, LocalDate.now(), LocalDate.now().plusDays(1), "200.00");
        try {
            // The board loads again each time its tab is shown.
            home.findViewById(R.id.ll_workbench).performClick();
            AppRunner.settle(home);
            home.findViewById(R.id.ll_room_info).performClick();
            AppRunner.tapText(AppRunner.settle(home).getWindow().getDecorView(), "王五");
            AppRunner.settle(home);
            AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_delete_btncheckin));
            Activity checkIn = AppRunner.settle(home);
            assertEquals("CheckInActivity", checkIn.getClass().getSimpleName());
            int stay = checkIn.getIntent().getIntExtra("son_order_id", 0);
            assertEquals("reserved", stayOnBoard(stay));
            AppRunner.tap(checkIn.findViewById(R.id.btnAddGusetItem));
            Activity guests = AppRunner.settle(checkIn);
            assertTrue(AppRunner.screenTexts(guests).containsAll(Arrays.asList("王五", "性别", "身份证")));
            guests.findViewById(R.id.btsave).performClick();
            assertTrue(guests.isFinishing());
            ((TextView) checkIn.findViewById(R.id.etYaJin)).setText("150");
            checkIn.findViewById(R.id.btnCheckIn).performClick();
            AppRunner.settle(checkIn);
            assertTrue(checkIn.isFinishing());
            assertEquals("checkin", stayOnBoard(stay));
        } finally {
            StoredOrders.remove(booking);
        }
    }

    @Test
    public void aDepositFieldClearedByHandChecksInWithoutADeposit() {
        // The check-in screen as the board's dialog opens it for a booking that arrives today.
        Object booking = StoredOrders.book(1001, 1, 102, LocalDate.now(), LocalDate.now().plusDays(1), "200.00");
        try {
            JsonObject order = JsonParser.parseString(booking.toString()).getAsJsonObject();
            int stay = order.getAsJsonArray("rooms").get(0).getAsJsonObject().get("son_order_id").getAsInt();
            Activity checkIn = AppRunner.settle(AppRunner.start(screen("CheckInActivity").putExtra("son_order_id", stay)
                    .putExtra("parent_order_id", order.get("parent_order_id").getAsInt())
                    .putExtra("innid", 1001).putExtra("order_status", "reserved")));
            ((TextView) checkIn.findViewById(R.id.etYaJin)).setText("");
            checkIn.findViewById(R.id.btnCheckIn).performClick();
            AppRunner.settle(checkIn);
            assertTrue(checkIn.isFinishing());
            assertEquals("checkin", stayOnBoard(stay));
        } finally {
            StoredOrders.remove(booking);
        }
    }

    @Test
    public void checkOutShowsTheServersBalanceRefusesTooLargeADepositRefundAndSettlesThroughTheCashierOrWithoutADeposit() {
        // Order 5004: two nights at 328, one dinner of 60; 300 paid and a deposit of 200. The
        // checked-in stay on the board opens its dialog, whose check-out button opens the screen.
        home.findViewById(R.id.ll_room_info).performClick();
        AppRunner.tapText(AppRunner.settle(home).getWindow().getDecorView(), "赵六");
        AppRunner.settle(home);
        Dialog stay = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(stay.getWindow().getDecorView()).contains("赵六"));
        AppRunner.tap(stay.findViewById(R.id.dialog_checkout_delay_btncheckout));
        Activity checkOut = AppRunner.settle(home);
        assertEquals("CheckOutActivity", checkOut.getClass().getSimpleName());
        assertEquals("待付：¥ 216.00", text(checkOut, R.id.tvCheckOutThirdLine));
        // The receive/refund row's picker button opens its picker.
        AppRunner.tap(checkOut.findViewById(R.id.ivEditArrow5));
        BookingTest.pick("收款");
        AppRunner.settle(checkOut);

        ((TextView) checkOut.findViewById(R.id.etYaJin)).setText("250");
        checkOut.findViewById(R.id.btnCheckOut).performClick();
        assertEquals("退还押金不能大于已收押金", toast());

        // The deposit returned and the 416 then due taken through the cashier: the cashier opens
        // with its order.
        AppRunner.settle(checkOut);
        SharePreferencesUtils.setFirstClickPaytype(); // past the one-time hint the pay type's first tap shows
        ((TextView) checkOut.findViewById(R.id.etYaJin)).setText("200");
        AppRunner.tap(checkOut.findViewById(R.id.tvPayRoomMoneyType));
        BookingTest.pick("收银台");
        ((TextView) checkOut.findViewById(R.id.etPayRoomMoney)).setText("416");
        AppRunner.tap(checkOut.findViewById(R.id.btnCheckOut)); // as a user can: after the picker's click has passed
        Activity cashier = AppRunner.settle(checkOut);
        try {
            assertEquals("ShouYinTaiActivity", cashier.getClass().getSimpleName());
            assertEquals("¥416.00", text(cashier, R.id.tv_payment));
        } finally {
            // Closed as Android closes it, which stops its payment status polling.
            ReflectionHelpers.<ActivityController<?>>getField(shadowOf(cashier), "controller").pause().stop().destroy();
        }
        assertEquals("checkout", stayOnBoard(6004));
        // Back from the cashier, the screen loads the order again: its stay is listed once.
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(checkOut), "controller").pause().resume();
        AppRunner.settle(checkOut);
        assertEquals(1, ((ViewGroup) checkOut.findViewById(R.id.llOrders)).getChildCount());

        // Order 5002 (李四) took no deposit: the screen hides its deposit refund, which stays 0.
        AppRunner.tapText(home.getWindow().getDecorView(), "李四");
        AppRunner.settle(home);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_checkout_delay_btncheckout));
        checkOut = AppRunner.settle(home);
        ((TextView) checkOut.findViewById(R.id.etPayRoomMoney)).setText("656");
        checkOut.findViewById(R.id.btnCheckOut).performClick();
        AppRunner.settle(checkOut);
        assertTrue(checkOut.isFinishing());
        assertEquals("checkout", stayOnBoard(6002));
    }

    @Test
    public void anOverduePaidOverStayRefundsTheRestLessTheDelayFee() {
        // One night at 200 in a 双床房 room that ended yesterday, still checked in, 500 paid: past
        // its time, its check-out screen (opened as the board's dialog opens it) takes a delay fee.
        Object booking = StoredOrders.book(1001, 1, 202, LocalDate.now().minusDays(2), LocalDate.now().minusDays(1), "200.00");
        try {
            JsonObject order = JsonParser.parseString(StoredOrders.checkIn(booking, "500.00")).getAsJsonObject();
            Activity checkOut = AppRunner.settle(AppRunner.start(screen("CheckOutActivity")
                    .putExtra("son_order_id", order.getAsJsonArray("rooms").get(0).getAsJsonObject().get("son_order_id").getAsInt())
                    .putExtra("parent_order_id", order.get("parent_order_id").getAsInt())
                    .putExtra("innid", 1001).putExtra("order_status", "checkin")));
            assertEquals("需退款：¥ 300.00", text(checkOut, R.id.tvCheckOutThirdLine));
            // Back on the screen (its order loaded again), the delay lengths are listed once.
            ReflectionHelpers.<ActivityController<?>>getField(shadowOf(checkOut), "controller").pause().resume();
            AppRunner.settle(checkOut);
            AppRunner.tap(checkOut.findViewById(R.id.tv_delay_hour));
            assertEquals(Arrays.asList("0小时", "2小时", "4小时", "6小时", "8小时", "10小时"),
                    BookingTest.wheelValues(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            ShadowDialog.getLatestDialog().dismiss();
            // A fee larger than the over-payment leaves money due.
            ((TextView) checkOut.findViewById(R.id.et_delay_price)).setText("320");
            assertEquals("待付：¥ 20.00", text(checkOut, R.id.tvCheckOutThirdLine));
            SharePreferencesUtils.setFirstClickPaytype(); // past the one-time hint the pay type's first tap shows
            AppRunner.tap(checkOut.findViewById(R.id.tvPayRoomMoneyType));
            BookingTest.pick("收银台");
            ((TextView) checkOut.findViewById(R.id.et_delay_price)).setText("50");
            assertEquals("需退款：¥ 250.00", text(checkOut, R.id.tvCheckOutThirdLine));
            // A refund's channels leave the cashier out: the channel falls back to the first one.
            assertEquals("现金", text(checkOut, R.id.tvPayRoomMoneyType));
            AppRunner.settle(checkOut); // as a user checks out: after the picker's click has passed
            // Refunding the rest less the fee checks the stay out.
            ((TextView) checkOut.findViewById(R.id.etPayRoomMoney)).setText("250");
            checkOut.findViewById(R.id.btnCheckOut).performClick();
            AppRunner.settle(checkOut);
            assertTrue(checkOut.isFinishing());
        } finally {
            StoredOrders.remove(booking);
        }
    }

    @Test
    public void aGuestAddedFromTheListIsListedOnceAndItsEditsAndPassportNumberAreKept() {
        Activity list = AppRunner.settle(AppRunner.start(screen("GuestActivity")));
        list.findViewById(R.id.ib_add).performClick();
        Activity add = AppRunner.settle(list);
        ((TextView) add.findViewById(R.id.et_guest_phone)).setText("13700000009");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写客人姓名", toast());
        AppRunner.settle(add);
        ((TextView) add.findViewById(R.id.et_guest_name)).setText("钱七");
        AppRunner.tap(add.findViewById(R.id.ll_guest_card));
        BookingTest.pick("护照");
        ((TextView) add.findViewById(R.id.et_guest_card_second)).setText("E12345678");
        AppRunner.settle(add); // as a user saves: after the picker's click has passed
        add.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(add);
        assertTrue(add.isFinishing());

        // The list opened again shows each guest once.
        list.finish();
        list = AppRunner.settle(AppRunner.start(screen("GuestActivity")));
        assertEquals(1, Collections.frequency(AppRunner.screenTexts(list), "钱七"));
        AppRunner.tapText(list.getWindow().getDecorView(), "钱七");
        Activity edit = AppRunner.settle(list);
        assertEquals("13700000009", text(edit, R.id.et_guest_phone));
        ((TextView) edit.findViewById(R.id.et_guest_name)).setText("钱七七");
        edit.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(edit);

        list.finish();
        list = AppRunner.settle(AppRunner.start(screen("GuestActivity")));
        // The keyboard's search action searches the typed name.
        TextView search = list.findViewById(R.id.et_guest);
        search.setText("孙八");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(AppRunner.screenTexts(AppRunner.settle(list)).contains("钱七七"));
        search.setText("钱七");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(list);
        AppRunner.tapText(list.getWindow().getDecorView(), "钱七七");
        Activity again = AppRunner.settle(list);
        assertEquals("钱七七", text(again, R.id.et_guest_name));
        assertEquals("13700000009", text(again, R.id.et_guest_phone));
        // No level was picked, so the guest has none.
        assertEquals("", text(again, R.id.et_guest_level));
        // A passport number keeps its letter through the edit, in the field its type uses.
        assertTrue(AppRunner.shown(again.findViewById(R.id.et_guest_card_second)));
        assertEquals("E12345678", text(again, R.id.et_guest_card_second));
    }

    private static Intent screen(String name) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.welvador.nfunc.ui." + name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** The state of a stay on the room status board from today. */
    private static String stayOnBoard(int sonOrderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", SharePreferencesUtils.getInnId());
        params.put("start_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (RoomStatusEntity.RoomStatusListEntity room : BaseModule.createRetrofit().getRoomStatusList(params)
                .blockingFirst().getRetData().getRoomStatusList()) {
            for (RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity stay : room.getRoomStatusData()) {
                if (stay.getSonOrderId() == sonOrderId) return stay.getOrderStatus();
            }
        }
        return "";
    }
}
