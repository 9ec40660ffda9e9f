/*
 * Exercises the bill screens, the analysis report, the home analysis screen, the bill pay-type
 * picker and the SMS template screen under Robolectric against StubServer, which starts once per
 * class. Before every test, signIn calls the app's login API directly and stores the token and
 * user, so the screens' own calls are authenticated. Screens are opened, tapped and settled
 * through AppRunner, and each settle returns the activity then on top. Money checks compare screen
 * text before and after a change, with the expected value rebuilt by plus.
 */
package com.welvador.nfunc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.ui.fragment.AnalysisFragment;
import com.welvador.nfunc.utils.MD5Utils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.servicemodel.Legend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stub.server.StoredOrders;
import stub.server.StubServer;

/**
 * Bills (add, overview, list, edit, delete, pay types), the report and the manual SMS screen,
 * against the backend stand-in. The cashier is reached from a booking (BookingTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Signs in the way the login screen does: the app's login call, then its token and user saved. */
    @Before
    public void signIn() {
        // One timestamp feeds both the sign and the login call's second argument, so the two
        // always agree.
        long time = System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        params.put("login_account", "13800000001");
        params.put("password", "inn123456");
        params.put("device_token", "");
        params.put("sign", MD5Utils.generateEncrypt("SIGN_KEY_PLACEHOLDER", time));
        // blockingFirst waits for the login reply, so the token and user are stored before any
        // test opens a screen.
        BaseResult<LoginEntity> result = BaseModule.createRetrofit().login(params, "" + time).blockingFirst();
        SPUtils.setToken(result.getRetData().getToken().getAccessToken());
        UserUtils.saveUser(result.getRetData());
    }

    @Test
    public void aBillAddedShowsInTheOverviewAndTheListThenIsEditedAndDeleted() {
        Activity add = open(AddBillActivity.class);
        // The income is read before adding because earlier tests may have left bills on the
        // server; each check is before plus a delta, e.g. "300.00" and 120 give "420.00".
        String before = text(overviewFrom(add), R.id.tv_in);
        addBill(add, "120");

        // A fresh overview is opened after saving so it loads the updated figures.
        Activity overview = overviewFrom(add);
        assertEquals(plus(before, 120), text(overview, R.id.tv_in));
        Activity list = click(overview, R.id.btn_detail);
        RecyclerView rows = list.findViewById(R.id.rv_bill);
        // Index 0 is the first laid-out row, which the assertions below expect to be the bill just
        // added.
        View first = rows.getChildAt(0);
        assertEquals("+120.00", text(first, R.id.tv_money));
        assertEquals("房费收入", text(first, R.id.tv_name));

        // Tapping the row's layout opens the edit screen; settle hands back that screen.
        AppRunner.tap(first.findViewById(R.id.cl_layout));
        Activity edit = AppRunner.settle(list);
        ((EditText) edit.findViewById(R.id.et_money)).setText("80");
        AppRunner.tap(edit.findViewById(R.id.btn_save));
        AppRunner.settle(edit);
        assertTrue(AppRunner.screenTexts(edit).contains("修改成功"));
        // Editing to 80 leaves before plus 80, not plus 200, so the edit replaces the amount
        // rather than adding to it.
        assertEquals(plus(before, 80), text(overviewFrom(add), R.id.tv_in));

        AppRunner.tap(edit.findViewById(R.id.tv_delete));
        AppRunner.settle(edit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(edit);
        assertTrue(AppRunner.screenTexts(edit).contains("删除成功"));
        // After the delete the income is back to its starting value.
        assertEquals(before, text(overviewFrom(add), R.id.tv_in));
    }

    @Test
    public void theReportFollowsStoredBillsAndBookings() {
        // Captured first so the assertions below measure only this test's bill and booking.
        View before = report();
        addBill(open(AddBillActivity.class), "50");
        // One night in room 102 tonight, by phone (channel 2), at 200.
        Object booking = StoredOrders.book(1001, 2, 102, LocalDate.now(), LocalDate.now().plusDays(1), "200.00");
        // The finally removes the booking even when an assertion fails, so later tests do not find
        // room 102 taken.
        try {
            View after = report();
            // The figure starts with a currency sign, so substring(1) strips it before adding and
            // it is put back after, e.g. "¥100.00" becomes "¥150.00".
            assertEquals("¥" + plus(text(before, R.id.tv_income_note).substring(1), 50), text(after, R.id.tv_income_note));
            assertEquals("¥" + plus(text(before, R.id.tv_income_balance).substring(1), 200), text(after, R.id.tv_income_balance));
            // One night was booked, so the day count grows by exactly one.
            assertEquals(String.valueOf(Integer.parseInt(text(before, R.id.tv_living_days)) + 1), text(after, R.id.tv_living_days));
            assertTrue(AppRunner.shown(after.findViewById(R.id.lineChart)) && AppRunner.shown(after.findViewById(R.id.tv_income_note)));
            assertTrue(AppRunner.texts(after).containsAll(List.of("间夜数", "入住率", "房费收入", "记账收入", "商品收入")));
            List<String> marker = tapFirstSlice(after.findViewById(R.id.pieChart));
            assertEquals(firstLegend(after).channelName, marker.get(0));
            // The second marker line holds the amount with two decimals, the nights and a
            // percentage; the line itself is the failure message.
            assertTrue(marker.get(1), marker.get(1).matches("¥\\d+\\.\\d{2}，\\d+晚，[\\d.]+%"));
        } finally {
            StoredOrders.remove(booking);
        }
    }

    @Test
    public void homesAnalysisButtonOpensTheReportScreen() {
        APPDATA.saveUsername(RuntimeEnvironment.getApplication(), "13800000001");
        APPDATA.savePassword(RuntimeEnvironment.getApplication(), "inn123456");
        Activity home = AppRunner.launch();
        home.findViewById(R.id.ib_analysis).performClick();
        Activity analysis = AppRunner.settle(home);
        assertEquals("AnalysisActivity", analysis.getClass().getSimpleName());
        assertEquals("近30天运营总览", text(analysis, R.id.tvLineChartDesp));
        // The header figure is the room figure prefixed with the currency sign and a space.
        assertEquals(text(analysis, R.id.tvYingShou), "¥ " + text(analysis, R.id.tvRoomLiuShui));
        View screen = analysis.getWindow().getDecorView();
        assertTrue(AppRunner.shown(screen.findViewById(R.id.lineChart)) && AppRunner.shown(screen.findViewById(R.id.tvRoomLiuShui)));
        // A tapped slice shows its channel and sales in the marker.
        List<String> marker = tapFirstSlice(screen.findViewById(R.id.pieChart));
        assertEquals(firstLegend(screen).channelName, marker.get(0));
        assertTrue(marker.get(1), marker.get(1).matches("¥\\d+\\.\\d{2}"));
        // Each legend row: a channel with its share of the sales and its sales.
        List<String> legend = AppRunner.texts(analysis.findViewById(R.id.gvLegend));
        double total = 0;
        // Legend texts alternate between name and sales, so odd indices are sales; the sign and
        // commas are stripped, e.g. "¥1,234.50" parses to 1234.5.
        for (int i = 1; i < legend.size(); i += 2) total += Double.parseDouble(legend.get(i).substring(1).replace(",", ""));
        // At least two channels and a positive total, so the shares below are not divided by zero.
        assertTrue(legend.toString(), legend.size() >= 4 && total > 0);
        for (int i = 0; i < legend.size(); i += 2) {
            double sales = Double.parseDouble(legend.get(i + 1).substring(1).replace(",", ""));
            // Each name ends with its share to two decimals, e.g. 250 of 1000 must end in
            // "(25.00%)".
            assertTrue(legend.toString(), legend.get(i).endsWith(String.format("(%.2f%%)", sales * 100 / total)));
        }
    }

    @Test
    public void theBillsPayTypeListHoldsThePayTypesOnly() {
        Activity add = open(AddBillActivity.class);
        click(add, R.id.et_pay);
        // The pay field opens a dialog; wheel finds its first NumberPicker depth-first.
        NumberPicker wheel = wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Exactly these two values, in this order, and no others.
        assertEquals(Arrays.asList("现金", "转账"), Arrays.asList(wheel.getDisplayedValues()));
    }

    @Test
    public void aChosenSmsTemplateFillsTheMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsSendActivity.class)
                .putExtra("guestname", "李四").putExtra("phone", "13900000002").putExtra("roomname", "101");
        Activity sms = AppRunner.settle(AppRunner.start(intent));
        ((Spinner) sms.findViewById(R.id.spSmsTemplate)).setSelection(1);
        AppRunner.settle(sms);
        assertEquals("您好，退房时间为中午12点，如需续住请联系前台。", text(sms, R.id.etSmsInput));
    }

    private static Activity open(Class<? extends Activity> type) {
        // Starts the screen on a bare intent and returns whatever is on top once it settles.
        return AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /** Records an income of the first item, paid the first way, on the add screen, as a user taps it. */
    private static void addBill(Activity add, String amount) {
        // The item picker is confirmed before the pay picker, each on its first item.
        pick(add, R.id.et_options);
        pick(add, R.id.et_pay);
        assertTrue(AppRunner.shown(add.findViewById(R.id.et_money)));
        ((EditText) add.findViewById(R.id.et_money)).setText(amount);
        AppRunner.tap(add.findViewById(R.id.btn_save));
        AppRunner.settle(add);
        // The cleared item field shows the save finished and the form was reset.
        assertEquals("", text(add, R.id.et_options));
    }

    /** The analysis tab, as it shows this month's report. */
    private static View report() {
        // setup drives the host through create, start and resume; commitNow attaches the fragment
        // at once, so settle runs after it exists.
        ReportHost host = Robolectric.buildActivity(ReportHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnalysisFragment()).commitNow();
        return AppRunner.settle(host).getWindow().getDecorView();
    }

    /** Taps the pie's first slice (clockwise from the top) and returns the texts its marker shows. */
    private static List<String> tapFirstSlice(PieChart pie) {
        assertTrue(AppRunner.shown(pie));
        // Drawing to an offscreen bitmap lays the slices out, so the touch below can hit one.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888));
        pie.draw(canvas); // the chart places its slices as it draws them
        // A point just right of centre and a quarter of the height down lies just clockwise of the
        // top, e.g. (201, 100) on a 400 by 400 pie.
        float x = pie.getWidth() / 2f + 1, y = pie.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Redrawing after the tap draws the marker for the highlighted slice, which gives it a
        // size.
        pie.draw(canvas);
        assertTrue(pie.getMarker().getWidth() > 0 && pie.getMarker().getHeight() > 0);
        return AppRunner.texts(pie.getMarker());
    }

    private static Legend firstLegend(View screen) {
        // The first legend item is the channel expected in the marker's first text.
        return (Legend) ((GridView) screen.findViewById(R.id.gvLegend)).getAdapter().getItem(0);
    }

    /** Hosts the analysis tab as the home screen does. */
    public static class ReportHost extends AppCompatActivity implements AnalysisFragment.DateCodeCallBack {
        /**
         * Left empty; the tests only read the report's views.
         */
        @Override
        public void onAnaRefresh() {
        }
    }

    /** The overview the add screen's corner button opens, for its inn and this month. */
    private static Activity overviewFrom(Activity add) {
        // Each call opens a new overview, so it shows the figures current at that moment.
        return click(add, R.id.ib_add);
    }

    /** Opens the field's picker and confirms its first item. */
    private static void pick(Activity activity, int field) {
        AppRunner.tap(activity.findViewById(field));
        AppRunner.settle(activity);
        // The latest dialog is the picker the tap just opened; the assert fails plainly if none
        // opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // A missing confirm button is not reported here; clickText's false is ignored.
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    private static NumberPicker wheel(View view) {
        // Depth-first: the view itself, then each child in order, with null when no picker exists.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = wheel(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        // The first button with matching text is clicked, and its result ends the search.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (clickText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Clicks the view and lets the app settle; returns the screen on top then. */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return AppRunner.settle(activity);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws if the id is absent from the tree or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String plus(String amount, double more) {
        // Formats with the default locale to two decimals, matching the screen text, e.g. "80.00"
        // plus 40 gives "120.00".
        return String.format("%.2f", Double.parseDouble(amount) + more);
    }
}
