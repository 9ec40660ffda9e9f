/*
 * Runs the check-out screen for an order and its sub-orders. Each resume reads the order ids from
 * the launching intent and asks the presenter for the order detail. The reply comes back through
 * getOrderedDetailReturn, which builds the payment channel lists, the pickers and the sub-order
 * rows, then fills in the guest and delay sections. singleLogic redraws the paid, owed or refund
 * summary after any change to the delay price, the delay hours or the sub-order selection.
 * checkOut builds the request map from the shared indexes into payChannelCodeArray and
 * depositPayChannelCodeArray, and checkoutReturn then opens the cashier screen, shows a warning or
 * finishes.
 */
package com.welvador.nfunc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.controls.OrderSelector;
import com.welvador.nfunc.dialog.TipDialog;
import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.CheckoutActivityContract;
import com.welvador.nfunc.ui.contract.presenter.CheckOutPresenter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation names CheckOutPresenter as this view's presenter. Every server call goes through
 * getMvpPresenter(), and its replies come back through getOrderedDetailReturn and checkoutReturn.
 */
@CreatePresenterAnnotation(CheckOutPresenter.class)
public class CheckOutActivity extends BaseConfigActivity<CheckoutActivityContract.CheckOutView, CheckOutPresenter> implements OrderSelector.OrderSelectorListener, CheckoutActivityContract.CheckOutView {

    @BindView(R.id.rlRoomMoneyType)
    LinearLayout rlRoomMoneyType;
    @BindView(R.id.rlCheckOutRoomMoneyTip)
    LinearLayout rlCheckOutRoomMoneyTip;
    @BindView(R.id.llYaJin)
    LinearLayout llYaJin;
    @BindView(R.id.rlYaJinType)
    LinearLayout rlYaJinType;
    @BindView(R.id.llYaJinBelow)
    LinearLayout llYaJinBelow;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.tv_guest_name)
    TextView tvGuestName;
    @BindView(R.id.tv_phone)
    TextView tvGuestPhone;
    @BindView(R.id.tv_city)
    TextView tvGuestPhoneArea;
    @BindView(R.id.iv_channel)
    ImageView ivInnLogo;
    @BindView(R.id.tv_channel_logo)
    TextView ivInnCustomLogo;
    @BindView(R.id.ll_hour_delay)
    LinearLayout llHourDelay;
    @BindView(R.id.ll_input_delay_hour)
    LinearLayout llInputDelayHour;
    @BindView(R.id.tv_delay_notice)
    TextView tvNotice;
    @BindView(R.id.et_delay_price)
    EditText etDelayPrice;
    @BindView(R.id.etYaJin)
    EditText etYaJin;
    @BindView(R.id.tvYaJinType)
    TextView tvYaJinType;
    @BindView(R.id.llOrders)
    LinearLayout llOrders;
    @BindView(R.id.tvCheckOutRoomMoneyTip)
    TextView tvCheckOutRoomMoneyTip;
    @BindView(R.id.tvCheckOutSecondLine)
    TextView tvCheckOutSecondLine;
    @BindView(R.id.tvCheckOutTip)
    TextView tvCheckOutTip;
    @BindView(R.id.tvCheckOutTotal)
    TextView tvCheckOutTotal;
    @BindView(R.id.tvCheckOutFirstLine)
    TextView tvFirstLine;
    @BindView(R.id.closeBtn_checkin)
    ImageButton closeBtnCheckin;
    @BindView(R.id.ivEditArrow1)
    ImageView ivEditArrow1;
    @BindView(R.id.ivEditArrow3)
    ImageView ivEditArrow3;
    @BindView(R.id.ivEditArrow5)
    ImageView ivEditArrow5;
    @BindView(R.id.tvCheckOutThirdLine)
    TextView tvThirdLine;
    @BindView(R.id.tvCheckOutYaJinTip)
    TextView tvCheckOutYaJinTip;
    @BindView(R.id.tvCheckOutSingleOrder)
    TextView tvCheckOutSingleOrder;
    @BindView(R.id.tvPayRoomMoneyType)
    TextView tvPayRoomMoneyType;
    @BindView(R.id.etCheckOutComment)
    EditText etCheckOutComment;
    @BindView(R.id.etPayRoomMoney)
    EditText etPayRoomMoney;
    @BindView(R.id.dialog_ordersubmit_title)
    TextView dialogOrdersubmitTitle;
    @BindView(R.id.tv_delay_hour)
    TextView tvDelayHour;
    @BindView(R.id.ib_delay_hour)
    ImageView ibDelayHour;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.sv_shouyintai)
    ScrollView svShouYinTai;

    /**
     * Holds the activity itself, set in initView.
     */
    private Context context;
    /**
     * Set to true by setupOrderInfo once the delay section is shown. singleLogic adds the delay
     * fee only while it is true, and nothing here sets it back to false.
     */
    private boolean isDelay;
    private OrderDetailEntity orderDetailEntity; //订单数据
    /**
     * Only singleOrderProcessor adds to this list. Rows for several sub-orders go into llOrders
     * alone.
     */
    private ArrayList<OrderSelector> orderSelectors = new ArrayList<>();    //子订单展示
    /**
     * Son-order ids, kept as strings, that are sent as son_order_ids. They are filled by the row
     * builders and by the select and unselect callbacks.
     */
    private List<String> sonOrderList = new ArrayList<>();  //存放需要结算的子订单勾选
    private double consumetotal = 0.0; //其它消费
    private String needappend = "1"; //1：待付，2：需退款
    /**
     * Runs parallel to payCodeArray. payTypeIndex 0 means receiving (income) and 1 means refunding
     * (refund), and the same index picks both the label and the code sent.
     */
    private String[] paytypeArray = {"收款", "退款"};
    private String[] payCodeArray = {"income", "refund"};
    private String orderStatus = "";
    /**
     * Read from the intent on each resume. A checked-in sub-order with this id starts out
     * selected.
     */
    private int currentSonOrderId;
    private int parentOrderId;
    private int innid;
    private Dialog checkOutDialog;
    private TipDialog tipDialog;

    @BindView(R.id.btnCheckOut)
    Button btnCheckOut;
    private List<String> payChannelCodeArray; //支付方式编码
    private List<String> payChannelNameArray; //支付方式名称
    /**
     * Index into payChannelCodeArray and payChannelNameArray. Those lists are replaced whenever
     * the cashier channel is shown or hidden, so callers translate the index through the channel
     * code rather than keeping the raw position.
     */
    private int RoomMoneyTypeIndex = 0;
    private OptionPicker RoomMoneyTypePicker; //支付方式
    /**
     * Index into the deposit channel lists. initYaJinPicker resets it to the cash position on
     * every call.
     */
    private int yaJinIndex = 0;
    private List<String> depositPayChannelCodeArray; //押金支付方式编码
    private List<String> depositPayChannelNameArray; //押金支付方式名称
    private OptionPicker yaJinPicker; //押金方式
    private int payTypeIndex = 0;
    private OptionPicker payTypePicker;
    private OptionPicker delayHourPicker;
    /**
     * Index into delayHourList for the picker's starting row. It is not reset when
     * setDelayHourList rebuilds the list.
     */
    private int currentSelectedDelayHour = 0;
    private List<String> delayHourList = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_check_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stored for any code that needs a Context rather than the activity type.
        context = this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Analytics session tracking, paired with the onPause call.
        MobclickAgent.onResume(this);
        // Runs on every resume, so the order detail is fetched again each time the screen comes
        // back, for example after returning from ShouYinTaiActivity.
        init();
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    //请求订单详情
    private void init() {
        // Missing int extras fall back to 0. order_status may be null when the launching intent
        // leaves it out.
        currentSonOrderId = getIntent().getIntExtra("son_order_id", 0);
        parentOrderId = getIntent().getIntExtra("parent_order_id", 0);
        innid = getIntent().getIntExtra("innid", 0);
        orderStatus = getIntent().getStringExtra("order_status");

        Logger.d("sonOrderId：" + currentSonOrderId);
        Logger.d("parentOrderId：" + parentOrderId);
        Logger.d("innid：" + innid);
        Logger.d("orderStatus：" + orderStatus);

        HashMap<String, Object> map = new HashMap<>();
        map.put("son_order_id", currentSonOrderId);
        map.put("parent_order_id", parentOrderId);
        map.put("innid", innid);
        map.put("order_status", orderStatus);
        // The reply arrives in getOrderedDetailReturn. The whole UI is built only from there.
        getMvpPresenter().getOrderedDetail(map);
    }

    @OnClick({R.id.closeBtn_checkin, R.id.btnCheckOut, R.id.ivEditArrow5, R.id.ivEditArrow1,
            R.id.ivEditArrow3, R.id.tvPayRoomMoneyType, R.id.tvYaJinType, R.id.ib_delay_hour, R.id.tv_phone,
            R.id.rlCheckOutRoomMoneyTip, R.id.tv_delay_hour, R.id.btn_close})
    public void onClick(View v) {
        // One handler serves every bound click. Cases that share a body treat an arrow icon and
        // its label as one target.
        switch (v.getId()) {
            case R.id.closeBtn_checkin:
                finish();
                break;

            case R.id.btnCheckOut:
                checkOut();
                break;

            case R.id.tvPayRoomMoneyType:
            case R.id.ivEditArrow3:
                // On the very first tap, showFunctions swaps in the cashier intro panel and
                // returns true, so the picker is not opened that time.
                if (showFunctions()) {
                    return;
                }
                // The picker is rebuilt before showing so it reflects the current channel list,
                // which may have changed with receive or refund.
                initRoomMoneyTypePicker();
                RoomMoneyTypePicker.show();
                break;

            case R.id.rlCheckOutRoomMoneyTip:
            case R.id.ivEditArrow5:
                // The receive or refund picker has no first-tap intro and is always rebuilt before
                // showing.
                initPayTypePicker();
                payTypePicker.show();
                break;

            case R.id.ivEditArrow1:
            case R.id.tvYaJinType:
                if (showFunctions()) {
                    return;
                }
                initYaJinPicker();
                yaJinPicker.show();
                break;

            case R.id.ib_delay_hour:
            case R.id.tv_delay_hour:
                // initDelayHourPicker leaves the picker untouched when there are no delay hours.
                // The null check covers the case where it was never built.
                initDelayHourPicker();
                if (delayHourPicker != null) {
                    if (!delayHourPicker.isShowing()) {
                        delayHourPicker.show();
                    }
                }
                break;

            case R.id.tv_phone:
                // The popup needs the loaded order's phone, name and room, so taps before the
                // detail arrives are ignored.
                if (orderDetailEntity == null) break;
                PopUpUtil.showPhonePopUp(v, CheckOutActivity.this, orderDetailEntity.getOrder().getPhone(), orderDetailEntity.getOrder().getGuestName(), orderDetailEntity.getOrder().getRoomName(), CheckOutActivity.this);
                break;
            case R.id.btn_close:
                // Closes the cashier intro panel that showFunctions opened and brings back the
                // check-out form.
                svShouYinTai.setVisibility(View.GONE);
                svContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads a stored first-click flag. When it is set, the cashier intro panel replaces the form
     * and the flag is cleared through SharePreferencesUtils, so only the first call returns true.
     * Later calls make sure the form is visible and return false.
     */
    private boolean showFunctions() {
        boolean isFirstClick = SharePreferencesUtils.getFirstClickPaytype();
        if (isFirstClick) {
            svShouYinTai.setVisibility(View.VISIBLE);
            svContent.setVisibility(View.GONE);
            SharePreferencesUtils.setFirstClickPaytype();
        } else {
            svShouYinTai.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
        }
        return isFirstClick;
    }

    private void setupOrderInfo() {
        // The check-out time has to match yyyy-MM-dd HH:mm:ss for the overtime comparison below.
        Calendar checkOutTime = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());
        Calendar now = Calendar.getInstance();

        // && binds tighter than ||. The delay section opens either for an hourly room that already
        // has delay hours, or for any order whose check-out time has passed.
        if (orderDetailEntity.getOrder().getHasHourRoom() == 1 && orderDetailEntity.getOrder().getDelayHour() > 0 || now.after(checkOutTime)) {
            // The overtime notice appears only when no delay has been booked yet.
            if ((orderDetailEntity.getOrder().getDelayHour() == 0 && now.after(checkOutTime))) {
                // Overtime is counted in whole minutes and split into hours and minutes. For
                // example, check-out 14:00 and now 15:47 gives 107 minutes, which is 1 hour 47
                // minutes.
                long overtimeMinutes = (now.getTimeInMillis() - checkOutTime.getTimeInMillis()) / 60000;
                int TOH = (int) (overtimeMinutes / 60);
                int TOM = (int) (overtimeMinutes % 60);
                tvNotice.setText("该钟点房客人已超时" + TOH + "小时" + TOM + "分钟，如需收取延时费用，请选择延时收费时长");
                llHourDelay.setVisibility(View.VISIBLE);
            }

            llInputDelayHour.setVisibility(View.VISIBLE);
            // The hour choices must exist before the delay picker can be opened, since
            // initDelayHourPicker returns early on an empty list.
            setDelayHourList();
            tvDelayHour.setText(orderDetailEntity.getOrder().getDelayHour() + "小时");
            // This setText fires the TextWatcher added in setUI, which reruns singleLogic with the
            // booked delay price.
            etDelayPrice.setText(orderDetailEntity.getOrder().getDelayPrice());

            isDelay = true;
        }

        tvGuestName.setText(orderDetailEntity.getOrder().getGuestName());
        String phone = RoomStatusUtils.getFormatPhoneString(orderDetailEntity.getOrder().getPhone());
        tvGuestPhone.setText(phone);
        String cityName = orderDetailEntity.getOrder().getCityName();
        // The " - city" suffix is written only for a non-null, non-empty city name. Otherwise the
        // label keeps whatever text it had.
        if (cityName != null) {
            if (!cityName.equals("")) {
                tvGuestPhoneArea.setText("- " + cityName);
            }
        }

        RoomStatusUtils.setChannelLogo(ivInnLogo, orderDetailEntity.getOrder().getChannelCode(), ivInnCustomLogo, this);

        // The flags overload of Html.fromHtml exists from API 24. Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本兼容
            etCheckOutComment.setText(Html.fromHtml(orderDetailEntity.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            etCheckOutComment.setText(Html.fromHtml(orderDetailEntity.getOrder().getRemark()));
        }
    }

    //退房信息处理
    private void checkOut() {
        // Does nothing until the order detail has loaded.
        if (orderDetailEntity == null) {
            return;
        }

        // Adds up each collected deposit amount so the refund entered can be checked against it.
        // For example, deposits of 100 and 50 give 150, so entering 200 is rejected.
        List<OrderDetailEntity.FinanceListEntity.DepositListEntity> deposites = orderDetailEntity.getFinanceList().getDepositList();
        double allpayed = 0;
        for (int i = 0; i < deposites.size(); i++) {
            allpayed += Double.parseDouble(deposites.get(i).getAmount());
        }
        // An empty deposit field counts as 0.00, so leaving it blank always passes this check.
        if (Double.parseDouble("".equals(etYaJin.getText().toString()) ? "0.00" : etYaJin.getText().toString()) > allpayed) {
            ToastManager.getManager().showRectangleFail(this, "退还押金不能大于已收押金");
            return;
        }

        HashMap<String, Object> requestCheckOutMap = new HashMap<>();
        HashMap<String, String> hourDelayDetailMap = new HashMap<>();
        List<Map<String, String>> financeDetailLists = new ArrayList<>();

        // The inn id comes from the loaded order, not from the intent extra.
        requestCheckOutMap.put("innid", orderDetailEntity.getOrder().getInnid());
        requestCheckOutMap.put("parent_order_id", parentOrderId);
        requestCheckOutMap.put("son_order_ids", sonOrderList);
        requestCheckOutMap.put("remark", etCheckOutComment.getText().toString());

        //房费
        Map<String, String> ssm = new HashMap<>();
        // payTypeIndex picks income or refund, and RoomMoneyTypeIndex picks the channel code from
        // the current list. That list must be the one RoomMoneyTypeIndex was last aligned to.
        ssm.put("fee_type", payCodeArray[payTypeIndex]);
        ssm.put("fee_num", etPayRoomMoney.getText().toString());
        ssm.put("fee_pay_from", payChannelCodeArray.get(RoomMoneyTypeIndex));
        financeDetailLists.add(ssm);

        //押金
        if (orderDetailEntity.getFinanceList().getTotalDeposit() > 0) {
            Map<String, String> ssm1 = new HashMap<>();
            ssm1.put("fee_type", "refund_deposit");
            ssm1.put("fee_num", etYaJin.getText().toString());
            ssm1.put("fee_pay_from", depositPayChannelCodeArray.get(yaJinIndex));
            financeDetailLists.add(ssm1);
        }

        //钟点房
        if (orderDetailEntity.getOrder().getHasHourRoom() == 1) {
            // The delay hour label has the form N小时. Splitting on 小时 keeps the number, so 3小时
            // gives 3.
            String mHour = tvDelayHour.getText().toString().split("小时")[0];
            String mPrice = etDelayPrice.getText().toString();
            hourDelayDetailMap.put("delay_hour", mHour);
            hourDelayDetailMap.put("delay_price", mPrice);
            requestCheckOutMap.put("hour_delay_detail", hourDelayDetailMap);
        }

        requestCheckOutMap.put("finance_detail", financeDetailLists);

        Logger.d(requestCheckOutMap);
        // The result comes back through checkoutReturn.
        getMvpPresenter().checkOut(requestCheckOutMap);
    }

    private void setUI() {
        // ShowShouYinTai has to run first because findRightPayMethodIndex and
        // initRoomMoneyTypePicker read payChannelCodeArray, which is null until it is built.
        ShowShouYinTai();
        // The room fee channel starts at cash, or at the first channel when cash is not
        // configured.
        RoomMoneyTypeIndex = findRightPayMethodIndex("cash");
        initRoomMoneyTypePicker();
        initYaJinPicker();
        initPayTypePicker();

        // Every edit of the delay price, whether typed or set in code, redraws the summary.
        etDelayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                singleLogic(caluateTotalMoney());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One sub-order gets the fixed layout and several get selectable rows. With none, neither
        // runs and the summary is not drawn. Each load (again on resume) starts from no rows.
        llOrders.removeAllViews();
        orderSelectors.clear();
        sonOrderList.clear();
        // The dispatch follows the number of sub-orders in the loaded detail.
        if (orderDetailEntity.getOrderList().getSubOrders().size() == 1) {
            singleOrderProcessor();
        } else if (orderDetailEntity.getOrderList().getSubOrders().size() > 1) {
            multiOrderProcessor();
        }
    }

    private void multiOrderProcessor() {
        // The tip line is shown only when there are several rows.
        tvCheckOutTip.setVisibility(View.VISIBLE);
        Logger.d("size:" + orderDetailEntity.getOrderList().getSubOrders().size());
        for (int j = 0; j < orderDetailEntity.getOrderList().getSubOrders().size(); j++) {
            OrderDetailEntity.OrderListEntity.SubOrdersEntity subOrder = orderDetailEntity.getOrderList().getSubOrders().get(j);
            // The son-order id labels each row and is also the id passed back through
            // OnSelectedOrder and OnUnSelectedOrder.
            int sn = subOrder.getSonOrderId();
            OrderSelector checkOutOrderSelector = new OrderSelector(this);
            checkOutOrderSelector.setOrderSelectorInfo("" + sn);
            checkOutOrderSelector.setOrderSelectorListener(this);
            // Checked-out sub-orders are always included in son_order_ids, and their row hides the
            // select control so they cannot be removed.
            if (subOrder.getOrderStatus().equals("checkout")) {
                String info = "[" + "已退房" + "]" + subOrder.getRoomName() + "， " + subOrder.getCheckinDate() + "," + "实住" + subOrder.getRealNights() + "晚" + "," + "¥" + subOrder.getRealTotalPrice();
                sonOrderList.add("" + subOrder.getSonOrderId());
                checkOutOrderSelector.setOrderInfo(info);
                checkOutOrderSelector.hideSelectWithOrder();
                llOrders.addView(checkOutOrderSelector);
            } else if (subOrder.getOrderStatus().equals("checkin")) {
                String info = subOrder.getRoomName() + "， " + subOrder.getCheckinDate() + "," + "实住" + subOrder.getRealNights() + "晚" + "," + "¥" + subOrder.getRealTotalPrice();
                // A checked-in row starts selected when it is the sub-order that opened the screen
                // or the server marks it as able to check out. Other rows start unselected and
                // stay out of sonOrderList.
                if (sn == currentSonOrderId) {
                    checkOutOrderSelector.initButtonStatus(true);
                    sonOrderList.add("" + sn);
                } else if (subOrder.getCanCheckOut().equals("1")) {
                    checkOutOrderSelector.initButtonStatus(true);
                    sonOrderList.add("" + sn);
                }
                checkOutOrderSelector.setOrderInfo(info);
                llOrders.addView(checkOutOrderSelector);
            }

        }
        // Draws the summary once all rows and their initial selections are in place.
        singleLogic(caluateTotalMoney());
    }

    /**
     * 计算总价格
     */
    private String caluateTotalMoney() {
        // Adds up every sub-order's real total price, whatever sonOrderList holds, then the goods
        // total and each consume amount. For example, rooms 200 and 250, goods 30 and one consume
        // of 20 give "500.0".
        double totalMoney = 0;

        //房费
        for (int i = 0; i < orderDetailEntity.getOrderList().getSubOrders().size(); i++) {
            totalMoney += Double.parseDouble(orderDetailEntity.getOrderList().getSubOrders().get(i).getRealTotalPrice());  //房费
        }
        //商品订单
        if (!"".equals(orderDetailEntity.getFinanceList().getTotalGoodsOrder())) {
            totalMoney += Double.parseDouble(orderDetailEntity.getFinanceList().getTotalGoodsOrder());
        }
        //消费订单
        for (int k = 0; k < orderDetailEntity.getFinanceList().getConsumeList().size(); k++) {    //其他消费
            totalMoney += Double.parseDouble(orderDetailEntity.getFinanceList().getConsumeList().get(k).getAmount());
        }
        return String.valueOf(totalMoney);
    }

    /**
     * 单个订单相关的退款操作
     */
    private void singleOrderProcessor() {
        tvCheckOutTip.setVisibility(View.GONE);

        // Only called when there is exactly one sub-order, so index 0 is that order.
        OrderDetailEntity.OrderListEntity.SubOrdersEntity sigleOrder = orderDetailEntity.getOrderList().getSubOrders().get(0);
        String info = "";
        // For an hourly room the row shows the check-in to check-out span and the hours booked.
        // The hours are the delay hours plus the hour setting, so 1 delay hour on a 3-hour setting
        // shows 4小时.
        if (orderDetailEntity.getOrder().getHasHourRoom() == 1) {
            Calendar checkInCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckInTime());
            Calendar checkOutCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());

            info = DateTimeUtils.getStringFromCal("MM-dd HH:mm", checkInCal) + "-" + DateTimeUtils.getStringFromCal("HH:mm", checkOutCal) + " "
                    + "入住" + (orderDetailEntity.getOrder().getDelayHour() + orderDetailEntity.getOrder().getHourSetting().getHour()) + "小时"
                    + ", " + "¥" + orderDetailEntity.getOrder().getTotalPrice();
        } else {
            info = sigleOrder.getRoomName() + "， " + sigleOrder.getCheckinDate() + "," + "实住" + sigleOrder.getRealNights() + "晚" + "," + "¥" + sigleOrder.getRealTotalPrice();
        }

        OrderSelector checkOutOrderSelector = new OrderSelector(this);
        checkOutOrderSelector.setOrderSelectorInfo("" + sigleOrder.getSonOrderId());
        checkOutOrderSelector.setOrderSelectorListener(this);
        checkOutOrderSelector.setOrderInfo(info);
        // With a single order, the row cannot be deselected, so its id is always sent.
        checkOutOrderSelector.hideSelect(); // 只有一个订单的时候取消选择按钮
        llOrders.addView(checkOutOrderSelector);
        orderSelectors.add(checkOutOrderSelector);

        // 所有的订单都需要打入订单ID
        sonOrderList.add("" + sigleOrder.getSonOrderId());

        // 需要重新计算退款金额
        singleLogic(String.valueOf(caluateTotalMoney()));
    }

    /**
     * Takes the total as a string from caluateTotalMoney and draws the summary and the paid, owed
     * or refund lines. It also sets payTypeIndex, resets the amount field to 0 and records
     * needappend.
     */
    private void singleLogic(String money) {
        double singleRoomFee = 0.0;
        // The room fee shown in brackets is recomputed here from the sub-orders, the same way as
        // in caluateTotalMoney.
        for (int k = 0; k < orderDetailEntity.getOrderList().getSubOrders().size(); k++) {
            singleRoomFee += Double.parseDouble(orderDetailEntity.getOrderList().getSubOrders().get(k).getRealTotalPrice());  //房费
        }
        double totalmoney = Double.valueOf(money);
        // Money already collected, not counting the deposit, which is read separately below.
        double realRoomFee = orderDetailEntity.getFinanceList().getTotalPayed();
        double realdeposit = orderDetailEntity.getFinanceList().getTotalDeposit();
        double totalgoodsorder = 0.0;

        if (!"".equals(orderDetailEntity.getFinanceList().getTotalGoodsOrder())) {
            totalgoodsorder = Double.parseDouble(orderDetailEntity.getFinanceList().getTotalGoodsOrder());
        }

        Logger.d("totalmoney:" + totalmoney);
        Logger.d("roommoney:" + realRoomFee);
        Logger.d("realdeposit:" + realdeposit);

        // With no deposit held, the deposit input rows are hidden. They are never shown again here
        // if the deposit later becomes positive.
        if (realdeposit <= 0) {
            llYaJin.setVisibility(View.GONE);
            llYaJinBelow.setVisibility(View.GONE);
        }

        String tipString = "¥ " + OtherUtils.formatTwoDecimal(totalmoney) + " " + "(房费¥" + OtherUtils.formatTwoDecimal(singleRoomFee);
        //其它消费
        consumetotal = orderDetailEntity.getFinanceList().getTotalConsume();

        if (consumetotal > 0) {
            tipString += " , " + "其他消费" + "¥" + OtherUtils.formatTwoDecimal(consumetotal);  //其他消费
        }

        //商品
        if (totalgoodsorder > 0) {
            tipString += " , " + "商品" + "¥" + OtherUtils.formatTwoDecimal(totalgoodsorder);
        }

        double delaytotal = 0.0;
        if (isDelay) {
            String delayPriceText = etDelayPrice.getText().toString();
            // An empty delay price counts as 0.
            delaytotal = delayPriceText.isEmpty() ? 0.0 : Double.parseDouble(delayPriceText);
            tipString += " , 延时费用" + "¥" + OtherUtils.formatTwoDecimal(delaytotal);
        }

        // The branch compares money already paid plus deposit with the total and the delay fee,
        // which is added to the 待付 amount or taken off the 需退款 amount. Example: paid 200,
        // deposit 100, total 450, delay 30 gives 待付 450 - 200 - 100 + 30 = 180.
        if (realRoomFee + realdeposit <= totalmoney + delaytotal) {
            // Owed or exactly settled: the first line shows what has been collected, with the
            // deposit noted only when there is one.
            double alreadypay = realRoomFee + realdeposit;
            if (realdeposit > 0) {
                tvFirstLine.setText("已收款：" + "¥ " + OtherUtils.formatTwoDecimal(alreadypay) + "(含押金" + "¥" + OtherUtils.formatTwoDecimal(realdeposit) + ")");
            } else {
                tvFirstLine.setText("已收款：" + "¥ " + OtherUtils.formatTwoDecimal(realRoomFee));
            }
            tvThirdLine.setText("待付：" + "¥ " + OtherUtils.formatTwoDecimal(totalmoney - realRoomFee - realdeposit + delaytotal));
            // Switching to receive and rebuilding the picker keeps the receive or refund label in
            // step with the amount shown.
            payTypeIndex = 0;
            initPayTypePicker();
            // The amount is not filled with the computed figure. It starts at 0 for the user to
            // enter.
            etPayRoomMoney.setText("0");
            needappend = "1";
        } else {
            double alreadypay = realRoomFee + realdeposit;

            if (realdeposit > 0) {
                tvFirstLine.setText("已收款：" + "¥ " + OtherUtils.formatTwoDecimal(alreadypay) + "(含押金" + "¥" + OtherUtils.formatTwoDecimal(realdeposit) + ")");
            } else {
                tvFirstLine.setText("已收款：" + "¥ " + OtherUtils.formatTwoDecimal(realRoomFee));
            }

            // Example: paid 300, deposit 200, total 450 and a delay of 30 gives 需退款 300 - 450 +
            // 200 - 30 = 20.
            tvThirdLine.setText("需退款：" + "¥ " + OtherUtils.formatTwoDecimal(realRoomFee - totalmoney + realdeposit - delaytotal));
            // Refund mode. payTypeIndex must be 1 before initRoomMoneyTypePicker runs, because
            // that method reads it to decide whether the cashier channel is left out.
            payTypeIndex = 1;
            initPayTypePicker();
            // A refund's channels leave the cashier out, as when refund is picked by hand.
            initRoomMoneyTypePicker();
            etPayRoomMoney.setText("0");
            needappend = "2";
        }
        tipString += ")";
        tvCheckOutTotal.setText(tipString);
    }

    /**
     * Parses a yyyy-MM-dd date. Any exception from parsing, including an unparseable string,
     * yields null instead of propagating.
     */
    public Date getCheckinDate(String date) {
        Date tempdate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tempdate = sdf.parse(date);
        } catch (Exception e) {
            tempdate = null;
        }
        return tempdate;
    }

    /**
     * Returns the position of payCode in the current channel code list, or 0 when it is absent.
     * For example, with [cash, wechat], wechat gives 1 and alipay gives 0. payChannelCodeArray
     * must already be built.
     */
    private int findRightPayMethodIndex(String payCode) {
        return -1 != payChannelCodeArray.indexOf(payCode) ? payChannelCodeArray.indexOf(payCode) : 0;
    }

    //手机的返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public CheckOutActivity getOrderedDetailReturn(OrderDetailEntity entity) {
        // A null reply leaves the screen unchanged. setUI runs before setupOrderInfo, so the
        // TextWatcher is already in place when the delay price is filled in.
        if (entity != null) {
            orderDetailEntity = entity;
            setUI();
            setupOrderInfo();
        }
        return this;
    }

    @Override
    public CheckOutActivity checkoutReturn(CheckOutEntity entity) {
        // A null result is treated as an unsettled order and shows a warning. Any non-null result
        // goes on to the flow-id handling.
        if (entity == null) {
            showTipDialog();
        } else {
            handleFlowId(entity);
        }
        return this;
    }

    private void showTipDialog() {
        // Avoids stacking a second warning while one is already open.
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        String message = "订单未结清，请仔细核对收银信息";
        tipDialog = new TipDialog(this, this, message);
        tipDialog.show();
    }

    private void handleFlowId(CheckOutEntity data) {
        if (data.getFinanceInfo() != null) {
            // A non-zero flow id with the cashier pay type hands the payment to ShouYinTaiActivity
            // and keeps this screen open. The detail is reloaded on return through onResume.
            if (data.getFinanceInfo().getFlowId() != 0 && data.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
                Intent intent = new Intent(this, ShouYinTaiActivity.class);
                intent.putExtra("cashier_id", data.getFinanceInfo().getFlowId());
                startActivity(intent);
            } else {
                ToastUtils.showSingleLongToast("办理退房成功");
                // Any other outcome counts as done: it broadcasts delelte_order_action so list
                // screens can refresh, then closes.
                sendBroadcast(new Intent("delelte_order_action"));//刷新列表数据
                finish();
            }
        } else {
            ToastUtils.showSingleLongToast("办理退房成功");
            sendBroadcast(new Intent("delelte_order_action"));//刷新列表数据
            finish();
        }
    }

    @Override
    public void OnSelectedOrder(String selectedOrder) {
        // add appends without checking, so the same id can be listed twice. The summary is redrawn
        // after each change.
        sonOrderList.add(selectedOrder);
        singleLogic(caluateTotalMoney());
    }

    @Override
    public void OnUnSelectedOrder(String unSelectedOrder) {
        // remove drops only the first matching id string.
        sonOrderList.remove(unSelectedOrder);
        singleLogic(caluateTotalMoney());
    }

    /**
     * 收款方式的picker
     */
    private void initRoomMoneyTypePicker() {
        // payTypeIndex decides the channel list: receiving includes the cashier channel, refunding
        // leaves it out. The chosen channel keeps its place in the rebuilt list, or falls back to
        // the first one when the list no longer holds it.
        String selectedCode = payChannelCodeArray.get(RoomMoneyTypeIndex);
        if (payTypeIndex == 0) {
            ShowShouYinTai();      //显示收银台支付方式
        } else {
            HideShouYinTai();      //隐藏收银台支付方式
        }
        RoomMoneyTypeIndex = findRightPayMethodIndex(selectedCode);

        // The label must be set after the index is realigned, since both come from the new name
        // list.
        tvPayRoomMoneyType.setText(payChannelNameArray.get(RoomMoneyTypeIndex));  //当前选中

        // A new picker is made on every call, so it always lists the current names. Callers
        // rebuild it after changing the channel lists.
        RoomMoneyTypePicker = new OptionPicker(this, payChannelNameArray); //弹出窗数据
        RoomMoneyTypePicker.setCanceledOnTouchOutside(true);
        RoomMoneyTypePicker.setDividerRatio((float) 0.0);//中间分割线
        RoomMoneyTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        RoomMoneyTypePicker.setSelectedIndex(RoomMoneyTypeIndex);  //初始角标
        RoomMoneyTypePicker.setCycleDisable(true);
        RoomMoneyTypePicker.setTextSize(18);
        RoomMoneyTypePicker.setTitleText(payChannelNameArray.get(RoomMoneyTypeIndex)); //顶部标题
        RoomMoneyTypePicker.setTextColor(Color.WHITE);
        RoomMoneyTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        RoomMoneyTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setUseWeight(true);

        RoomMoneyTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Only a confirmed pick changes the stored index. Wheel movement updates just the
                // title.
                RoomMoneyTypeIndex = index;
                tvPayRoomMoneyType.setText(payChannelNameArray.get(index));
            }
        });

        RoomMoneyTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                RoomMoneyTypePicker.setTitleText(payChannelNameArray.get(index));
            }
        });
    }

    /**
     * 收款还是退款操作
     */
    private void initPayTypePicker() {
        // Sets the label every time the picker is rebuilt. singleLogic relies on this to show
        // receive or refund after changing payTypeIndex.
        tvCheckOutRoomMoneyTip.setText(paytypeArray[payTypeIndex]);     //预加载  选中“收款” 或 “退款” ，随收款显示变化
        payTypePicker = new OptionPicker(this, paytypeArray); //弹出窗数据：收款还是退款
        payTypePicker.setCanceledOnTouchOutside(true);
        payTypePicker.setDividerRatio((float) 0.0);//中间分割线
        payTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        payTypePicker.setSelectedIndex(payTypeIndex);   //payTypeIndex 0默认“收款”，1代表“退款”
        payTypePicker.setCycleDisable(true);
        payTypePicker.setTextSize(18);
        payTypePicker.setTitleText(paytypeArray[payTypeIndex]); //顶部展示
        payTypePicker.setTextColor(Color.WHITE);
        payTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        payTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setUseWeight(true);
        payTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The chosen mode is stored before the channel lists are reworked below.
                payTypeIndex = index;
                String cashierCode = payCodeArray[index];
                Logger.d("cashierCode" + cashierCode);
                if (cashierCode.equals("refund")) {
                    //若之前RoomMoneyTypeIndex 的方式是 收银台，选中退款后，RoomMoneyTypeIndex把支付方式设置为现金，
                    //否则，收银台支付钱最终没退。
                    String selectedCode = payChannelCodeArray.get(RoomMoneyTypeIndex);
                    boolean isSelectedshouyintai = selectedCode.equals("shouyintai") ? true : false;
                    // The cashier check above has to read the old list, so it runs before this
                    // call; after it, RoomMoneyTypeIndex is looked up again in the list without
                    // the cashier channel.
                    HideShouYinTai();
                    RoomMoneyTypeIndex = findRightPayMethodIndex(selectedCode);
                    // A cashier choice has no counterpart in the refund list. It is reset to the
                    // first channel, and the room money picker is rebuilt so the label and the
                    // stored index agree.
                    if (isSelectedshouyintai) {
                        RoomMoneyTypeIndex = 0;
                        tvPayRoomMoneyType.setText(payChannelNameArray.get(RoomMoneyTypeIndex));
                        initRoomMoneyTypePicker();
                    }
                } else {
                    // Back to receiving: the cashier channel returns and the index is realigned by
                    // code. The room money picker is rebuilt on its next tap.
                    String selectedCode = payChannelCodeArray.get(RoomMoneyTypeIndex);
                    ShowShouYinTai();
                    RoomMoneyTypeIndex = findRightPayMethodIndex(selectedCode);
                }
                tvCheckOutRoomMoneyTip.setText(paytypeArray[payTypeIndex]);
            }
        });
        payTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                payTypePicker.setTitleText(paytypeArray[index]);
            }
        });
    }

    /**
     * 押金支付方式
     */
    private void initYaJinPicker() {

        // The deposit channels come from the same stored settings map as the room fee channels,
        // and its iteration order sets the picker order.
        LinkedHashMap<String, String> channelNamemap = SPUtils.getPaySetingPayType();

        depositPayChannelNameArray = new ArrayList<>();
        depositPayChannelCodeArray = new ArrayList<>();

        List<OrderDetailEntity.FinanceListEntity.DepositListEntity> deposites = orderDetailEntity.getFinanceList().getDepositList();
        for (int i = 0; i < deposites.size(); i++) {
            if (deposites.get(i).getPayTypeCode().equals("shouyintai")) {
            }
        }

        // Filtering for the deposit refund list: cardpay is always dropped, and the cashier
        // channel is kept only when the order's attribute allows it (showCashier is 1).
        for (Map.Entry entry : channelNamemap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            if (entry.getKey().equals("shouyintai")) {
                if (orderDetailEntity.getOrderList().getOrderAttribute().getShowCashier() == 1) {
                    depositPayChannelNameArray.add((String) entry.getValue());
                    depositPayChannelCodeArray.add((String) entry.getKey());
                }
                continue;
            }

            depositPayChannelNameArray.add((String) entry.getValue());
            depositPayChannelCodeArray.add((String) entry.getKey());

        }

        //屏蔽收银台后，写死默认现金支付
        yaJinIndex = -1 != depositPayChannelCodeArray.indexOf("cash") ? depositPayChannelCodeArray.indexOf("cash") : 0;
        // Needs at least one channel left after filtering, since index 0 is read here.
        tvYaJinType.setText(depositPayChannelNameArray.get(yaJinIndex));
        yaJinPicker = new OptionPicker(this, depositPayChannelNameArray);
        yaJinPicker.setCanceledOnTouchOutside(true);
        yaJinPicker.setDividerRatio((float) 0.0);//中间分割线
        yaJinPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        yaJinPicker.setSelectedIndex(yaJinIndex);
        yaJinPicker.setCycleDisable(true);
        yaJinPicker.setTextSize(18);
        yaJinPicker.setTitleText(depositPayChannelNameArray.get(yaJinIndex));
        yaJinPicker.setTextColor(Color.WHITE);
        yaJinPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        yaJinPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setUseWeight(true);
        yaJinPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Choosing the cashier channel for the deposit reveals tvNotice, and any other
                // choice hides it.
                if (depositPayChannelCodeArray.get(index).equals("shouyintai")) {
                    tvNotice.setVisibility(View.VISIBLE);
                } else {
                    tvNotice.setVisibility(View.GONE);
                }
                yaJinIndex = index;
                tvYaJinType.setText(depositPayChannelNameArray.get(index));
            }
        });
        yaJinPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                yaJinPicker.setTitleText(depositPayChannelNameArray.get(index));
            }
        });
    }

    /**
     * 收款方式默认显示全部item
     */
    private void ShowShouYinTai() {

        // Rebuilds both room fee lists in settings order, dropping only cardpay. New lists replace
        // the old ones, so existing indexes must be remapped by code. For example, cash,
        // shouyintai, wechat yields all three.
        LinkedHashMap<String, String> channelNamemap = SPUtils.getPaySetingPayType();
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();

        for (Map.Entry entry : channelNamemap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            payChannelNameArray.add((String) entry.getValue());
            payChannelCodeArray.add((String) entry.getKey());
        }
    }

    /**
     * 退款时，屏蔽收退中的收银台
     */
    private void HideShouYinTai() {

        // Same rebuild as ShowShouYinTai but also drops the cashier channel. For example, cash,
        // shouyintai, wechat becomes cash, wechat, so wechat moves from position 2 to 1.
        LinkedHashMap<String, String> channelNamemap = SPUtils.getPaySetingPayType();
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();

        for (Map.Entry entry : channelNamemap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            if (entry.getKey().equals("shouyintai")) {
                continue;
            }
            payChannelNameArray.add((String) entry.getValue());
            payChannelCodeArray.add((String) entry.getKey());
        }
    }

    private void initDelayHourPicker() {
        // No delay choices means no picker. The previous picker, if any, is kept.
        if (delayHourList.size() == 0) {
            return;
        }

        delayHourPicker = new OptionPicker(this, delayHourList);
        delayHourPicker.setCanceledOnTouchOutside(true);
        delayHourPicker.setDividerRatio((float) 0.0);//中间分割线
        delayHourPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        delayHourPicker.setSelectedIndex(currentSelectedDelayHour);
        delayHourPicker.setCycleDisable(true);
        delayHourPicker.setTextSize(18);
        delayHourPicker.setTitleText(delayHourList.get(currentSelectedDelayHour));
        delayHourPicker.setTextColor(Color.WHITE);
        delayHourPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        delayHourPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        delayHourPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        delayHourPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        delayHourPicker.setUseWeight(true);
        delayHourPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentSelectedDelayHour = index;
                String hour = delayHourList.get(currentSelectedDelayHour);
                tvDelayHour.setText(hour);
                // The hour count is parsed from the N小时 label and multiplied by the per-hour delay
                // price. For example, 2小时 at 30 gives 60.0.
                int delayHours = Integer.parseInt(hour.split("小时")[0]);
                double perHourPrice = Double.parseDouble(orderDetailEntity.getOrder().getHourSetting().getDelayPrice());
                double delayAllPrice = delayHours * perHourPrice;
                // Setting the price fires the TextWatcher, so the summary is redrawn here and
                // again by the explicit call below.
                etDelayPrice.setText("" + delayAllPrice);
                singleLogic(caluateTotalMoney());
            }
        });
        delayHourPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                delayHourPicker.setTitleText(delayHourList.get(index));
            }
        });
    }

    private void setDelayHourList() {
        // Only the hour of day of the check-out date matters. The choices run from 0 up to but not
        // including the hours left until midnight.
        Calendar calOut = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckoutDate());
        int leftHours = 24 - calOut.get(Calendar.HOUR_OF_DAY);
        int delayUnit = orderDetailEntity.getOrder().getHourSetting().getDelayUnit();

        // Each reload of the order (every resume) builds the list anew.
        delayHourList.clear();
        // Steps by delayUnit from 0, which must be positive for the loop to advance. For example,
        // check-out at 20:00 gives 4 hours left: a unit of 1 lists 0 to 3小时, and a unit of 2 lists
        // 0 and 2小时.
        for (int i = 0; i < leftHours; i += delayUnit) {
            delayHourList.add(i + "小时");
        }
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {
    }
}
