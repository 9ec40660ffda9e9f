/*
 * Loads one order's details through the presenter, fills a check-in form with them, and sends a
 * check-in request built from the form. When the details arrive, getOrderedDetailReturn stores
 * them in orderDetailEntity and calls setUI, which builds the payment-channel lists and both
 * pickers and shows the guest, stay and amount summaries. The picker indexes, the guest list and
 * orderDetailEntity are shared state that checkIn later reads to build the request. After a
 * successful check-in, checkInReturn either opens the cashier screen or sends a broadcast, and in
 * both cases closes this screen.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.NewCheckInActivityContract;
import com.welvador.nfunc.ui.contract.presenter.NewCheckInPresenter;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@CreatePresenterAnnotation(NewCheckInPresenter.class)
public class NewCheckInActivity extends BaseConfigActivity<NewCheckInActivityContract.NewCheckInView, NewCheckInPresenter> implements NewCheckInActivityContract.NewCheckInView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_inn_logo)
    ImageView ivInnLogo;
    @BindView(R.id.tv_inn_logo)
    TextView tvInnLogo;
    @BindView(R.id.btn_guest)
    Button btnGuest;
    @BindView(R.id.tv_price_picker_label)
    TextView tvPricePickerLabel;
    @BindView(R.id.iv_price_picker)
    ImageView ivPricePicker;
    @BindView(R.id.tv_guest_city)
    TextView tvGuestCity;
    @BindView(R.id.btn_check_in)
    AppCompatButton btnCheckIn;
    @BindView(R.id.tv_guest_phone)
    TextView tvGuestPhone;
    @BindView(R.id.tv_price_picker)
    TextView tvPricePicker;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_collections)
    TextView tvCollections;
    @BindView(R.id.tv_other_price_label)
    TextView tvOtherPriceLabel;
    @BindView(R.id.tv_other_price)
    TextView tvOtherPrice;
    @BindView(R.id.tv_deposit_picker_label)
    TextView tvDepositPickerLabel;
    @BindView(R.id.iv_deposit_picker)
    ImageView ivDepositPicker;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_deposit_picker)
    TextView tvDepositPicker;
    @BindView(R.id.et_deposit)
    EditText etDeposit;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_guest_name)
    TextView tvGuestName;
    /**
     * Read from the launching intent in initData; each id defaults to 0 when the extra is absent,
     * and all four values go into the detail request.
     */
    private int currentSonOrderId;
    private int parentOrderId;
    private int innid;
    private String orderStatus;
    /**
     * The picker is rebuilt by initPayTypePicker on every open, so this field holds only the most
     * recent instance.
     */
    private OptionPicker payTypePicker;
    private List<String> payChannelNameArray = new ArrayList<String>(); //可选的支付方式名称列表
    private List<String> payChannelCodeArray = new ArrayList<>();
    private List<String> depositPayChannelNameArray = new ArrayList<String>(); //押金可选的支付方式名称列表
    private List<String> depositPayChannelCodeArray = new ArrayList<>();
    private OptionPicker yaJinPicker;
    /**
     * Positions in the deposit and payment name/code lists; set to the cash entry in setUI,
     * changed by the pickers, and read by checkIn to choose the channel codes.
     */
    private int yaJinIndex = 0;
    private int payTypeIndex = 0;
    /**
     * Stays null until the presenter delivers the order details; checkIn and the phone tap return
     * early while it is null.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Starts as the order's guests converted in setUI and is replaced by the list returned from
     * the add-guest screen; checkIn sends whatever it holds.
     */
    private List<GuestUserInfo> guestlist;

    @Override
    protected void initData() {
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "数据获取中");
        // The same four values read here are forwarded unchanged to the presenter, whose reply
        // arrives in getOrderedDetailReturn.
        currentSonOrderId = getIntent().getIntExtra("son_order_id", 0);
        parentOrderId = getIntent().getIntExtra("parent_order_id", 0);
        innid = getIntent().getIntExtra("innid", 0);
        orderStatus = getIntent().getStringExtra("order_status");
        HashMap<String, Object> map = new HashMap<>();
        map.put("son_order_id", currentSonOrderId);
        map.put("parent_order_id", parentOrderId);
        map.put("innid", innid);
        map.put("order_status", orderStatus);
        getMvpPresenter().getOrderedDetail(map);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_check_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        // A stored deposit setting of "0" hides the whole deposit row; any other value leaves it
        // as laid out.
        if ("0".equals(SharePreferencesUtils.getDeposit())) {
            llDeposit.setVisibility(View.GONE);
        }
        hideGuestUserInfo();
    }


    /**
     * Runs only from getOrderedDetailReturn with a non-null orderDetailEntity, so every getter
     * chain below assumes the detail is loaded.
     */
    private void setUI() {
        double hotelPrice;
        double otherProductPrice = orderDetailEntity.getFinanceList().getTotalConsume();
        // Converted to GuestUserInfo so it has the same shape as the list the add-guest screen
        // sends back.
        guestlist = reChange(orderDetailEntity.getGuestList().getList());
        LinkedHashMap<String, String> hashMap = SPUtils.getPaySetingPayType();
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();
        // The LinkedHashMap is walked in insertion order, so the picker shows the channels in the
        // stored order; the "cardpay" channel is left out, and names and codes are added in pairs
        // so one index addresses both lists.
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            payChannelNameArray.add(entry.getValue());
            payChannelCodeArray.add(entry.getKey());
        }

        depositPayChannelNameArray = new ArrayList<>();
        depositPayChannelCodeArray = new ArrayList<>();
        // Same filter as above, so the deposit lists hold the same entries in the same order as
        // the payment lists.
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getKey().equals("cardpay")) {
                continue;
            }
            depositPayChannelNameArray.add(entry.getValue());
            depositPayChannelCodeArray.add(entry.getKey());
        }

        // Both indexes are looked up in payChannelCodeArray; because the deposit lists are filled
        // by the identical loop, the position also fits them. If there is no "cash" entry, both
        // fall back to 0.
        yaJinIndex = findRightPayMethodIndex("cash");
        payTypeIndex = findRightPayMethodIndex("cash");
        // Building the pickers here also writes the default channel name into both labels before
        // the user taps anything.
        initPayTypePicker();
        initYaJinPicker();

        tvGuestName.setText(orderDetailEntity.getOrder().getGuestName());
        tvGuestPhone.setText(RoomStatusUtils.getFormatPhoneString(orderDetailEntity.getOrder().getPhone()));
        // The city suffix is shown only when the name is non-null and non-empty, so no bare "- "
        // appears.
        if (orderDetailEntity.getOrder().getCityName() != null && !orderDetailEntity.getOrder().getCityName().equals("")) {
            tvGuestCity.setText("- " + orderDetailEntity.getOrder().getCityName());
        }


        // 设置 商家和图标logo
        RoomStatusUtils.setChannelLogo(ivInnLogo, orderDetailEntity.getOrder().getChannelCode(), tvInnLogo, this);

        Calendar checkInCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckInTime());
        Calendar checkOutCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());
        String checkIn = DateTimeUtils.getStringFromCal("MM-dd HH:mm", checkInCal);
        String checkOout = DateTimeUtils.getStringFromCal("HH:mm", checkOutCal);
        tvRoomName.setText(orderDetailEntity.getOrder().getRoomName());
        // Hours shown are delay hours plus the hour setting, e.g. 1 delay hour and a 3-hour
        // setting give "入住4小时".
        tvOrderInfo.setText(checkIn + "~" + checkOout + " 入住" + (orderDetailEntity.getOrder().getDelayHour() + orderDetailEntity.getOrder().getHourSetting().getHour()) + "小时, ¥" + orderDetailEntity.getOrder().getTotalPrice());

        // Sums the total price of every sub-order; with sub-orders of 120 and 30 the main amount
        // is 150.
        double mainOrderAmount = 0;
        for (int i = 0; i < orderDetailEntity.getOrderList().getSubOrders().size(); i++) {
            mainOrderAmount += orderDetailEntity.getOrderList().getSubOrders().get(i).getTotalPrice();
        }

        // Other consumption is added to the sub-order sum, e.g. 150 + 20 gives 170 as the overall
        // amount.
        hotelPrice = otherProductPrice + mainOrderAmount;

        // The room fee shown is the sub-order sum minus the delay price, e.g. 150 − 30 = 120, so
        // the delay fee is listed separately rather than counted twice.
        String showDetail = "¥ " + OtherUtils.formatTwoDecimal(hotelPrice) + " (房费¥" + OtherUtils.formatTwoDecimal(mainOrderAmount - Double.parseDouble(orderDetailEntity.getOrder().getDelayPrice()));
        double delayPrice = Double.parseDouble(orderDetailEntity.getOrder().getDelayPrice());
        if (delayPrice > 0) {
            showDetail += ",延时费用¥" + OtherUtils.formatTwoDecimal(delayPrice);
        }
        if (otherProductPrice > 0) {
            showDetail += ",其他消费¥" + OtherUtils.formatTwoDecimal(otherProductPrice);
        }
        showDetail += ")";
        tvTotalPrice.setText(showDetail);

        double collection = 0;
        // Only a positive paid total counts; zero or negative leaves the collected amount at 0.
        if (orderDetailEntity.getFinanceList().getTotalPayed() > 0) {
            collection = orderDetailEntity.getFinanceList().getTotalPayed();
        }
        tvCollections.setText("已收款：¥" + OtherUtils.formatTwoDecimal(collection));


        //返回中含有押金,表示订单中输入过押金费用,此时需要重新设置已收款=支付房费+其他+押金,并在后面给出"(含押金¥)"提示
        if (orderDetailEntity.getFinanceList().getTotalDeposit() > 0) {
            // A deposit is added to what was collected, so it also lowers the outstanding amount
            // below, e.g. 100 paid + 50 deposit = 150 collected.
            collection += orderDetailEntity.getFinanceList().getTotalDeposit();
            tvCollections.setText("已收款：¥" + OtherUtils.formatTwoDecimal(collection) + "(含押金¥" + orderDetailEntity.getFinanceList().getTotalDeposit() + ")");
        }
        String otherFee;
        // Outstanding is the overall amount minus collected and never goes negative, e.g. 170 −
        // 150 = 20, while 170 − 200 shows "0".
        if ((otherProductPrice + mainOrderAmount) - collection > 0) {
            otherFee = OtherUtils.formatTwoDecimal((mainOrderAmount + otherProductPrice) - collection);
        } else {
            otherFee = "0";
        }
        tvOtherPrice.setText("¥" + OtherUtils.formatTwoDecimal(otherFee));
        etDeposit.setText("0");
        // The income amount also starts at "0", so checkIn sends an income line of "0" when the
        // user types nothing.
        etPrice.setText("0");
        // The counter starts from the escaped remark's length, e.g. a 12-character remark shows
        // "12/1000", and the watcher below recounts on every edit.
        String escapeCoded = StringUtils.getEscapeString(orderDetailEntity.getOrder().getRemark());
        etRemark.setText(escapeCoded);
        tvRemark.setText(escapeCoded.length() + "/1000");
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

    @OnClick({R.id.btn_check_in, R.id.tv_guest_phone, R.id.iv_back, R.id.iv_price_picker, R.id.tv_price_picker, R.id.iv_deposit_picker, R.id.tv_deposit_picker, R.id.btn_guest})
    public void onClick(View view) {
        // The picker cases rebuild their picker before showing it, so it opens on the currently
        // chosen index with a fresh title.
        switch (view.getId()) {
            case R.id.btn_check_in:
                //办理入住
                checkIn();
                break;
            case R.id.tv_guest_phone:
                // Phone taps are ignored until the order details have loaded.
                if (orderDetailEntity == null) break;
                PopUpUtil.showPhonePopUp(view, this, orderDetailEntity.getOrder().getPhone(), orderDetailEntity.getOrder().getGuestName(), orderDetailEntity.getOrder().getRoomName(), this);
                break;
            case R.id.iv_back:

                finish();
                break;
            case R.id.iv_price_picker:
            case R.id.tv_price_picker:
                initPayTypePicker();
                payTypePicker.show();
                break;
            case R.id.iv_deposit_picker:
            case R.id.tv_deposit_picker:

                initYaJinPicker();
                yaJinPicker.show();
                break;
            case R.id.btn_guest:
                addGuestInfoItem();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches addGuestInfoItem; resultCode is not checked, so any returned
        // intent with a "bundle" extra replaces the guest list.
        if (requestCode == 1 && data != null) {
            if (data.getBundleExtra("bundle") != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                guestlist = (ArrayList<GuestUserInfo>) bundle.getSerializable("guestInfo");
                Logger.d(bundle.getSerializable("guestInfo"));
                // The first guest of the returned list becomes the name and phone shown at the top
                // of the form.
                tvGuestName.setText(guestlist.get(0).guestname);
                tvGuestPhone.setText(guestlist.get(0).phone);
            }
        }
        // The base class still receives every result after this screen has handled its own.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //获取订单详情回调
    @Override
    public NewCheckInActivity getOrderedDetailReturn(OrderDetailEntity orderDetailEntity) {
        // A null reply is ignored, leaving the form empty and checkIn inactive.
        if (orderDetailEntity != null) {
            this.orderDetailEntity = orderDetailEntity;
            setUI();
        }

        return this;
    }


    public void hideGuestUserInfo() {
        //根据是否隐藏入住人,设置添加入住人按钮是否显示
        if ("0".equals(SharePreferencesUtils.getCheckinId())) {
            btnGuest.setVisibility(View.GONE);
        } else if ("1".equals(SharePreferencesUtils.getCheckinId())) {
            btnGuest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public NewCheckInActivity checkInReturn(CheckInEntity checkInEntity) {
        // After the toast, handleFlowId decides where to go next and closes this screen.
        ToastUtils.showSingleLongToast("办理入住成功");
        handleFlowId(checkInEntity);
        return this;
    }

    /**
     * Copies each guest field by field; numeric fields such as id, id type and main flag become
     * strings by concatenation with "", e.g. id 42 becomes "42".
     */
    private ArrayList<GuestUserInfo> reChange(List<OrderDetailEntity.GuestListEntity.ListEntity> guestList) {
        ArrayList<GuestUserInfo> list = new ArrayList<>();
        for (OrderDetailEntity.GuestListEntity.ListEntity guestItem : guestList) {
            GuestUserInfo gui = new GuestUserInfo();
            gui.id = guestItem.getId() + "";
            gui.guestname = guestItem.getGuestName();
            gui.phone = guestItem.getPhone();
            gui.sex = guestItem.getSex();
            gui.nation = guestItem.getNation();
            gui.idtype = guestItem.getIdType() + "";
            gui.idnum = guestItem.getIdNum();
            gui.address = guestItem.getAddress();
            gui.ismain = guestItem.getIsMain() + "";
            list.add(gui);
        }
        return list;
    }


    //支付方式选择器
    private void initPayTypePicker() {
        // The label is refreshed from payTypeIndex before the picker is rebuilt, so it always
        // matches the saved choice.
        tvPricePicker.setText(payChannelNameArray.get(payTypeIndex));
        payTypePicker = new OptionPicker(this, payChannelNameArray);
        payTypePicker.setCanceledOnTouchOutside(true);
        payTypePicker.setDividerRatio(0.0f);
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
                // Only confirming a choice changes payTypeIndex; scrolling alone does not.
                payTypeIndex = index;
                tvPricePicker.setText(payChannelNameArray.get(payTypeIndex));
            }
        });

        payTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Scrolling updates only the picker's title to the name under the wheel.
                payTypePicker.setTitleText(payChannelNameArray.get(index));
            }
        });

    }


    //押金支付方式选择器
    private void initYaJinPicker() {
        // Mirrors initPayTypePicker but reads and writes yaJinIndex and the deposit name list.
        tvDepositPicker.setText(depositPayChannelNameArray.get(yaJinIndex));


        yaJinPicker = new OptionPicker(this, depositPayChannelNameArray);
        yaJinPicker.setCanceledOnTouchOutside(true);
        yaJinPicker.setDividerRatio(0.0f);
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
                // The confirmed position is what checkIn later uses for the deposit line's channel
                // code.
                yaJinIndex = index;
                tvDepositPicker.setText(depositPayChannelNameArray.get(index));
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
     * Builds the request from the loaded order rather than from the intent extras, then hands it
     * to the presenter, whose reply arrives in checkInReturn.
     */
    private void checkIn() {
        if (orderDetailEntity == null) {
            return;
        }
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "办理入住中");
        HashMap<String, Object> map = new HashMap<>();
        map.put("innid", orderDetailEntity.getOrder().getInnid());
        map.put("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
        map.put("remark", etRemark.getText().toString());
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map_fee = new HashMap<>();
        map_fee.put("fee_type", "income");
        map_fee.put("fee_num", etPrice.getText().toString());
        // The income line's channel is the code at the same position as the name chosen in the
        // payment picker.
        map_fee.put("fee_pay_from", payChannelCodeArray.get(payTypeIndex));
        list.add(map_fee);

        // The deposit field is parsed as a double here, so it has to hold a number or be empty. It starts at
        // "0" in setUI for that reason. A deposit line is added only when the amount is above
        // zero, while the income line is always sent, even when it is "0".
        if (etDeposit.getText().length() > 0 && Double.parseDouble(etDeposit.getText().toString()) > 0) {
            Map<String, String> map_dep = new HashMap<>();
            map_dep.put("fee_type", "deposit");
            map_dep.put("fee_num", etDeposit.getText().toString());
            // Because the payment and deposit lists hold the same entries in the same order,
            // yaJinIndex addresses the code of the chosen deposit channel here.
            map_dep.put("fee_pay_from", payChannelCodeArray.get(yaJinIndex));
            list.add(map_dep);
        }

        map.put("finance_detail", list);
        // The contact block takes member, level, name and phone from the order's guest list
        // header, not from the individual guests.
        Map<String, Object> map_contact = new HashMap<>();
        map_contact.put("member_id", orderDetailEntity.getGuestList().getMemberId());
        map_contact.put("level_id", orderDetailEntity.getGuestList().getLevelId());
        map_contact.put("name", orderDetailEntity.getGuestList().getName());
        map_contact.put("phone", orderDetailEntity.getGuestList().getPhone());

        List<Map<String, Object>> guest_list = new ArrayList<>();
        // Sends every entry of guestlist, which is either the order's own guests or the list last
        // returned by the add-guest screen.
        for (int i = 0; i < guestlist.size(); i++) {
            Map<String, Object> map_guest = new HashMap<>();
            GuestUserInfo gui = guestlist.get(i);
            map_guest.put("guest_name", gui.guestname);
            map_guest.put("phone", gui.phone);
            map_guest.put("sex", gui.sex);
            map_guest.put("nation", gui.nation);
            map_guest.put("id_type", gui.idtype);
            map_guest.put("id_num", gui.idnum);
            map_guest.put("address", gui.address);
            guest_list.add(map_guest);
        }
        map_contact.put("list", guest_list);


        map.put("guest_info", map_contact);

        Logger.d(map);

        getMvpPresenter().checkIn(map);
    }


    private void handleFlowId(CheckInEntity checkInEntity) {

        // Opens the cashier screen only when finance info exists, its flow id is non-zero and its
        // pay type code is "shouyintai", passing the flow id as "cashier_id"; in every other case
        // it sends the "delelte_order_action" broadcast instead.
        if (checkInEntity.getFinanceInfo() != null && checkInEntity.getFinanceInfo().getFlowId() != 0 && checkInEntity.getFinanceInfo().getPayTypeCode().equals("shouyintai")) {
            Intent intent = new Intent(this, ShouYinTaiActivity.class);
            intent.putExtra("cashier_id", checkInEntity.getFinanceInfo().getFlowId());
            startActivity(intent);
            finish();
        } else {
            Intent intent2 = new Intent("delelte_order_action");
            sendBroadcast(intent2);
            finish();
        }
    }

    private int findRightPayMethodIndex(String channelCode) {
        int index;
        // Returns the first position of the code in the payment code list, or 0 when it is absent,
        // e.g. codes ["wechat", "cash"] give 1 for "cash".
        if (-1 != payChannelCodeArray.indexOf(channelCode)) {
            index = payChannelCodeArray.indexOf(channelCode);
        } else {
            index = 0;
        }

        return index;
    }


    private void addGuestInfoItem() {

        Intent intent = new Intent(NewCheckInActivity.this, AddGuestIdentityInfoActivity.class);
        // The list handed over is rebuilt from the loaded order each time, and its result comes
        // back through onActivityResult with request code 1.
        intent.putExtra("guestList", (ArrayList<GuestUserInfo>) reChange(orderDetailEntity.getGuestList().getList()));
        Logger.d(reChange(orderDetailEntity.getGuestList().getList()));
        startActivityForResult(intent, 1);
    }

}
