/*
 * Runs the check-in screen for one order. init reads the order ids from the launching intent and
 * asks the presenter for the order detail. The reply arrives in getOrderedDetailReturn, which
 * stores it and calls setUI to fill the payment channel lists, pickers, order lines and money
 * totals. Tapping check-in has checkIn send the fee entries and guest list through the presenter,
 * and checkInReturn then opens the cashier screen or broadcasts and closes. The pickers, checkIn
 * and addGuestInfoItem all read state that setUI fills in: orderDetailEntity, guestlist, the
 * channel lists and the selected indexes.
 */
package com.welvador.nfunc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.CheckInActivityContract;
import com.welvador.nfunc.ui.contract.presenter.CheckInPresenter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.servicemodel.GuestUserInfo;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;
import com.welvador.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter delivers its results back to this screen through the contract callbacks
 * getOrderedDetailReturn and checkInReturn, which both return this activity.
 */
@CreatePresenterAnnotation(CheckInPresenter.class)
public class CheckInActivity extends BaseConfigActivity<CheckInActivityContract.CheckInView
        , CheckInPresenter> implements CheckInActivityContract.CheckInView {
    @BindView(R.id.tvGuestName)
    TextView tvGuestName;
    @BindView(R.id.tvGuestPhoneArea)
    TextView tvGuestPhoneArea;
    @BindView(R.id.tvGuestPhone)
    TextView tvGuestPhone;
    @BindView(R.id.llOrders)
    LinearLayout llOrders;
    @BindView(R.id.tvCheckInTotal)
    TextView tvCheckInTotal;
    @BindView(R.id.tvCheckInAlready)
    TextView tvCheckInAlready;
    @BindView(R.id.tvCheckInNeed)
    TextView tvCheckInNeed;
    @BindView(R.id.tvYaJinType)
    TextView tvYaJinType;
    @BindView(R.id.etYaJin)
    EditText etYaJin;
    @BindView(R.id.tvPayRoomMoneyType)
    TextView tvPayRoomMoneyType;
    @BindView(R.id.etPayRoomMoney)
    EditText etPayRoomMoney;
    @BindView(R.id.etCheckInComment)
    EditText etCheckInComment;
    @BindView(R.id.btnCheckIn)
    Button btnCheckIn;
    @BindView(R.id.rlTopNavi)
    RelativeLayout rlTopNavi;
    @BindView(R.id.closeBtn_checkin)
    ImageButton closeBtnCheckin;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.dialog_ordersubmit_title)
    TextView dialogOrdersubmitTitle;
    @BindView(R.id.ivInnLogo)
    ImageView ivInnLogo;
    @BindView(R.id.ivEditArrow3)
    ImageView ivEditArrow3;
    @BindView(R.id.ivEditArrow1)
    ImageView ivEditArrow1;
    @BindView(R.id.ivCloseBtn)
    ImageButton ivCloseBtn;
    @BindView(R.id.tvCheckInOrderInfo)
    TextView tvCheckInOrderInfo;
    @BindView(R.id.rlYaJinType)
    LinearLayout rlYaJinType;
    @BindView(R.id.rlRoomMoneyType)
    LinearLayout rlRoomMoneyType;
    @BindView(R.id.btnAddGusetItem)
    Button btnAddGusetItem;
    @BindView(R.id.ivInnCustomLogo)
    TextView ivInnCustomLogo;
    @BindView(R.id.add_guest)
    LinearLayout addGuest;
    @BindView(R.id.llYaJin)
    LinearLayout llYaJin;
    @BindView(R.id.llYaJinBelow)
    LinearLayout llYaJinBelow;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * Set to this activity in initView before init runs, because init uses it at once to build the
     * loading dialog.
     */
    private Context context;

    /**
     * Read from the launching intent in init, with 0 when an extra is absent, and sent unchanged
     * as the detail request parameters.
     */
    private int currentSonOrderId;
    private int parentOrderId;
    /**
     * Stays null when the intent carries no "order_status" extra, and is still put into the
     * request map.
     */
    private String orderStatus;
    private int innid;

    //根据parentOrderId获取到的订单详情
    private OrderDetailEntity orderDetailEntity;

    /**
     * Both pickers are rebuilt on each open and after setUI, so they always list the current
     * channel names and start at the current index.
     */
    private OptionPicker yaJinPicker;
    private OptionPicker payTypePicker;

    //其他消费总额
    private double consumetotal = 0;

    private PaySetting paySetting;
    /**
     * Parallel lists in which position i of the names matches position i of the codes. setUI
     * rebuilds them from the stored pay settings and leaves out the "cardpay" entry.
     */
    private List<String> payChannelNameArray = new ArrayList<>();
    private List<String> payChannelCodeArray = new ArrayList<>();

    //押金支付方式列表
    private List<String> depositPayChannelNameArray = new ArrayList<>();
    /**
     * Built by the same loop over the same map as the room-payment lists, so both pairs hold the
     * same entries in the same order.
     */
    private List<String> depositPayChannelCodeArray = new ArrayList<>();

    /**
     * Selected positions in the channel lists. setUI sets both to the position of "cash", or to 0
     * when there is no cash channel, and the pickers' pick listeners update them.
     */
    private int yaJinIndex = 0;
    private int payTypeIndex = 0;
    private EditOrderInfoRes info;
    /*入住人信息*/
    private List<GuestUserInfo> guestlist;

    /**
     * Hides the close button, then starts loading the order through init.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        ivCloseBtn.setVisibility(View.GONE);
        init();
    }

    /**
     * Panel shown in place of svContent on the first payment-type tap. The btn_close case switches
     * the two views back.
     */
    @BindView(R.id.sv_shouyintai)
    ScrollView svShouYinTai;

    @Override
    protected void onResume() {
        // The analytics pause and resume calls are paired in onPause and onResume so that page
        // time is tracked.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * The order of steps matters here: the sections are hidden first, the loading dialog is set
     * up, and then the request is sent. Nothing else on screen is filled until the presenter
     * replies.
     */
    private void init() {
        //不收押金时隐藏押金栏
        if ("0".equals(SharePreferencesUtils.getDeposit())) {
            // The deposit row and the area below it are hidden only when the stored deposit
            // setting is exactly "0". Any other value leaves them as the layout defines them.
            llYaJin.setVisibility(View.GONE);
            llYaJinBelow.setVisibility(View.GONE);
        }
        hideGuestUserInfo();
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "数据获取中");

        // With a missing extra, getIntExtra falls back to 0, so the request then carries 0 for
        // that id.
        currentSonOrderId = this.getIntent().getIntExtra("son_order_id", 0);
        parentOrderId = this.getIntent().getIntExtra("parent_order_id", 0);

        innid = this.getIntent().getIntExtra("innid", 0);
        orderStatus = this.getIntent().getStringExtra("order_status");

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("son_order_id", currentSonOrderId);
        paramMap.put("parent_order_id", parentOrderId);
        paramMap.put("innid", innid);
        paramMap.put("order_status", orderStatus);

        // The reply is handled in getOrderedDetailReturn, which fills the screen through setUI.
        getMvpPresenter().getOrderedDetail(paramMap);

    }

    @OnClick({R.id.ivEditArrow3, R.id.ivEditArrow1, R.id.btnCheckIn, R.id.tvYaJinType, R.id.tvPayRoomMoneyType, R.id.closeBtn_checkin
            , R.id.tvGuestPhone, R.id.btnAddGusetItem, R.id.btn_close})
    public void onClick(View view) {
        // The deposit and room-payment rows each open from two views, the arrow icon and the text,
        // so both ids share one case.
        switch (view.getId()) {
            case R.id.closeBtn_checkin:
                finish();
                break;
            case R.id.ivEditArrow1:
            case R.id.tvYaJinType:
                // On the very first tap, showFunctions shows the cashier panel and returns true,
                // so no picker opens. Later taps open the picker.
                if (showFunctions()) return;
                // The picker is rebuilt here so it lists the current channels and starts at the
                // current yaJinIndex.
                initYaJinPicker();
                yaJinPicker.show();
                break;
            case R.id.ivEditArrow3:
            case R.id.tvPayRoomMoneyType:
                if (showFunctions()) return;
                initPayTypePicker();
                payTypePicker.show();
                break;
            case R.id.btn_close:
                svShouYinTai.setVisibility(View.GONE);
                svContent.setVisibility(View.VISIBLE);
                break;
            case R.id.btnCheckIn:
                checkIn();
                break;
            case R.id.tvGuestPhone:
                // Before the detail has loaded, the phone tap does nothing, because the popup
                // needs the order's phone, guest name and room name.
                if (orderDetailEntity == null) break;
                PopUpUtil.showPhonePopUp(view, this, orderDetailEntity.getOrder().getPhone(), orderDetailEntity.getOrder().getGuestName(), orderDetailEntity.getOrder().getRoomName(), this);
                break;
            case R.id.btnAddGusetItem:
                addGuestInfoItem();
                break;

            default:
                break;
        }

    }

    /**
     * Reads the stored first-click flag. When it is set, shows svShouYinTai instead of svContent
     * and clears the flag, so the panel appears on one tap only. Otherwise it makes sure the
     * normal content is visible. Returns the flag so callers can skip opening their picker.
     */
    private boolean showFunctions() {
        boolean b = SharePreferencesUtils.getFirstClickPaytype();
        if (b) {
            svShouYinTai.setVisibility(View.VISIBLE);
            svContent.setVisibility(View.GONE);
            SharePreferencesUtils.setFirstClickPaytype();
        } else {
            svShouYinTai.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
        }
        return b;
    }

    /**
     * Opens the guest identity screen with the guest list converted from the loaded order, not
     * from the guestlist field. It reads orderDetailEntity, so it expects the detail to have
     * loaded.
     */
    private void addGuestInfoItem() {
        Intent intent = new Intent(this, AddGuestIdentityInfoActivity.class);
        intent.putExtra("guestList", reChange(orderDetailEntity.getGuestList().getList()));
        Logger.d(reChange(orderDetailEntity.getGuestList().getList()));
        // Request code 1 is the code onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null && data.getBundleExtra("bundle") != null) {
                final Bundle bundle = data.getBundleExtra("bundle");
                guestlist = (ArrayList<GuestUserInfo>) bundle.
                        getSerializable("guestInfo");
                Logger.d(bundle.getSerializable("guestInfo"));
                tvGuestName.setText(guestlist.get(0).guestname);
                tvGuestPhone.setText(guestlist.get(0).phone);
            }
        }
        // The superclass still gets every result after the check above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until the detail has loaded. It builds the check-in map: order ids, the remark,
     * finance entries and guest information. It then hands the map to the presenter, and
     * checkInReturn handles the reply.
     */
    private void checkIn() {
        if (orderDetailEntity == null) return;
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "办理入住中");
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("innid", orderDetailEntity.getOrder().getInnid());
        paramMap.put("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
        paramMap.put("remark", etCheckInComment.getText().toString());

        List<HashMap<String, Object>> financedetail = new ArrayList<>();
        HashMap<String, Object> financeItem = new HashMap<>();
        financeItem.put("fee_type", "income");
        // The room-money entry is always added with the raw field text, even when the field is
        // empty, and it uses the channel code at payTypeIndex.
        financeItem.put("fee_num", etPayRoomMoney.getText().toString());
        financeItem.put("fee_pay_from", payChannelCodeArray.get(payTypeIndex));
        financedetail.add(financeItem);
        // A deposit entry is added only when the field is non-empty and parses above zero. For
        // example, "200" adds a "deposit" entry of "200", while the "0" that setUI puts in adds
        // none.
        if (etYaJin.getText().length() > 0 && Double.parseDouble(etYaJin.getText().toString()) > 0) {
            HashMap<String, Object> financeItem2 = new HashMap<>();
            financeItem2.put("fee_type", "deposit");
            financeItem2.put("fee_num", etYaJin.getText().toString());
            // The code comes from payChannelCodeArray even though yaJinIndex was picked from the
            // deposit list. The two lists hold the same entries in the same order, so the position
            // points to the same channel.
            financeItem2.put("fee_pay_from", payChannelCodeArray.get(yaJinIndex));
            financedetail.add(financeItem2);
        }

        paramMap.put("finance_detail", financedetail);

        HashMap<String, Object> guestinfo = new HashMap<>();
        // Member, level, name and phone come from the loaded order's guest list. The per-guest
        // entries come from the guestlist field, which may have been replaced by the guest screen.
        guestinfo.put("member_id", orderDetailEntity.getGuestList().getMemberId());
        guestinfo.put("level_id", orderDetailEntity.getGuestList().getLevelId());
        guestinfo.put("name", orderDetailEntity.getGuestList().getName());
        guestinfo.put("phone", orderDetailEntity.getGuestList().getPhone());
        List<HashMap<String, String>> guestInfoList = new ArrayList<>();
        // Each GuestUserInfo becomes a string map with the field names the request expects. Its id
        // and ismain are not sent.
        for (int i = 0; i < guestlist.size(); i++) {
            HashMap<String, String> guest = new HashMap<>();
            GuestUserInfo gui = guestlist.get(i);
            guest.put("guest_name", gui.guestname);
            guest.put("phone", gui.phone);
            guest.put("sex", gui.sex);
            guest.put("nation", gui.nation);
            guest.put("id_type", gui.idtype);
            guest.put("id_num", gui.idnum);
            guest.put("address", gui.address);
            guestInfoList.add(guest);
        }
        guestinfo.put("list", guestInfoList);
        paramMap.put("guest_info", guestinfo);

        Logger.d(paramMap);
        getMvpPresenter().checkIn(paramMap);
    }

    /**
     * Fills every part of the screen from orderDetailEntity. It must run before any picker is
     * opened or checkIn is called, because those read the lists, indexes and guestlist set here.
     */
    private void setUI() {

        consumetotal = orderDetailEntity.getFinanceList().getTotalConsume();
        guestlist = reChange(orderDetailEntity.getGuestList().getList());
        // The map keeps insertion order, so the channels appear in the pickers in their stored
        // order.
        LinkedHashMap<String, String> paySettingMap = SPUtils.getPaySetingPayType();
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();
        for (Map.Entry<String, String> entry : paySettingMap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            payChannelNameArray.add(entry.getValue());
            payChannelCodeArray.add(entry.getKey());
        }

        depositPayChannelNameArray = new ArrayList<>();
        depositPayChannelCodeArray = new ArrayList<>();

        for (Map.Entry<String, String> entry : paySettingMap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            depositPayChannelNameArray.add(entry.getValue());
            depositPayChannelCodeArray.add(entry.getKey());
        }

        // Both indexes look up "cash" in the room-payment code list. This works for the deposit
        // list too, because its order is the same.
        yaJinIndex = findRightPayMethodIndex("cash");
        payTypeIndex = findRightPayMethodIndex("cash");
        // Building the pickers also writes the default channel names into the two type text views.
        initPayTypePicker();
        initYaJinPicker();

        tvGuestName.setText(orderDetailEntity.getOrder().getGuestName());
        tvGuestPhone.setText(RoomStatusUtils.getFormatPhoneString(orderDetailEntity.getOrder().getPhone()));
        // The city is shown after the phone only when it is neither null nor empty.
        if (orderDetailEntity.getOrder().getCityName() != null
                && !orderDetailEntity.getOrder().getCityName().equals("")) {
            tvGuestPhoneArea.setText("- " + orderDetailEntity.getOrder().getCityName());
        }

        RoomStatusUtils.setChannelLogo(ivInnLogo, orderDetailEntity.getOrder().getChannelCode()
                , ivInnCustomLogo, this);

        /*订单详情*/
        //check if it is hour-room
        if (orderDetailEntity.getOrder().getHasHourRoom() == 1) {
            //hour-room goes here
            Calendar checkInCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckInTime());
            Calendar checkOutCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());
            String checkInString = DateTimeUtils.getStringFromCal("MM-dd HH:mm", checkInCal);
            String checkOutString = DateTimeUtils.getStringFromCal("HH:mm", checkOutCal);
            TextView hourRoomTextView = new TextView(CheckInActivity.this);
            hourRoomTextView.setTextSize(18);
            hourRoomTextView.setTextColor(Color.BLACK);
            hourRoomTextView.setText(orderDetailEntity.getOrder().getRoomName()
                    + "," + checkInString + "-" + checkOutString
                    + " 入住" + (orderDetailEntity.getOrder().getDelayHour() + orderDetailEntity.getOrder().getHourSetting().getHour())
                    + "小时, ¥" + orderDetailEntity.getOrder().getTotalPrice());
            llOrders.addView(hourRoomTextView);
        } else {
            //regular room goes here
            for (int indexx = 0; indexx < orderDetailEntity.getOrderList().getSubOrders().size(); indexx++) {
                OrderDetailEntity.OrderListEntity.SubOrdersEntity subOrder
                        = orderDetailEntity.getOrderList().getSubOrders().get(indexx);
                TextView roomTypeTextView = new TextView(CheckInActivity.this);
                String roomSummary = subOrder.getRoomName() + ",";
                String roomNights = "住" + subOrder.getNights() + "晚,";
                String roomPriceTotal = "¥" + OtherUtils.formatTwoDecimal(subOrder.getTotalPrice());
                //得到简短的入住日期
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd");
                Calendar calendar = Calendar.getInstance();
                String checkingDate = "";
                try {
                    checkingDate = simpleDateFormat1.format(simpleDateFormat.parse(subOrder.getCheckinDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                roomTypeTextView.setTextSize(18);
                roomTypeTextView.setTextColor(Color.BLACK);
                roomTypeTextView.setText(roomSummary + checkingDate + roomNights + roomPriceTotal);
                llOrders.addView(roomTypeTextView);
            }
        }
        //get the current order room price total
        double currentTotalPrice = 0;
        // The room total always adds up the sub-order prices, for hour rooms as well as regular
        // ones.
        for (int indexx = 0; indexx < orderDetailEntity.getOrderList().getSubOrders().size(); indexx++) {
            currentTotalPrice += orderDetailEntity.getOrderList().getSubOrders().get(indexx).getTotalPrice();
        }
        tvCheckInTotal.setText("¥" + OtherUtils.formatTwoDecimal(currentTotalPrice));
        // The other-consumption part appears only when it is above zero. With room fees of 300 and
        // other consumption of 50, the total shows 350, with 300 as room fees and 50 as other.
        if (consumetotal <= 0) {
            tvCheckInTotal.setText("¥ " + OtherUtils.formatTwoDecimal(currentTotalPrice) + " " + "(房费¥" + OtherUtils.formatTwoDecimal(currentTotalPrice) + ")");
        } else {
            tvCheckInTotal.setText("¥ " + OtherUtils.formatTwoDecimal(currentTotalPrice + consumetotal) + " "
                    + "(房费¥" + OtherUtils.formatTwoDecimal(currentTotalPrice) + " , 其他消费¥" + OtherUtils.formatTwoDecimal(consumetotal) + ")");
        }
        double hasPayed = 0;
        // A zero or negative paid total counts as 0. A positive deposit is then added, so the
        // amount shown as already collected includes the deposit.
        if (orderDetailEntity.getFinanceList().getTotalPayed() > 0) {
            hasPayed = orderDetailEntity.getFinanceList().getTotalPayed();
        }
        tvCheckInAlready.setText("已收款：¥" + OtherUtils.formatTwoDecimal(hasPayed));
        if (orderDetailEntity.getFinanceList().getTotalDeposit() > 0) {
            hasPayed = hasPayed + orderDetailEntity.getFinanceList().getTotalDeposit();
            tvCheckInAlready.setText("已收款：¥" + OtherUtils.formatTwoDecimal(hasPayed)
                    + "(含押金¥" + orderDetailEntity.getFinanceList().getTotalDeposit() + ")");
        }

        // Amount due is total plus consumption minus paid, and it is floored at "0". For example,
        // 350 minus 200 paid and 100 deposit leaves 50, while overpayment shows 0.
        String needToPay = "0";
        if (currentTotalPrice + consumetotal - hasPayed > 0) {
            needToPay = OtherUtils.formatTwoDecimal((currentTotalPrice + consumetotal) - hasPayed);
        }
        tvCheckInNeed.setText("待付：¥" + OtherUtils.formatTwoDecimal(needToPay));

        // The deposit field starts at "0", so checkIn sends no deposit entry unless the user types
        // an amount.
        etYaJin.setText("0");
        // The order's remark is pre-filled after passing through the escape helper.
        etCheckInComment.setText(StringUtils.getEscapeString(orderDetailEntity.getOrder().getRemark()));

    }


    /**
     * Returns the position of the code in the room-payment code list, or 0 when the code is
     * absent. The 0 fallback means the first listed channel.
     */
    private int findRightPayMethodIndex(String payMethodCode) {
        if (-1 != payChannelCodeArray.indexOf(payMethodCode)) {
            int i = payChannelCodeArray.indexOf(payMethodCode);
            return i;
        } else {
            return 0;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 根据标识符判断是否隐藏入住人表单
     */
    public void hideGuestUserInfo() {

        // "0" hides the guest form and "1" shows it. Any other stored value leaves the visibility
        // as the layout sets it.
        if ("0".equals(SharePreferencesUtils.getCheckinId())) {
            addGuest.setVisibility(View.GONE);
        } else if ("1".equals(SharePreferencesUtils.getCheckinId())) {
            addGuest.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_check_in;
    }

    /**
     * Copies each guest entry into a new GuestUserInfo in a fresh list. The numeric id, id type
     * and main flag become strings through concatenation with "".
     */
    private ArrayList<GuestUserInfo> reChange(List<OrderDetailEntity.GuestListEntity.ListEntity> list) {

        ArrayList<GuestUserInfo> lists = new ArrayList<>();

        for (OrderDetailEntity.GuestListEntity.ListEntity ListEntity : list) {
            GuestUserInfo info = new GuestUserInfo();
            info.id = "" + ListEntity.getId();
            info.guestname = ListEntity.getGuestName();
            info.phone = ListEntity.getPhone();
            info.sex = ListEntity.getSex();
            info.nation = ListEntity.getNation();
            info.idtype = "" + ListEntity.getIdType();
            info.idnum = ListEntity.getIdNum();
            info.address = ListEntity.getAddress();
            info.ismain = "" + ListEntity.getIsMain();
            lists.add(info);
        }
        return lists;
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key always finishes the screen and consumes the event, so the superclass
            // never handles it.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public CheckInActivity getOrderedDetailReturn(OrderDetailEntity orderDetailEntity) {
        // A null detail is ignored, which leaves the screen unfilled and orderDetailEntity
        // unchanged.
        if (orderDetailEntity == null) return this;
        this.orderDetailEntity = orderDetailEntity;
        setUI();
        return this;
    }

    @Override
    public CheckInActivity checkInReturn(CheckInEntity checkInEntity) {
        // The success toast shows before the routing below, because both routing branches close
        // this screen.
        ToastUtils.showSingleLongToast("办理入住成功");
        handleFlowId(checkInEntity);
        return this;
    }

    private void handleFlowId(CheckInEntity checkInEntity) {
        // The cashier screen opens only when finance info is present, its flow id is non-zero and
        // its pay type code is "shouyintai". The flow id is passed on as "cashier_id".
        if (checkInEntity.getFinanceInfo() != null
                && checkInEntity.getFinanceInfo().getFlowId() != 0
                && checkInEntity.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
            int flow_id = checkInEntity.getFinanceInfo().getFlowId();
            Intent intent = new Intent(this, ShouYinTaiActivity.class);
            intent.putExtra("cashier_id", flow_id);
            startActivity(intent);
            finish();
        } else {
            // On every other reply, the screen sends the "delelte_order_action" broadcast with
            // that exact action string and finishes.
            sendBroadcast(new Intent("delelte_order_action"));
            finish();
        }
    }

    /**
     * Builds a new room-payment picker over payChannelNameArray that starts at payTypeIndex, and
     * shows that channel's name in the text view. Scrolling the wheel only changes the picker
     * title. The index changes only when an option is confirmed, so cancelling keeps the previous
     * choice.
     */
    private void initPayTypePicker() {
        tvPayRoomMoneyType.setText(payChannelNameArray.get(payTypeIndex));
        payTypePicker = new OptionPicker(this, payChannelNameArray);
        payTypePicker.setCanceledOnTouchOutside(true);
        payTypePicker.setDividerRatio(0.0F);
        payTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        payTypePicker.setSelectedIndex(payTypeIndex);
        payTypePicker.setCycleDisable(true);
        payTypePicker.setTextSize(18);
        payTypePicker.setTitleText(payChannelNameArray.get(payTypeIndex));
        payTypePicker.setTextColor(Color.WHITE);
        payTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        payTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setUseWeight(true);
        payTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

            @Override
            public void onOptionPicked(int index, String item) {
                payTypeIndex = index;
                tvPayRoomMoneyType.setText(payChannelNameArray.get(payTypeIndex));
            }
        });
        payTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                payTypePicker.setTitleText(payChannelNameArray.get(index));
            }
        });
    }


    /**
     * Mirrors the room-payment picker for the deposit list and yaJinIndex. Confirming updates the
     * index and text, and scrolling only retitles the picker.
     */
    private void initYaJinPicker() {
        tvYaJinType.setText(depositPayChannelNameArray.get(yaJinIndex));
        yaJinPicker = new OptionPicker(this, depositPayChannelNameArray);
        yaJinPicker.setCanceledOnTouchOutside(true);
        yaJinPicker.setDividerRatio(0.0F);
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

}
