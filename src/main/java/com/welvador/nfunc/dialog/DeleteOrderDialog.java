/*
 * Runs the delete-order dialog. It fills guest details and a paid-amount notice from an
 * OrderDetailEntity. When the order has exactly one sub-order, the user can also pick income or
 * refund with an amount and channel, plus a deposit refund amount and channel. Callers use
 * setOrderDetail, which stores the entity before show() so that onCreate can read it, then fills
 * the views. Delete posts the collected fields as an EventType 600 map; the dialog answers 601 by
 * dismissing and 602 by showing a tip.
 */
package com.welvador.nfunc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeleteOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * The pickers and the tip dialog are built on this activity; context supplies colours and is
     * passed to the phone popup and the tip dialog.
     */
    Activity activity;
    private Context context;
    private Button btnDeletePro;
    private LinearLayout llYaJin;
    private TextView tvDeleteProDesp;
    private EditText etDeleteProRemark;
    private TextView tvDeleteProIncome;
    /**
     * Set by setOrderDetail before the first show; onCreate, deleteOrder and the phone click all
     * read it, so it must be non-null by then.
     */
    private OrderDetailEntity orderedDetailEntity;
    private TextView txtGuest;
    private TextView txtPhone;
    private TextView txtPhoneArea;
    LinearLayout rlCheckOutRoomMoneyTip;
    TextView tvCheckOutRoomMoneyTip;
    private ImageButton ivCloseBtn;
    private TipDialog tipDialog;

    LinearLayout rlRoomMoneyType;
    //付房费的支付方式
    TextView tvPayRoomMoneyType;
    EditText etYaJin;
    LinearLayout rlYaJinType;
    TextView tvYaJinType;
    EditText etPayRoomMoney;
    LinearLayout llPay;
    LinearLayout llPayType;
    TextView tvGoods;
    LinearLayout llYajinBelow;
    /**
     * Index into payChannelNameArray and payChannelCodeArray for the room-money channel; kept
     * across picker rebuilds and read by deleteOrder.
     */
    private int RoomMoneyTypeIndex = 0;
    /**
     * Index into the deposit channel lists; it must stay below their size, which initYaJinPicker
     * recomputes on every call.
     */
    private int yaJinIndex = 0;
    private int payTypeIndex = 0;//0 收款 1 退款
    private OptionPicker RoomMoneyTypePicker;//房费支付方式
    private OptionPicker payTypePicker;//收款退款
    private OptionPicker yaJinPicker;//押金支付方式
    /**
     * Name and code lists are filled in step from one LinkedHashMap, so the same index gives a
     * channel's label and its code.
     */
    private List<String> payChannelNameArray;
    private List<String> depositPayChannelNameArray;
    private List<String> payChannelCodeArray;
    private List<String> depositPayChannelCodeArray;
    private ImageView ivInnLogo;
    private TextView tvCustomLogo;

    /**
     * Parallel to payCodeArray: index 0 shows 收款 and sends income, index 1 shows 退款 and sends
     * refund.
     */
    private String[] paytypeArray = new String[]{"收款","退款"};
    private String [] payCodeArray = new String[]{"income","refund"};

    /**
     * Only stores the two references; views, pickers and EventBus registration wait for onCreate
     * on the first show.
     */
    public DeleteOrderDialog(Context context, Activity activity) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deletewithpaymoney);

        // HideShouYinTai must run before initRoomMoneyTypePicker, which reads payChannelNameArray
        // at RoomMoneyTypeIndex; initUI must precede all pickers because they write into its
        // views.
        HideShouYinTai();
        initUI();

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering only when not yet registered avoids the exception EventBus throws on a
            // second register of the same subscriber; onDetachedFromWindow undoes it.
            EventBus.getDefault().register(this);
        }
        // Built here so tvPayRoomMoneyType, tvCheckOutRoomMoneyTip and tvYaJinType show a default;
        // onClick rebuilds each picker before it opens.
        initRoomMoneyTypePicker();
        initPayTypePicker();
        initYaJinPicker();
    }

    /**
     * Routes the six views given this listener in initUI; each picker is rebuilt before show so it
     * starts at the stored index, and the deposit picker also rereads the channel settings.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseBtn:
                this.dismiss();
                break;
            case R.id.btnDeletePro:
                // Only posts the request; the dialog stays open until an EventType 601 reaches
                // onEventType.
                deleteOrder();
                break;
            case R.id.rlYaJinType:
                initYaJinPicker();
                yaJinPicker.show();
                break;
            case R.id.rlCheckOutRoomMoneyTip:
                initPayTypePicker();
                payTypePicker.show();
                break;
            case R.id.rlRoomMoneyType:
                initRoomMoneyTypePicker();
                RoomMoneyTypePicker.show();
                break;
            case R.id.tvGuestPhone:  //点击电话号码
                // Opens the phone popup anchored on the tapped number, with the order's phone,
                // guest name and room name.
                PopUpUtil.showPhonePopUp(view, context, orderedDetailEntity.getOrder().getPhone(), orderedDetailEntity.getOrder().getGuestName(), orderedDetailEntity.getOrder().getRoomName(), getOwnerActivity());
                break;
            default:
        }
    }

    /**
     * Builds the map for EventType 600: innid, parent and son order ids, status and the typed
     * remark always; then is_last_son_order, and a two-entry finance_detail list only for a single
     * sub-order.
     */
    private void deleteOrder() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("innid",orderedDetailEntity.getOrder().getInnid());
        hashMap.put("parent_order_id",orderedDetailEntity.getOrder().getParentOrderId());
        hashMap.put("son_order_id",orderedDetailEntity.getOrder().getSonOrderId());
        hashMap.put("order_status",orderedDetailEntity.getOrder().getOrderStatus());
        hashMap.put("remark",etDeleteProRemark.getText().toString());
        // A single sub-order is the case in which setBaseInfo shows the payment and deposit rows,
        // so only then are their values sent.
        if (orderedDetailEntity.getOrderList().getSubOrders().size()==1){
            hashMap.put("is_last_son_order",1);
            List<Map<String,Object>> listFinance = new ArrayList<>();
            //收款处
            Map<String,Object> mapShouKuan = new HashMap<>();

            // payTypeIndex picks the code; for example index 1, the default when paid plus deposit
            // covers the goods total, sends refund.
            mapShouKuan.put("fee_type",payCodeArray[payTypeIndex]);
            // An empty amount field counts as 0. Other text must be a number, since
            // Double.parseDouble throws NumberFormatException on non-numeric text.
            mapShouKuan.put("fee_num",parseAmount(etPayRoomMoney));
            // setBaseInfo builds payChannelCodeArray in the same order as the picker's names, so
            // the picked label maps to this code.
            mapShouKuan.put("fee_pay_from",payChannelCodeArray.get(RoomMoneyTypeIndex));
            listFinance.add(mapShouKuan);
            //退押金处
            Map<String,Object> mapTuiKuan = new HashMap<>();
            // The second row always carries fee_type refund_deposit, with the amount from etYaJin
            // and the code at yaJinIndex in the deposit list.
            mapTuiKuan.put("fee_type","refund_deposit");
            mapTuiKuan.put("fee_num",parseAmount(etYaJin));
            mapTuiKuan.put("fee_pay_from",depositPayChannelCodeArray.get(yaJinIndex));
            listFinance.add(mapTuiKuan);
            hashMap.put("finance_detail",listFinance);
        }else {
            hashMap.put("is_last_son_order",0);
        }

        // Type 600 carries the map as content; this class itself handles only 601 and 602 on the
        // same bus.
        EventType eventType = new EventType(600);

        eventType.setContent(hashMap);
        EventBus.getDefault().post(eventType);
    }

    /**
     * Trims first, so a field holding only spaces also yields 0, and " 12.5 " yields 12.5.
     */
    private double parseAmount(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /**
     * The entity is stored first because show() runs onCreate on the first call, and onCreate
     * reads it; setBaseInfo runs last because it writes into views that onCreate looks up.
     */
    public void setOrderDetail(OrderDetailEntity entity) {
        this.orderedDetailEntity = entity;
        this.show();
        setBaseInfo(entity);
    }

    /**
     * While registered, 602 shows the unsettled-order tip at most once at a time and 601 closes
     * this dialog; other types are ignored.
     */
    @Subscribe
    public void onEventType(EventType eventType) {
        switch (eventType.getmType()) {
            case 602:
                showTipDialog();
                break;
            case 601:
                this.dismiss();
                break;

        }
    }

    /**
     * Unregisters the subscriber that onCreate registered, so events stop reaching onEventType
     * once the dialog leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after show(): channel lists, guest header, channel logo, paid notice, which payment
     * rows are visible, the default income or refund choice and the goods line.
     */
    private void setBaseInfo(OrderDetailEntity entity) {

        // Same filter as HideShouYinTai: cardpay and shouyintai are dropped from room-money
        // channels, and the rest keep the map's insertion order.
        LinkedHashMap<String,String> PayChannel = SPUtils.getPaySetingPayType();
        payChannelNameArray = new ArrayList<>();
        payChannelCodeArray = new ArrayList<>();
        for (Map.Entry<String,String> entry:PayChannel.entrySet()){
            if (!entry.getKey().equals("cardpay") && !entry.getKey().equals("shouyintai")){
                payChannelNameArray.add(entry.getValue());
                payChannelCodeArray.add(entry.getKey());
            }
        }

        txtGuest.setText(entity.getOrder().getGuestName());
        txtPhone.setText(entity.getOrder().getPhone());
        // The city suffix is added only for a non-null, non-empty city name; otherwise the area
        // view is left unchanged.
        if (entity.getOrder().getCityName() != null && !entity.getOrder().getCityName().equals("")) {
            txtPhoneArea.setText("- " + entity.getOrder().getCityName());
        }

        RoomStatusUtils.setChannelLogo(ivInnLogo, entity.getOrder().getChannelCode(), tvCustomLogo,
                this.getContext());

        // The notice adds the paid and deposit totals; for example, 300 paid and 100 deposit read
        // as 400 in total, 100 of it deposit.
        tvDeleteProDesp.setText("该订单已收款¥" + (entity.getFinanceList().getTotalPayed() + entity.getFinanceList().getTotalDeposit()) + "（含￥" + entity.getFinanceList().getTotalDeposit() + "押金），删除订单可能会导致账目不准确。请核算删除该订单所需退款。");

        // Only an order with exactly one sub-order shows payment, channel and deposit rows;
        // deleteOrder sends finance_detail under the same condition.
        if (entity.getOrderList().getSubOrders().size()==1){
            llYaJin.setVisibility(View.VISIBLE);
            llYajinBelow.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            // Preset to 0 so an untouched field sends 0 as fee_num.
            etPayRoomMoney.setText("0");
            try {
                // The deposit rows stay hidden when the deposit setting reads 0 or no deposit was
                // taken; any exception while checking also hides them.
                if ("0".equals(SharePreferencesUtils.getDeposit()) || entity.getFinanceList().getTotalDeposit() <= 0) {
                    llYaJin.setVisibility(View.GONE);
                    llYajinBelow.setVisibility(View.GONE);
                }else{
                    llYaJin.setVisibility(View.VISIBLE);
                    llYajinBelow.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                llYaJin.setVisibility(View.GONE);
                llYajinBelow.setVisibility(View.GONE);
            }
        }else {
            llYajinBelow.setVisibility(View.GONE);
            llYaJin.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
        }
        // getTotalGoodsOrder is numeric text parsed here; paid plus deposit reaching it makes
        // refund the default, else income, so 300 + 100 = 400 against 250 picks index 1 and
        // against 500 picks index 0.
        if (entity.getFinanceList().getTotalPayed() + entity.getFinanceList().getTotalDeposit() >= Double.parseDouble(entity.getFinanceList().getTotalGoodsOrder())){
            payTypeIndex = 1;
        }else{
            payTypeIndex = 0;
        }
        tvCheckOutRoomMoneyTip.setText(paytypeArray[payTypeIndex]);
        // The goods line appears only when at least one goods order exists.
        if (entity.getOrderList().getGoodsOrderList().size() > 0) {
            tvGoods.setVisibility(View.VISIBLE);
            tvGoods.setText("-挂账订单：商品订单￥" + entity.getFinanceList().getTotalGoodsOrder());
        } else {
            tvGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the label, then builds a fresh picker over payChannelNameArray starting at
     * RoomMoneyTypeIndex; the list must be non-empty and the index in range, or get throws
     * IndexOutOfBoundsException.
     */
    private void initRoomMoneyTypePicker() {
        tvPayRoomMoneyType.setText(payChannelNameArray.get(RoomMoneyTypeIndex));
        RoomMoneyTypePicker = new OptionPicker(activity, payChannelNameArray);
        RoomMoneyTypePicker.setCanceledOnTouchOutside(true);
        RoomMoneyTypePicker.setDividerRatio(0f);
        RoomMoneyTypePicker.setShadowColor(context.getResources().getColor(R.color.tab_menu_selected), 255);
        RoomMoneyTypePicker.setSelectedIndex(RoomMoneyTypeIndex);
        RoomMoneyTypePicker.setCycleDisable(true);//不循环滚动
        RoomMoneyTypePicker.setTextSize(18);
        RoomMoneyTypePicker.setTitleText(payChannelNameArray.get(RoomMoneyTypeIndex));
        RoomMoneyTypePicker.setTextColor(0xFFFFFFFF);
        RoomMoneyTypePicker.setCancelTextColor(context.getResources().getColor(R.color.cancelColor));
        RoomMoneyTypePicker.setSubmitTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setTitleTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setLabelTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        RoomMoneyTypePicker.setUseWeight(true);
        RoomMoneyTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Confirming stores the index that deleteOrder uses and updates the label.
                RoomMoneyTypeIndex = index;
                tvPayRoomMoneyType.setText(payChannelNameArray.get(index));
            }
        });
        // Scrolling only retitles the picker; the stored index changes only on confirm.
        RoomMoneyTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

                RoomMoneyTypePicker.setTitleText(payChannelNameArray.get(index));
            }
        });
    }

    /**
     * Builds the income/refund picker over the fixed two-item array, starting at payTypeIndex as
     * set by setBaseInfo or a prior pick.
     */
    private void initPayTypePicker() {
        payTypePicker = new OptionPicker(activity, paytypeArray);
        payTypePicker.setCanceledOnTouchOutside(true);
        payTypePicker.setDividerRatio(0f);
        payTypePicker.setShadowColor(context.getResources().getColor(R.color.tab_menu_selected), 255);
        payTypePicker.setSelectedIndex(payTypeIndex);
        payTypePicker.setCycleDisable(true);//不循环滚动
        payTypePicker.setTextSize(18);
        payTypePicker.setTitleText(paytypeArray[payTypeIndex]);
        payTypePicker.setTextColor(0xFFFFFFFF);
        payTypePicker.setCancelTextColor(context.getResources().getColor(R.color.cancelColor));
        payTypePicker.setSubmitTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setTitleTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setLabelTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setUseWeight(true);
        payTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                payTypeIndex = index;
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
     * Rebuilds the deposit lists from the current settings, labels tvYaJinType, then builds the
     * picker at yaJinIndex; the list must be non-empty and yaJinIndex within it, or get throws.
     */
    private void initYaJinPicker() {
        LinkedHashMap<String,String> PayChannel = SPUtils.getPaySetingPayType();
        //押金支付渠道
        depositPayChannelNameArray = new ArrayList<>();
        depositPayChannelCodeArray = new ArrayList<>();

        orderedDetailEntity.getFinanceList().getDepositList();
        for (Map.Entry<String,String> entry:PayChannel.entrySet()) {
            // cardpay is never offered, shouyintai only when the order's showCashier is 1, and
            // every other key is kept; settings A, shouyintai, cardpay, B give A, B, or A,
            // shouyintai, B when showCashier is 1.
            if(entry.getKey().equals("cardpay")){
                continue;
            }else if(entry.getKey().equals("shouyintai")){
                if (orderedDetailEntity.getOrderList().getOrderAttribute().getShowCashier() == 1) {
                    depositPayChannelNameArray.add(entry.getValue());
                    depositPayChannelCodeArray.add(entry.getKey());
                }
                continue;
            }else {
                depositPayChannelNameArray.add(entry.getValue());
                depositPayChannelCodeArray.add(entry.getKey());
            }
        }
        //获取默认支付渠道
        tvYaJinType.setText(depositPayChannelNameArray.get(yaJinIndex));

        yaJinPicker = new OptionPicker(activity, depositPayChannelNameArray);
        yaJinPicker.setCanceledOnTouchOutside(true);
        yaJinPicker.setDividerRatio(0f);
        yaJinPicker.setShadowColor(context.getResources().getColor(R.color.tab_menu_selected), 255);
        yaJinPicker.setSelectedIndex(yaJinIndex);
        yaJinPicker.setCycleDisable(true);//不循环滚动
        yaJinPicker.setTextSize(18);
        yaJinPicker.setTitleText(depositPayChannelNameArray.get(yaJinIndex));
        yaJinPicker.setTextColor(0xFFFFFFFF);
        yaJinPicker.setCancelTextColor(context.getResources().getColor(R.color.cancelColor));
        yaJinPicker.setSubmitTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setTitleTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setLabelTextColor(context.getResources().getColor(R.color.tab_menu_selected));
        yaJinPicker.setUseWeight(true);
        // Confirming stores yaJinIndex for deleteOrder; as in the other pickers, wheel movement
        // only changes the title.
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

    /**
     * Fills the room-money lists in onCreate, before setBaseInfo refills them the same way, so
     * initRoomMoneyTypePicker has a list on its first build.
     */
    private void HideShouYinTai() {
        LinkedHashMap<String,String> PayChannel = SPUtils.getPaySetingPayType();
        payChannelCodeArray = new ArrayList<>();
        payChannelNameArray = new ArrayList<>();
        for (Map.Entry<String,String> entry:PayChannel.entrySet()){
            if (!entry.getKey().equals("cardpay")&&!entry.getKey().equals("shouyintai")){
                payChannelNameArray.add(entry.getValue());
                payChannelCodeArray.add(entry.getKey());
            }
        }
    }

    /**
     * Returns early while a tip is on screen, so repeated 602 events do not stack tip dialogs; a
     * dismissed tip is replaced by a new instance.
     */
    private void showTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        tipDialog = new TipDialog(context, activity, "订单未结清，请仔细核对收银信息");
        tipDialog.show();
    }

    /**
     * Looks up the body views, pre-fills the remark from the order, and makes this dialog the
     * click listener of six views handled in onClick.
     */
    private void initUI() {
        tvDeleteProDesp = findViewById(R.id.tvDeleteProDesp);
        etDeleteProRemark = findViewById(R.id.etDeleteProRemark);
        btnDeletePro = findViewById(R.id.btnDeletePro);
        rlCheckOutRoomMoneyTip = findViewById(R.id.rlCheckOutRoomMoneyTip);
        tvCheckOutRoomMoneyTip = findViewById(R.id.tvCheckOutRoomMoneyTip);
        rlRoomMoneyType = findViewById(R.id.rlRoomMoneyType);
        tvPayRoomMoneyType =findViewById(R.id.tvPayRoomMoneyType);

        etYaJin = findViewById(R.id.etYaJin);
        rlYaJinType = findViewById(R.id.rlYaJinType);
        llYajinBelow = findViewById(R.id.llYaJinBelow);
        llPayType = findViewById(R.id.ll_pay_type);
        llPay = findViewById(R.id.ll_pay);
        tvYaJinType =findViewById(R.id.tvYaJinType);
        tvGoods = findViewById(R.id.tv_good);
        etPayRoomMoney = findViewById(R.id.etPayRoomMoney);
        llYaJin = findViewById(R.id.llYaJin);


        // Header views are looked up inside relativeLayoutTitle rather than in the whole dialog.
        View view = findViewById(R.id.relativeLayoutTitle);
        txtGuest = view.findViewById(R.id.tvGuestName);
        txtPhone = view.findViewById(R.id.tvGuestPhone);
        txtPhoneArea = view.findViewById(R.id.tvGuestPhoneArea);
        ivInnLogo = view.findViewById(R.id.ivInnLogo);
        tvCustomLogo = view.findViewById(R.id.ivInnCustomLogo);
        ivCloseBtn = view.findViewById(R.id.ivCloseBtn);
        OtherUtils.hideSystemInputMethod(context, etPayRoomMoney);
        // Reads the order, so orderedDetailEntity must already be set, as setOrderDetail ensures.
        etDeleteProRemark.setText(orderedDetailEntity.getOrder().getRemark());
        txtPhone.setOnClickListener(this);
        ivCloseBtn.setOnClickListener(this);
        btnDeletePro.setOnClickListener(this);
        rlRoomMoneyType.setOnClickListener(this);
        rlCheckOutRoomMoneyTip.setOnClickListener(this);
        rlYaJinType.setOnClickListener(this);

    }
}
