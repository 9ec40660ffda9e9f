/*
 * Runs the checkout screen for a room order. On each resume it reads the order ids from the
 * launching Intent and asks NewCheckoutPresenter for the order detail; getOrderedDetailReturn then
 * fills the guest, delay and price views. calculatePrice works out what is still owed or must be
 * refunded from the room fee, goods, other charges and delay fee, and sets the income/refund
 * choice to match. The income/refund, channel, deposit-channel and delay-hour pickers share index
 * fields into parallel name and code lists. checkOut validates the deposit refund and sends one
 * map to the presenter, and checkoutReturn shows a tip, opens ShouYinTaiActivity or broadcasts and
 * finishes.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.dialog.TipDialog;
import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.NewCheckoutActivityContract;
import com.welvador.nfunc.ui.contract.presenter.NewCheckoutPresenter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;
import com.welvador.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation ties the activity to NewCheckoutPresenter, which calls back into this view
 * through getOrderedDetailReturn and checkoutReturn.
 */
@CreatePresenterAnnotation(NewCheckoutPresenter.class)
public class NewCheckOutActivity extends BaseConfigActivity<NewCheckoutActivityContract.NewCheckOutView, NewCheckoutPresenter> implements NewCheckoutActivityContract.NewCheckOutView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_delay_notice)
    TextView tvNotice;
    @BindView(R.id.ll_hour_delay)
    LinearLayout llHourDelay;
    @BindView(R.id.tv_guest_name)
    TextView tvGuestName;
    @BindView(R.id.tv_guest_phone)
    TextView tvGuestPhone;
    @BindView(R.id.tv_guest_city)
    TextView tvGuestCity;
    @BindView(R.id.tv_inn_logo)
    TextView tvInnLogo;
    @BindView(R.id.iv_inn_logo)
    ImageView ivInnLogo;
    @BindView(R.id.tv_other_price_label)
    TextView tvOtherPriceLabel;
    @BindView(R.id.iv_pay_type_picker)
    ImageView ivPayTypePicker;
    @BindView(R.id.iv_price_picker)
    ImageView ivPricePicker;
    @BindView(R.id.tv_price_picker)
    TextView tvPricePicker;
    @BindView(R.id.tv_pay_type_picker)
    TextView tvPickerPayType;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_deposit_picker)
    TextView tvDepositPicker;
    @BindView(R.id.iv_deposit_picker)
    ImageView ivDepositPicker;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_other_price)
    TextView tvOtherPrice;
    @BindView(R.id.tv_collections)
    TextView tvCollections;
    @BindView(R.id.btn_check_out)
    AppCompatButton btnCheckOut;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_delay_hour)
    TextView tvDelayHour;
    @BindView(R.id.ib_delay_hour)
    ImageView ibDelayHour;
    @BindView(R.id.ll_input_delay_hour)
    LinearLayout llInputDelayHour;
    @BindView(R.id.tv_deposit_picker_label)
    TextView tvDepositPickerLabel;
    @BindView(R.id.et_delay_price)
    EditText etDelayPrice;
    @BindView(R.id.et_deposit)
    EditText etDeposit;
    @BindView(R.id.et_price)
    EditText etPrice;
    /**
     * init fills these four from Intent extras and sends them to getOrderedDetail. checkOut sends
     * parentOrderId, but it takes innid from the loaded order rather than from this field.
     */
    private String orderStatus = "";
    private int currentSonOrderId;
    private int parentOrderId;
    private int innid;
    /**
     * setupOrderInfo sets this to true when it shows the delay section; calculatePrice then adds
     * the delay fee to the price breakdown.
     */
    private boolean isDelay;
    /**
     * 入住订单信息
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Kept so that showTipDialog can skip creating a second dialog while one is on screen.
     */
    private TipDialog tipDialog;
    /**
     * 收入类型
     */
    private List<String> payChannelNameArray = new ArrayList<>();
    /**
     * Parallel to payChannelNameArray, so one index gives a channel's code and its display name.
     * setUI, ShowShouYinTai and HideShouYinTai replace both lists with new ones rather than
     * editing them.
     */
    private List<String> payChannelCodeArray = new ArrayList<>();
    /**
     * 收退款类型
     */
    private String[] paytypeArray = {"收款", "退款"};
    /**
     * Indexed by payTypeIndex, like paytypeArray: 0 sends income as fee_type and 1 sends refund.
     */
    private String[] payCodeArray = {"income", "refund"};
    private OptionPicker payTypePicker;
    private OptionPicker RoomMoneyTypePicker;
    /**
     * 押金收取类型
     */
    private List<String> depositPayChannelNameArray;
    /**
     * Parallel code list for the deposit refund channel, rebuilt by initYaJinPicker and indexed by
     * yaJinIndex.
     */
    private List<String> depositPayChannelCodeArray;
    private OptionPicker yaJinPicker;
    private OptionPicker delayHourPicker;
    /**
     * Index into delayHourList of the entry preselected in delayHourPicker; setDelayHourList
     * points it at the order's recorded delay.
     */
    private int currentSelectedDelayHour = 0;
    private List<String> delayHourList = new ArrayList<>();
    /**
     * 默认设置为0
     */
    private int RoomMoneyTypeIndex = 0;
    /**
     * yaJinIndex selects from the deposit channel lists and payTypeIndex from
     * paytypeArray/payCodeArray. calculatePrice overwrites payTypeIndex on every delay fee change.
     */
    private int yaJinIndex = 0;
    private int payTypeIndex = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only stores the context; the views are filled later, once the order detail has loaded
        // after onResume.
        context = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs on every resume, so returning from ShouYinTaiActivity or any other screen
        // requests the order detail again and refills the views.
        init();
    }

    /**
     * Called only after setupOrderInfo, with a loaded order. The channel lists must be built
     * before the pickers, because initRoomMoneyTypePicker reads payChannelCodeArray at
     * RoomMoneyTypeIndex.
     */
    private void setUI() {
        //得到支付方式列表，一个map Key:支付方式编码 Value:支付名称
        LinkedHashMap<String, String> map = SPUtils.getPaySetingPayType();
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();
        // Keeps the settings map's order and drops cardpay. shouyintai stays in here and is
        // removed later only if a refund is selected.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!entry.getKey().equals("cardpay")) {
                //key是收款渠道编码如wechat，value：收款渠道名称
                payChannelNameArray.add(entry.getValue());
                payChannelCodeArray.add(entry.getKey());
            }
        }
        Calendar checkinCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckInTime());
        Calendar checkOutCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());
        String checkInString = DateTimeUtils.getStringFromCal("MM-dd HH:mm", checkinCal);
        String checkOutString = DateTimeUtils.getStringFromCal("HH:mm", checkOutCal);
        tvRoomName.setText(orderDetailEntity.getOrder().getRoomName());
        //按小时订单：入住时间~离店时间 入住x小时, ¥房费
        tvOrderInfo.setText(checkInString + "~" + checkOutString + " 入住" + (orderDetailEntity.getOrder().getDelayHour() + orderDetailEntity.getOrder().getHourSetting().getHour()) + "小时, ¥" + orderDetailEntity.getOrder().getHourRoomFee());
        // The channel and pay type pickers are set up before calculatePrice, which then resets
        // payTypeIndex and, for a refund, rebuilds both.
        initRoomMoneyTypePicker();
        initYaJinPicker();
        initPayTypePicker();
        calculatePrice();
        //设置价格内容监听者
        etDelayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the delay fee, whether typed or set by the delay-hour picker,
                // recomputes the totals and resets etPrice to 0.
                calculatePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.btn_check_out, R.id.ib_delay_hour, R.id.tv_delay_hour, R.id.iv_back, R.id.tv_deposit_picker, R.id.iv_deposit_picker, R.id.iv_pay_type_picker, R.id.tv_pay_type_picker, R.id.iv_price_picker, R.id.tv_price_picker, R.id.tv_guest_phone})
    public void onClick(View v) {
        switch (v.getId()) {

            // Each picker is rebuilt right before it is shown, so it lists the current channels
            // and preselects the current index.
            case R.id.tv_pay_type_picker:
            case R.id.iv_pay_type_picker:
                initPayTypePicker();
                payTypePicker.show();
                break;
            case R.id.tv_price_picker:
            case R.id.iv_price_picker:
                initRoomMoneyTypePicker();
                RoomMoneyTypePicker.show();
                break;
            case R.id.iv_deposit_picker:
            case R.id.tv_deposit_picker:
                // initYaJinPicker resets yaJinIndex to the cash entry, so each opening starts from
                // cash rather than from the last pick.
                initYaJinPicker();
                yaJinPicker.show();
                break;
            case R.id.btn_check_out:
                checkOut();
                break;
            case R.id.ib_delay_hour:
            case R.id.tv_delay_hour:
                // initDelayHourPicker returns early when delayHourList is empty, so
                // delayHourPicker is still null before any delay options exist; the null check
                // covers that case.
                initDelayHourPicker();
                if (delayHourPicker != null && !delayHourPicker.isShowing())
                    delayHourPicker.show();
                break;
            case R.id.tv_guest_phone:
                // The order detail arrives asynchronously, so a tap before it has loaded does
                // nothing.
                if (orderDetailEntity == null) break;
                PopUpUtil.showPhonePopUp(v, this, orderDetailEntity.getOrder().getPhone(), orderDetailEntity.getOrder().getGuestName(), orderDetailEntity.getOrder().getRoomName(), this);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Owed = room fee + goods + each consume entry (from calculateTotalMoney) + the delay fee
     * field; collected = total paid + total deposit. A surplus is shown as 需退款 with the pay type
     * set to 退款, otherwise the shortfall is shown as 待付 with 收款. Example: fee 100, goods 0, one
     * consume of 20 and a delay fee of 30 give 150; paid 100 plus deposit 80 is 180, so 需退款
     * ¥30.00. Equal amounts take the 待付 branch and show ¥0.00.
     */
    private void calculatePrice() {
        String totalMoney = calculateTotalMoney();
        double hourlyMoney = 0;
        double shouldPayMoney = 0;//需要支付的钱 根据支付情况计算
        for (int i = 0; i < orderDetailEntity.getOrderList().getSubOrders().size(); i++) {
            hourlyMoney += Double.parseDouble(orderDetailEntity.getOrderList().getSubOrders().get(i).getRealTotalPrice());
        }
        shouldPayMoney = Double.valueOf(totalMoney);
        //延时费用不为空则计入
        if (!etDelayPrice.getText().toString().equals("")) {
            shouldPayMoney += parseAmount(etDelayPrice.getText().toString());
        }
        double alreadyPayMoney = orderDetailEntity.getFinanceList().getTotalPayed();
        double depositNum = orderDetailEntity.getFinanceList().getTotalDeposit();
        //商品
        double totalGoodsOrder = 0;
        // An empty goods total means no goods; any other value must parse as a number.
        if (!"".equals(orderDetailEntity.getFinanceList().getTotalGoodsOrder())) {
            totalGoodsOrder = Double.parseDouble(orderDetailEntity.getFinanceList().getTotalGoodsOrder());
        }
        //押金为0则不显示
        if (depositNum <= 0) {
            llDeposit.setVisibility(View.GONE);
        }
        //已收款包含押金
        String priceDetail = "¥ " + OtherUtils.formatTwoDecimal(shouldPayMoney) + " (房费¥" + orderDetailEntity.getOrder().getHourRoomFee();
        // The 其他消费 figure comes from the finance total, while the owed amount sums the consume
        // list in calculateTotalMoney.
        double consumeNum = orderDetailEntity.getFinanceList().getTotalConsume();
        if (consumeNum > 0) {
            priceDetail += " , 其他消费¥" + OtherUtils.formatTwoDecimal(consumeNum);
        }
        if (totalGoodsOrder > 0) {
            priceDetail += " , 商品¥" + OtherUtils.formatTwoDecimal(totalGoodsOrder);
        }
        double delayMoney = 0;
        // isDelay is set only when setupOrderInfo showed the delay section; an empty field shows a
        // delay fee of 0.00.
        if (isDelay) {
            if (etDelayPrice.getText().toString().equals("")) {
                delayMoney = Double.parseDouble("0");
            } else {
                delayMoney = parseAmount(etDelayPrice.getText().toString());
            }

            priceDetail += " , 延时费用¥" + OtherUtils.formatTwoDecimal(delayMoney);//延时费用
        }
        // Deposit counts as collected money, so it can turn a shortfall into a refund.
        double tmpCollectionPrice = alreadyPayMoney + depositNum;
        if (tmpCollectionPrice > shouldPayMoney) {
//            收款大于消费 退款 = 收款- 消费
            if (depositNum > 0) {
                tvCollections.setText("已收款：¥ " + OtherUtils.formatTwoDecimal(tmpCollectionPrice) + "(含押金¥" + OtherUtils.formatTwoDecimal(depositNum) + ")");
            } else {
                tvCollections.setText("已收款：¥ " + OtherUtils.formatTwoDecimal(alreadyPayMoney));
            }
            tvOtherPrice.setText("¥ " + OtherUtils.formatTwoDecimal(alreadyPayMoney - shouldPayMoney + depositNum));
            tvOtherPriceLabel.setText("需退款：");
            // Switches to 退款 and rebuilds the pay type picker so its label matches. The channel
            // rebuild below keeps the chosen channel if it is still in the list, or falls back to
            // index 0.
            payTypeIndex = 1;
            initPayTypePicker();
            // A refund's channels leave the cashier out, as when refund is picked by hand.
            initRoomMoneyTypePicker();
            // Each recalculation sets etPrice to 0, so an amount typed before a delay change is
            // cleared; checkOut sends whatever etPrice holds.
            etPrice.setText("0");
        } else {
//            收款小于消费 收款 = 消费- 收款
            if (depositNum > 0) {
                tvCollections.setText("已收款：¥ " + OtherUtils.formatTwoDecimal(tmpCollectionPrice) + "(含押金¥" + OtherUtils.formatTwoDecimal(depositNum) + ")");
            } else {
                tvCollections.setText("已收款：¥ " + OtherUtils.formatTwoDecimal(alreadyPayMoney));
            }
            tvOtherPrice.setText("¥ " + OtherUtils.formatTwoDecimal(shouldPayMoney - alreadyPayMoney - depositNum));
            tvOtherPriceLabel.setText("待付：");

            // Back to 收款. This branch does not rebuild the channel list, so shouyintai returns
            // only when the pay type picker or initRoomMoneyTypePicker rebuilds it.
            payTypeIndex = 0;
            initPayTypePicker();
            etPrice.setText("0");
        }
        priceDetail += ")";
        tvTotalPrice.setText(priceDetail);
    }

    /**
     * 计算房费、商品及其他消费的总金额
     */
    private String calculateTotalMoney() {


        // Returns the sum as a String that calculatePrice parses back. The hour room fee must
        // parse, an empty goods total is skipped, and each consume amount must parse. Example: fee
        // "100", goods "" and consumes "20" and "5.5" give "125.5".
        double totalMoney = 0;

        totalMoney += Double.parseDouble(orderDetailEntity.getOrder().getHourRoomFee());
        if (!"".equals(orderDetailEntity.getFinanceList().getTotalGoodsOrder()))
            totalMoney += Double.parseDouble(orderDetailEntity.getFinanceList().getTotalGoodsOrder());


        for (int i = 0; i < orderDetailEntity.getFinanceList().getConsumeList().size(); i++) {
            totalMoney += Double.parseDouble(orderDetailEntity.getFinanceList().getConsumeList().get(i).getAmount());
        }

        return String.valueOf(totalMoney);
    }

    @Override
    public NewCheckOutActivity getOrderedDetailReturn(OrderDetailEntity entity) {
        // A null entity leaves the screen unchanged. setupOrderInfo runs before setUI, so on the
        // first load its etDelayPrice.setText happens before the watcher is attached, and setUI's
        // calculatePrice sees isDelay already set.
        if (entity != null) {
            this.orderDetailEntity = entity;
            setupOrderInfo();
            setUI();
        }


        return this;
    }

    @Override
    public NewCheckOutActivity checkoutReturn(CheckOutEntity entity) {
        // A null result is treated as an unsettled order and only shows the tip; any other result
        // goes to handleFlowId.
        if (entity == null) {
            showTipDialog();
        } else {
            handleFlowId(entity);
        }
        return this;
    }

    private void showTipDialog() {
        // Returns while the tip is already showing, so repeated failed checkouts do not stack
        // dialogs.
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        tipDialog = new TipDialog(this, this, "订单未结清，请仔细核对收银信息");
        tipDialog.show();
    }

    private void init() {
        loadingDialog = CustomProgressDialog.createNewDialog(this, "加载中...");
        // A missing int extra defaults to 0 and a missing order_status is null; all four values go
        // into the request map as they are.
        currentSonOrderId = getIntent().getIntExtra("son_order_id", 0);
        parentOrderId = getIntent().getIntExtra("parent_order_id", 0);
        innid = getIntent().getIntExtra("innid", 0);
        orderStatus = getIntent().getStringExtra("order_status");
        HashMap<String, Object> map = new HashMap<>();
        map.put("son_order_id", currentSonOrderId);
        map.put("parent_order_id", parentOrderId);
        map.put("innid", innid);
        map.put("order_status", orderStatus);
        ((NewCheckoutPresenter) getMvpPresenter()).getOrderedDetail(map);
    }

    /**
     * 填写订单信息，钟点房有延时或已超过退房时间时显示延时相关界面内容
     */
    private void setupOrderInfo() {
        Calendar checkOutTimeCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());
        Calendar now = Calendar.getInstance();
        // && binds tighter than ||, so this reads as (hourly room with a delay) or (now past
        // checkout): any order past its checkout time, hourly or not, gets the delay input.
        if (orderDetailEntity.getOrder().getHasHourRoom() == 1 && orderDetailEntity.getOrder().getDelayHour() > 0 || now.after(checkOutTimeCal)) {
            //显示延时布局
            if (orderDetailEntity.getOrder().getDelayHour() == 0 && now.after(checkOutTimeCal)) {
//            超时 显示钟点房入住信息以及延时
                int[] timeIntervalArray = DateTimeUtils.getTimeIntervalArray(DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm:ss", now), DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm:ss", checkOutTimeCal), "yyyy-MM-dd HH:mm:ss");
                int minutes = timeIntervalArray[4];
                // The interval entries are combined as years, months, days and hours, with a year
                // taken as 365 days and a month as 30; entries 0, 0, 1, 2 and 15 give 26小时15分钟.
                int hour = timeIntervalArray[0] * 365 * 24 + timeIntervalArray[1] * 30 * 24 + timeIntervalArray[2] * 24 + timeIntervalArray[3];
                tvNotice.setText("该钟点房客人已超时" + hour + "小时" + minutes + "分钟，如需收取延时费用，请选择延时收费时长");
                llHourDelay.setVisibility(View.VISIBLE);
            }
            llInputDelayHour.setVisibility(View.VISIBLE);
            // Built before the hour text is set, so the preselected picker index matches the
            // recorded delay.
            setDelayHourList();
            tvDelayHour.setText(orderDetailEntity.getOrder().getDelayHour() + "小时");
            // Shows the stored delay fee; on the first load no watcher is attached yet, and setUI
            // computes the totals afterwards.
            etDelayPrice.setText(orderDetailEntity.getOrder().getDelayPrice());
            isDelay = true;
        }

        tvGuestName.setText(orderDetailEntity.getOrder().getGuestName());
        tvGuestPhone.setText(RoomStatusUtils.getFormatPhoneString(orderDetailEntity.getOrder().getPhone()));
        if (orderDetailEntity.getOrder().getCityName() != null && !orderDetailEntity.getOrder().getCityName().equals(""))
            tvGuestCity.setText("- " + orderDetailEntity.getOrder().getCityName());
        RoomStatusUtils.setChannelLogo(ivInnLogo, orderDetailEntity.getOrder().getChannelCode(), tvInnLogo, this);
        String remarkString = StringUtils.getEscapeString(orderDetailEntity.getOrder().getRemark());
        etRemark.setText(remarkString);
        // Counts the escaped remark, out of 1000; the watcher below keeps the count in step with
        // edits.
        tvRemark.setText(remarkString.length() + "/1000");
        //为订单说明设置字数监听者
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvRemark.setText(s.toString().length() + "/1000");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 填写延时小时
     */
    private void setDelayHourList() {
        // Cleared first because setupOrderInfo, and therefore this method, runs again on every
        // resume.
        delayHourList.clear();
        int currentHour = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckoutDate()).get(Calendar.HOUR_OF_DAY);
        int max = 24;
        // The options run from 0 up to, but not including, the hours left until midnight of the
        // checkout date, in steps of delayUnit, which must be at least 1 for the loop to end.
        // Example: checkout at 20:00 gives 0, 1, 2 and 3小时 with a unit of 1, or 0 and 2小时 with a
        // unit of 2.
        int maxLeft = max - currentHour;
        int delayUnit = orderDetailEntity.getOrder().getHourSetting().getDelayUnit();
        for (int j = 0; j < maxLeft; j = j + delayUnit) {
            delayHourList.add(j + "小时");
        }
        for (int j = 0; j < delayHourList.size(); j++) {
            // Selects the entry whose number equals the recorded delay hour. With no match,
            // currentSelectedDelayHour keeps its previous value, which is 0 on the first load.
            if (Integer.parseInt(delayHourList.get(j).split("小时")[0]) == orderDetailEntity.getOrder().getDelayHour()) {
                currentSelectedDelayHour = j;
            }
        }
    }

    private void initRoomMoneyTypePicker() {
//        收款时显示收银台，退款时隐藏
        // The chosen channel keeps its place in the rebuilt list, or falls back to the first one.
        String selectedCode = payChannelCodeArray.get(RoomMoneyTypeIndex);
        // The code is read before the list is rebuilt, so RoomMoneyTypeIndex must be valid in the
        // current list. Example: [cash, shouyintai, wechat] with wechat at 2 becomes [cash,
        // wechat] for a refund, with wechat at 1; shouyintai itself falls back to 0.
        if (payTypeIndex == 0) {
            ShowShouYinTai();
        } else {
            HideShouYinTai();
        }
        RoomMoneyTypeIndex = findRightPayMethodIndex(selectedCode);

        tvPricePicker.setText(payChannelNameArray.get(RoomMoneyTypeIndex));
        // A new picker is built on every call, so the picker shown always lists the current
        // channel names.
        RoomMoneyTypePicker = new OptionPicker(this, payChannelNameArray);
        RoomMoneyTypePicker.setCanceledOnTouchOutside(true);
        RoomMoneyTypePicker.setDividerRatio(0);
        RoomMoneyTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        RoomMoneyTypePicker.setSelectedIndex(RoomMoneyTypeIndex);
        RoomMoneyTypePicker.setCycleDisable(true);
        RoomMoneyTypePicker.setTextSize(18);
        RoomMoneyTypePicker.setTitleText(payChannelNameArray.get(RoomMoneyTypeIndex));
        RoomMoneyTypePicker.setTextColor(Color.WHITE);
        RoomMoneyTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        RoomMoneyTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setUseWeight(true);
        RoomMoneyTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // A pick sets both the label and the index that checkOut uses; the wheel listener
                // only changes the title while the user scrolls.
                RoomMoneyTypeIndex = position;
                tvPricePicker.setText(payChannelNameArray.get(position));
            }
        });

        RoomMoneyTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                RoomMoneyTypePicker.setTitleText(payChannelNameArray.get(index));
            }
        });


    }

    private void initPayTypePicker() {
        // The label and preselection follow payTypeIndex, which calculatePrice may have just
        // changed.
        tvPickerPayType.setText(paytypeArray[payTypeIndex]);
        payTypePicker = new OptionPicker(this, paytypeArray);
        payTypePicker.setCanceledOnTouchOutside(true);
        payTypePicker.setDividerRatio(0);
        payTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        payTypePicker.setSelectedIndex(payTypeIndex);
        payTypePicker.setCycleDisable(true);
        payTypePicker.setTextSize(18);
        payTypePicker.setTitleText(paytypeArray[payTypeIndex]);
        payTypePicker.setTextColor(Color.WHITE);
        payTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        payTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setUseWeight(true);
        payTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                payTypeIndex = position;
                String cashierCode = payCodeArray[position];
                Logger.d("cashierCode" + cashierCode);
                // selectedCode and the shouyintai check read the list before it is rebuilt. The
                // same code is looked up again after the rebuild, so a refund that removes
                // shouyintai lands on index 0.
                String selectedCode = payChannelCodeArray.get(RoomMoneyTypeIndex);
                if (cashierCode.equals("refund")) {
//                    隐藏收银台
                    boolean hasSelectedShouYinTai = payChannelCodeArray.get(RoomMoneyTypeIndex).equals("shouyintai");

                    HideShouYinTai();
                    // When shouyintai was selected, the channel picker is also rebuilt, starting
                    // from the first remaining channel.
                    if (hasSelectedShouYinTai) {
                        RoomMoneyTypeIndex = 0;
                        tvPricePicker.setText(payChannelNameArray.get(RoomMoneyTypeIndex));
                        initRoomMoneyTypePicker();
                    }
                } else
//                    显示收银台
                    ShowShouYinTai();
                // For income, the previous channel keeps its place in the list, which again
                // includes shouyintai.
                RoomMoneyTypeIndex = findRightPayMethodIndex(selectedCode);
                tvPricePicker.setText(payChannelNameArray.get(RoomMoneyTypeIndex));
                tvPickerPayType.setText(paytypeArray[payTypeIndex]);

            }
        });

        payTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                payTypePicker.setTitleText(paytypeArray[index]);
            }
        });


    }

    private void initYaJinPicker() {
        LinkedHashMap<String, String> map = SPUtils.getPaySetingPayType();

        // Deposit channels come from the same settings minus cardpay; shouyintai is offered only
        // when the order's showCashier attribute is 1.
        depositPayChannelNameArray = new ArrayList<>();
        depositPayChannelCodeArray = new ArrayList<>();
        boolean hasShouYinTai = false;
        List<OrderDetailEntity.FinanceListEntity.DepositListEntity> depositList = orderDetailEntity.getFinanceList().getDepositList();
        for (int i = 0; i < depositList.size(); i++) {
            if (depositList.get(i).getPayTypeCode().equals("shouyintai")) {
                hasShouYinTai = true;
            }
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!entry.getKey().equals("cardpay")) {
                //key是收款渠道编码如wechat，value：收款渠道名称
                if (entry.getKey().equals("shouyintai")) {
                    if (orderDetailEntity.getOrderList().getOrderAttribute().getShowCashier() == 1) {
                        depositPayChannelNameArray.add(entry.getValue());
                        depositPayChannelCodeArray.add(entry.getKey());

                    }
                } else {
                    depositPayChannelNameArray.add(entry.getValue());
                    depositPayChannelCodeArray.add(entry.getKey());

                }
            }
        }
        // Cash is the default channel. The index is looked up in the deposit code list and is 0
        // when cash is absent.
        int currentIndex = depositPayChannelCodeArray.contains("cash") ? depositPayChannelCodeArray.indexOf("cash") : 0;
//        现金默认支付
        yaJinIndex = currentIndex;
        // The deposit label and picker need at least one channel in the list.
        tvDepositPicker.setText(depositPayChannelNameArray.get(currentIndex));
        yaJinPicker = new OptionPicker(this, depositPayChannelNameArray);
        yaJinPicker.setCanceledOnTouchOutside(true);
        yaJinPicker.setDividerRatio(0);
        yaJinPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        yaJinPicker.setSelectedIndex(currentIndex);
        yaJinPicker.setCycleDisable(true);
        yaJinPicker.setTextSize(18);
        yaJinPicker.setTitleText(depositPayChannelNameArray.get(currentIndex));
        yaJinPicker.setTextColor(Color.WHITE);
        yaJinPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        yaJinPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setUseWeight(true);
        yaJinPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // yaJinIndex chooses the fee_pay_from of the deposit refund entry in checkOut.
                yaJinIndex = position;
                tvDepositPicker.setText(depositPayChannelNameArray.get(position));
            }
        });

        yaJinPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                yaJinPicker.setTitleText(depositPayChannelNameArray.get(index));
            }
        });
    }

    private void initDelayHourPicker() {
        // With no delay options no picker is built; onClick checks for null before showing one.
        if (delayHourList.size() == 0) return;
        delayHourPicker = new OptionPicker(this, delayHourList);
        delayHourPicker.setCanceledOnTouchOutside(true);
        delayHourPicker.setDividerRatio(0);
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
            public void onOptionPicked(int position, String option) {
                currentSelectedDelayHour = position;
                String content = delayHourList.get(currentSelectedDelayHour);
                tvDelayHour.setText(content);
                // Fee = picked hours × the hour setting's per-hour delay price; for example, "2小时"
                // at "30" gives 60.0, written into the field as "60.0".
                double totalDelayPrice = Integer.parseInt(content.split("小时")[0]) * Double.parseDouble(orderDetailEntity.getOrder().getHourSetting().getDelayPrice());
                etDelayPrice.setText(totalDelayPrice + "");
                // Setting the text has already fired the watcher's calculatePrice, so this call
                // repeats it.
                calculatePrice();
            }
        });
        delayHourPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                delayHourPicker.setTitleText(delayHourList.get(index));
            }
        });
    }

    /**
     * 创建包含收银台的收款列表
     */
    private void ShowShouYinTai() {
//        显示收银台
        LinkedHashMap<String, String> map = SPUtils.getPaySetingPayType();
        // Replaces both lists with new ones, so indexes into the old list must be mapped through
        // findRightPayMethodIndex.
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!entry.getKey().equals("cardpay")) {
                payChannelNameArray.add(entry.getValue());
                payChannelCodeArray.add(entry.getKey());
            }
        }
    }

    /**
     * 创建去掉收银台的收款列表
     */
    private void HideShouYinTai() {
//        隐藏收银台
        LinkedHashMap<String, String> map = SPUtils.getPaySetingPayType();

        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Same as ShowShouYinTai, but shouyintai is also left out.
            if (!entry.getKey().equals("cardpay") && !entry.getKey().equals("shouyintai")) {
                payChannelNameArray.add(entry.getValue());
                payChannelCodeArray.add(entry.getKey());
            }

        }

    }

    private int findRightPayMethodIndex(String name) {
        // Returns the code's position in the current payChannelCodeArray, or 0 when the code is
        // absent, so a channel missing after a rebuild falls back to the first one.
        return -1 != payChannelCodeArray.indexOf(name) ? payChannelCodeArray.indexOf(name) : 0;

    }

    private double parseAmount(String text) {
        try {
            // Double.parseDouble throws NumberFormatException for "" or ".", and this method
            // returns 0 instead.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 组装退房参数并提交
     * finance_detail: {
     * {fee_type: "income"//, "refund"
     * , fee_num: 待付金额
     * , fee_pay_from: "cash/shouyintai"
     * }
     */
    private void checkOut() {
        // Nothing is sent before the order detail has loaded.
        if (orderDetailEntity == null) return;

        List<OrderDetailEntity.FinanceListEntity.DepositListEntity> depositList = orderDetailEntity.getFinanceList().getDepositList();
        // The refund limit is the sum of the deposit list amounts, while the refund entry below is
        // added based on the finance total deposit.
        double depositNum = 0;
        for (int i = 0; i < depositList.size(); i++) {
            depositNum += Double.parseDouble(depositList.get(i).getAmount());
        }
        double inputPrice;
        try {
            // An empty deposit field counts as 0.00 for this check, but fee_num receives the raw
            // text, which may be empty.
            inputPrice = Double.parseDouble("".equals(etDeposit.getText().toString()) ? "0.00" : etDeposit.getText().toString());
        } catch (NumberFormatException e) {
            ToastManager.getManager().showRectangleFail(this, "请输入正确的退还押金");
            return;
        }
        if (inputPrice > depositNum) {
            ToastManager.getManager().showRectangleFail(this, "退还押金不能大于已收押金");
            return;
        }

        List<String> sonOrderIds = new ArrayList<>();
        // Only the first sub-order's id is sent, wrapped in a list.
        sonOrderIds.add(orderDetailEntity.getOrderList().getSubOrders().get(0).getSonOrderId() + "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("innid", orderDetailEntity.getOrder().getInnid());
        map.put("parent_order_id", parentOrderId);
        map.put("son_order_ids", sonOrderIds);
        map.put("remark", etRemark.getText().toString());

        List<HashMap<String, String>> financeList = new ArrayList<>();

        HashMap<String, String> finaceListItem1 = new HashMap<>();
        // The main entry uses payTypeIndex for income or refund, etPrice's text as the amount and
        // the channel at RoomMoneyTypeIndex.
        finaceListItem1.put("fee_type", payCodeArray[payTypeIndex]);
        finaceListItem1.put("fee_num", etPrice.getText().toString());
        finaceListItem1.put("fee_pay_from", payChannelCodeArray.get(RoomMoneyTypeIndex));
        financeList.add(finaceListItem1);
        if (orderDetailEntity.getFinanceList().getTotalDeposit() > 0) {
            HashMap<String, String> finaceListItem2 = new HashMap<>();
            finaceListItem2.put("fee_type", "refund_deposit");
            finaceListItem2.put("fee_num", etDeposit.getText().toString());
            finaceListItem2.put("fee_pay_from", depositPayChannelCodeArray.get(yaJinIndex));
            financeList.add(finaceListItem2);
        }

        if (orderDetailEntity.getOrder().getHasHourRoom() == 1) {
            HashMap<String, String> hourlyRoomDetailItem = new HashMap<>();
            // Hourly orders send the delay as shown on screen: the number before 小时 in tvDelayHour
            // and the raw delay fee text.
            String delayHour = tvDelayHour.getText().toString().split("小时")[0];
            String delayPrice = etDelayPrice.getText().toString();
            hourlyRoomDetailItem.put("delay_hour", delayHour);
            hourlyRoomDetailItem.put("delay_price", delayPrice);
            map.put("hour_delay_detail", hourlyRoomDetailItem);
        }

        map.put("finance_detail", financeList);
        Logger.d(map);

        // A new loading dialog is assigned before the request goes to the presenter; the result
        // comes back through checkoutReturn.
        loadingDialog = CustomProgressDialog.createNewDialog(this, "办理退房中...");
        ((NewCheckoutPresenter) getMvpPresenter()).checkOut(map);

    }

    private void handleFlowId(CheckOutEntity entity) {
        // Finishes at once unless the result has a nonzero flow id paid through shouyintai. In
        // that case ShouYinTaiActivity opens with the id as cashier_id, and this screen stays and
        // reloads in onResume when shown again.
        if (entity.getFinanceInfo() == null || entity.getFinanceInfo().getFlowId() == 0 || !entity.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
            ToastUtils.showSingleLongToast("办理退房成功");
            // Receivers must match this literal action string exactly.
            sendBroadcast(new Intent("delelte_order_action"));

            finish();
        } else {
            Intent intent = new Intent(this, ShouYinTaiActivity.class);
            intent.putExtra("cashier_id", entity.getFinanceInfo().getFlowId());
            startActivity(intent);

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_check_out;
    }

}
