/*
 * Builds and submits a room booking screen. It covers new full-day orders, hourly orders,
 * back-dated ("补录") orders, orders rebuilt from an existing order's detail, and the conversion of
 * an order into a full-day one. initView reads intent extras and stored feature flags, then init()
 * and handleOrders() fill LinearLayouts with row widgets (guest, room, hourly room, cashier,
 * consume, remind), and each row is also kept in a matching list that feeds every total and
 * request. The rows call back through the implemented listener interfaces, and those callbacks
 * recompute the summary texts, the title, which action buttons show and whether guest ID-card
 * fields appear. A throttled button click validates, flattens the lists into a nested HashMap and
 * hands it to the presenter, whose *Return callbacks show a toast and then either open
 * ShouYinTaiActivity or broadcast and finish.
 */
package com.welvador.nfunc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.controls.ColorChooserV2;
import com.welvador.controls.OrderColorChooser;
import com.welvador.nfunc.bean.HourOrder;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.entity.CreateOrderEntity;
import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.PaySettingEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.contract.NewSubmitActivityContract;
import com.welvador.nfunc.ui.contract.presenter.NewSubmitPresenter;
import com.welvador.nfunc.utils.KeyboardUtils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.StatusBarUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.SwitchView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.nfunc.widget.orderItem.CashierItem;
import com.welvador.nfunc.widget.orderItem.ConsumeItem;
import com.welvador.nfunc.widget.orderItem.GuestItem;
import com.welvador.nfunc.widget.orderItem.HourOrderSubmitItem;
import com.welvador.nfunc.widget.orderItem.OrderSubmitItem;
import com.welvador.nfunc.widget.orderItem.RemindItem;
import com.welvador.servicemodel.SingleConsumeInfo;
import com.welvador.servicemodel.SingleRoomrateInfo;
import com.welvador.utils.DateTimeUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Holds the screen state. Every row widget is added both to its layout and to its list, and every
 * delete callback removes it from both, so the lists match the visible rows. The annotation names
 * NewSubmitPresenter, reached through getMvpPresenter(), and the *Return and dialog methods near
 * the end are the view side of that contract.
 */
@CreatePresenterAnnotation(NewSubmitPresenter.class)
public class NewSubmitActivity extends BaseConfigActivity<NewSubmitActivityContract.NewSubmitView, NewSubmitPresenter> implements GuestItem.GuestItemListener, OrderSubmitItem.OrderSubmitItemListener, ConsumeItem.ConsumeItemListener, CashierItem.CashierItemListener, RemindItem.RemindItemListener, NewSubmitActivityContract.NewSubmitView, HourOrderSubmitItem.HourOrderSubmitItemListener {
    /**
     * Parent and child order ids, read in init() from the son_order_id and parent_order_id extras
     * and 0 when absent. They are passed to every OrderSubmitItem through setRoomRes and sent by
     * turnToSome.
     */
    private int parentOrderId;
    private int sonOrderId;
    /**
     * Replaced in init() by the order_status extra, which is null when the extra is missing. It is
     * forwarded to every room row and to the conversion request.
     */
    private String orderStatus = "";
    /**
     * Becomes true only when the order_operate extra equals "turn". judgeOrderStatus then shows
     * the turn and cancel buttons instead of submit and check-in, and the rows built in
     * handleOrders receive it through setIsTurn.
     */
    private boolean isTurn = false;

    @BindView(R.id.ll_layout_guest)
    LinearLayout llLayoutGuest;
    @BindView(R.id.ll_layout_order)
    LinearLayout llLayoutOrder;
    @BindView(R.id.ll_layout_consume)
    LinearLayout llLayoutConsume;
    @BindView(R.id.btn_add_guest)
    LinearLayout btnAddGuest;
    @BindView(R.id.btn_add_order)
    LinearLayout btnAddOrder;
    @BindView(R.id.btn_add_consume)
    LinearLayout btnAddConsume;
    @BindView(R.id.btn_check_in)
    Button btnCheckIn;
    @BindView(R.id.btn_submit_order)
    Button btnSubmitOrder;
    @BindView(R.id.yv_all_room_price)
    TextView tvAllRoomPrice;
    @BindView(R.id.tv_all_consume_price)
    TextView tvAllConsumePrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_to_pay_price)
    TextView tvToPayPrice;
    @BindView(R.id.ll_layout_cashier)
    LinearLayout llLayoutCashier;
    @BindView(R.id.ll_layout_remind)
    LinearLayout llLayoutRemind;
    @BindView(R.id.btn_add_remind)
    LinearLayout btnAddRemind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.svContent)
    ScrollView svContent;
    @BindView(R.id.widgetChannelChooser)
    OrderColorChooser widgetChannelChooser;
    @BindView(R.id.ll_color_layout)
    LinearLayout llColorLayout;
    @BindView(R.id.widget_color_chooser_v2)
    ColorChooserV2 widgetColorChooserV2;
    @BindView(R.id.switch_button)
    SwitchView switchView;
    @BindView(R.id.sv_shouyintai)
    ScrollView svShouYinTai;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_has_input)
    TextView tvHasInput;
    @BindView(R.id.ll_remind_layout)
    LinearLayout llRemindlayout;
    @BindView(R.id.btn_turn)
    Button btnTurn;
    @BindView(R.id.btn_turn_cancel)
    Button btnTurnCancel;
    @BindView(R.id.rl_container_consume)
    RelativeLayout llContainerComsume;
    @BindView(R.id.ll_staff_layout)
    LinearLayout llStaffLayout;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    /**
     * Counts onGetBookablsRoom callbacks against allOrderSubmitItems, which is set to
     * handledOrders.size() in handleOrders and to 1 in addOrderItem. Example: with three rows
     * created, the third callback makes 3 >= 3, resets both counters to 0 and dismisses the
     * loading dialog.
     */
    private int currentOrderSubmitItems = 0;
    private int allOrderSubmitItems = 0;
    /**
     * Static, so shared by every instance of this screen and kept after it closes; init() clears
     * both maps.
     */
    public static HashMap<OrderSubmitItem, Calendar> dateMap = new HashMap<>();
    /**
     * Each hourly row is keyed to the Calendar captured when addHourOrderItem created it.
     * hideGuestUserInfo judges by the stored Calendars in this map and in dateMap, while
     * isShowCardLayout and isContainsToday ask each row for its current date.
     */
    public static HashMap<HourOrderSubmitItem, Calendar> hourOrderDateMap = new HashMap<>();
    /**
     * Sent as pay_status by both request builders. It is "0" by default and after the switch is
     * turned off, and "6" after it is turned on.
     */
    private String paystatus = "0";
    private List<SubmitOrderInfo> submitOrderInfos = new ArrayList<>();
    private String currentChangeDate = "";
    /**
     * Style for the amount part of each summary line. Every call passes the label's length as the
     * start offset, so for "房费：¥0.00" offset 3 starts at the ¥ sign and runs to the end of the
     * text.
     */
    private String spanColor = "#ff262626";
    private int spanSize = 13;
    /**
     * ALL means one or more full-day OrderSubmitItem rows. HOUR means hourly rows, and
     * generateSubmitOrder reads only the first of them.
     */
    private enum ORDERTYPE {HOUR, ALL};
    private ORDERTYPE currentOrderType;
    /**
     * Filled by generateDate on the new-order path with today at midnight followed by one date per
     * day, APPDATA.maxDaysOfMonth entries in all.
     */
    private ArrayList<Date> dateList = new ArrayList<>();
    /**
     * Channel colour styles from preferences. init() applies element 0 as the initial colour, and
     * chooseChannel later replaces it with the style of the channel a guest row picks.
     */
    private List<String> channelStyleArray;
    /**
     * Consume types from pay settings, reloaded in init(). An empty list hides the consume section
     * and makes the add-consume button show a failure toast instead of adding a row.
     */
    private List<PaySettingEntity.ConsumeTypeListEntity> consumetypelist = new ArrayList<>();
    /**
     * Row lists that mirror the children of llLayoutOrder, llLayoutGuest, llLayoutConsume,
     * llLayoutCashier and llLayoutRemind. Index 0 of guestItems is the main guest, whose channel
     * and contact go into the request's top level, so submitting needs at least one guest row.
     */
    private ArrayList<OrderSubmitItem> orderSubmitItemList = new ArrayList<>();
    private ArrayList<GuestItem> guestItems = new ArrayList<>();
    private ArrayList<ConsumeItem> consumeItems = new ArrayList<>();
    private ArrayList<CashierItem> cashierItems = new ArrayList<>();
    private ArrayList<RemindItem> remindItems = new ArrayList<>();
    /**
     * Result of merging submitOrderInfos in handleOrders. It stays null until then, and while it
     * is null isForgotBooking, isDateEmpty and patchOrOrder all return false.
     */
    private ArrayList<SubmitOrderInfo> handledOrders;
    private Context context;
    /**
     * Staff whose room order type is "1". employeeNameList holds their names at the same indexes,
     * and selectedEmployee indexes both lists and the picker.
     */
    private ArrayList<LoginEntity.EmployeeEntity> employeeList = new ArrayList<>();
    private OptionPicker employeePicker;
    private ArrayList<String> employeeNameList = new ArrayList<>();
    /**
     * The order_detail extra. When it is present, initView rebuilds guest, cashier, consume and
     * remind rows from it instead of starting with one blank cashier row and one blank guest row.
     */
    private OrderDetailEntity orderDetail;
    private ArrayList<HourOrderSubmitItem> hourOrderSubmitItems = new ArrayList<>();
    private String currentDate;
    private int selectedEmployee = 0;
    /**
     * staff_id is sent only when both flags are true, employeeList is non-empty, the attendance
     * plugin value is 1 and the PMS version is "new". hasChoosedEmployee becomes true after a
     * confirmed picker choice or when the existing order's staff id matches a listed employee.
     */
    private boolean hasChoosedEmployee = false;
    private boolean hasEmployeeAuth = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set before any helper runs, because isShowCardLayout, which the existing-order path
        // calls before init(), branches on this value.
        currentOrderType = ORDERTYPE.ALL;
        context = this;
        StatusBarUtils.setLightMode(NewSubmitActivity.this);
        StatusBarUtils.setColor(NewSubmitActivity.this, getResources().getColor(R.color.white));
        // Created but not shown here. setLoadingDialog, setHourLoadingDialog and onGetBookablsRoom
        // later dismiss whatever dialog this field holds.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
         orderDetail = (OrderDetailEntity) getIntent().getSerializableExtra("order_detail");
        tvTitle.setText("新增订单");
        channelStyleArray = SharePreferencesUtils.getChannelStyleList();
        // A consumer plugin value of "0" hides the consume section, its total and its add button.
        // addDefaultConsume and onClick check the same value again before adding a row.
        if (SharePreferencesUtils.getUserPluginConsumer().equals("0")) {
            llContainerComsume.setVisibility(View.GONE);
            tvAllConsumePrice.setVisibility(View.GONE);
            btnAddConsume.setVisibility(View.GONE);
        }
        // The remind section and its add button are shown unless the need-car value is "0".
        if (SharePreferencesUtils.getNeedCar().equals("0")) {
            llRemindlayout.setVisibility(View.GONE);
            btnAddRemind.setVisibility(View.GONE);
        } else {
            llRemindlayout.setVisibility(View.VISIBLE);
            btnAddRemind.setVisibility(View.VISIBLE);
        }
        // Existing-order path. initColorSpan resets every summary to ¥0.00 before initOrderEvent
        // writes the real totals, so swapping these two calls would leave zeros on screen. Guest,
        // cashier, consume and remind rows come from the detail, and init() then adds the room
        // rows.
        if (orderDetail != null) {
            setUI(orderDetail);
            initColorSpan();
            initOrderEvent();
            isShowCardLayout();
            init();
        } else {
            // New-order path. One blank cashier row is added before init() and one guest row after
            // it, so the submit paths find a guest at index 0.
            generateDate();
            addCashierItem();
            initColorSpan();
            init();
            addGuestItem();

        }
    }

    /**
     * Hides the channel colour area for an edited order; init(), which runs afterwards, makes it
     * visible again when the order type is ALL. The remark is stored as HTML: from API 24 the
     * overload that takes a mode renders it, and older versions use the single-argument form. The
     * counter shows the length of the stored HTML string, not of the rendered text, until an edit
     * triggers the TextWatcher that init() attaches later.
     */
    private void setUI(OrderDetailEntity orderDetail) {
        llColorLayout.setVisibility(View.GONE);
        if (orderDetail.getOrder().getRemark() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            etRemark.setText(Html.fromHtml(orderDetail.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else if (orderDetail.getOrder().getRemark() != null) {
            etRemark.setText(Html.fromHtml(orderDetail.getOrder().getRemark()));
        }
        if (orderDetail.getOrder().getRemark() != null) {
            tvHasInput.setText("已输入" + orderDetail.getOrder().getRemark().length() + "/1000");
        }
    }

    /**
     * Rebuilds the editable parts of an existing order. Paid room-fee and deposit entries become
     * cashier rows created with both trailing flags false, unlike the true used for blank rows.
     * Consume, remind and guest entries become their own rows, and the totals are then recomputed
     * from those rows.
     */
    private void initOrderEvent() {
            if (orderDetail.getFinanceList().getRoomFeeList() != null && orderDetail.getFinanceList().getRoomFeeList().size() > 0) {
                for (int i = 0; i < orderDetail.getFinanceList().getRoomFeeList().size(); i++) {
                    OrderDetailEntity.FinanceListEntity.RoomFeeListEntity roomFeeListEntity = orderDetail.getFinanceList().getRoomFeeList().get(i);
                    // Only entries whose payStatus is "1" become rows; all others stay out of the
                    // form and so out of finance_detail.
                    if (roomFeeListEntity.getPayStatus().equals("1")) {
                        CashierItem cashierItem = new CashierItem(NewSubmitActivity.this, this, AppendmoneyTransformSingleRoomrateInfo(roomFeeListEntity), this, false, false);
                        llLayoutCashier.addView(cashierItem);
                        cashierItems.add(cashierItem);
                    }
                }
            }
            double totalDeposit = 0;
            if (orderDetail.getFinanceList().getDepositList() != null && orderDetail.getFinanceList().getDepositList().size() > 0) {
                for (int i = 0; i < orderDetail.getFinanceList().getDepositList().size(); i++) {
                    OrderDetailEntity.FinanceListEntity.DepositListEntity depositListEntity = orderDetail.getFinanceList().getDepositList().get(i);
                    if (depositListEntity.getPayStatus().equals("1")) {
                        CashierItem cashierItem = new CashierItem(NewSubmitActivity.this, this, DepositlistTransformSingleRoomrateInfo(depositListEntity), this, false, false);
                        llLayoutCashier.addView(cashierItem);
                        cashierItems.add(cashierItem);
                        // Example: two paid deposits "100" and "50.5" give 150.5, shown as
                        // "已收押金：¥150.5". recalculateshouldPrice at the end of this method rewrites
                        // that text from the cashier rows using TextUtils.formatNumber.
                        totalDeposit += Double.parseDouble(depositListEntity.getAmount());
                    }
                }
            }
            setDepositPrice(totalDeposit + "");
            // A blank cashier row is added only when both lists are present and empty. A null list
            // leaves the section with no row at all.
            if (orderDetail.getFinanceList().getRoomFeeList() != null && orderDetail.getFinanceList().getRoomFeeList().size() == 0 && orderDetail.getFinanceList().getDepositList() != null && orderDetail.getFinanceList().getDepositList().size() == 0) {
                addCashierItem();
            }
            Logger.d("cashierItems3333:" + cashierItems.size());
            double totalConsume = 0;
            if (orderDetail.getFinanceList().getConsumeList() != null && orderDetail.getFinanceList().getConsumeList().size() > 0) {
                for (int i = 0; i < orderDetail.getFinanceList().getConsumeList().size(); i++) {
                    OrderDetailEntity.FinanceListEntity.ComsumeListEntity consumeListEntity = orderDetail.getFinanceList().getConsumeList().get(i);
                    // Every consume entry becomes a row whatever its payment status, unlike the
                    // cashier entries above.
                    ConsumeItem consumeItem = new ConsumeItem(NewSubmitActivity.this, this, ConsumeTransformsingleConsumeInfo(consumeListEntity), this);
                    consumeItem.setId(consumeListEntity.getId());
                    llLayoutConsume.addView(consumeItem);
                    consumeItems.add(consumeItem);
                }
            }
            if (orderDetail.getRemindList() != null && orderDetail.getRemindList().size() > 0) {
                for (int i = 0; i < orderDetail.getRemindList().size(); i++) {
                    OrderDetailEntity.RemindListEntity remindListEntity = orderDetail.getRemindList().get(i);
                    RemindItem remindItem = new RemindItem(NewSubmitActivity.this, this, this);
                    remindItem.setData(remindListEntity);
                    llLayoutRemind.addView(remindItem);
                    remindItems.add(remindItem);
                }
            }

        // Only the first guest row has no delete button, because showDelete is computed from the
        // list size before the row is added. Every guest row receives the order's channel code,
        // channel name and channel order id, and the submit paths later read these from row 0.
        if (orderDetail.getGuestList() != null && orderDetail.getGuestList().getList().size() > 0){
            for (int i = 0; i < orderDetail.getGuestList().getList().size(); i++) {
                boolean showDelete = guestItems.size() > 0;
                OrderDetailEntity.GuestListEntity.ListEntity listEntity = orderDetail.getGuestList().getList().get(i);
                GuestItem guestItem = new GuestItem(context, this, this);
                guestItem.setIsShowDelete(showDelete);
                guestItem.setData(listEntity, orderDetail.getOrder().getChannelCode(), orderDetail.getOrder().getChannelName(), orderDetail.getOrderList().getOrder().getChannelOrderId());
                llLayoutGuest.addView(guestItem);
                guestItems.add(guestItem);
            }
        }
        // The consume total is summed from the rows just built. For an order without consume
        // entries it is 0.
        for (ConsumeItem item : consumeItems) {
            totalConsume += item.getConsume();
        }
        String consumeText = "其他消费：¥" + TextUtils.formatNumber(totalConsume);
        TextUtils.setColorAndSizeSpan(tvAllConsumePrice, consumeText, spanColor, spanSize, 5, consumeText.length());
        // Recomputes received, deposit and to-pay amounts from the rebuilt rows, which also
        // overwrites the deposit text set above.
        recalculateshouldPrice();
    }

    /**
     * Maps a consume entry of the order detail onto the SingleConsumeInfo that ConsumeItem takes.
     * amount becomes text by string concatenation, and createOn is stored as the from field.
     */
    public SingleConsumeInfo ConsumeTransformsingleConsumeInfo(OrderDetailEntity.FinanceListEntity.ComsumeListEntity consumeListEntity) {
        SingleConsumeInfo singleConsumeInfo = new SingleConsumeInfo();
        singleConsumeInfo.id = consumeListEntity.getId();
        singleConsumeInfo.subComsumeCode = consumeListEntity.getSubConsumeCode();
        singleConsumeInfo.subConsumeName = consumeListEntity.getSubConsumeName();
        singleConsumeInfo.consumecode = consumeListEntity.getConsumeCode();
        singleConsumeInfo.consumename = consumeListEntity.getConsumeName();
        singleConsumeInfo.amount = consumeListEntity.getAmount() + "";
        singleConsumeInfo.from = consumeListEntity.getCreateOn();
        singleConsumeInfo.consumeItemId = consumeListEntity.getConsumeItemId();
        return singleConsumeInfo;
    }

    /**
     * Maps a paid deposit onto SingleRoomrateInfo. paytype is always "3" for these rows, whereas
     * room-fee rows copy the entity's own payment type.
     */
    public SingleRoomrateInfo DepositlistTransformSingleRoomrateInfo(OrderDetailEntity.FinanceListEntity.DepositListEntity depositListEntity) {
        SingleRoomrateInfo depinfo = new SingleRoomrateInfo();
        depinfo.id = depositListEntity.getId();
        depinfo.amount = depositListEntity.getAmount() + "";
        depinfo.paytype = "3";
        depinfo.paytypename = depositListEntity.getPayTypeName();
        depinfo.paytypecode = depositListEntity.getPayTypeCode();
        return depinfo;
    }

    /**
     * Maps a paid room-fee entry onto SingleRoomrateInfo, turning its numeric payment type into
     * text.
     */
    public SingleRoomrateInfo AppendmoneyTransformSingleRoomrateInfo(OrderDetailEntity.FinanceListEntity.RoomFeeListEntity roomFeeListEntity) {
        SingleRoomrateInfo singleRoomrateInfo = new SingleRoomrateInfo();
        singleRoomrateInfo.id = roomFeeListEntity.getId();
        singleRoomrateInfo.amount = roomFeeListEntity.getAmount() + "";
        singleRoomrateInfo.paytype = roomFeeListEntity.getPaymentType() + "";
        singleRoomrateInfo.paytypename = roomFeeListEntity.getPayTypeName();
        singleRoomrateInfo.paytypecode = roomFeeListEntity.getPayTypeCode();
        return singleRoomrateInfo;
    }


    /**
     * Shared setup for both paths. The static date maps are cleared first so rows from an earlier
     * instance of this screen cannot affect hideGuestUserInfo. Employee and order type come before
     * the colour block because it branches on currentOrderType. Intent extras and rows follow, and
     * judgeOrderStatus, hideGuestUserInfo and isShowCardLayout run last because they read the rows
     * that handleOrders creates.
     */
    private void init() {
        dateMap.clear();
        hourOrderDateMap.clear();
        initEmployee();
        judgeOrderType();
        if (currentOrderType == ORDERTYPE.ALL || isTurn) {
            llColorLayout.setVisibility(View.VISIBLE);
            // Room-status version "v2", in any letter case, uses ColorChooserV2. Otherwise
            // OrderColorChooser starts as reserved with the first channel style, and the colour
            // area is hidden when the colour setting is "0". The same version check chooses which
            // widget supplies color_style on submit.
            if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
                widgetColorChooserV2.setVisibility(View.VISIBLE);
                widgetChannelChooser.setVisibility(View.GONE);
                widgetColorChooserV2.setColorByStyle(channelStyleArray.get(0));
            } else {
                widgetColorChooserV2.setVisibility(View.GONE);
                widgetChannelChooser.setVisibility(View.VISIBLE);
                widgetChannelChooser.resetChooserStatus();
                widgetChannelChooser.setOrderStatusAndStyle("reserved", channelStyleArray.get(0));
                if ("0".equals(SharePreferencesUtils.getColor())) {
                    llColorLayout.setVisibility(View.GONE);
                }
            }
        } else {
            llColorLayout.setVisibility(View.GONE);
        }
        // The listener toggles the switch itself and records the state in paystatus, which both
        // request builders send.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                paystatus = "6";
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                paystatus = "0";
            }
        });
        // throttleFirst passes the first click and drops any further click within one second, so a
        // quick double tap sends one request. The dates are checked first, and patchOrOrder then
        // chooses between a back-dated order and a normal one.
        RxView.clicks(btnSubmitOrder).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Unit unit) {
                if (!isDateEmpty()) {
                    if (patchOrOrder()) {
                        submitForgetOrder();
                    } else {
                        submitOrder();
                    }
                }


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Same throttle and date check. The check-in request carries operate "patch" when any row
        // starts before yesterday, otherwise "order".
        RxView.clicks(btnCheckIn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                if (!isDateEmpty()) {
                    if (patchOrOrder()) {
                        submitOrderAndCheckIn("patch");
                    } else {
                        submitOrderAndCheckIn("order");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Converts the order through editOrder after the same date check. The request is built by
        // turnToSome, not by generateSubmitOrder.
        RxView.clicks(btnTurn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                if (!isDateEmpty()) {
                    turnToSome();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the current length over 1000 on every change. This class does not enforce the
            // limit itself.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                tvHasInput.setText("已输入" + str.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When the remark holds more text than fits, the parent is asked not to intercept touches,
        // so a drag scrolls the EditText instead of the outer ScrollView. Interception is allowed
        // again on ACTION_UP. Returning false keeps the EditText's own touch handling.
        etRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_remark) {
                    if (canVerticalScroll(etRemark)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Extras from the opening screen: the selected room cells, the order ids and the status.
        // Absent ints default to 0 and absent strings to null.
        submitOrderInfos = getIntent().getParcelableArrayListExtra("submitOrderInfos");
        sonOrderId = getIntent().getIntExtra("son_order_id", 0);
        parentOrderId = getIntent().getIntExtra("parent_order_id", 0);
        orderStatus = getIntent().getStringExtra("order_status");
        if ("turn".equals(getIntent().getStringExtra("order_operate"))) {
            isTurn = true;
        }
        // Consume types are reloaded here after the plugin check in initView. An empty list hides
        // the section even when the plugin is on.
        consumetypelist = SPUtils.getPaySettingConsume();
        if (consumetypelist.size() == 0) {
            llContainerComsume.setVisibility(View.GONE);
            tvAllConsumePrice.setVisibility(View.GONE);
        }
        // handleOrders must run before the three calls that follow, since they read
        // orderSubmitItemList and hourOrderSubmitItems.
        handleOrders();
        judgeOrderStatus();
        hideGuestUserInfo();
        isShowCardLayout();
    }

    /**
     * The order_type extra selects the mode: "all" shows the add-room button, and "hour" hides it
     * because hourly mode works with one row. Any other value leaves the type as initView set it.
     * A missing extra makes the switch on a null String throw NullPointerException.
     */
    private void judgeOrderType() {
        switch (getIntent().getStringExtra("order_type")) {
            case "all":
                currentOrderType = ORDERTYPE.ALL;
                btnAddOrder.setVisibility(View.VISIBLE);
                break;
            case "hour":
                currentOrderType = ORDERTYPE.HOUR;
                btnAddOrder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the staff picker when the attendance plugin value is 0 or the PMS version is "old".
     * Otherwise permission comes from the auth entry at the current inn index, only staff with
     * room order type "1" are offered, and for an existing order the staff whose id matches the
     * order's staff id is preselected. The matching loop has no break, so a later match would win.
     */
    private void initEmployee() {
        if (SharePreferencesUtils.getPluginAttn() == 0 || SPUtils.getPmsVersion().equals("old")) {
            llStaffLayout.setVisibility(View.GONE);
        } else {
            hasEmployeeAuth = SPUtils.getAuthList().get(SharePreferencesUtils.getInnIdIndex()).getAddRoomPerformance() == 1;
            ArrayList<LoginEntity.EmployeeEntity> allEmployeeList = SPUtils.getEmployeeList();
            for (int i = 0; i < allEmployeeList.size(); i++) {
                if (allEmployeeList.get(i).getRoomOrderType().equals("1")) {
                    employeeList.add(allEmployeeList.get(i));
                }
            }
            // With no eligible staff the picker is hidden, and staff_id is never sent because
            // employeeList is empty.
            if (employeeList.size() == 0) {
                llStaffLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < employeeList.size(); i++) {
                    employeeNameList.add(employeeList.get(i).getStaffName());
                }
                if (orderDetail != null) {
                    int staff_id = orderDetail.getOrderList().getOrderAttribute().getStaffId();
                    for (int i = 0; i < employeeList.size(); i++) {
                        if (staff_id == employeeList.get(i).getId()) {
                            selectedEmployee = i;
                            tvStaff.setText(employeeNameList.get(i));
                            hasChoosedEmployee = true;
                        }
                    }
                }
                initEmployeePicker();
            }
        }
    }

    /**
     * Resets all five summary lines to zero. The offsets 3, 5, 4, 5 and 4 equal the label lengths,
     * so only the amount after each label is styled.
     */
    private void initColorSpan() {
        String allTitlePrice = "房费：¥0.00";
        TextUtils.setColorAndSizeSpan(tvAllRoomPrice, allTitlePrice, spanColor, spanSize, 3, allTitlePrice.length());
        String consumeprice = "其他消费：¥0.00";
        TextUtils.setColorAndSizeSpan(tvAllConsumePrice, consumeprice, spanColor, spanSize, 5, consumeprice.length());
        String payprice = "已收款：¥0.00";
        TextUtils.setColorAndSizeSpan(tvPayPrice, payprice, spanColor, spanSize, 4, payprice.length());
        String shouldPrice = "已收押金：¥0.00";
        TextUtils.setColorAndSizeSpan(tvDepositPrice, shouldPrice, spanColor, spanSize, 5, shouldPrice.length());
        String topayPrice = "待收款：¥0.00";
        TextUtils.setColorAndSizeSpan(tvToPayPrice, topayPrice, spanColor, spanSize, 4, topayPrice.length());
    }

    /**
     * Reports whether the remark has content beyond its visible height. Example: content 300 px
     * tall in a 200 px area gives a difference of 100; at scrollY 0 the test 0 < 99 is true, and
     * at scrollY 100 the test scrollY > 0 is true. Content shorter than the view, difference -50,
     * gives false at scrollY 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 校验客人姓名、消费金额和提醒类型
     */
    private boolean judgePhoneAndName() {
        // Runs three checks in order and stops at the first failing group with one toast. Every
        // guest row needs a non-empty name, no consume row may report hasChoosedNotSetMoney, and
        // no remind row may report isSetType. Returns true only when all three pass.
        boolean flag = true;
        for (GuestItem guestItem : guestItems) {
            if (!guestItem.getGuestName().equals("")) {

            } else {
                flag = false;
            }
        }
        if (!flag) {
            ToastManager.getManager().showRectangleFail(context, "请填写客人姓名");

        } else {
            for (ConsumeItem consumeItem : consumeItems) {
                if (consumeItem.hasChoosedNotSetMoney()) {
                    flag = false;
                }
            }
            if (!flag) {
                ToastManager.getManager().showRectangleFail(context, "请填写消费金额");
            } else {
                for (RemindItem remindItem : remindItems) {
                    if (remindItem.isSetType()) {
                        flag = false;
                    }
                }
                if (!flag) {
                    ToastManager.getManager().showRectangleFail(context, "请选择提醒类型");

                }
            }
        }
        return flag;
    }

    //立即入住
    private void submitOrderAndCheckIn(String operate) {
        // Validates, builds the request with the given operate value, and stops without sending
        // when generateSubmitOrder returned null after its own toast.
        if (!judgePhoneAndName())
            return;
        HashMap<String, Object> baseMap = generateSubmitOrder(operate);
        if (baseMap == null) return;
        // Puts a "入住中..." dialog in the field without showing it. setLoadingDialog(true) shows a
        // fresh dialog only when the current one is absent or not showing.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "入住中...");
        getMvpPresenter().createOrderAndCheckIn(baseMap);
    }

    //提交订单
    private void submitOrder() {
        // Normal booking: operate "order", sent with createOrder.
        if (!judgePhoneAndName()) return;
        HashMap<String, Object> baseMap = generateSubmitOrder("order");
        if (baseMap == null) return;
        loadingDialog = CustomProgressDialog.createNewDialog(context, "预订中...");
        getMvpPresenter().createOrder(baseMap);
    }

    /**
     * Builds the conversion request for editOrder by hand rather than through generateSubmitOrder.
     * It adds parent_order_id, son_order_id and order_status, has no operate key, includes fee_id
     * on finance rows, keeps each consume row's existing id, adds son_order_id to room rows that
     * have one, and reads only full-day rows.
     */
    private void turnToSome() {
        if (!judgePhoneAndName())
            return;
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("innid", SharePreferencesUtils.getInnId());
        baseMap.put("parent_order_id", parentOrderId);
        baseMap.put("son_order_id", sonOrderId);
        baseMap.put("order_status", orderStatus);
        baseMap.put("channel_order_id", guestItems.get(0).getChannelOrderId());
        baseMap.put("remark", etRemark.getText().toString());
        baseMap.put("channel_code", guestItems.get(0).getChannelCode());
        baseMap.put("pay_status", paystatus);
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            baseMap.put("color_style", widgetColorChooserV2.getStyle());
        } else {
            baseMap.put("color_style", widgetChannelChooser.getSelectedStyle());
        }
        baseMap.put("scaner_status", 0);
        if (employeeList.size() > 0 && hasEmployeeAuth && SharePreferencesUtils.getPluginAttn() == 1 && hasChoosedEmployee && SPUtils.getPmsVersion().equals("new")) {
            baseMap.put("staff_id", employeeList.get(selectedEmployee).getId());
        }


        //交费record部分
        List<Map<String, Object>> finance_detail = new ArrayList<>();
        // Cashier rows missing a type, an amount or a pay source are dropped without a message.
        for (CashierItem item : cashierItems) {
            HashMap<String, Object> record_item = new HashMap<>();
            String type = item.getType();
            String num = item.getNum();
            String payFrom = item.getPayFrom();
            String id = item.getFeeId();
            if (type != null && num != null && payFrom != null && !type.equals("") && !num.equals("") && !payFrom.equals("")) {
                record_item.put("fee_type", type);
                record_item.put("fee_num", num);
                record_item.put("fee_pay_from", payFrom);
                record_item.put("fee_id", id);
                finance_detail.add(record_item);
            }
        }
        baseMap.put("finance_detail", finance_detail);
        //其他消费
        List<Map<String, Object>> other_detail = new ArrayList<>();
        for (ConsumeItem item : consumeItems) {
            HashMap<String, Object> consumeMap = new HashMap<>();
            String consume_id = item.getSubConsumeCode();
            String consume_price = item.getConsumePrice();
            String orignId = item.getItemId();
            Logger.d("其他消费id" + orignId);
            String targetId = "";
            // A consume row with no item id is new and is sent with its consume id. A row with an
            // item id is sent with its consume item id, and the id key carries the item id, which
            // is null for new rows.
            if (orignId == null) {
                targetId = item.getConsumeId();
            } else {
                targetId = item.getConsumeItemId();
            }
            if (targetId != null && consume_id != null && consume_price != null && !targetId.equals("") && !consume_id.equals("") && !consume_price.equals("")) {
                consumeMap.put("consume_id", targetId);
                consumeMap.put("id", orignId);
                consumeMap.put("consume_code", consume_id);
                consumeMap.put("consume_price", consume_price);
                other_detail.add(consumeMap);
            }
        }
        baseMap.put("addition_fee", other_detail);
        //提醒
        List<Map<String, Object>> reminder_list = new ArrayList<>();
        // Reminders without a type are skipped; time and remark are sent as the row returns them.
        for (int i = 0; i < remindItems.size(); i++) {
            HashMap<String, Object> remindMap = new HashMap<>();
            String remind_type = remindItems.get(i).getRemindType();
            String remind_time = remindItems.get(i).getRemindTime();
            String remind_remark = remindItems.get(i).getRemindRemark();
            if (remind_type != null && !remind_type.equals("")) {
                remindMap.put("remind_type", remind_type);
                remindMap.put("remind_time", remind_time);
                remindMap.put("remind_remark", remind_remark);
                reminder_list.add(remindMap);
            }
        }
        baseMap.put("reminder_list", reminder_list);

        //deal guest_info
        HashMap<String, Object> guest_info = new HashMap<>();
        guest_info.put("name", guestItems.get(0).getGuestName());
        guest_info.put("phone", guestItems.get(0).getGuestPhone());
        List<Map<String, Object>> guest_List = new ArrayList<>();
        for (int i = 0; i < guestItems.size(); i++) {
            HashMap<String, Object> guestMap = new HashMap<>();
            guestMap.put("guest_name", guestItems.get(i).getGuestName());
            guestMap.put("phone", guestItems.get(i).getGuestPhone());
            guestMap.put("id_type", guestItems.get(i).getGuestCardType() + "");
            guestMap.put("id_num", guestItems.get(i).getGuestCard());
            if (i == 0) {
                guestMap.put("is_main", "1");
            } else {
                guestMap.put("is_main", "0");
            }
            guest_List.add(guestMap);
        }
        guest_info.put("list", guest_List);
        baseMap.put("guest_info", guest_info);

        List<Map<String, Object>> room_list = new ArrayList<>();
        Logger.d(orderSubmitItemList.size());
        boolean fillData = false;
        // Rows are checked in order, and the loop stops at the first problem with one toast. The
        // checks run as nights 0, then room id 0, then an empty check-in date, then an empty
        // total. fillData then stops the request.
        for (int i = 0; i < orderSubmitItemList.size(); i++) {
            OrderSubmitItem orderSubmitItem = orderSubmitItemList.get(i);
            HashMap<String, Object> orderMap = new HashMap<>();
            int room_id = orderSubmitItem.getRoomId();

            String checkin_date = orderSubmitItem.getCheckInDate();
            int nights = orderSubmitItem.getNights();
            if (nights == 0) {
                fillData = true;
                ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先选择预定的晚数");
                break;
            } else if (room_id == 0) {
                fillData = true;
                ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先选择预定的房间");
                break;
            } else {
                if (!checkin_date.equals("")) {
                    orderMap.put("room_id", room_id);
                    orderMap.put("checkin_date", checkin_date);
                    orderMap.put("nights", nights);
                    if (orderSubmitItem.getSonOrderId() != null && !orderSubmitItem.getSonOrderId().equals("")) {
                        orderMap.put("son_order_id", orderSubmitItem.getSonOrderId());
                    }
                    HashMap<String, Double> roomFeeMap = orderSubmitItem.getRoomFeeMap();
                    List<Map<String, Object>> roomFeeList = new ArrayList<>();
                    // Each entry of the row's fee map becomes a date with its original price.
                    // Because roomFeeMap is a HashMap, the entry that later receives lastRoomFee
                    // is the last one in its iteration order.
                    for (Map.Entry entry : roomFeeMap.entrySet()) {
                        HashMap<String, Object> roomfeeItem = new HashMap<>();
                        roomfeeItem.put("date", entry.getKey());
                        roomfeeItem.put("original_price", entry.getValue());
                        roomFeeList.add(roomfeeItem);
                    }
                    String toalPriceStr = orderSubmitItem.getTotalPriceStr();
                    if (toalPriceStr.equals("")) {
                        fillData = true;
                        ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请输入房费");
                        break;
                    }
                    double totalPrice = 0;
                    // An unparsable total falls back to 0 here, whereas generateSubmitOrder lets
                    // Double.parseDouble throw NumberFormatException.
                    try {
                        totalPrice = Double.parseDouble(toalPriceStr);
                    } catch (Exception e) {
                    }
                    Logger.d("totalPrice:" + totalPrice);
                    //price数组,计算房价算法
                    Logger.d("roomFeeList:" + roomFeeList.size());
                    // The entered total is split across the fee entries. Every entry but the last
                    // gets the result of TextUtils.getAverageNumber, and the last gets
                    // getLastNumber's value, computed from the total, the count and that average.
                    double averageRoomFee = TextUtils.getAverageNumber(totalPrice, roomFeeList.size());
                    double lastRoomFee = TextUtils.getLastNumber(totalPrice, roomFeeList.size(), averageRoomFee);
                    for (int j = 0; j < roomFeeList.size(); j++) {
                        HashMap<String, Object> roomFeeItem = (HashMap<String, Object>) roomFeeList.get(j);
                        if (j != roomFeeList.size() - 1) {
                            roomFeeItem.put("price", averageRoomFee);
                        } else {
                            roomFeeItem.put("price", lastRoomFee);
                        }
                    }
                    orderMap.put("room_fee", roomFeeList);
                    room_list.add(orderMap);
                } else {
                    fillData = true;
                    ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先选择预定的日期");
                    break;
                }
            }
        }
        if (fillData) {
            return;
        }
        baseMap.put("room_list", room_list);
        getMvpPresenter().editOrder(baseMap);
    }

    /**
     * Back-dated booking: operate "patch", sent through createOrder. Unlike the other two submit
     * paths, it assigns no new dialog.
     */
    private void submitForgetOrder() {
        if (!judgePhoneAndName()) return;
        HashMap<String, Object> baseMap = generateSubmitOrder("patch");
        if (baseMap == null) return;
        getMvpPresenter().createOrder(baseMap);
    }

    /**
     * Single ButterKnife handler for the listed view ids. The default case sits first but only
     * matches ids that no other case names.
     */
    @OnClick({R.id.btn_add_guest, R.id.btn_add_order, R.id.btn_add_consume, R.id.btn_add_remind, R.id.btn_add_record, R.id.ib_back, R.id.btn_close, R.id.ll_staff, R.id.btn_turn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_staff:
                // The picker is rebuilt before each show, so its selection and title follow
                // selectedEmployee. Without permission, a no-power dialog shows instead.
                if (hasEmployeeAuth) {
                    initEmployeePicker();
                    employeePicker.show();
                } else {
                    CustomProgressDialog.ShowNoPowerDialog(NewSubmitActivity.this, "", "");
                }
                break;
            case R.id.btn_add_guest:
                addGuestItem();
                break;
            case R.id.btn_add_order:
                addOrderItem();
                break;
            case R.id.btn_add_remind:
                addRemindItem();
                break;
            // Leaves the cashier panel opened by showFunctions and returns to the form.
            case R.id.btn_close:
                svShouYinTai.setVisibility(View.GONE);
                svContent.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_add_record:
                addCashierItem();
                break;

            case R.id.btn_add_consume:
                // Same guard as in addDefaultConsume, repeated here so the user gets a toast.
                if (consumetypelist.size() == 0 || SharePreferencesUtils.getUserPluginConsumer().equals("0")) {
                    ToastManager.getManager().showRectangleFail(context, "您还没有添加其他消费项目");
                } else {
                    addDefaultConsume();
                }
                break;
            case R.id.btn_turn_cancel:
                finish();
                break;
        }
    }

    /**
     * Appends an empty reminder row; its values are read only when a request is built.
     */
    private void addRemindItem() {
        RemindItem remindItem = new RemindItem(NewSubmitActivity.this, this, this);
        remindItems.add(remindItem);
        llLayoutRemind.addView(remindItem);
    }

    /**
     * The first guest row gets no delete button, so index 0 stays in place for the submit paths.
     * isShowCardLayout runs after the add so the new row gets the current ID-card visibility.
     */
    private void addGuestItem() {
        boolean isShow = guestItems.size() > 0;
        GuestItem guestItem = new GuestItem(NewSubmitActivity.this, this, this);
        guestItem.setIsShowDelete(isShow);
        guestItems.add(guestItem);
        llLayoutGuest.addView(guestItem);
        isShowCardLayout();
    }

    /**
     * Adds a blank full-day row dated today, with no room, one night and room type 0. Setting
     * allOrderSubmitItems to 1 lets the next onGetBookablsRoom dismiss the loading dialog. Only
     * the first row lacks a delete button, and false is passed as the first setRoomRes argument,
     * where rows from handleOrders pass true.
     */
    private void addOrderItem() {
        allOrderSubmitItems = 1;
        Calendar cal= Calendar.getInstance();
        OrderSubmitItem orderSubmitItem = new OrderSubmitItem(NewSubmitActivity.this, getDateStr(cal), "", "", 1, 0, this);
        orderSubmitItem.setOrderSubmitListener(this);
        boolean isShow = orderSubmitItemList.size() != 0;
        orderSubmitItem.setIsShowDelete(isShow);
        orderSubmitItem.setRoomRes(false, sonOrderId, parentOrderId, orderStatus);
        // The map entry is added before hideGuestUserInfo so today's date can show the add-guest
        // button. judgeOrderStatus runs before the row is appended to orderSubmitItemList, so it
        // sees only the earlier rows until a later callback such as onDateChanged runs it again.
        dateMap.put(orderSubmitItem, cal);
        hideGuestUserInfo();
        judgeOrderStatus();
        orderSubmitItemList.add(orderSubmitItem);
        llLayoutOrder.addView(orderSubmitItem);
        recalculateTotalPrice();
        isShowCardLayout();
    }

    /**
     * Creates an hourly row with check-in and check-out set to now, stores its Calendar for
     * hideGuestUserInfo and refreshes the room total.
     */
    private void addHourOrderItem() {
        Calendar cal = Calendar.getInstance();
        HourOrder hourOrder = new HourOrder();
        hourOrder.setCheckInDate(cal);
        hourOrder.setCheckOutDate(cal);
        HourOrderSubmitItem hourOrderSubmitItem = new HourOrderSubmitItem(context, this, hourOrder, this, null);
        hourOrderDateMap.put(hourOrderSubmitItem, cal);
        hideGuestUserInfo();
        hourOrderSubmitItems.add(hourOrderSubmitItem);
        llLayoutOrder.addView(hourOrderSubmitItem);
        recalculateTotalPrice();
    }

    /**
     * Adds a blank consume row after the same plugin and consume-type guard, first adding a blank
     * cashier row when there is none.
     */
    private void addDefaultConsume() {
        Logger.d("Consume:" + SharePreferencesUtils.getUserPluginConsumer().equals("0"));
        if (consumetypelist.size() == 0 || SharePreferencesUtils.getUserPluginConsumer().equals("0")) {
            return;
        }
        if (cashierItems.size() == 0) {
            addCashierItem();
        }
        SingleConsumeInfo singleRoomrateInfo = new SingleConsumeInfo();
        ConsumeItem consumeItem = new ConsumeItem(NewSubmitActivity.this, this, singleRoomrateInfo, this);
        llLayoutConsume.addView(consumeItem);
        consumeItems.add(consumeItem);
    }

    /**
     * Blank cashier rows pass true as the fifth constructor argument, where rows rebuilt from an
     * existing order pass false. Only the first row has no delete button.
     */
    private void addCashierItem() {
        SingleRoomrateInfo singleRoomrateInfo = new SingleRoomrateInfo();
        CashierItem cashierItem = new CashierItem(context, this, singleRoomrateInfo, this, true, false);
        boolean isShow = cashierItems.size() != 0;
        cashierItem.setIsShowDelete(isShow);
        llLayoutCashier.addView(cashierItem);
        cashierItems.add(cashierItem);
    }

    /**
     * 判断当前订单状态
     */
    private void judgeOrderStatus() {
        // Conversion mode is checked first, then hourly, then full-day. For hourly orders, the
        // final check-in visibility comes from isContainsToday, which overrides the GONE set in
        // the back-dated branch. For full-day orders, a row before yesterday switches to
        // back-dated mode through setSupplementInfo; otherwise check-in shows only when some row
        // starts today.
        if (isTurn) {
            tvTitle.setText("转为全日房");
            btnTurn.setVisibility(View.VISIBLE);
            btnTurnCancel.setVisibility(View.VISIBLE);
            btnCheckIn.setVisibility(View.GONE);
            btnSubmitOrder.setVisibility(View.GONE);
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            btnTurn.setVisibility(View.GONE);
            btnCheckIn.setVisibility(View.GONE);
            btnSubmitOrder.setVisibility(View.VISIBLE);
            //如果日期大于1天
            if (isForgoHourBooking()) {
                tvTitle.setText("补录钟点房订单");
                btnCheckIn.setVisibility(View.GONE);
            } else {
                tvTitle.setText("新增钟点房订单");
            }
            //是否存在当天的订单
            if (isContainsToday()) {
                btnCheckIn.setVisibility(View.VISIBLE);
            } else {
                btnCheckIn.setVisibility(View.GONE);
            }
        } else if (currentOrderType == ORDERTYPE.ALL) {
            btnSubmitOrder.setVisibility(View.VISIBLE);
            //是否有早于昨天的入住日期
            if (isForgotBooking()) {
                setSupplementInfo();
            } else {
                btnSubmitOrder.setText("提交订单");
                tvTitle.setText("新增订单");
                if (isContainsToday()) {
                    btnCheckIn.setVisibility(View.VISIBLE);
                } else {
                    btnCheckIn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A check-in id value of "0" always hides the add-guest button. With "1", the button shows
     * when any stored Calendar in the map for the current type is today or earlier; VISIBLE is
     * followed by break, so a GONE set for an earlier entry never wins over a later match. An
     * empty map or any other value leaves the button as it was.
     */
    private void hideGuestUserInfo() {
        Logger.d("ID:" + SharePreferencesUtils.getCheckinId().equals("1"));
        if ("0".equals(SharePreferencesUtils.getCheckinId())) {
            btnAddGuest.setVisibility(View.GONE);
        } else if ("1".equals(SharePreferencesUtils.getCheckinId())) {
            if (currentOrderType == ORDERTYPE.ALL) {
                Iterator<OrderSubmitItem> iterator = dateMap.keySet().iterator();
                while (iterator.hasNext()) {
                    OrderSubmitItem orderSubmitItem = iterator.next();
                    Calendar cal = dateMap.get(orderSubmitItem);
                    boolean isShowUser = DateTimeUtils.isToday(cal) || DateTimeUtils.isBeforeToday(cal);
                    if (isShowUser) {
                        btnAddGuest.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        btnAddGuest.setVisibility(View.GONE);
                    }
                }
            } else if (currentOrderType == ORDERTYPE.HOUR) {
                Iterator<HourOrderSubmitItem> iterator = hourOrderDateMap.keySet().iterator();
                while (iterator.hasNext()) {
                    HourOrderSubmitItem hourOrderSubmitItem = iterator.next();
                    Calendar cal = hourOrderDateMap.get(hourOrderSubmitItem);
                    boolean isShowUser = DateTimeUtils.isToday(cal) || DateTimeUtils.isBeforeToday(cal);
                    if (isShowUser) {
                        btnAddGuest.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        btnAddGuest.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Parsing the current date string drops the time of day, so every entry is a midnight. A parse
     * failure is printed and leaves dateList with the dates added so far.
     */
    private void generateDate() {
        dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String currentDate = DateTimeUtils.generateCurrentDateStringMinus();
            calendar.setTime(format.parse(currentDate));
            dateList.add(calendar.getTime());
            for (int i = 0; i < APPDATA.maxDaysOfMonth - 1; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                dateList.add(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cells again, shows the loading dialog and asks the presenter for room status
     * starting five days before today.
     */
    private void getPaySettingAndRoomStatus() {
        submitOrderInfos = getIntent().getParcelableArrayListExtra("submitOrderInfos");
        loadingDialog.show();
        Calendar calendar = Calendar.getInstance();
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("start_date", DateTimeUtils.getDateStringByOffset(getDateStr(calendar), -5));
        baseMap.put("innid", SharePreferencesUtils.getInnId());
        getMvpPresenter().getRoomStatusList(baseMap);
    }

    /**
     * ID-card fields show on every guest row when any room row starts before today. Full-day dates
     * are parsed as yyyy-MM-dd, and a ParseException sets the flag back to false even if an
     * earlier row had set it. Hourly rows with an empty date are skipped, and any exception resets
     * the flag the same way.
     */
    private void isShowCardLayout() {
        boolean isShowIdCard = false;
        if (currentOrderType == ORDERTYPE.ALL) {
            for (OrderSubmitItem orderSubmitItem : orderSubmitItemList) {
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(orderSubmitItem.getCheckInDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    Logger.d(calendar);
                    if (DateTimeUtils.isBeforeToday(calendar)) {
                        isShowIdCard = true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    isShowIdCard = false;
                }
            }

        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (HourOrderSubmitItem hourOrderSubmitItem : hourOrderSubmitItems) {
                try {
                    if (!hourOrderSubmitItem.getCheckInDate().equals("") && DateTimeUtils.isBeforeToday(hourOrderSubmitItem.getCheckInDate())) {
                        isShowIdCard = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowIdCard = false;
                }
            }
        }
        for (GuestItem guestItem : guestItems) {
            guestItem.setIDCardVisible(isShowIdCard);
        }
    }

    /**
     * Builds the create request shared by submitOrder, submitOrderAndCheckIn and
     * submitForgetOrder, with operate "order" or "patch". It returns null after a toast when a
     * room row or the hourly room is incomplete, and every caller then returns without sending.
     * Channel and main guest come from guest row 0, and staff_id follows the same conditions as in
     * turnToSome.
     */
    private HashMap<String, Object> generateSubmitOrder(String operate) {
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("innid", SharePreferencesUtils.getInnId());
        baseMap.put("operate", operate);
        baseMap.put("remark", etRemark.getText().toString());
        baseMap.put("channel_code", guestItems.get(0).getChannelCode());
        baseMap.put("channel_order_id", guestItems.get(0).getChannelOrderId());
        baseMap.put("pay_status", paystatus);
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            baseMap.put("color_style", widgetColorChooserV2.getStyle());
        } else {
            baseMap.put("color_style", widgetChannelChooser.getSelectedStyle());
        }
        baseMap.put("scaner_status", 0);
        //交费record部分
        List<Map<String, Object>> finance_detail = new ArrayList<>();
        for (CashierItem item : cashierItems) {
            HashMap<String, Object> record_item = new HashMap<>();
            String type = item.getType();
            String num = item.getNum();
            String payFrom = item.getPayFrom();
            if (type != null && num != null && payFrom != null && !type.equals("") && !num.equals("") && !payFrom.equals("")) {
                record_item.put("fee_type", type);
                record_item.put("fee_num", num);
                record_item.put("fee_pay_from", payFrom);
                finance_detail.add(record_item);
            }
        }
        baseMap.put("finance_detail", finance_detail);
        //其他消费
        List<Map<String, Object>> other_detail = new ArrayList<>();
        // New consume rows are sent with id "0" and need a consume id, a sub-consume code and a
        // price, all non-empty; incomplete rows are dropped.
        for (ConsumeItem item : consumeItems) {
            HashMap<String, Object> consumeMap = new HashMap<>();
            String id = item.getConsumeId();
            String consume_id = item.getSubConsumeCode();
            String consume_price = item.getConsumePrice();
            if (id != null && consume_id != null && consume_price != null && !id.equals("") && !consume_id.equals("") && !consume_price.equals("")) {
                consumeMap.put("consume_id", id);
                consumeMap.put("consume_code", consume_id);
                consumeMap.put("id", "0");
                consumeMap.put("consume_price", consume_price);
                other_detail.add(consumeMap);
            }
        }
        baseMap.put("addition_fee", other_detail);
        //提醒
        List<Map<String, Object>> reminder_list = new ArrayList<>();
        for (int i = 0; i < remindItems.size(); i++) {
            HashMap<String, Object> remindMap = new HashMap<>();
            String remind_type = remindItems.get(i).getRemindType();
            String remind_time = remindItems.get(i).getRemindTime();
            String remind_remark = remindItems.get(i).getRemindRemark();
            if (remind_type != null && !remind_type.equals("")) {
                remindMap.put("remind_type", remind_type);
                remindMap.put("remind_time", remind_time);
                remindMap.put("remind_remark", remind_remark);
                reminder_list.add(remindMap);
            }
        }
        baseMap.put("reminder_list", reminder_list);

        //deal guest_info
        HashMap<String, Object> guest_info = new HashMap<>();
        guest_info.put("name", guestItems.get(0).getGuestName());
        guest_info.put("phone", guestItems.get(0).getGuestPhone());
        List<Map<String, Object>> guest_List = new ArrayList<>();
        for (int i = 0; i < guestItems.size(); i++) {
            HashMap<String, Object> guestMap = new HashMap<>();
            guestMap.put("guest_name", guestItems.get(i).getGuestName());
            guestMap.put("phone", guestItems.get(i).getGuestPhone());
            guestMap.put("id_type", guestItems.get(i).getGuestCardType() + "");
            guestMap.put("id_num", guestItems.get(i).getGuestCard());
            if (i == 0) {
                guestMap.put("is_main", "1");
            } else {
                guestMap.put("is_main", "0");
            }
            guest_List.add(guestMap);
        }
        guest_info.put("list", guest_List);
        baseMap.put("guest_info", guest_info);

        if (employeeList.size() > 0 && hasEmployeeAuth && SharePreferencesUtils.getPluginAttn() == 1 && hasChoosedEmployee && SPUtils.getPmsVersion().equals("new")) {
            baseMap.put("staff_id", employeeList.get(selectedEmployee).getId());
        }

        // Full-day mode validates rows in the same order as turnToSome but sends no son_order_id.
        // A non-numeric total makes Double.parseDouble throw here.
        if (currentOrderType == ORDERTYPE.ALL) {
            List<Map<String, Object>> room_list = new ArrayList<>();
            boolean fillData = false;
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                OrderSubmitItem orderSubmitItem = orderSubmitItemList.get(i);
                HashMap<String, Object> orderMap = new HashMap<>();
                int room_id = orderSubmitItem.getRoomId();
                String checkin_date = orderSubmitItem.getCheckInDate();
                int nights = orderSubmitItem.getNights();
                if (nights == 0) {
                    fillData = true;
                    ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先选择预定的晚数");
                    break;
                } else if (room_id == 0) {
                    fillData = true;
                    ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先选择预定的房间");
                    break;
                } else {
                    if (!checkin_date.equals("")) {
                        orderMap.put("room_id", room_id);
                        orderMap.put("checkin_date", checkin_date);
                        orderMap.put("nights", nights);
                        HashMap<String, Double> roomFeeMap = orderSubmitItem.getRoomFeeMap();

                        List<Map<String, Object>> roomFeeList = new ArrayList<>();
                        for (Map.Entry entry : roomFeeMap.entrySet()) {
                            HashMap<String, Object> roomfeeItem = new HashMap<>();
                            roomfeeItem.put("date", entry.getKey());
                            roomfeeItem.put("original_price", entry.getValue());
                            roomFeeList.add(roomfeeItem);
                        }
                        String toalPriceStr = orderSubmitItem.getTotalPriceStr();
                        if (toalPriceStr.equals("")) {
                            fillData = true;
                            ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请输入房费");
                            break;
                        }
                        double totalPrice = Double.parseDouble(toalPriceStr);
                        double averageRoomFee = TextUtils.getAverageNumber(totalPrice, roomFeeList.size());
                        double lastRoomFee = TextUtils.getLastNumber(totalPrice, roomFeeList.size(), averageRoomFee);
                        for (int j = 0; j < roomFeeList.size(); j++) {
                            HashMap<String, Object> roomFeeItem = (HashMap<String, Object>) roomFeeList.get(j);
                            if (j != roomFeeList.size() - 1) {
                                roomFeeItem.put("price", averageRoomFee);
                            } else {
                                roomFeeItem.put("price", lastRoomFee);
                            }
                        }
                        orderMap.put("room_fee", roomFeeList);
                        room_list.add(orderMap);
                    } else {
                        fillData = true;
                        ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先选择预定的日期");
                        break;
                    }
                }
            }
            if (fillData) {
                return null;
            }
            baseMap.put("room_list", room_list);
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            // Hourly mode uses only the first hourly row. total_price adds the two prices through
            // BigDecimal: a delay price of "20" and a room price of "88" give 108.0. delay_price
            // and room_price keep the row's original strings.
            HashMap<String, Object> hourOrderInfo = new HashMap<>();
            HourOrder hourOrder = hourOrderSubmitItems.get(0).getHourOrder();

            double delayPrice = Double.parseDouble(hourOrder.getDelayPrice());

            double roomPrice = Double.parseDouble(hourOrder.getRoomPrice());
            BigDecimal b1 = new BigDecimal(delayPrice);
            BigDecimal b2 = new BigDecimal(roomPrice);

            String room_id = hourOrder.getRoomId();
            if (room_id.equals("")) {
                ToastManager.getManager().showRectangleFail(context, "请选择入住房间");
                return null;
            }

            // Check-in is sent with both date and time, unlike the date-only full-day rows.
            hourOrderInfo.put("checkin_time", DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm:ss", hourOrder.getCheckInDate()));
            hourOrderInfo.put("delay_hour", hourOrder.getDelayHour());
            hourOrderInfo.put("delay_price", hourOrder.getDelayPrice());
            hourOrderInfo.put("hour_setting_id", hourOrder.getHourSettingId());
            hourOrderInfo.put("room_id", room_id);
            hourOrderInfo.put("room_price", hourOrder.getRoomPrice());
            hourOrderInfo.put("total_price", b1.add(b2).doubleValue());
            baseMap.put("hour_room", hourOrderInfo);
        }
        Logger.d(baseMap);
        return baseMap;
    }

    /**
     * Back-dated mode hides check-in, and both the button and the title read "补录订单".
     */
    private void setSupplementInfo() {
        btnCheckIn.setVisibility(View.GONE);
        btnSubmitOrder.setText("补录订单");
        tvTitle.setText("补录订单");
    }

    /**
     * Turns the selected room cells into full-day rows. Cells are grouped by room id and sorted by
     * ascending date. A cell that DateTimeUtils.isNightsIn places within the previous cell's stay
     * is merged into it by adding a night, and i-- repeats the same index so the next cell is
     * compared with the extended stay. Groups come out in HashMap order. With no cells one blank
     * row is added, and hourly mode adds one hourly row.
     */
    private void handleOrders() {
        handledOrders = new ArrayList<>();
        if (currentOrderType == ORDERTYPE.ALL) {
            if (submitOrderInfos != null && submitOrderInfos.size() > 0) {
                HashMap<String, List<SubmitOrderInfo>> groupSubmitOrderInfbjects = new HashMap<>();
                for (int i = 0; i < submitOrderInfos.size(); i++) {
                    SubmitOrderInfo submitOrderInfo = submitOrderInfos.get(i);
                    if (groupSubmitOrderInfbjects.containsKey(submitOrderInfo.getRoomId())) {
                        List<SubmitOrderInfo> submitOrderList = groupSubmitOrderInfbjects.get(submitOrderInfo.getRoomId());
                        submitOrderList.add(submitOrderInfo);
                        groupSubmitOrderInfbjects.put(submitOrderInfo.getRoomId(), submitOrderList);
                    } else {
                        List<SubmitOrderInfo> submitOrderList = new ArrayList<>();
                        submitOrderList.add(submitOrderInfo);
                        groupSubmitOrderInfbjects.put(submitOrderInfo.getRoomId(), submitOrderList);
                    }
                }
                for (Map.Entry entry : groupSubmitOrderInfbjects.entrySet()) {
                    String roomId = (String) entry.getKey();

                    List<SubmitOrderInfo> orderList = (List<SubmitOrderInfo>) entry.getValue();
                    Collections.sort(orderList, new Comparator<SubmitOrderInfo>() {
                        @Override
                        public int compare(SubmitOrderInfo o1, SubmitOrderInfo o2) {
                            Date key1 = o1.getDate();
                            Date key2 = o2.getDate();

                            // Returns -1 when o1 is earlier, which gives ascending date order.
                            if (key2.compareTo(key1) > 0) {
                                return -1;
                            } else if (key2.compareTo(key1) == 0) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    if (orderList.size() > 1) {
                        for (int i = 1; i < orderList.size(); i++) {
                            Date nextCheckInDate = orderList.get(i).getDate();
                            // Example: when isNightsIn holds for each following day, one-night
                            // cells for the same room on three consecutive days become a single
                            // cell with 3 nights.
                            if (DateTimeUtils.isNightsIn(orderList.get(i - 1).getDate(), nextCheckInDate, orderList.get(i - 1).getNights())) {
                                SubmitOrderInfo preOrderInfo = orderList.get(i - 1);
                                preOrderInfo.setNights(preOrderInfo.getNights() + 1);
                                orderList.remove(i);
                                i--;
                            }
                        }
                    }
                    handledOrders.addAll(orderList);
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // onGetBookablsRoom dismisses the loading dialog once it has been called this many
                // times.
                allOrderSubmitItems = handledOrders.size();
                Logger.d("handledOrders:" + handledOrders);
                for (int i = 0; i < handledOrders.size(); i++) {
                    Date orderDate = handledOrders.get(i).getDate();
                    Calendar cal= Calendar.getInstance();
                    cal.setTime(orderDate);
                    // The room type id arrives as a string and is parsed with Integer.parseInt.
                    // Rows from cells pass true to setRoomRes and carry the conversion flag.
                    OrderSubmitItem orderSubmitItem = new OrderSubmitItem(context, simpleDateFormat.format(orderDate), handledOrders.get(i).getRoomName(), handledOrders.get(i).getRoomId(), handledOrders.get(i).getNights(), Integer.parseInt(handledOrders.get(i).getRoomTypeId()), this);
                    orderSubmitItem.setIsTurn(isTurn);
                    orderSubmitItem.setOrderSubmitListener(this);
                    boolean isShow = orderSubmitItemList.size() != 0;
                    orderSubmitItem.setIsShowDelete(isShow);
                    orderSubmitItem.setRoomRes(true, sonOrderId, parentOrderId, orderStatus);
                    dateMap.put(orderSubmitItem, cal);
                    orderSubmitItemList.add(orderSubmitItem);
                    llLayoutOrder.addView(orderSubmitItem);
                }
            } else {
                addOrderItem();
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            addHourOrderItem();
        }
    }


    /**
     * True when any hourly row gives a positive count from DateTimeUtils.calulateBetweenDays(now,
     * check-in). judgeOrderStatus then titles the screen as a back-dated hourly order.
     */
    private boolean isForgoHourBooking() {
        boolean isToday = false;
        for (int i = 0; i < hourOrderSubmitItems.size(); i++) {
            HourOrder hourOrder = hourOrderSubmitItems.get(i).getHourOrder();

            Calendar checkInCalendar = hourOrder.getCheckInDate();
            int days = DateTimeUtils.calulateBetweenDays(Calendar.getInstance().getTime(),checkInCalendar.getTime());
            Logger.d("days->" + days);
            if (days > 0) {
                isToday = true;
            }
        }
        return isToday;
    }

    /**
     * True when any full-day row's check-in is before yesterday. It stays false while
     * handledOrders is null, so nothing counts as back-dated before handleOrders has run.
     */
    private boolean isForgotBooking() {
        boolean forget = false;
        if (handledOrders != null) {
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                Calendar checkInCal = DateTimeUtils.getCal(orderSubmitItemList.get(i).getCheckInDate());
                if (DateTimeUtils.isBeforeYesterday(checkInCal)) {
                    forget = true;
                }
            }
        }
        return forget;
    }

    /**
     * Only full-day rows are checked. The first empty date shows a toast and blocks the submit,
     * check-in and turn actions.
     */
    private boolean isDateEmpty() {
        boolean empty = false;
        if (handledOrders != null) {
            for (OrderSubmitItem item : orderSubmitItemList) {
                if (item.getCheckInDate().equals("")) {
                    empty = true;
                    ToastManager.getManager().showRectangleFail(NewSubmitActivity.this, "请先填入预定的日期");
                    break;
                }
            }
        }
        return empty;
    }

    /**
     * Same rule as isForgotBooking, parsed through strToDateLong: any row before yesterday makes
     * the request a patch. createOrderReturn and createOrderAndCheckInReturn call it again to
     * choose the success toast.
     */
    private boolean patchOrOrder() {
        boolean patch = false;
        if (handledOrders != null) {
            for (OrderSubmitItem orderSubmitItem : orderSubmitItemList) {

                Date checkInDate = DateTimeUtils.strToDateLong(orderSubmitItem.getCheckInDate());
                Logger.d(checkInDate);
                Calendar cal= Calendar.getInstance();
                cal.setTime(checkInDate);
                boolean before = DateTimeUtils.isBeforeYesterday(cal);
                if (before) {
                    patch = true;
                }
            }
        }
        Logger.d("是不是补录订单," + patch);
        return patch;
    }

    /**
     * Removes the row from both the list and the layout, and hides the keyboard it may have
     * opened.
     */
    @Override
    public void onDeleteGuest(GuestItem item) {
        guestItems.remove(item);
        llLayoutGuest.removeView(item);
        KeyboardUtils.hideKeyBoard(context, llLayoutGuest);

    }

    /**
     * A guest row's channel choice sets the colour widget for the current room-status version; a
     * colour setting of "0" keeps the area hidden.
     */
    @Override
    public void chooseChannel(String style) {
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            widgetColorChooserV2.setColorByStyle(style);
        } else {
            widgetChannelChooser.resetChooserStatus();
            widgetChannelChooser.setOrderStatusAndStyle("reserved", style);
        }
        if ("0".equals(SharePreferencesUtils.getColor())) {
            llColorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a Calendar as yyyy-MM-dd in the default time zone, the format the rows and requests
     * use.
     */
    private String getDateStr(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * Compares the year, month and day of each row's check-in with now. Full-day rows with an
     * empty date are skipped; hourly rows supply a Calendar directly.
     */
    private boolean isContainsToday() {
        boolean today = false;
        Calendar calTToday = Calendar.getInstance();
        if (currentOrderType == ORDERTYPE.ALL) {
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                String str = orderSubmitItemList.get(i).getCheckInDate();

                if (!"".equals(str)) {
                    Calendar cal = DateTimeUtils.getCal(str);
                    Logger.d("isContainsToday:" + str);
                    if (calTToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && calTToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && calTToday.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                        today = true;
                        break;
                    }
                }
            }

        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (int i = 0; i < hourOrderSubmitItems.size(); i++) {
                Calendar cal = hourOrderSubmitItems.get(i).getCheckInDate();
                if (calTToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && calTToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && calTToday.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                    today = true;
                    break;
                }
            }

        }
        return today;
    }


    /**
     * The row leaves the list and the date map before the recomputations, so none of them count
     * it; the layout view is removed afterwards.
     */
    @Override
    public void onClickRemoveButton(OrderSubmitItem orderSubmitItem) {
        orderSubmitItemList.remove(orderSubmitItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutOrder);
        dateMap.remove(orderSubmitItem);
        hideGuestUserInfo();
        judgeOrderStatus();
        setAllRoomPrice();
        llLayoutOrder.removeView(orderSubmitItem);
        recalculateshouldPrice();
        isShowCardLayout();
    }

    /**
     * Writes the room total from recalculateTotalPrice, styled from offset 3, the length of "房费：".
     */
    private void setAllRoomPrice() {
        String allPrice = recalculateTotalPrice();
        TextUtils.setColorAndSizeSpan(tvAllRoomPrice, allPrice, spanColor, spanSize, 3, allPrice.length());
    }

    /**
     * Shows the given amount as is, without formatNumber. recalculateshouldPrice later replaces it
     * with a formatted amount.
     */
    private void setDepositPrice(String totalDeposit) {
        String text = "已收押金：¥" + totalDeposit;
        TextUtils.setColorAndSizeSpan(tvDepositPrice, text, spanColor, spanSize, 5, text.length());
    }

    /**
     * A full-day row changed its price or nights, so the room total and the to-pay amount are
     * recomputed.
     */
    @Override
    public void onChangeOrderInfo() {
        setAllRoomPrice();
        recalculateshouldPrice();
    }

    /**
     * Refreshes totals and screen state after a row reports its bookable rooms. The loading dialog
     * is dismissed once every row of the last batch has reported (see currentOrderSubmitItems).
     */
    @Override
    public void onGetBookablsRoom() {
        setAllRoomPrice();
        currentOrderSubmitItems++;
        if (currentOrderSubmitItems >= allOrderSubmitItems) {
            currentOrderSubmitItems = 0;
            allOrderSubmitItems = 0;
            if (loadingDialog != null) loadingDialog.dismiss();
        }
        judgeOrderStatus();
        hideGuestUserInfo();
        isShowCardLayout();
    }

    /**
     * A date change affects ID-card visibility and the order mode, so both are recomputed; the
     * add-guest button is not.
     */
    @Override
    public void onDateChanged(String date) {
        Logger.d("onDateChanged");
        isShowCardLayout();
        judgeOrderStatus();
    }

    /**
     * After removal, the consume total is summed again from the remaining rows, then the to-pay
     * amount follows.
     */
    @Override
    public void onClickRemoveButton(ConsumeItem consumeItem) {
        llLayoutConsume.removeView(consumeItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutConsume);
        consumeItems.remove(consumeItem);
        double consume = 0;
        for (ConsumeItem item : consumeItems) {
            consume += item.getConsume();
        }
        String allConsumePrice = "其他消费：¥" + TextUtils.formatNumber(consume);
        TextUtils.setColorAndSizeSpan(tvAllConsumePrice, allConsumePrice, spanColor, spanSize, 5, allConsumePrice.length());
        recalculateshouldPrice();
    }

    /**
     * The consume total is re-summed from every row rather than adjusted by one amount, so it
     * stays correct whatever order the changes arrive in.
     */
    @Override
    public void onConsumeChanged(double consume) {
        double allConsume = 0;
        for (ConsumeItem item : consumeItems) {
            allConsume += item.getConsume();
        }
        String allConsumePrice = "其他消费：¥" + TextUtils.formatNumber(allConsume);
        TextUtils.setColorAndSizeSpan(tvAllConsumePrice, allConsumePrice, spanColor, spanSize, 5, allConsumePrice.length());
        recalculateshouldPrice();
    }

    /**
     * Returns the labelled room total. Full-day mode sums every room row and hourly mode sums
     * every hourly row.
     */
    private String recalculateTotalPrice() {
        double allPrice = 0;
        if (currentOrderType == ORDERTYPE.ALL) {
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                double newPrice = orderSubmitItemList.get(i).getTotalPrice();
                allPrice += newPrice;
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (int i = 0; i < hourOrderSubmitItems.size(); i++) {
                double newPrice = hourOrderSubmitItems.get(i).getTotalPrice();
                Logger.d("newPrice" + newPrice);
                allPrice += newPrice;
            }
        }
        String allPriceStr = "房费：¥" + TextUtils.formatNumber(allPrice);
        return allPriceStr;
    }

    /**
     * Removing a cashier row changes the received and to-pay amounts.
     */
    @Override
    public void onDeleteCashierItem(CashierItem cashierItem) {
        llLayoutCashier.removeView(cashierItem);
        cashierItems.remove(cashierItem);
        recalculateshouldPrice();
        KeyboardUtils.hideKeyBoard(context, llLayoutCashier);
    }

    @Override
    public void onChanged() {
        recalculateshouldPrice();
    }

    /**
     * Swaps the form for the cashier panel; btn_close swaps it back.
     */
    @Override
    public void showFunctions() {
        svContent.setVisibility(View.GONE);
        svShouYinTai.setVisibility(View.VISIBLE);
    }

    /**
     * Cashier rows are classified by their type label. Receipts add to the received amount,
     * refunds subtract from it, deposits go to their own total, and any other label is ignored. To
     * pay equals rooms plus consumption minus received minus deposits. Example: rooms 300,
     * consumption 50, a receipt of 200, a refund of 30 and a deposit of 100 give received 170 and
     * to pay 300 + 50 - 170 - 100 = 80.
     */
    private void recalculateshouldPrice() {
        double payPrice = 0;
        double addPrice = 0;
        double returnPrice = 0;
        double totalDeposit = 0;
        for (CashierItem cashierItem : cashierItems) {
            if (cashierItem.getCashierType().equals("添加收款")) {
                payPrice += cashierItem.getMoney();
            } else if (cashierItem.getCashierType().equals("收押金")) {
                totalDeposit += cashierItem.getMoney();
            } else if (cashierItem.getCashierType().equals("添加退款")) {
                addPrice += cashierItem.getMoney();
            }
        }
        payPrice = payPrice - addPrice;
        String payText = "已收款：¥" + TextUtils.formatNumber(payPrice);
        TextUtils.setColorAndSizeSpan(tvPayPrice, payText, spanColor, spanSize, 4, payText.length());
        String depositText = "已收押金：¥" + TextUtils.formatNumber(totalDeposit);
        TextUtils.setColorAndSizeSpan(tvDepositPrice, depositText, spanColor, spanSize, 5, depositText.length());
        double consumePrice = 0;
        for (ConsumeItem item : consumeItems) {
            consumePrice += item.getConsume();
        }
        double roomPrice = 0;
        if (currentOrderType == ORDERTYPE.ALL) {
            roomPrice = 0;
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                double price = orderSubmitItemList.get(i).getTotalPrice();
                roomPrice += price;
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (int i = 0; i < hourOrderSubmitItems.size(); i++) {
                double price = hourOrderSubmitItems.get(i).getTotalPrice();
                roomPrice += price;
            }
        }
        String topayText = "待收款：¥" + TextUtils.formatNumber(roomPrice + consumePrice - payPrice - totalDeposit);
        TextUtils.setColorAndSizeSpan(tvToPayPrice, topayText, spanColor, spanSize, 4, topayText.length());
    }

    @Override
    public void onDeleteRemindItem(RemindItem remindItem) {
        remindItems.remove(remindItem);
        llLayoutRemind.removeView(remindItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutRemind);
    }

    /**
     * Builds a room-list query for the window from generateCurrentDateStringMinus to getEndDate.
     * The second assignment replaces the date two days back that was just computed in GMT+08:00.
     */
    private void getRoomListAndStatus() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        currentDate = sdf.format(calendar.getTime());
        currentDate = DateTimeUtils.generateCurrentDateStringMinus();
        HashMap<String, Object> baseMap = RetrofitClient.generateBaseMap();
        baseMap.put("innid", SharePreferencesUtils.getInnId());
        baseMap.put("startdate", currentDate);
        baseMap.put("enddate", DateTimeUtils.getEndDate(currentDate));

    }


    /**
     * Repeats the end of init() (consume settings, handleOrders, status, guest button, ID cards)
     * and adds a blank cashier row. handleOrders appends rows to the current lists without
     * clearing them.
     */
    @Override
    public NewSubmitActivity getRoomStatusListReturn(BookAbleRoomEntity entity) {
        consumetypelist = SPUtils.getPaySettingConsume();
        if (consumetypelist.size() == 0) {
            llContainerComsume.setVisibility(View.GONE);
            tvAllConsumePrice.setVisibility(View.GONE);
        }
        handleOrders();
        judgeOrderStatus();
        hideGuestUserInfo();
        addCashierItem();
        isShowCardLayout();
        return this;
    }

    /**
     * A finance record with a non-zero flow id and pay type code "shouyintai" continues in
     * ShouYinTaiActivity with that id. Otherwise the "delelte_order_action" broadcast is sent. The
     * screen finishes in both cases.
     */
    private void handleFlowId(CreateOrderEntity entity) {
        if (entity.getFinanceInfo() != null && entity.getFinanceInfo().getFlowId() != 0 && entity.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
            Intent intent = new Intent(this, ShouYinTaiActivity.class);
            intent.putExtra("cashier_id", entity.getFinanceInfo().getFlowId());
            startActivity(intent);
            finish();
        } else {
            sendBroadcast(new Intent("delelte_order_action"));
            finish();
        }
    }

    /**
     * Same routing, applied to the conversion result.
     */
    private void handleEditFlowId(EditOrderEntity entity) {
        if (entity.getFinanceInfo() != null && entity.getFinanceInfo().getFlowId() != 0 && entity.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
            Intent intent = new Intent(this, ShouYinTaiActivity.class);
            intent.putExtra("cashier_id", entity.getFinanceInfo().getFlowId());
            startActivity(intent);
            finish();
        } else {
            sendBroadcast(new Intent("delelte_order_action"));
            finish();
        }
    }

    /**
     * The toast text comes from patchOrOrder, evaluated against the rows now on screen.
     */
    @Override
    public NewSubmitActivity createOrderReturn(CreateOrderEntity entity) {
        if (patchOrOrder()) {
            ToastManager.getManager().showRectangleSuccess(context, "订单补录成功");
        } else {
            ToastManager.getManager().showRectangleSuccess(context, "订单预定成功");
        }
        handleFlowId(entity);
        return this;
    }

    /**
     * The check-in result is routed the same way as a plain booking.
     */
    @Override
    public NewSubmitActivity createOrderAndCheckInReturn(CreateOrderEntity entity) {
        if (patchOrOrder()) {
            ToastManager.getManager().showRectangleSuccess(context, "订单补录成功");
        } else {
            ToastManager.getManager().showRectangleSuccess(context, "订单预定成功");
        }
        handleFlowId(entity);
        return this;
    }

    @Override
    public NewSubmitActivity editOrderReturn(EditOrderEntity entity) {
        ToastManager.getManager().showRectangleSuccess(context, "订单转换成功");
        handleEditFlowId(entity);
        return this;
    }

    /**
     * Showing creates a fresh "加载中..." dialog only when none is showing, so a dialog already on
     * screen is kept. Hiding dismisses whichever dialog the field holds.
     */
    @Override
    public void setLoadingDialog(boolean isShow) {
        if (isShow) {
            if (loadingDialog == null || loadingDialog != null && loadingDialog.isShowing() == false) {
                loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //选择员工部分

    private void initEmployeePicker() {
        // The picker is rebuilt on every open. selectedEmployee is reset to 0 when it is beyond
        // the name list, the title follows the wheel, and only a confirmed pick updates the staff
        // text and sets hasChoosedEmployee.
        if (employeeNameList != null && employeeNameList.size() != 0) {
            if (selectedEmployee >= employeeNameList.size()) {
                selectedEmployee = 0;
            }
            employeePicker = new OptionPicker(this, employeeNameList);
            employeePicker.setCanceledOnTouchOutside(true);
            employeePicker.setDividerRatio(0);
            employeePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
            employeePicker.setSelectedIndex(selectedEmployee);
            employeePicker.setCycleDisable(true);
            employeePicker.setTextSize(18);
            employeePicker.setTitleText(employeeNameList.get(selectedEmployee));
            employeePicker.setTextColor(Color.WHITE);
            employeePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
            employeePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
            employeePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
            employeePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
            employeePicker.setUseWeight(true);
            employeePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    selectedEmployee = index;
                    tvStaff.setText(employeeNameList.get(selectedEmployee));
                    hasChoosedEmployee = true;
                }
            });
            employeePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                    employeePicker.setTitleText(employeeNameList.get(index));

                }
            });
        }
    }

    /**
     * An hourly price change refreshes the room total and the to-pay amount.
     */
    @Override
    public void onHourPriceChange() {
        Logger.d("onHourPriceChange");
        setAllRoomPrice();
        recalculateshouldPrice();
    }

    /**
     * An hourly date change refreshes ID-card visibility, the title and the buttons.
     */
    @Override
    public void onHourDateChange() {
        isShowCardLayout();
        judgeOrderStatus();
    }

    /**
     * Same rule as setLoadingDialog, used by the hourly rows.
     */
    @Override
    public void setHourLoadingDialog(boolean isShow) {
        if (isShow) {
            if (loadingDialog == null || loadingDialog != null && loadingDialog.isShowing() == false) {
                loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_submit;
    }
}
