/*
 * Loads an existing room order and lets staff edit it: guests, room rows, extra consumption,
 * payment records, reminders, remark, colour, guarantee switch and staff. The flow is initView,
 * then init, which reads the intent extras and asks the presenter for the order. The presenter
 * calls back getOrderDetailAndBookableRoomReturn (nightly) or getHourOrderDetailReturn (hourly),
 * and those fill the screen through setUI, initOrderEvent and the add-rows methods. Every row
 * widget reports edits through the listener methods, which recompute the price labels. The submit
 * and check-in buttons validate, build a request map in generateSubmitOrder (or
 * generateDeleteOrder) and pass it to the presenter; success callbacks finish the screen. Each
 * item list mirrors the children of its layout, and currentOrderType decides which room list every
 * calculation reads.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.android.flexbox.FlexboxLayout;
import com.welvador.R;
import com.welvador.app.MyApp;
import com.welvador.controls.ColorChooserV2;
import com.welvador.controls.OrderColorChooser;
import com.welvador.nfunc.bean.HourOrder;
import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.entity.Entity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailAndBookableRoomEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.PaySettingEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.EditOrderActivityContract;
import com.welvador.nfunc.ui.contract.presenter.EditOrderPresenter;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Acts as the MVP view for EditOrderPresenter, which the annotation selects, and as the listener
 * for every row type. Each row is built with this activity as its callback, so row edits flow
 * straight back into the totals and visibility methods below.
 */
@CreatePresenterAnnotation(EditOrderPresenter.class)
public class EditOrderActivity extends BaseConfigActivity<EditOrderActivityContract.EditOrderView, EditOrderPresenter>
        implements EditOrderActivityContract.EditOrderView, OrderSubmitItem.OrderSubmitItemListener, CashierItem.CashierItemListener, ConsumeItem.ConsumeItemListener, GuestItem.GuestItemListener, RemindItem.RemindItemListener, HourOrderSubmitItem.HourOrderSubmitItemListener {
    @BindView(R.id.ib_back)
    ImageButton ibNormalBack;
    @BindView(R.id.tv_title)
    TextView tvNormalTitle;
    @BindView(R.id.sv_edit_order)
    ScrollView svEditOrder;
    @BindView(R.id.ll_layout_guest)
    LinearLayout llLayoutGuest;
    @BindView(R.id.ll_layout_order)
    LinearLayout llLayoutOrder;
    @BindView(R.id.ll_layout_consume)
    LinearLayout llLayoutConsume;
    @BindView(R.id.ll_layout_cashier)
    LinearLayout llLayoutCashier;
    @BindView(R.id.yv_all_room_price)
    TextView tvAllRoomPrice;
    @BindView(R.id.tv_all_consume_price)
    TextView tvAllConsumePrice;
    @BindView(R.id.tv_all_good_price)
    TextView tvAllGoodsPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_to_pay_price)
    TextView tvToPayPrice;

    @BindView(R.id.sv_shouyintai)
    ScrollView svShouYinTai;

    @BindView(R.id.btn_add_guest)
    LinearLayout btnAddGuest;
    @BindView(R.id.btn_add_consume)
    LinearLayout btnAddConsume;
    @BindView(R.id.btn_add_order)
    LinearLayout btnAddOrder;
    @BindView(R.id.btn_add_record)
    LinearLayout btnAddRecord;
    @BindView(R.id.btn_submit_order)
    Button btnSubmitOrder;
    @BindView(R.id.rl_container_consume)
    RelativeLayout llContainerComsume;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.widgetChannelChooser)
    OrderColorChooser widgetChannelChooser;
    @BindView(R.id.widget_color_chooser_v2)
    ColorChooserV2 widgetColorChooserV2;
    @BindView(R.id.btn_check_in)
    Button btnCheckIn;
    @BindView(R.id.tv_has_input)
    TextView tvHasInput;
    @BindView(R.id.ll_advance_layout)
    FlexboxLayout llAdvanceLayout;
    @BindView(R.id.switch_button)
    SwitchView switchView;

    @BindView(R.id.btn_add_remind)
    LinearLayout btnAddRemind;
    @BindView(R.id.ll_layout_remind)
    LinearLayout llLayoutRemind;
    @BindView(R.id.ll_remind_layout)
    LinearLayout llRemindLayout;

    @BindView(R.id.ll_color_layout)
    LinearLayout llColorLayout;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.ll_staff_layout)
    LinearLayout llStaffLayout;


    private List<String> fintypeNameList = new ArrayList<String>();
    /**
     * Consumption types read from stored settings in init; when the list is empty, the
     * add-consumption button refuses with a toast.
     */
    private List<PaySettingEntity.ConsumeTypeListEntity> consumetypelist = new ArrayList<PaySettingEntity.ConsumeTypeListEntity>();
    /**
     * Mirrors the children of llLayoutCashier; every add or remove in this class updates both, and
     * recalculateshouldPrice and generateSubmitOrder iterate this list, not the layout.
     */
    private ArrayList<CashierItem> cashierItems = new ArrayList<CashierItem>();
    private ArrayList<ConsumeItem> consumeItems = new ArrayList<ConsumeItem>();
    /**
     * Receives removed consumption rows whose setIsDelete(true) call returned true.
     */
    private ArrayList<ConsumeItem> deleteConsumeItems = new ArrayList<ConsumeItem>();
    private ArrayList<RemindItem> remindItems = new ArrayList<RemindItem>();
    private List<String> channelCodeArray;
    private List<String> channelNameArray;
    private List<String> channelStyleArray;
    /**
     * Filled in step with payStatusNameArray by initPayStatusData, so index i of one list matches
     * index i of the other.
     */
    private ArrayList<String> payStatusCodeArray;
    private ArrayList<String> payStatusNameArray;

    /**
     * Rebuilt by initEmployeePicker each time the staff row is tapped, so it always starts at the
     * current selectedEmployee.
     */
    private OptionPicker employeePicker;
    /**
     * Holds only employees whose room order type is "1"; selectedEmployee indexes into this list
     * and into employeeNameList, which are filled in the same order.
     */
    private ArrayList<LoginEntity.EmployeeEntity> employeeList = new ArrayList<LoginEntity.EmployeeEntity>();
    private ArrayList<String> employeeNameList = new ArrayList<>();

    /**
     * Copied from intent extras in init; a missing extra becomes 0, and these ids are sent back
     * unchanged in the submit map.
     */
    private int innId;
    private int sonOrderId;
    private int parentOrderId;
    private String orderStatus;

    /**
     * Paid and deposit totals from the server, set in setUI and used by recalculateTotalPrice for
     * notpayPrice.
     */
    private double payedMoney = 0.00d;
    private double depositeMoney = 0.00d;
    private double orderPrice = 0.00d;
    private double notpayPrice = 0.00d;
    /**
     * Consumption total from the server; setUI replaces it only when the server value is non-zero,
     * otherwise it stays 0.
     */
    private double consumetotal = 0.00d;
    private double goodsTotal = 0.00d;
    /**
     * Formatted amount prepared by recalculateTotalPrice: the outstanding amount normally, or just
     * the consumption total for checked-out orders.
     */
    private String dialogNotPay = "";
    private OrderDetailEntity orderDetail;//订单详情
    private ArrayList<OrderSubmitItem> orderSubmitItemList = new ArrayList<OrderSubmitItem>();
    private ArrayList<HourOrderSubmitItem> hourOrderSubmitIemList = new ArrayList<>();
    private ArrayList<GuestItem> guestItems = new ArrayList<GuestItem>();
    /**
     * Static, keyed by nightly room row, holding each row's check-in date; hideGuestUserInfo reads
     * it. Because it outlives the activity, addOrderItem and every success callback clear it.
     */
    public static HashMap<OrderSubmitItem, Calendar> dateMap = new HashMap<>();
    /**
     * Hourly counterpart of dateMap, filled in addHourOrderItem and read by hideGuestUserInfo for
     * hourly orders.
     */
    public static HashMap<HourOrderSubmitItem, Calendar> hourDateMap = new HashMap<>();

    /**
     * Counters compared in onGetBookablsRoom; when the current count reaches the total, the
     * loading dialog closes and both reset to zero.
     */
    private int currentOrderSubmitItems = 0;
    private int allOrderSubmitItems = 0;

    private Context context;
    /**
     * Kept in sync by the switch listener in init and sent as pay_status by generateSubmitOrder.
     */
    private String paystatus = "0";

    /**
     * Colour and size shared by every price label setter, so all six labels style their amount the
     * same way.
     */
    private String spanColor = "#ff262626";
    private int spanSize = 13;

    /**
     * Index into employeeList and employeeNameList; it is -1 until initEmployee finds a match or
     * falls back to index 0.
     */
    private int selectedEmployee = -1;
    private boolean hasEmployeeAuth = false;
    /**
     * Becomes true only when the picker is confirmed; until then the submit map keeps the order's
     * stored staff id.
     */
    private boolean hasChoosedEmployee = false;

    /**
     * 订单类型枚举
     */
    private enum ORDERTYPE {
        HOUR,
        ALL
    }

    /**
     * Defaults to ALL and is switched to HOUR in init from the order_type extra. Every branch that
     * picks between orderSubmitItemList and hourOrderSubmitIemList reads this field.
     */
    private ORDERTYPE currentOrderType = ORDERTYPE.ALL;

    /**
     * Same logic as setLoadingDialog. A new dialog is created only when none exists or the current
     * one is hidden, so repeated show requests do not stack dialogs; hiding just dismisses the
     * current one.
     */
    @Override
    public void setHourLoadingDialog(boolean isShow) {
        if (isShow) {
            if (loadingDialog == null || (loadingDialog != null && !loadingDialog.isShowing())) {
                loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * An hourly row changed price: refresh the room label first, then the amount still due, which
     * is recomputed from the rows.
     */
    @Override
    public void onHourPriceChange() {
        setAllRoomPrice();
        recalculateshouldPrice();
    }

    /**
     * Check-in time changed, so the ID number fields on guest rows may need to appear or hide.
     */
    @Override
    public void onHourDateChange() {
        isShowCardLayout();
    }

    /**
     * Must bind the views before any field is touched. It then hides the consumption and reminder
     * sections according to stored flags and hands off to init.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        this.context = this;
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        this.tvNormalTitle.setText("修改订单");

        // When the consumer plugin flag is "0", the consumption container, its total and its add
        // button are hidden; onClick checks the same flag before adding a row.
        if (SharePreferencesUtils.getUserPluginConsumer().equals("0")) {
            this.llContainerComsume.setVisibility(View.GONE);
            this.tvAllConsumePrice.setVisibility(View.GONE);
            this.btnAddConsume.setVisibility(View.GONE);
        }

        // Reminder section visibility follows the stored car flag: "0" hides both the section and
        // its add button, any other value shows them.
        if (SharePreferencesUtils.getNeedCar().equals("0")) {
            llRemindLayout.setVisibility(View.GONE);
            btnAddRemind.setVisibility(View.GONE);
        } else {
            llRemindLayout.setVisibility(View.VISIBLE);
            btnAddRemind.setVisibility(View.VISIBLE);
        }

        // init starts the network load; the rest of the screen is filled when the presenter calls
        // back.
        init();
    }


    /**
     * Wires the listeners and throttled buttons, shows the loading dialog, reads the intent extras
     * and requests the order. Nothing that needs orderDetail may run here, because it is only set
     * in the presenter callbacks.
     */
    private void init() {
        //获取消费设置
        consumetypelist = SPUtils.getPaySettingConsume();

        // When the guarantee flag is "0", the whole advance layout holding the switch is hidden,
        // and paystatus stays at its default.
        if ("0".equals(SharePreferencesUtils.getGuarantee())) {
            llAdvanceLayout.setVisibility(View.GONE);
        }

        // The listener moves the switch explicitly and records the code later sent as pay_status;
        // setUI sets the initial position from the order.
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

        // Updates the counter on every change; for example, 12 typed characters show 12 out of
        // 1000. This listener only displays the count and does not stop longer input.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String remark = charSequence.toString();
                tvHasInput.setText("已输入" + remark.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Returns false so the EditText still receives the event; the listener only tells the
        // parent ScrollView when to keep out.
        etRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_remark) {
                    if (canVerticalScroll(etRemark)) {
                        //此处还要注意，是要在触摸滑动的情况下让父控件不获取事件。
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // On finger up the parent may intercept again, so the outer ScrollView
                        // scrolls normally after the gesture ends.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // throttleFirst lets only the first tap in any one-second window reach saveOrderEdit, so
        // double taps do not send the edit twice.
        RxView.clicks(btnSubmitOrder)
                .throttleFirst(1, TimeUnit.SECONDS)//设置节流操作符，一秒中内只会执行第一次点击事件
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        saveOrderEdit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Same one-second throttle for quick check-in, which validates and sends through
        // fastCheckIn.
        RxView.clicks(btnCheckIn)
                .throttleFirst(1, TimeUnit.SECONDS)//设置节流操作符，一秒中内只会执行第一次点击事件
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        fastCheckIn();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Writes zero amounts into all six labels so they are styled before any data arrives.
        initColorSpan();

        // This dialog stays up until setLoadingDialog(false) or onGetBookablsRoom dismisses it.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        loadingDialog.show();

        // Missing extras default to 0; these ids go into both request maps below and into later
        // submit maps.
        innId = getIntent().getIntExtra("innid", 0);
        sonOrderId = getIntent().getIntExtra("son_order_id", 0);
        parentOrderId = getIntent().getIntExtra("parent_order_id", 0);
        orderStatus = getIntent().getStringExtra("order_status");

        // Selects the load path: "all" fetches nightly detail plus bookable rooms, "hour" fetches
        // hourly detail. Any other value leaves currentOrderType at ALL and sends no request.
        String orderType = getIntent().getStringExtra("order_type");
        if (orderType.equals("all")) {
            currentOrderType = ORDERTYPE.ALL;
            //获取订单详情
            HashMap<String, Object> tempMap = new HashMap<>();
            tempMap.put("innid", innId);
            tempMap.put("son_order_id", sonOrderId);
            tempMap.put("parent_order_id", parentOrderId);
            tempMap.put("order_status", orderStatus);

            //获取可预订房型
            Calendar bookableCal = Calendar.getInstance();
            HashMap<String, Object> roomMap = new HashMap<>();
            roomMap.put("start_date", DateTimeUtils.getDateStringByOffset(getDateStr(bookableCal), -5));
            // The room query takes the inn id from stored preferences, while the detail query uses
            // the innid intent extra.
            roomMap.put("innid", SharePreferencesUtils.getInnId());
            roomMap.put("son_order_id", sonOrderId);
            roomMap.put("parent_order_id", parentOrderId);
            roomMap.put("order_status", orderStatus);
            getMvpPresenter().getOrderDetailAndBookableRoom(tempMap, roomMap);
        } else if (orderType.equals("hour")) {
            // Start date and room id extras are read here, but the hourly detail request below
            // sends only the order ids.
            String startDate = getIntent().getStringExtra("start_date");
            int orderRoomId = getIntent().getIntExtra("room_id", 0);

            currentOrderType = ORDERTYPE.HOUR;
            HashMap<String, Object> tempMap = new HashMap<>();
            tempMap.put("innid", innId);
            tempMap.put("son_order_id", sonOrderId);
            tempMap.put("parent_order_id", parentOrderId);
            tempMap.put("order_status", orderStatus);
            getMvpPresenter().getHourOrderDetail(tempMap);
        }
    }

    /**
     * Formats with the device's default locale and time zone, so "today" follows the phone's
     * clock.
     */
    private String getDateStr(Calendar calendar) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        return sim.format(calendar.getTime());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_order;
    }


    /**
     * Span bounds cover exactly the amount after each prefix. For example, the room label prefix
     * is 3 characters and "¥0.00" is 5, giving 3 to 8; the two 5-character prefixes give 5 to 10.
     */
    private void initColorSpan() {
        TextUtils.setColorAndSizeSpan(tvAllRoomPrice, "房费：¥0.00", spanColor, spanSize, 3, 8);
        TextUtils.setColorAndSizeSpan(tvAllConsumePrice, "其他消费：¥0.00", spanColor, spanSize, 5, 10);
        TextUtils.setColorAndSizeSpan(tvAllGoodsPrice, "商品：¥0.00", spanColor, spanSize, 3, 8);
        TextUtils.setColorAndSizeSpan(tvPayPrice, "已收款：¥0.00", spanColor, spanSize, 4, 9);
        TextUtils.setColorAndSizeSpan(tvDepositPrice, "已收押金：¥0.00", spanColor, spanSize, 5, 10);
        TextUtils.setColorAndSizeSpan(tvToPayPrice, "待收款：¥0.00", spanColor, spanSize, 4, 9);
    }

    /**
     * Builds the label from recalculateTotalPrice, which also rewrites the paid label and
     * dialogNotPay as side effects. The span runs from the end of the 3-character prefix to the
     * end of the string, so amounts of any length are covered.
     */
    private void setAllRoomPrice() {
        String allroom = "房费：" + "¥" + recalculateTotalPrice();
        TextUtils.setColorAndSizeSpan(tvAllRoomPrice, allroom, spanColor, spanSize, 3, allroom.length());
    }

    /**
     * Same pattern as the room label: span from the end of the prefix to the end, so the amount
     * styling grows with longer numbers.
     */
    private void setAllGoodsPrice(String goodsPrice) {
        String goods = "商品：" + "¥" + goodsPrice;
        TextUtils.setColorAndSizeSpan(tvAllGoodsPrice, goods, spanColor, spanSize, 3, goods.length());
    }

    private void setAllConsumePrice(String consumePrice) {
        String consume = "其他消费：" + "¥" + consumePrice;
        TextUtils.setColorAndSizeSpan(tvAllConsumePrice, consume, spanColor, spanSize, 5, consume.length());
    }

    /**
     * The paid-amount label; recalculateTotalPrice and recalculateshouldPrice both write it, and
     * the later call wins.
     */
    private void setPayPrice(String payprice) {
        String payprice_ = "已收款：" + "¥" + payprice;
        TextUtils.setColorAndSizeSpan(tvPayPrice, payprice_, spanColor, spanSize, 4, payprice_.length());
    }

    private void setDepositPrice(String depositPrice) {
        String deposit = "已收押金：" + "¥" + depositPrice;
        TextUtils.setColorAndSizeSpan(tvDepositPrice, deposit, spanColor, spanSize, 5, deposit.length());
    }

    /**
     * The amount-due label; recalculateshouldPrice is its usual writer.
     */
    private void setToPayPrice(String toPayPrice) {
        Logger.d("setToPayPrice-->" + toPayPrice);
        String toPay = "待收款：" + "¥" + toPayPrice;
        TextUtils.setColorAndSizeSpan(tvToPayPrice, toPay, spanColor, spanSize, 4, toPay.length());
    }

    /**
     * Order matters here. setUI sets the money fields and employee data, initOrderEvent creates
     * the cashier, consumption, reminder and guest rows, and addOrderItem adds room rows and reads
     * the money fields. recalculateshouldPrice then needs all rows in place, and isShowCardLayout
     * needs both room rows and guest rows.
     */
    @Override
    public EditOrderActivity getOrderDetailAndBookableRoomReturn(OrderDetailAndBookableRoomEntity data) {
        this.orderDetail = data.getOrderDetailEntity();
        setUI(orderDetail);
        initOrderEvent();
        addOrderItem();
        recalculateshouldPrice();//此时会重新计算商品金额
        isShowCardLayout();
        return this;
    }

    /**
     * Same sequence with a single hourly room row. The add-room button and both colour choosers
     * are then hidden, because an hourly order keeps one room and setUI does not set a colour for
     * it.
     */
    @Override
    public EditOrderActivity getHourOrderDetailReturn(OrderDetailEntity data) {
        this.orderDetail = data;
        setUI(orderDetail);
        initOrderEvent();
        addHourOrderItem();
        recalculateshouldPrice();//此时会重新计算商品金额
        isShowCardLayout();
        btnAddOrder.setVisibility(View.GONE);
        widgetColorChooserV2.setVisibility(View.GONE);
        widgetChannelChooser.setVisibility(View.GONE);
        return this;
    }

    /**
     * Clears the static date map so stale rows do not survive, then lets handleFlowId decide
     * between the cashier screen and finishing.
     */
    @Override
    public EditOrderActivity editOrderReturn(EditOrderEntity data) {
        ToastManager.getManager().showRectangleSuccess(context, "修改成功");
        dateMap.clear();

        handleFlowId(data);
        return this;
    }

    /**
     * Same handling as editOrderReturn with the check-in success toast; the cashier redirect also
     * applies here.
     */
    @Override
    public EditOrderActivity editOrderAndCheckInReturn(EditOrderEntity data) {
        ToastManager.getManager().showRectangleSuccess(context, "入住成功");

        dateMap.clear();

        handleFlowId(data);
        return this;
    }

    /**
     * Used for orders whose status is "delete". After the toast it sends the same broadcast action
     * as the plain path of handleFlowId and closes.
     */
    @Override
    public EditOrderActivity editDeleteOrder(Entity data) {
        ToastManager.getManager().showRectangleSuccess(context, "修改成功");
        dateMap.clear();

        sendBroadcast(new Intent("delelte_order_action"));
        finish();
        return this;
    }


    /**
     * Finds whether the remark box has text scrolled out of view. The hidden height is layout
     * height minus visible height without padding. For example, with content 500 px and visible
     * 300 px the difference is 200: at scrollY 0 the check 0 < 199 passes, and at scrollY 200 the
     * check 200 > 0 passes, so any overflowing text returns true.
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
        // When content fits, the difference is zero or negative with scrollY 0, so both tests fail
        // and the parent keeps its scrolling.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * Turns the server finance data into editable rows. Paid room fees and paid deposits become
     * cashier rows, every consumption becomes a consumption row, and reminders and guests become
     * their own rows. Each row is added to its layout and its list together, so the totals methods
     * see the same rows as the screen.
     */
    private void initOrderEvent() {
        //房费列表中已支付的记录
        if (orderDetail.getFinanceList().getRoomFeeList() != null && orderDetail.getFinanceList().getRoomFeeList().size() > 0) {
            for (int i = 0; i < orderDetail.getFinanceList().getRoomFeeList().size(); i++) {
                OrderDetailEntity.FinanceListEntity.RoomFeeListEntity roomFee = orderDetail.getFinanceList().getRoomFeeList().get(i);
                // Only records with pay status "1" become cashier rows; other room fee records are
                // left off the screen.
                if (roomFee.getPayStatus().equals("1")) {
                    CashierItem cashierItem = new CashierItem(EditOrderActivity.this, this, AppendmoneyTransformSingleRoomrateInfo(roomFee), EditOrderActivity.this, false, false);
                    llLayoutCashier.addView(cashierItem);
                    cashierItems.add(cashierItem);
                }
            }
        }

        double totalDeposit = 0.0d;
        if (orderDetail.getFinanceList().getDepositList() != null && orderDetail.getFinanceList().getDepositList().size() > 0) {
            for (int i = 0; i < orderDetail.getFinanceList().getDepositList().size(); i++) {
                OrderDetailEntity.FinanceListEntity.DepositListEntity deposit = orderDetail.getFinanceList().getDepositList().get(i);
                if (deposit.getPayStatus().equals("1")) {
                    CashierItem cashierItem = new CashierItem(this, this, DepositlistTransformSingleRoomrateInfo(deposit), this, false, false);
                    llLayoutCashier.addView(cashierItem);
                    cashierItems.add(cashierItem);
                    // The running deposit sum parses each amount string; for example, "100" and
                    // "50.5" show 150.5. recalculateshouldPrice later overwrites this label from
                    // the cashier rows.
                    totalDeposit = totalDeposit + Double.parseDouble(deposit.getAmount());
                }
            }
        }
        setDepositPrice("" + totalDeposit);

        // A blank editable cashier row is added only when both lists are present and empty; if
        // either list is null, no blank row is added here.
        if (orderDetail.getFinanceList().getRoomFeeList() != null && orderDetail.getFinanceList().getRoomFeeList().size() == 0
                && orderDetail.getFinanceList().getDepositList() != null && orderDetail.getFinanceList().getDepositList().size() == 0) {
            addCashierItem();
        }
        Logger.d("cashierItems3333:" + cashierItems.size());
        if (orderDetail.getFinanceList().getConsumeList() != null && orderDetail.getFinanceList().getConsumeList().size() > 0) {
            for (int i = 0; i < orderDetail.getFinanceList().getConsumeList().size(); i++) {
                OrderDetailEntity.FinanceListEntity.ComsumeListEntity consume = orderDetail.getFinanceList().getConsumeList().get(i);
                ConsumeItem consumeItem = new ConsumeItem(EditOrderActivity.this, this, ConsumeTransformsingleConsumeInfo(consume), this);
                // The view id is set to the record id.
                consumeItem.setId(consume.getId());
                llLayoutConsume.addView(consumeItem);
                consumeItems.add(consumeItem);
            }
        }

        if (orderDetail.getRemindList() != null && orderDetail.getRemindList().size() > 0) {
            for (int i = 0; i < orderDetail.getRemindList().size(); i++) {
                OrderDetailEntity.RemindListEntity remindListEntity = orderDetail.getRemindList().get(i);
                RemindItem remindItem = new RemindItem(this, this, this);
                remindItem.setData(remindListEntity);
                llLayoutRemind.addView(remindItem);
                remindItems.add(remindItem);
            }
        }

        if (orderDetail.getGuestList() != null && orderDetail.getGuestList().getList().size() > 0) {
            for (int g = 0; g < orderDetail.getGuestList().getList().size(); g++) {
                // The first guest row gets no delete button because the list is still empty at
                // that point; later rows do.
                boolean isShowDelete = guestItems.size() > 0;
                OrderDetailEntity.GuestListEntity.ListEntity guest = orderDetail.getGuestList().getList().get(g);
                GuestItem guestItem = new GuestItem(EditOrderActivity.this, this, this);
                guestItem.setIsShowDelete(isShowDelete);
                // Each loaded guest row carries the order's channel code, name and channel order
                // id. generateSubmitOrder reads those from the first guest row.
                guestItem.setData(guest, orderDetail.getOrder().getChannelCode(), orderDetail.getOrder().getChannelName(), orderDetail.getOrderList().getOrder().getChannelOrderId());
                llLayoutGuest.addView(guestItem);
                guestItems.add(guestItem);
            }
        }
    }

    /**
     * Copies a server consumption record into the model the consumption row takes, turning the
     * amount into a string.
     */
    public SingleConsumeInfo ConsumeTransformsingleConsumeInfo(OrderDetailEntity.FinanceListEntity.ComsumeListEntity consume) {
        SingleConsumeInfo singleConsumeInfo = new SingleConsumeInfo();
        singleConsumeInfo.id = consume.getId();
        singleConsumeInfo.subComsumeCode = consume.getSubConsumeCode();
        singleConsumeInfo.subConsumeName = consume.getSubConsumeName();
        singleConsumeInfo.consumecode = consume.getConsumeCode();
        singleConsumeInfo.consumename = consume.getConsumeName();
        singleConsumeInfo.amount = consume.getAmount() + "";
        singleConsumeInfo.from = consume.getCreateOn();
        singleConsumeInfo.consumeItemId = consume.getConsumeItemId();
        return singleConsumeInfo;
    }

    /**
     * Deposit records are tagged with pay type "3" here rather than copying a type from the
     * record.
     */
    public SingleRoomrateInfo DepositlistTransformSingleRoomrateInfo(OrderDetailEntity.FinanceListEntity.DepositListEntity depositList) {
        SingleRoomrateInfo singleRoomrateInfo = new SingleRoomrateInfo();
        singleRoomrateInfo.id = depositList.getId();
        singleRoomrateInfo.amount = depositList.getAmount() + "";
        singleRoomrateInfo.paytype = "3";
        singleRoomrateInfo.paytypename = depositList.getPayTypeName();
        singleRoomrateInfo.paytypecode = depositList.getPayTypeCode();
        return singleRoomrateInfo;
    }

    /**
     * Room fee records keep their own payment type, turned into a string, with their id, amount
     * and pay source.
     */
    public SingleRoomrateInfo AppendmoneyTransformSingleRoomrateInfo(OrderDetailEntity.FinanceListEntity.RoomFeeListEntity appendMoneyList) {
        SingleRoomrateInfo singleRoomrateInfo = new SingleRoomrateInfo();
        singleRoomrateInfo.id = appendMoneyList.getId();
        singleRoomrateInfo.amount = appendMoneyList.getAmount() + "";
        singleRoomrateInfo.paytype = appendMoneyList.getPaymentType() + "";
        singleRoomrateInfo.paytypename = appendMoneyList.getPayTypeName();
        singleRoomrateInfo.paytypecode = appendMoneyList.getPayTypeCode();
        return singleRoomrateInfo;
    }

    /**
     * Rebuilds the static date map from the sub orders. Each sub order becomes a row preloaded
     * with its date, room, nights and room type, and only the first row lacks a delete button. The
     * room label is then refreshed from the new rows.
     */
    private void addOrderItem() {
        dateMap.clear();
        Logger.d("size:" + orderDetail.getOrderList().getSubOrders().size());
        for (int i = 0; i < orderDetail.getOrderList().getSubOrders().size(); i++) {
            OrderDetailEntity.OrderListEntity.SubOrdersEntity subOrder = orderDetail.getOrderList().getSubOrders().get(i);
            OrderSubmitItem orderSubmitItem = new OrderSubmitItem(this, subOrder.getCheckinDate(), subOrder.getRoomName(), "" + subOrder.getRoomId(), subOrder.getNights(), subOrder.getRoomTypeId(), this);
            orderSubmitItem.setOrderSubmitListener(this);
            orderSubmitItem.setIsShowDelete(orderSubmitItemList.size() == 0 ? false : true);
            orderSubmitItem.setEditRoomRes(subOrder, subOrder.getSonOrderId(), parentOrderId, orderStatus);
            // The map is filled before hideGuestUserInfo runs below, so the add-guest button
            // reflects every loaded check-in date.
            dateMap.put(orderSubmitItem, DateTimeUtils.getCal(subOrder.getCheckinDate())); // 控制输入完时间后 才显示添加住客
            orderSubmitItemList.add(orderSubmitItem);
            llLayoutOrder.addView(orderSubmitItem);
            // The total is applied after setEditRoomRes, so the row shows the server's stored
            // total for the sub order.
            orderSubmitItem.setTotalPrice(subOrder.getTotalPrice() + "");
        }

        hideGuestUserInfo();

        setAllRoomPrice();
        // Shows the consumption total kept from setUI.
        setAllConsumePrice("" + consumetotal);
    }

    /**
     * Builds the single hourly row from the order's own fields, then refreshes the guest button
     * and price labels. Both date maps are cleared first so no nightly rows remain in them.
     */
    private void addHourOrderItem() {
        dateMap.clear();
        hourDateMap.clear();
        HourOrder hourOrder = new HourOrder();
        Calendar checkInCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetail.getOrder().getCheckInTime());
        Calendar checkOutCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetail.getOrder().getCheckOutTime());
        hourOrder.setCheckInDate(checkInCal);
        hourOrder.setCheckOutDate(checkOutCal);
        hourOrder.setRoomName(orderDetail.getOrder().getRoomName());
        hourOrder.setRoomId(orderDetail.getOrder().getRoomId() + "");
        hourOrder.setDelayHour(orderDetail.getOrder().getDelayHour());
        hourOrder.setDelayPrice(orderDetail.getOrder().getDelayPrice());
        // Room price is the order total minus the delay price. For example, a total of 120 with
        // delay "20" gives "100.0", because a double is turned into a string.
        hourOrder.setRoomPrice(orderDetail.getOrder().getTotalPrice() - Double.parseDouble(orderDetail.getOrder().getDelayPrice()) + "");
        hourOrder.setSonOrderId(orderDetail.getOrder().getSonOrderId());
        hourOrder.setParentOrderId(orderDetail.getOrder().getParentOrderId());
        hourOrder.setHourSettingId(orderDetail.getOrder().getHourSettingId());
        HourOrderSubmitItem orderSubmitItem = new HourOrderSubmitItem(context, this, hourOrder, this, orderDetail);
        // Only hourDateMap gets this row, which is the map hideGuestUserInfo reads for hourly
        // orders.
        hourDateMap.put(orderSubmitItem, DateTimeUtils.getCal(orderDetail.getOrder().getCheckinDate())); // 控制输入完时间后 才显示添加住客
        hourOrderSubmitIemList.add(orderSubmitItem);
        llLayoutOrder.addView(orderSubmitItem);
        hideGuestUserInfo();
        setAllRoomPrice();
        setAllConsumePrice("" + consumetotal);
    }

    /**
     * 校验客人姓名、消费金额、渠道和提醒类型
     */
    private boolean judgePhoneAndName() {
        // Runs four checks in a fixed order: every guest needs a name, chosen consumptions need an
        // amount, the first guest's channel must not be disabled, and reminders are checked
        // through isSetType. The first failing group shows its toast and returns false. Indexing
        // guestItems at 0 assumes at least one guest row exists.
        boolean isPass = true;
        for (GuestItem guestItem : guestItems) {
            if (guestItem.getGuestName().equals("")) {
                isPass = false;
            }
        }

        if (!isPass) {
            ToastManager.getManager().showRectangleFail(context, "请填写客人姓名");
            return isPass;
        }


        for (ConsumeItem consumeItem : consumeItems) {
            if (consumeItem.hasChoosedNotSetMoney()) {
                isPass = false;
            }
        }

        if (!isPass) {
            ToastManager.getManager().showRectangleFail(context, "请填写消费金额");
            return isPass;
        }

        if (guestItems.get(0).getIsDeleteChannel()) {
            ToastManager.getManager().showRectangleFail(context, "原渠道已停用，请重新选择");
            return false;
        }

        // A reminder row fails this check when isSetType returns true; a failure shows the
        // reminder-type toast.
        for (RemindItem remindItem : remindItems) {
            if (remindItem.isSetType()) {
                isPass = false;
            }
        }

        if (!isPass) {
            ToastManager.getManager().showRectangleFail(context, "请选择提醒类型");
        }

        return isPass;
    }

    /**
     * Button dispatcher; adding a guest also refreshes ID visibility so the new row follows the
     * current check-in dates.
     */
    @OnClick({R.id.ib_back, R.id.btn_add_guest, R.id.btn_add_order, R.id.btn_add_consume, R.id.btn_add_record, R.id.btn_add_remind, R.id.btn_close, R.id.ll_staff})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_add_guest:
                addGuestItem();
                isShowCardLayout();
                break;
            case R.id.btn_add_consume:
                // Repeats the empty-types and plugin-flag test so the user sees a toast instead of
                // a silent no-op from addDefaultConsume.
                if (consumetypelist.size() == 0 || SharePreferencesUtils.getUserPluginConsumer().equals("0")) {
                    ToastManager.getManager().showRectangleFail(context, "您还没有添加其他消费项目");
                } else {
                    addDefaultConsume();
                }
                break;
            case R.id.btn_add_order:
                addDefaultOrderItem();
                break;
            case R.id.btn_add_record:
                addCashierItem();
                break;
            case R.id.btn_add_remind:
                addRemindItem();
                break;
            // Closes the cashier panel opened by showFunctions and shows the edit form again.
            case R.id.btn_close:
                svShouYinTai.setVisibility(View.GONE);
                svEditOrder.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_staff:
                // Without the performance permission computed in initEmployee, a no-permission
                // dialog is shown instead of the picker.
                if (hasEmployeeAuth) {
                    initEmployeePicker();
                    employeePicker.show();
                } else {
                    CustomProgressDialog.ShowNoPowerDialog(EditOrderActivity.this, "", "");
                }
                break;
        }
    }

    /**
     * Validates, then picks the request by the order's current status. Orders in "delete" status
     * go through the delete-order path built from the hourly row, and every other status through
     * the normal edit map. A null submit map means a room check failed and a toast was already
     * shown.
     */
    private void saveOrderEdit() {
        if (!judgePhoneAndName()) return;
        if (orderDetail.getOrder().getOrderStatus().equals("delete")) {
            HashMap<String, Object> deleteMap = generateDeleteOrder();
            if (deleteMap == null) return;
            getMvpPresenter().editDeleteOrder(deleteMap);
        } else {
            HashMap<String, Object> baseMap = generateSubmitOrder();
            if (baseMap == null) return;
            getMvpPresenter().editOrder(baseMap);
        }
    }

    /**
     * 添加房间Item
     */
    private void addDefaultOrderItem() {
        // A new nightly row starts with today's date, one night, no room and room type 0. It is
        // not added to dateMap, so the guest button logic ignores it until a date callback changes
        // things.
        OrderSubmitItem orderSubmitItem = new OrderSubmitItem(this, getDateStr(Calendar.getInstance()), "", "", 1, 0, this);
        orderSubmitItem.setOrderSubmitListener(this);
        orderSubmitItem.setRoomRes(false, parentOrderId, sonOrderId, orderStatus);
        orderSubmitItem.setIsShowDelete(orderSubmitItemList.size() == 0 ? false : true);
        orderSubmitItemList.add(orderSubmitItem);
        llLayoutOrder.addView(orderSubmitItem);
        hideGuestUserInfo();
        setAllRoomPrice();
        recalculateTotalPrice();
        isShowCardLayout();
    }

    /**
     * Same validation and the same request map as a normal save, sent to the presenter's
     * edit-and-check-in call instead.
     */
    private void fastCheckIn() {
        if (!judgePhoneAndName()) return;
        HashMap<String, Object> tempMap = generateSubmitOrder();
        if (tempMap == null) {
            return;
        }
        getMvpPresenter().editOrdeAndCheckIn(tempMap);
    }

    /**
     * Assembles the full edit request in sections: base fields, colour, staff, finance rows,
     * consumption rows, reminders, guests and then rooms. It returns null as soon as a room row
     * fails a check; earlier sections only skip incomplete rows.
     */
    private HashMap<String, Object> generateSubmitOrder() {
        HashMap<String, Object> baseMap = new HashMap<>();

        //基本信息
        baseMap.put("innid", SharePreferencesUtils.getInnId());
        baseMap.put("parent_order_id", parentOrderId);
        baseMap.put("son_order_id", sonOrderId);
        // Channel order id and channel code come from the first guest row, which initOrderEvent
        // loaded with the order's channel data.
        baseMap.put("channel_order_id", guestItems.get(0).getChannelOrderId());
        baseMap.put("order_status", orderStatus);
        baseMap.put("remark", etRemark.getText().toString());
        baseMap.put("channel_code", guestItems.get(0).getChannelCode());
        baseMap.put("pay_status", paystatus); //订单支付状态补充（0未支付，6担保）

        //订单颜色
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            baseMap.put("color_style", widgetColorChooserV2.getStyle());
        } else {
            baseMap.put("color_style", widgetChannelChooser.getSelectedStyle());
        }

        //是否是扫码订单
        baseMap.put("scaner_status", 0);

        // The picker's selection is sent only when employees exist, the user has the permission,
        // the attendance plugin is 1 and the PMS version is "new", and only after a confirmed
        // pick. In every other case the order's stored staff id is sent unchanged.
        if (employeeList.size() > 0 && hasEmployeeAuth && SharePreferencesUtils.getPluginAttn() == 1 && SPUtils.getPmsVersion().equals("new")) {
            if (orderDetail.getOrderList().getOrderAttribute().getStaffId() == 0) {
                if (hasChoosedEmployee) {
                    baseMap.put("staff_id", employeeList.get(selectedEmployee).getId());
                } else {
                    baseMap.put("staff_id", orderDetail.getOrderList().getOrderAttribute().getStaffId());
                }
            } else {
                if (hasChoosedEmployee) {
                    baseMap.put("staff_id", employeeList.get(selectedEmployee).getId());
                } else {
                    baseMap.put("staff_id", orderDetail.getOrderList().getOrderAttribute().getStaffId());
                }
            }
        } else {
            baseMap.put("staff_id", orderDetail.getOrderList().getOrderAttribute().getStaffId());
        }

        /*****************************财务部分****************************/
        List<HashMap<String, String>> financeDetail = new ArrayList<>();//经过拆分的房费(可收款的全包括)
        // Each cashier row becomes one finance entry. Rows with a null or empty type, amount or
        // pay source are skipped, and fee_id may be null for rows created in this screen.
        for (CashierItem cashierItem : cashierItems) {
            HashMap<String, String> financeMap = new HashMap<>();
            String fin_paytype = cashierItem.getType();
            String amount = cashierItem.getNum();
            String paytypecode = cashierItem.getPayFrom();
            String flowid = cashierItem.getFeeId();

            if (fin_paytype == null || amount == null || paytypecode == null) {
                continue;
            }
            if (fin_paytype.equals("") || amount.equals("") || paytypecode.equals("")) {
                continue;
            }

            financeMap.put("fee_type", fin_paytype);
            financeMap.put("fee_num", amount);
            financeMap.put("fee_pay_from", paytypecode);
            financeMap.put("fee_id", flowid);
            financeDetail.add(financeMap);
        }
        baseMap.put("finance_detail", financeDetail);

        /**====  消费信息 ====**/
        List<HashMap<String, String>> additionList = new ArrayList<>();//经过拆分的消费(可收款的全包括)
        // Consumption rows with no item id send getConsumeId; rows with one send getConsumeItemId.
        // Rows missing the id, code or price are skipped.
        for (ConsumeItem consumeItem : consumeItems) {
            HashMap<String, String> additionMap = new HashMap<>();
            String consume_type = consumeItem.getSubConsumeCode();
            String consume_price = consumeItem.getConsumePrice();
            String itemId = consumeItem.getItemId();
            Logger.d("其他消费id" + itemId);

            String consumeId;
            if (itemId == null) {
                consumeId = consumeItem.getConsumeId();
            } else {
                consumeId = consumeItem.getConsumeItemId();
            }
            if (consumeId == null || consume_type == null || consume_price == null) {
                continue;
            }
            if (consumeId.equals("") || consume_type.equals("") || consume_price.equals("") || consume_price == null) {
                continue;
            }

            additionMap.put("consume_id", consumeId);
            additionMap.put("id", itemId);
            additionMap.put("consume_code", consume_type);
            additionMap.put("consume_price", consume_price);
            additionList.add(additionMap);
        }

        baseMap.put("addition_fee", additionList);

        //提醒列表
        List<HashMap<String, String>> reminderList = new ArrayList<>();//提醒列表
        // Reminder rows without a type are skipped; time and remark are sent as they are.
        for (int i = 0; i < remindItems.size(); i++) {
            HashMap<String, String> ermindMap = new HashMap<>();
            String remindtype = remindItems.get(i).getRemindType();
            String remindtime = remindItems.get(i).getRemindTime();
            String remindremark = remindItems.get(i).getRemindRemark();
            if (remindtype == null || remindtype.equals("")) {
                continue;
            }

            ermindMap.put("remind_type", remindtype);
            ermindMap.put("remind_time", remindtime);
            ermindMap.put("remind_remark", remindremark);
            reminderList.add(ermindMap);
        }
        baseMap.put("reminder_list", reminderList);


        /*****************************住客信息****************************/
        HashMap<String, Object> guestTemp = new HashMap<>();//随房补客人入住信息
        // The top-level name and phone come from the first guest, and the list holds every guest,
        // with the first marked is_main "1".
        guestTemp.put("name", guestItems.get(0).getGuestName());
        guestTemp.put("phone", guestItems.get(0).getGuestPhone());
        List<HashMap<String, String>> guestList = new ArrayList<>();
        for (int g = 0; g < guestItems.size(); g++) {
            HashMap<String, String> guestTempD = new HashMap<>();
            guestTempD.put("guest_name", guestItems.get(g).getGuestName());
            guestTempD.put("phone", guestItems.get(g).getGuestPhone());
            guestTempD.put("id_type", guestItems.get(g).getGuestCardType() + "");
            guestTempD.put("id_num", guestItems.get(g).getGuestCard());
            if (g == 0) {
                guestTempD.put("is_main", "1");
            } else {
                guestTempD.put("is_main", "0");
            }
            guestList.add(guestTempD);
        }
        guestTemp.put("list", guestList);
        baseMap.put("guest_info", guestTemp);


        /********************************* ----所有房型房间信息---- ***********************************/
        if (currentOrderType == ORDERTYPE.ALL) {
            List<HashMap<String, Object>> roomList = new ArrayList<>();// 房间列表
            boolean hasCheckOrderItem = true;
            Logger.d(orderSubmitItemList.size());
            for (int p = 0; p < orderSubmitItemList.size(); p++) {
                OrderSubmitItem orderSubmitItem = orderSubmitItemList.get(p);
                HashMap<String, Object> tempMap = new HashMap<String, Object>();
                int roomId = orderSubmitItem.getRoomId();
                String checkInDate = orderSubmitItem.getCheckInDate();
                int nights = orderSubmitItem.getNights();
                if (nights == 0) {
                    ToastManager.getManager().showRectangleFail(this, "请先选择预定的晚数");
                    hasCheckOrderItem = false;
                    break;
                } else if (roomId == 0) {
                    ToastManager.getManager().showRectangleFail(this, "请先选择预定的房间");
                    hasCheckOrderItem = false;
                    break;
                }
                if (checkInDate.equals("")) {
                    ToastManager.getManager().showRectangleFail(this, "请先选择预定的日期");
                    hasCheckOrderItem = false;
                    break;
                }

                tempMap.put("room_id", roomId);
                tempMap.put("checkin_date", checkInDate);
                tempMap.put("nights", nights);

                // Only rows loaded from the server have a sub order id; new rows omit it.
                if (orderSubmitItem.getSonOrderId() != null && !orderSubmitItem.getSonOrderId().equals("")) {
                    tempMap.put("son_order_id", orderSubmitItem.getSonOrderId());//得到子订单号
                }

                // Turns the row's per-date fee map into a list. The order follows HashMap
                // iteration, not date order, which decides which date receives the last-price
                // entry below.
                HashMap<String, Double> roomFeeMap = orderSubmitItem.getRoomFeeMap();
                List<HashMap<String, Object>> roomFeeList = new ArrayList<>();
                for (Map.Entry<String, Double> entry : roomFeeMap.entrySet()) {
                    HashMap<String, Object> feeMap = new HashMap<String, Object>();
                    feeMap.put("date", entry.getKey());
                    feeMap.put("original_price", entry.getValue());
                    roomFeeList.add(feeMap);
                }

                // An empty total aborts the whole build right away, unlike the checks above, which
                // break out first.
                String totalPriceStr = orderSubmitItem.getTotalPriceStr();
                if (totalPriceStr.equals("")) {
                    ToastManager.getManager().showRectangleFail(this, "请输入房费");
                    return null;
                }
                double totalPrice = 0d;
                // A total that cannot be parsed is left at 0 rather than rejected.
                try {
                    totalPrice = Double.parseDouble(totalPriceStr);
                } catch (Exception e) {

                }

                Logger.d("totalPrice:" + totalPrice);
                Logger.d("roomFeeList:" + roomFeeList.size());

                // The row total is spread over its dates. Every entry except the last gets
                // aveprice, and the last gets lastprice; both come from TextUtils using the total
                // and the number of dates.
                double aveprice = TextUtils.getAverageNumber(totalPrice, roomFeeList.size());
                double lastprice = TextUtils.getLastNumber(totalPrice, roomFeeList.size(), aveprice);
                for (int q = 0; q < roomFeeList.size(); q++) {
                    HashMap<String, Object> temp = roomFeeList.get(q);
                    if (q != roomFeeList.size() - 1) {
                        temp.put("price", aveprice);
                    } else {
                        temp.put("price", lastprice);
                    }
                }
                tempMap.put("room_fee", roomFeeList);
                roomList.add(tempMap);
            }
            if (!hasCheckOrderItem) { //有测试条件不满足
                return null;
            }
            baseMap.put("room_list", roomList);
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            // Hourly orders send the first hourly row. Room id and room price must not be empty,
            // and the total is delay price plus room price. For example, delay "20" and room "100"
            // send 120.0.
            HashMap<String, Object> roomTemp = new HashMap<>();
            HourOrder hourOrder = hourOrderSubmitIemList.get(0).getHourOrder();
            if (hourOrder.getRoomId().equals("")) {
                ToastManager.getManager().showRectangleFail(MyApp.myApp, "请选择钟点房房型");
                return null;
            }
            if (hourOrder.getRoomPrice().equals("")) {
                ToastManager.getManager().showRectangleFail(MyApp.myApp, "请输入房费");
                return null;
            }
            double deplayPrice = Double.parseDouble(hourOrder.getDelayPrice());
            double roomPrice = Double.parseDouble(hourOrder.getRoomPrice());
            BigDecimal decimal_price = new BigDecimal(deplayPrice).add(new BigDecimal(roomPrice));
            roomTemp.put("checkin_time", DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm:ss", hourOrder.getCheckInDate()));
            roomTemp.put("delay_hour", hourOrder.getDelayHour());
            roomTemp.put("delay_price", hourOrder.getDelayPrice());
            roomTemp.put("hour_setting_id", hourOrder.getHourSettingId());
            roomTemp.put("room_id", hourOrder.getRoomId());
            roomTemp.put("room_price", hourOrder.getRoomPrice());
            roomTemp.put("total_price", decimal_price.doubleValue());
            baseMap.put("hour_room", roomTemp);
        }


        Logger.d(baseMap);
        return baseMap;
    }

    /**
     * Builds the request for orders in "delete" status from the first hourly row and the first
     * guest. The total is delay plus room price added as BigDecimal built from the parsed doubles.
     */
    private HashMap<String, Object> generateDeleteOrder() {
        HourOrder hourOrder = hourOrderSubmitIemList.get(0).getHourOrder();
        double deplayPrice = Double.parseDouble(hourOrder.getDelayPrice());
        double roomPrice = Double.parseDouble(hourOrder.getRoomPrice());
        BigDecimal decimal_price = new BigDecimal(deplayPrice).add(new BigDecimal(roomPrice));
        HashMap<String, Object> baseMap = new HashMap<String, Object>();
        HashMap<String, String> booker = new HashMap<String, String>();
        booker.put("name", guestItems.get(0).getGuestName());
        booker.put("phone", guestItems.get(0).getGuestPhone());
        booker.put("channel_order_id", guestItems.get(0).getChannelOrderId());

        //来源
        baseMap.put("booker", booker);
        baseMap.put("channel_code", guestItems.get(0).getChannelCode());
        baseMap.put("channel_name", guestItems.get(0).getChannelName());
        baseMap.put("innid", SharePreferencesUtils.getInnId());
        baseMap.put("is_group_book", 1);
        baseMap.put("parent_order_id", parentOrderId);
        baseMap.put("remark", etRemark.getText().toString());


        //房间信息
        HashMap<String, Object> son_order_info = new HashMap<String, Object>();
        son_order_info.put("delay_price", hourOrder.getDelayPrice());
        son_order_info.put("room_price", hourOrder.getRoomPrice());
        son_order_info.put("son_order_id", sonOrderId);
        son_order_info.put("total_price", decimal_price.doubleValue());
        baseMap.put("son_order_info", son_order_info);

        return baseMap;
    }

    /**
     * New guest rows get no channel data, unlike rows loaded in initOrderEvent; only the first
     * guest row supplies the channel in submit maps.
     */
    private void addGuestItem() {
        boolean isShowDelete = guestItems.size() > 0;
        GuestItem guestItem = new GuestItem(this, this, this);
        guestItem.setIsShowDelete(isShowDelete);
        guestItems.add(guestItem);
        llLayoutGuest.addView(guestItem);
    }

    /**
     * Makes sure at least one cashier row exists before adding an empty consumption row, so the
     * new charge has a row to record payment in.
     */
    private void addDefaultConsume() {
        if (consumetypelist.size() == 0 || SharePreferencesUtils.getUserPluginConsumer().equals("0")) {

        } else {
            if (cashierItems.size() == 0) {
                addCashierItem();
            }
            SingleConsumeInfo singleConsumeInfo = new SingleConsumeInfo();
            ConsumeItem consumeItem = new ConsumeItem(this, this, singleConsumeInfo, this);
            llLayoutConsume.addView(consumeItem);
            consumeItems.add(consumeItem);
        }
    }

    /**
     * A blank cashier row created with a different pair of flags from the loaded ones; it gets a
     * delete button unless it is the first row.
     */
    private void addCashierItem() {
        SingleRoomrateInfo singleRoomrateInfo = new SingleRoomrateInfo();
        CashierItem cashierItem = new CashierItem(context, this, singleRoomrateInfo, this, true, false);

        cashierItem.setIsShowDelete(cashierItems.size() == 0 ? false : true);

        llLayoutCashier.addView(cashierItem);
        cashierItems.add(cashierItem);
    }

    private void addRemindItem() {
        RemindItem remindItem = new RemindItem(this, this, this);
        remindItems.add(remindItem);
        llLayoutRemind.addView(remindItem);
    }

    /**
     * Sums the room rows for the current order type and stores orderPrice and notpayPrice. It then
     * prepares dialogNotPay and returns the formatted room total. For example, rooms 300, paid 100
     * and deposit 50 give notpayPrice 150; adding consumption 20 gives 170; a paid "shouyintai"
     * fee of 30 brings it to 140.
     */
    private String recalculateTotalPrice() {
        // Resets the paid label to the server value on every call; recalculateshouldPrice later
        // rewrites it from the cashier rows.
        setPayPrice(TextUtils.formatNumber(payedMoney));
        double htTotal = 0.00d;
        if (currentOrderType == ORDERTYPE.ALL) {
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                OrderSubmitItem orderSubmitItem = orderSubmitItemList.get(i);
                double oneprice = orderSubmitItem.getTotalPrice();
                htTotal += oneprice;
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (int i = 0; i < hourOrderSubmitIemList.size(); i++) {
                HourOrderSubmitItem hourOrderSubmitItem = hourOrderSubmitIemList.get(i);
                double newPrice = hourOrderSubmitItem.getTotalPrice();
                Logger.d("newPrice" + newPrice);
                htTotal += newPrice;
            }
        }

        Logger.d("orgPrice:" + htTotal);
        orderPrice = htTotal;
        notpayPrice = orderPrice - payedMoney - depositeMoney;
        double tempPrice = notpayPrice + consumetotal;
        Logger.d("tempPrice:" + tempPrice);
        if (orderDetail.getFinanceList().getRoomFeeList() != null) {
            for (OrderDetailEntity.FinanceListEntity.RoomFeeListEntity fee : orderDetail.getFinanceList().getRoomFeeList()) {

                // Only paid fees whose pay source is "shouyintai" or "cardpay" are taken off the
                // temporary amount.
                if (fee.getPayTypeCode().equals("shouyintai") || fee.getPayTypeCode().equals("cardpay")) {
                    if (fee.getPayStatus().equals("1")) {
                        tempPrice -= Double.parseDouble(fee.getAmount());
                    }
                }
            }
        }


        // For checked-out orders the due label is hidden, and the dialog amount is just the
        // consumption total.
        if (orderDetail.getOrder().getOrderStatus().equals("checkout")) {
            tvToPayPrice.setVisibility(View.GONE);
            dialogNotPay = TextUtils.formatNumber(consumetotal);
        } else {
            dialogNotPay = TextUtils.formatNumber(tempPrice);
        }
        return TextUtils.formatNumber(htTotal).trim();
    }

    /**
     * 是否隐藏添加住客功能(即使还没有选房间)
     */
    private void hideGuestUserInfo() {
        // Check-in flag "0" hides the add-guest button. Flag "1" shows it once any row's check-in
        // date is today or earlier, stopping at the first such row; otherwise the last row checked
        // hides it. Other flag values, or an empty map, leave the button as it is.
        if ("0".equals(SharePreferencesUtils.getCheckinId())) {
            btnAddGuest.setVisibility(View.GONE);
        } else if ("1".equals(SharePreferencesUtils.getCheckinId())) {
            if (currentOrderType == ORDERTYPE.ALL) {
                for (OrderSubmitItem item : dateMap.keySet()) {
                    Calendar calendar = dateMap.get(item);
                    if (DateTimeUtils.isToday(calendar) || DateTimeUtils.isBeforeToday(calendar)) {
                        btnAddGuest.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        btnAddGuest.setVisibility(View.GONE);
                    }
                }
            } else if (currentOrderType == ORDERTYPE.HOUR) {
                for (HourOrderSubmitItem item : hourDateMap.keySet()) {
                    Calendar calendar = hourDateMap.get(item);
                    if (DateTimeUtils.isToday(calendar) || DateTimeUtils.isBeforeToday(calendar)) {
                        btnAddGuest.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        btnAddGuest.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置UI信息
     */
    private void setUI(OrderDetailEntity data) {
        // Fills money fields and the static parts of the form from the server detail; it must run
        // before initOrderEvent and the add-rows methods that read these fields.
        if (data.getFinanceList() != null && data.getFinanceList().getTotalConsume() != 0.00d) {
            consumetotal = data.getFinanceList().getTotalConsume();
        }
        Logger.d("good：" + data.getFinanceList().getTotalGoodsOrder());
        // The goods total is a string; an empty string keeps goodsTotal at 0.
        if (!data.getFinanceList().getTotalGoodsOrder().equals("")) {
            goodsTotal = Double.parseDouble(data.getFinanceList().getTotalGoodsOrder());
        }
        setAllGoodsPrice(TextUtils.formatNumber(goodsTotal));

        // initPayStatusData ends by calling initEmployee, which reads orderDetail, so both return
        // callbacks assign orderDetail before calling setUI.
        initPayStatusData();

        channelCodeArray = SharePreferencesUtils.getChannelCodeList();
        channelNameArray = SharePreferencesUtils.getChannelNameList();
        channelStyleArray = SharePreferencesUtils.getChannelStyleList();

        if ("0".equals(SharePreferencesUtils.getColor())) {
            llColorLayout.setVisibility(View.GONE);
        }

        //订单颜色选择器
        if (currentOrderType == ORDERTYPE.ALL) {
            // The v2 colour chooser takes the order's style directly; the older chooser also needs
            // the order status. submit reads whichever one this test picks.
            if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
                widgetColorChooserV2.setVisibility(View.VISIBLE);
                widgetChannelChooser.setVisibility(View.GONE);
                widgetColorChooserV2.setColorByStyle(data.getOrderList().getOrder().getStyle());
            } else {
                widgetColorChooserV2.setVisibility(View.GONE);
                widgetChannelChooser.setVisibility(View.VISIBLE);
                widgetChannelChooser.setOrderStatusAndStyle(data.getOrder().getOrderStatus(), data.getOrderList().getOrder().getStyle());
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            llColorLayout.setVisibility(View.GONE);
        }

        // The paid label takes the server's paid total here only for checked-in and checked-out
        // orders.
        if (data.getOrder().getOrderStatus().equals("checkout") || data.getOrder().getOrderStatus().equals("checkin")) {
            setPayPrice("" + data.getFinanceList().getTotalPayed());
        }

        if (data.getOrder().getRemark() == null) {
            etRemark.setText("");
        } else if (Build.VERSION.SDK_INT >= 24) {
            etRemark.setText(Html.fromHtml(data.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            etRemark.setText(Html.fromHtml(data.getOrder().getRemark()));
        }


        if (data.getOrder().getRemark() != null) {
            // The counter uses the raw remark length, including any HTML markup, not the length of
            // the rendered text in the box.
            tvHasInput.setText("已输入" + data.getOrder().getRemark().length() + "/1000");
        }

        double tempPay;
        double tempDeposit;
        // Any exception while reading the totals falls back to 0, so the later calculations still
        // have numbers.
        try {
            tempPay = data.getFinanceList().getTotalPayed();
        } catch (Exception e) {
            tempPay = 0.00d;
        }

        try {
            tempDeposit = data.getFinanceList().getTotalDeposit();
        } catch (Exception e) {
            tempDeposit = 0.00d;
        }
        payedMoney = tempPay;
        depositeMoney = tempDeposit;

        // Server pay status 6 opens the guarantee switch; any other value closes it.
        if (data.getOrder().getPayStatus() == 6) {
            switchView.setOpened(true);
        } else {
            switchView.setOpened(false);
        }
    }

    /**
     * Splits each resource entry at "_" into a display name and a code. For example, "Name_2"
     * gives name "Name" and code "2", and an entry with no underscore gets code "".
     */
    private void initPayStatusData() {
        payStatusNameArray = new ArrayList<String>();
        payStatusCodeArray = new ArrayList<String>();

        String payStatus[] = getResources().getStringArray(R.array.payStatus);
        for (int i = 0; i < payStatus.length; i++) {
            String status = payStatus[i];
            String[] tmp = status.split("_");
            payStatusNameArray.add(tmp[0]);
            if (tmp.length > 1) {
                payStatusCodeArray.add(tmp[1].replace("_", ""));
            } else {
                payStatusCodeArray.add("");
            }
        }

        initEmployee();
    }

    /**
     * Removes the row from the list and the date map before refreshing, so the guest button and
     * room total no longer count it. The view is removed from the layout only after the list,
     * which is what the totals read.
     */
    @Override
    public void onClickRemoveButton(OrderSubmitItem orderSubmitItem) {
        orderSubmitItemList.remove(orderSubmitItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutOrder);
        dateMap.remove(orderSubmitItem);
        hideGuestUserInfo();
        setAllRoomPrice();
        llLayoutOrder.removeView(orderSubmitItem);
        recalculateshouldPrice();
        isShowCardLayout();
    }

    /**
     * Recomputes totals after a row edit. The check-in button shows only when the first row's date
     * allows check-in and the order status is "reserved".
     */
    @Override
    public void onChangeOrderInfo() {
        // 计算房费总价(并更新ui)
        setAllRoomPrice();
        recalculateshouldPrice();
        if (orderSubmitItemList != null && orderSubmitItemList.size() > 0) {
            if (DateTimeUtils.isCanCheckIn(orderSubmitItemList.get(0).getCheckInDate()) && orderDetail.getOrder().getOrderStatus().equals("reserved")) {
                btnCheckIn.setVisibility(View.VISIBLE);
            } else {
                btnCheckIn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts bookable-room responses. Because the totals counter starts at 0, the first response
     * already meets the condition, dismisses the loading dialog and resets both counters.
     */
    @Override
    public void onGetBookablsRoom() {
        setAllRoomPrice();
        currentOrderSubmitItems++;
        if (currentOrderSubmitItems >= allOrderSubmitItems) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            currentOrderSubmitItems = 0;
            allOrderSubmitItems = 0;
        }
    }

    @Override
    public void onDateChanged(String date) {
        isShowCardLayout();
    }

    /**
     * Presenter-driven loading state with the same no-stacking rule as setHourLoadingDialog.
     */
    @Override
    public void setLoadingDialog(boolean isShow) {
        if (isShow) {
            if (loadingDialog == null || (loadingDialog != null && !loadingDialog.isShowing())) {
                loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 设置是否显示证件号码
     */
    private void isShowCardLayout() {
        //只有当入住时间为今日及之前订单时显示证件号码,今日之后的默认不显示
        boolean isToday = false;
        // ID fields show when any room row's check-in date is before today by DateTimeUtils. For
        // nightly rows the date is parsed as yyyy-MM-dd, and a parse failure sets the flag to
        // false at that point in the loop. An empty row list leaves every guest's ID field hidden.
        if (currentOrderType == ORDERTYPE.ALL) {
            for (OrderSubmitItem item : orderSubmitItemList) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = format.parse(item.getCheckInDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    if (DateTimeUtils.isBeforeToday(calendar)) {
                        isToday = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    isToday = false;
                }
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (HourOrderSubmitItem item : hourOrderSubmitIemList) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    if (!item.getCheckInDate().equals("") && DateTimeUtils.isBeforeToday(item.getCheckInDate())) {
                        isToday = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isToday = false;
                }
            }
        }

        // Applied to every guest row, including ones added after loading, so all guests share one
        // visibility rule.
        for (GuestItem item : guestItems) {
            item.setIDCardVisible(isToday);
        }
    }

    /**
     * The cashier row leaves the layout and the list together, so the paid, deposit and due labels
     * drop its amount.
     */
    @Override
    public void onDeleteCashierItem(CashierItem cashierItem) {
        llLayoutCashier.removeView(cashierItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutCashier);
        cashierItems.remove(cashierItem);
        recalculateshouldPrice();
    }

    @Override
    public void onChanged() {
        recalculateshouldPrice();
    }

    /**
     * Swaps the edit form for the cashier panel; the close button in onClick swaps back.
     */
    @Override
    public void showFunctions() {
        svEditOrder.setVisibility(View.GONE);
        svShouYinTai.setVisibility(View.VISIBLE);
    }

    /**
     * 重新计算应收款和已收款
     */
    private void recalculateshouldPrice() {
        // Rebuilds paid, deposit and due amounts from the rows. Rows are sorted by their type
        // label into receipts, deposits and refunds, and refunds come off receipts. Due is rooms
        // plus consumption plus goods, minus net receipts and deposits. For example, rooms 300,
        // consumption 20, goods "15", receipts 200, refund 50 and deposit 100 give net 150 and due
        // 335 − 150 − 100 = 85.
        double add = 0;
        double refund = 0;
        double receivable = 0;

        for (CashierItem item : cashierItems) {
            Logger.d(item.getCashierType() + item.getMoney());
            // Types are matched by their exact label text; a row with any other type adds nothing
            // to the three sums.
            if (item.getCashierType().equals("添加收款")) {
                add += item.getMoney();
            } else if (item.getCashierType().equals("收押金")) {
                receivable += item.getMoney();
            } else if (item.getCashierType().equals("添加退款")) {
                refund += item.getMoney();
            }
        }
        add = add - refund;
        setPayPrice(TextUtils.formatNumber(add));
        setDepositPrice(TextUtils.formatNumber(receivable));

        double consume = 0;
        for (ConsumeItem item : consumeItems) {
            consume = consume + item.getConsume();
        }

        double roomPrice = 0.00d;
        if (currentOrderType == ORDERTYPE.ALL) {
            for (int i = 0; i < orderSubmitItemList.size(); i++) {
                OrderSubmitItem orderSubmitItem = orderSubmitItemList.get(i);
                double oneprice = orderSubmitItem.getTotalPrice();
                roomPrice += oneprice;
            }
        } else if (currentOrderType == ORDERTYPE.HOUR) {
            for (int i = 0; i < hourOrderSubmitIemList.size(); i++) {
                HourOrderSubmitItem hourOrderSubmitItem = hourOrderSubmitIemList.get(i);
                double oneprice = hourOrderSubmitItem.getTotalPrice();
                roomPrice += oneprice;
            }
        }

        double gooodsPrice = 0.0d;
        // Goods are read again from orderDetail on every call, and an empty string counts as 0.
        if (!orderDetail.getFinanceList().getTotalGoodsOrder().equals("")) {
            gooodsPrice = Double.parseDouble(orderDetail.getFinanceList().getTotalGoodsOrder());
        }
        double consumeToPay = roomPrice + consume + gooodsPrice;
        double shoudPay = consumeToPay - add - receivable;

        Logger.d("setToPayPrice:" + shoudPay);
        setToPayPrice(TextUtils.formatNumber(shoudPay));
    }

    /**
     * The view always leaves the layout and the list. Rows whose setIsDelete(true) returns true
     * are also kept in deleteConsumeItems. The consumption label and due amount are then rebuilt
     * from the rows that remain.
     */
    @Override
    public void onClickRemoveButton(ConsumeItem consumeItem) {
        KeyboardUtils.hideKeyBoard(context, llLayoutConsume);
        llLayoutConsume.removeView(consumeItem);
        if (consumeItem.setIsDelete(true)) {
            consumeItems.remove(consumeItem);
            deleteConsumeItems.add(consumeItem);
        } else {
            consumeItems.remove(consumeItem);
        }
        double totalConsume = 0;
        for (ConsumeItem item : consumeItems) {
            totalConsume = totalConsume + item.getConsume();
        }
        setAllConsumePrice(TextUtils.formatNumber(totalConsume));
        recalculateshouldPrice();
    }

    /**
     * Recomputes the consumption total from every row rather than applying the reported price, so
     * the label always matches the current rows.
     */
    @Override
    public void onConsumeChanged(double price) {

        double totalConsume = 0;
        for (ConsumeItem item : consumeItems) {
            totalConsume = totalConsume + item.getConsume();
        }

        setAllConsumePrice(TextUtils.formatNumber(totalConsume));
        recalculateshouldPrice();
    }

    /**
     * Removing a guest changes no price, so only the list, the layout and the keyboard are
     * touched.
     */
    @Override
    public void onDeleteGuest(GuestItem guestItem) {
        guestItems.remove(guestItem);
        llLayoutGuest.removeView(guestItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutGuest);
    }

    /**
     * A guest row picked a channel; its colour style is pushed into whichever chooser matches the
     * version, and the colour section stays hidden when the colour flag is "0".
     */
    @Override
    public void chooseChannel(String colorStyle) {
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            widgetColorChooserV2.setColorByStyle(colorStyle);
        } else {
            widgetChannelChooser.resetChooserStatus();
            widgetChannelChooser.setOrderStatusAndStyle(orderDetail.getOrder().getOrderStatus(), colorStyle);
        }
        if ("0".equals(SharePreferencesUtils.getColor())) {
            llColorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the cashier screen with the flow id only when finance info exists, the flow id is
     * non-zero and the pay source is "shouyintai". Otherwise it broadcasts the order-change
     * action. Both paths finish this screen.
     */
    private void handleFlowId(EditOrderEntity data) {
        if (data.getFinanceInfo() != null && data.getFinanceInfo().getFlowId() != 0
                && data.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
            Intent intent = new Intent(EditOrderActivity.this, ShouYinTaiActivity.class);
            intent.putExtra("cashier_id", data.getFinanceInfo().getFlowId());
            startActivity(intent);
            finish();
        } else {
            sendBroadcast(new Intent("delelte_order_action"));
            finish();
        }
    }

    /**
     * Keeps employees whose room order type is "1" and hides the staff row when none remain, or
     * when the attendance plugin is 0 or the PMS version is "old". Otherwise it finds the order's
     * staff in the list and reads the performance permission for the current inn.
     */
    private void initEmployee() {
        ArrayList<LoginEntity.EmployeeEntity> employeeList_ = SPUtils.getEmployeeList();
        for (int i = 0; i < employeeList_.size(); i++) {
            if (employeeList_.get(i).getRoomOrderType().equals("1")) {
                employeeList.add(employeeList_.get(i));
            }
        }

        if (employeeList.size() == 0) {
            llStaffLayout.setVisibility(View.GONE);
            return;
        }

        if (SharePreferencesUtils.getPluginAttn() == 0 || SPUtils.getPmsVersion().equals("old")) {
            llStaffLayout.setVisibility(View.GONE);
        } else {
            for (int staff = 0; staff < employeeList.size(); staff++) {
                employeeNameList.add(employeeList.get(staff).getStaffName());
            }
            int chooseStaffid = orderDetail.getOrderList().getOrderAttribute().getStaffId();
            for (int e = 0; e < employeeList.size(); e++) {
                if (chooseStaffid == employeeList.get(e).getId()) {
                    selectedEmployee = e;
                }
            }

            // Staff id 0 selects index 0 but shows the prompt text. A non-zero id not found in the
            // list also falls back to index 0 and shows the order's stored staff name.
            if (chooseStaffid == 0) {
                selectedEmployee = 0;
                tvStaff.setText("请选择员工");
            } else {
                if (selectedEmployee == -1) {
                    selectedEmployee = 0;
                    tvStaff.setText(orderDetail.getOrderList().getOrderAttribute().getStaffName());
                } else {
                    tvStaff.setText(employeeNameList.get(selectedEmployee));
                }
            }

            // The permission entry is looked up by the stored inn index within the saved auth
            // list.
            LoginEntity.AuthListEntity authEntity = SPUtils.getAuthList().get(SharePreferencesUtils.getInnIdIndex());
            hasEmployeeAuth = authEntity.getModifyRoomPerformance() == 1 ? true : false;
            initEmployeePicker();
        }
    }

    /**
     * Rebuilt on each use from employeeNameList. An out-of-range selection is reset to 0 so
     * setSelectedIndex and the title lookup stay inside the list.
     */
    private void initEmployeePicker() {
        if (employeeNameList == null || employeeNameList.size() == 0) {
            return;
        }

        if (selectedEmployee >= employeeNameList.size()) {
            selectedEmployee = 0;
        }

        employeePicker = new OptionPicker(this, employeeNameList);
        employeePicker.setCanceledOnTouchOutside(true);
        employeePicker.setDividerRatio(0.0F);
        employeePicker.setShadowColor(this.getResources().getColor(R.color.tab_menu_selected), 255);
        employeePicker.setSelectedIndex(selectedEmployee);
        employeePicker.setCycleDisable(true);
        employeePicker.setTextSize(18);
        employeePicker.setTitleText(employeeNameList.get(selectedEmployee));
        employeePicker.setTextColor(Color.WHITE);
        employeePicker.setCancelTextColor(this.getResources().getColor(R.color.cancelColor));
        employeePicker.setSubmitTextColor(this.getResources().getColor(R.color.tab_menu_selected));
        employeePicker.setTitleTextColor(this.getResources().getColor(R.color.tab_menu_selected));
        employeePicker.setLabelTextColor(this.getResources().getColor(R.color.tab_menu_selected));
        employeePicker.setUseWeight(true);

        employeePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Confirming stores the index and sets hasChoosedEmployee, which makes
                // generateSubmitOrder send this employee's id.
                selectedEmployee = index;
                tvStaff.setText(employeeNameList.get(selectedEmployee));
                hasChoosedEmployee = true;
            }
        });

        employeePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // The title follows the wheel while scrolling; the selection only changes on
                // confirm.
                employeePicker.setTitleText(employeeNameList.get(index));
            }
        });
    }

    /**
     * Removing a reminder row touches no totals; it just leaves the list, which
     * generateSubmitOrder reads, and the layout.
     */
    @Override
    public void onDeleteRemindItem(RemindItem remindItem) {
        remindItems.remove(remindItem);
        llLayoutRemind.removeView(remindItem);
        KeyboardUtils.hideKeyBoard(context, llLayoutRemind);
    }
}
