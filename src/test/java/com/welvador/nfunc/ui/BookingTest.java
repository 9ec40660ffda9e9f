package com.welvador.nfunc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.ui.fragment.RoomInfoFragment;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stub.server.StubServer;

/**
 * New bookings, hour-room bookings and the cashier: empty rooms picked on the board (or home's
 * new-order sheet) open the booking screen, which stores the order (or stores it and checks in) on
 * the backend stand-in; the board shows it after reload. Money taken through the cashier opens the
 * cashier; an hour-room stay keeps its time and the hours added to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void aBookingOfTwoRoomsWithGuestAndDepositIsStoredAndShownOnTheBoard() {
        Activity home = home();
        Activity screen = book(home, cell(3, "102", "11", "大床房"), cell(3, "202", "12", "双床房"));
        assertEquals("新增订单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        guest(screen, "王五");
        screen.findViewById(R.id.ll_cashier_type).performClick();
        pick("收押金");
        ((TextView) screen.findViewById(R.id.et_cashier)).setText("100");
        screen.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(screen);

        assertTrue(screen.isFinishing());
        assertEquals(2, Collections.frequency(AppRunner.texts(home.getWindow().getDecorView()), "王五"));
        RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity stay = stay("102", 3);
        assertEquals("王五", stay.getGuestName());
        assertEquals(1, stay.getNights());
        assertEquals(stay.getParentOrderId(), stay("202", 3).getParentOrderId());
        assertEquals("516.00", stay.getAppendMoney()); // 288 + 328 less the deposit
    }

    @Test
    public void aBookingKeepsItsPaymentConsumptionReminderAndGuestIdForItsDialogAndEditScreen() {
        // The splash stores the screen's width; the order dialogs take 95% of it.
        SharePreferencesUtils.setScreenWidth(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels);
        Activity home = home();
        Activity screen = book(home, cell(4, "102", "11", "大床房"));
        guest(screen, "陈一");
        AppRunner.tap(screen.findViewById(R.id.ll_guest_card));
        pick("身份证");
        ((TextView) screen.findViewById(R.id.et_guest_card)).setText("110101199003070011");
        ((TextView) screen.findViewById(R.id.et_cashier)).setText("40"); // the row starts as 添加收款 in 现金
        AppRunner.tap(screen.findViewById(R.id.btn_add_consume));
        AppRunner.tap(screen.findViewById(R.id.ll_consume_type));
        // The consume picker names each type and sub type.
        List<String> wheels = wheelValues(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(wheels.toString(), wheels.containsAll(Arrays.asList("餐饮", "早餐")));
        pick("餐饮");
        ((TextView) screen.findViewById(R.id.et_consume)).setText("35");
        AppRunner.tap(screen.findViewById(R.id.btn_add_remind));
        AppRunner.tap(screen.findViewById(R.id.ll_remind_type));
        pick("车送");
        AppRunner.tap(screen.findViewById(R.id.tv_remind_time));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        String remindAt = ((TextView) screen.findViewById(R.id.tv_remind_time)).getText().toString();
        AppRunner.settle(screen);
        screen.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(screen);
        assertTrue(screen.isFinishing());

        // Back on home (resumed as Android resumes it), its cell shows the car of its 车送 reminder
        // and opens its dialog, which names the payment under 明细.
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(home), "controller").pause().resume();
        AppRunner.settle(home);
        View cell = (View) find(home.getWindow().getDecorView(), TextView.class, "陈一").getParent();
        assertTrue(AppRunner.shown(cell.findViewById(R.id.iv_car)));
        AppRunner.tapText(home.getWindow().getDecorView(), "陈一");
        AppRunner.settle(home);
        Dialog booked = ShadowDialog.getLatestDialog();
        AppRunner.tap(booked.findViewById(R.id.dialog_ivPaymoneyInfo));
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("收款¥40.00[现金]"));

        // Its edit screen opens with the payment, the consumption, the reminder with its time and
        // the ID number.
        AppRunner.tap(booked.findViewById(R.id.txtOrderEdit));
        Activity edit = AppRunner.settle(home);
        assertEquals("EditOrderActivity", edit.getClass().getSimpleName());
        List<String> shown = AppRunner.screenTexts(edit);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("已收款：¥40.00", "其他消费：¥35.0", "待收款：¥283.00", "早餐", "车送")));
        assertEquals("110101199003070011", ((TextView) edit.findViewById(R.id.et_guest_card)).getText().toString());
        assertEquals(remindAt, ((TextView) edit.findViewById(R.id.tv_remind_time)).getText().toString());
    }

    @Test
    public void createAndCheckInLeavesTheRoomCheckedIn() {
        Activity screen = book(home(), cell(0, "202", "12", "双床房"));
        guest(screen, "赵六");
        screen.findViewById(R.id.btn_check_in).performClick();
        AppRunner.settle(screen);

        assertTrue(screen.isFinishing());
        assertEquals("checkin", stay("202", 0).getOrderStatus());
    }

    @Test
    public void anEmptyGuestNameAndATakenRoomAreRefusedWithTheirMessages() {
        Activity first = book(home(), cell(6, "102", "11", "大床房"));
        Activity second = AppRunner.settle(Robolectric.buildActivity(NewSubmitActivity.class, first.getIntent()).setup().get());

        second.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(second);
        assertEquals("请填写客人姓名", toast());

        guest(first, "孙七");
        first.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(first);
        guest(second, "周八");
        pause(); // the submit button takes one tap a second
        second.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(second);

        assertTrue(first.isFinishing());
        assertTrue(!second.isFinishing());
        assertEquals("房间102在所选日期已被占用，不能预订", toast());
        assertEquals("孙七", stay("102", 6).getGuestName());
    }

    @Test
    public void aBookingPaidThroughTheCashierOpensTheCashierWhichStaysUnpaid() {
        Activity home = home();
        Activity screen = book(home, cell(9, "102", "11", "大床房"));
        guest(screen, "冯一");
        // The pay type's first tap (as on a fresh install) shows what the cashier is, above its close button.
        ReflectionHelpers.<SharedPreferences>getStaticField(SharePreferencesUtils.class, "sp").edit().putBoolean("first_click_paytype", true).commit();
        screen.findViewById(R.id.tv_pay_type).performClick();
        assertTrue(AppRunner.texts(screen.findViewById(R.id.sv_shouyintai)).get(0).startsWith("收银台："));
        AppRunner.tap(screen.findViewById(R.id.btn_close));
        screen.findViewById(R.id.tv_pay_type).performClick();
        pick("收银台");
        ((TextView) screen.findViewById(R.id.et_cashier)).setText("88");
        screen.findViewById(R.id.btn_submit_order).performClick();
        Activity cashier = AppRunner.settle(screen);
        try {
            assertEquals("ShouYinTaiActivity", cashier.getClass().getSimpleName());
            assertEquals("¥88.00", ((TextView) cashier.findViewById(R.id.tv_payment)).getText().toString());
            ImageView code = cashier.findViewById(R.id.iv_pay_code);
            assertNotNull(code.getDrawable());
            // Titled, with a code a guest can scan: a third of the screen wide at least.
            assertTrue(AppRunner.screenTexts(cashier).contains("收银台") && code.getWidth() * 3 >= code.getRootView().getWidth());
            Dialog payment = ShadowDialog.getLatestDialog();
            assertTrue(payment == null || !payment.isShowing());
        } finally {
            // Closed as Android closes it, which stops its payment status polling.
            ReflectionHelpers.<ActivityController<?>>getField(shadowOf(cashier), "controller").pause().stop().destroy();
        }
    }

    @Test
    public void anHourRoomBookingFromTheNewOrderSheetKeepsItsTimeAndAddedHourThroughItsDialogToItsCheckInAndCheckOutWithTheDelayPicked() {
        Activity home = home();
        AppRunner.tap(home.findViewById(R.id.btn_add_new_order));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hour));
        Activity screen = AppRunner.settle(home);
        assertEquals("新增钟点房订单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        guest(screen, "褚二");
        screen.findViewById(R.id.tv_submit_checkIn_room).performClick();
        pick("301 - 4小时");
        screen.findViewById(R.id.tv_delay_hour).performClick();
        pick("1小时"); // one hour added to the package, at its delay fee of 30
        ((TextView) screen.findViewById(R.id.et_cashier)).setText("200"); // 添加收款 in 现金
        String booked = ((TextView) screen.findViewById(R.id.tv_submit_checkIn_date)).getText().toString().replace(" ~ ", "-");
        screen.findViewById(R.id.btn_submit_order).performClick();
        AppRunner.settle(screen);
        assertTrue(screen.isFinishing());

        Activity orders = AppRunner.settle(AppRunner.start(new Intent(home, OrderActivity.class)));
        AppRunner.tapText(orders.getWindow().getDecorView(), "【旅行社】 褚二");
        AppRunner.settle(orders);
        View hourDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = AppRunner.texts(hourDialog);
        assertTrue(shown.toString(), shown.contains("301") && shown.contains("128.00") && shown.contains("入住"));
        assertTrue(booked + " in " + shown, shown.stream().anyMatch(t -> t.startsWith(booked + " 入住5小时")));
        assertTrue(AppRunner.shown(hourDialog.findViewById(R.id.btn_edit)));

        // Its check-in screen shows the stay from the booked day and time to its end.
        AppRunner.tap(hourDialog.findViewById(R.id.btn_check_in));
        Activity checkIn = AppRunner.settle(orders);
        assertEquals("NewCheckInActivity", checkIn.getClass().getSimpleName());
        String info = ((TextView) checkIn.findViewById(R.id.tv_order_info)).getText().toString();
        assertTrue(booked + " / " + info, info.startsWith(booked.substring(0, booked.lastIndexOf('-')) + "~" + booked.substring(booked.lastIndexOf('-') + 1) + " 入住5小时"));

        // Checked in, its check-out screen counts the room fee and the added hour's fee once each.
        AppRunner.tap(checkIn.findViewById(R.id.btn_check_in));
        AppRunner.settle(checkIn);
        AppRunner.tapText(orders.getWindow().getDecorView(), "【旅行社】 褚二");
        AppRunner.settle(orders);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_out));
        Activity checkOut = AppRunner.settle(orders);
        assertEquals("NewCheckOutActivity", checkOut.getClass().getSimpleName());
        assertTrue(((TextView) checkOut.findViewById(R.id.tv_total_price)).getText().toString().startsWith("¥ 128.00 (房费¥98.00 , 延时费用¥30.00"));
        // Paid 200 at booking: 72 to refund.
        assertEquals("需退款：¥ 72.00", ((TextView) checkOut.findViewById(R.id.tv_other_price_label)).getText() + ((TextView) checkOut.findViewById(R.id.tv_other_price)).getText().toString());
        // 收银台 picked while a delay fee of 200 leaves money due; back at 30 it is a refund again,
        // whose channels leave the cashier out: the channel falls back to the first one.
        ((TextView) checkOut.findViewById(R.id.et_delay_price)).setText("200");
        AppRunner.tap(checkOut.findViewById(R.id.tv_price_picker));
        pick("收银台");
        ((TextView) checkOut.findViewById(R.id.et_delay_price)).setText("30");
        assertEquals("现金", ((TextView) checkOut.findViewById(R.id.tv_price_picker)).getText().toString());

        // Its delay lengths run from the stay's end to midnight, an hour apart; checked out with
        // none, the refund of the rest settles it.
        String end = booked.substring(booked.lastIndexOf('-') + 1);
        AppRunner.tap(checkOut.findViewById(R.id.tv_delay_hour));
        assertEquals(end, 24 - Integer.parseInt(end.substring(0, 2)), wheelValues(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size());
        pick("0小时");
        ((TextView) checkOut.findViewById(R.id.et_price)).setText("102");
        AppRunner.settle(checkOut); // as a user checks out: after the picker's click has passed
        AppRunner.tap(checkOut.findViewById(R.id.btn_check_out));
        AppRunner.settle(checkOut);
        assertTrue(checkOut.isFinishing());
    }

    /** Logs in on the login screen and opens home's room board tab. */
    private static Activity home() {
        Activity login = AppRunner.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.welvador.nfunc.ui.LoginActivity"));
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_pw)).setText("inn123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity shown = login;
        for (int i = 0; i < 10 && !(shown instanceof HomeActivity); i++) shown = AppRunner.settle(shown);
        shown.findViewById(R.id.ll_room_info).performClick();
        return AppRunner.settle(shown);
    }

    /** Selects the cells on the board (as its adapter reports a tapped empty cell) and opens the booking screen. */
    private static Activity book(Activity home, SubmitOrderInfo... cells) {
        RoomInfoFragment board = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomInfoFragment) board = (RoomInfoFragment) f;
        }
        for (SubmitOrderInfo cell : cells) board.onSelected(cell, true, 1, 1);
        home.findViewById(R.id.btnChoosed).performClick();
        Activity screen = AppRunner.settle(home);
        assertEquals("NewSubmitActivity", screen.getClass().getSimpleName());
        return screen;
    }

    private static SubmitOrderInfo cell(int days, String room, String type, String typeName) {
        Calendar day = day(days);
        return new SubmitOrderInfo(day.getTime(), day.get(Calendar.DAY_OF_WEEK), room, room, type, typeName, 1);
    }

    private static Calendar day(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static void guest(Activity screen, String name) {
        ((TextView) screen.findViewById(R.id.et_guest_name)).setText(name);
    }

    /** Picks the item on the wheel picker showing now and confirms it. */
    static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
        find(dialog.getWindow().getDecorView(), Button.class, "确定").performClick();
    }

    /** The values every wheel of a picker offers. */
    static List<String> wheelValues(View view) {
        List<String> values = new java.util.ArrayList<>();
        if (view instanceof NumberPicker) values.addAll(Arrays.asList(((NumberPicker) view).getDisplayedValues()));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            values.addAll(wheelValues(((ViewGroup) view).getChildAt(i)));
        }
        return values;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** The room's stay starting days from today, as the board's data gives it. */
    private static RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity stay(String roomName, int days) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", SharePreferencesUtils.getInnId());
        params.put("start_date", new SimpleDateFormat("yyyy-MM-dd").format(day(0).getTime()));
        String checkIn = new SimpleDateFormat("yyyy-MM-dd").format(day(days).getTime());
        for (RoomStatusEntity.RoomStatusListEntity room : BaseModule.createRetrofit().getRoomStatusList(params).blockingFirst().getRetData().getRoomStatusList()) {
            if (!room.getRoomName().equals(roomName)) continue;
            for (RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity stay : room.getRoomStatusData()) {
                if (stay.getCheckinDate().equals(checkIn)) return stay;
            }
        }
        throw new AssertionError("no stay of room " + roomName + " on " + checkIn);
    }
}
