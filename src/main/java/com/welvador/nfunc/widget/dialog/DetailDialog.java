/*
 * Shows the details of one order from an OrderDetailEntity, such as room, check-in date, guest,
 * price, extras and payment summary. onCreate sets the layout, initUi binds every view and routes
 * clicks to onClick, and initData fills the fields and then calls showPayStatus for the finance
 * section. initUi must run before initData, which writes to the bound fields. Clicks either open
 * secondary dialogs (payment details, related sub-orders, phone popup) or switch the middle area
 * between the summary and a goods list.
 */
package com.welvador.nfunc.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.dialog.BaseDialog;
import com.welvador.nfunc.adapter.GoodsAdapter;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;

import java.util.Calendar;
import java.util.List;

public class DetailDialog extends BaseDialog implements View.OnClickListener {
    ImageButton ivCloseBtn;
    TextView tvRoomName;
    TextView tvArriveTime;
    TextView dialogCheckDeleteTxtnights;
    TextView dialogCheckDeleteTxtprice;
    TextView dialogCheckDeleteDanbao;
    TextView dialogCheckDeleteTxtcar;
    TextView dialogCheckDeleteTxtpaystatus;
    ImageView dialogCheckDeleleIvpaystatus;
    RelativeLayout bottomRl;
    ImageView dialogIvPaymoneyInfo;
    ImageView ivMulitplePeople;
    ImageButton ibAboutOrder;
    LinearLayout llAboutOrder;
    TextView tvYaJin;
    TextView tvConsume;
    TextView tvGuestName;
    TextView tvGuestPhone;
    TextView tvGuestPhoneArea;
    TextView tvComment;
    Button btnOrderTaking;
    Button btnOrderRefused;
    RelativeLayout centerRl;
    RelativeLayout rlTopNavi;
    TextView ivInnCustomLogo;
    ImageView ivInnLogo;
    View widgetAboutOrder;
    private ImageView ivGoodsPayInfo;
    private TextView tvGoods;
    private RecyclerView rvGoods;
    private GoodsAdapter goodsAdapter;
    private RelativeLayout rlPre;
    private AppCompatButton btnPre;

    private Context context;
    private OrderDetailEntity orderDetail;
    private String currentChannelCode;
    private Activity activity;

    /**
     * Keeps the order and both contexts for later use: the Activity is passed on to the phone
     * popup, and the Context is used to build adapters and child dialogs.
     */
    public DetailDialog(@NonNull Context context, OrderDetailEntity orderDetail, Activity activity, String currentChannelCode) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.orderDetail = orderDetail;
        this.activity = activity;
        this.currentChannelCode = currentChannelCode;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initUi, because findViewById searches the dialog's
        // content.
        setContentView(R.layout.dialog_detail);
        initUi();
        initData();
    }

    /**
     * The bottom button bar is always hidden here. Each optional field is either filled and made
     * VISIBLE or hidden with GONE, so empty values take up no space.
     */
    private void initData() {
        //底部按钮
        bottomRl.setVisibility(View.GONE);

        if (Utils.isNull(orderDetail.getOrder().getRoomName())) {
            tvRoomName.setVisibility(View.GONE);
        } else {
            tvRoomName.setText(orderDetail.getOrder().getRoomName());
            tvRoomName.setVisibility(View.VISIBLE);
        }

        if (Utils.isNull(orderDetail.getOrder().getCheckinDate())) {
            tvArriveTime.setVisibility(View.GONE);
        } else {
            Calendar checkinDate = Utils.getCalendar(orderDetail.getOrder().getCheckinDate());
            // Calendar.MONTH counts from 0, so 1 is added; a check-in on 5 March gives MONTH 2 and
            // shows "3月5日入住".
            int month = checkinDate.get(Calendar.MONTH) + 1;
            int day = checkinDate.get(Calendar.DAY_OF_MONTH);
            tvArriveTime.setText(month + "月" + day + "日入住");
            tvArriveTime.setVisibility(View.VISIBLE);
        }
        tvGuestName.setText(TextUtils.isNull(orderDetail.getOrder().getGuestName()));
        tvGuestPhone.setText(RoomStatusUtils.getFormatPhoneString(orderDetail.getOrder().getPhone()));

        // A pay status of 6 shows the danbao label and hides the status icon. INVISIBLE keeps the
        // icon's space, so the layout does not shift.
        if (orderDetail.getOrder().getPayStatus() == 6) {
            dialogCheckDeleteDanbao.setVisibility(View.VISIBLE);
            dialogCheckDeleleIvpaystatus.setVisibility(View.INVISIBLE);
        }
        dialogCheckDeleteTxtnights.setText(orderDetail.getOrder().getNights() + "晚");
        dialogCheckDeleteTxtprice.setText("¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetail.getOrder().getTotalPrice())));

        // The car label needs two things: the stored setting must equal "1" and at least one
        // reminder must have type "need_car". The loop does not stop early, which does not change
        // the result.
        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
            boolean needCar = false;
            for (OrderDetailEntity.RemindListEntity remindListEntity : orderDetail.getRemindList()) {
                if (remindListEntity.getRemindType().equals("need_car")) {
                    needCar = true;
                }
            }
            if (needCar) {
                dialogCheckDeleteTxtcar.setVisibility(View.VISIBLE);
                dialogCheckDeleteTxtcar.setText("车接");
            } else {
                dialogCheckDeleteTxtcar.setVisibility(View.GONE);
            }
        } else {
            dialogCheckDeleteTxtcar.setVisibility(View.GONE);
        }

        if (!Utils.isNull(orderDetail.getOrder().getRemark())) {
            tvComment.setText("\"" + orderDetail.getOrder().getRemark() + "\"");
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        if (!Utils.isNull(orderDetail.getOrder().getCityName())) {
            tvGuestPhoneArea.setText("- " + orderDetail.getOrder().getCityName());
        }
        // 渠道Logo
        RoomStatusUtils.setChannelLogo(ivInnLogo, orderDetail.getOrder().getChannelCode(), ivInnCustomLogo, getContext());
        // The related-orders widget shows only with two or more sub-orders; null, 0 and 1 all hide
        // it. This matches the size > 1 check in showAboutOrderDialog.
        if (orderDetail.getOrderList().getSubOrders() == null) {
            widgetAboutOrder.setVisibility(View.GONE);
        } else if (orderDetail.getOrderList().getSubOrders().size() == 1) {
            widgetAboutOrder.setVisibility(View.GONE);
        } else if (orderDetail.getOrderList().getSubOrders().size() == 0) {
            widgetAboutOrder.setVisibility(View.GONE);
        } else {
            widgetAboutOrder.setVisibility(View.VISIBLE);
        }

        showPayStatus();
    }

    /**
     * Does nothing when the finance list is null, so the payment views keep their layout defaults.
     */
    private void showPayStatus() {
        //判断是否展示钱的详情
        if (orderDetail.getFinanceList() != null) {
            List<OrderDetailEntity.FinanceListEntity.ComsumeListEntity> comsumeList = orderDetail.getFinanceList().getConsumeList();
            List<OrderDetailEntity.FinanceListEntity.RoomFeeListEntity> roomFeeList = orderDetail.getFinanceList().getRoomFeeList();
            List<OrderDetailEntity.FinanceListEntity.DepositListEntity> depositList = orderDetail.getFinanceList().getDepositList();
            // The payment-detail icon appears if any of the consume, deposit or room-fee lists has
            // items. INVISIBLE rather than GONE keeps its place in the row.
            if ((comsumeList != null && comsumeList.size() > 0) || (depositList != null && depositList.size() > 0) || (null != roomFeeList && roomFeeList.size() > 0)) {
                dialogIvPaymoneyInfo.setVisibility(View.VISIBLE);
            } else {
                dialogIvPaymoneyInfo.setVisibility(View.INVISIBLE);
            }
            // A total of exactly 0.0 hides the other-consumption line; any other value is shown as
            // it is, without two-decimal formatting.
            if (orderDetail.getFinanceList().getTotalConsume() == 0.0) {
                tvConsume.setVisibility(View.GONE);
            } else {
                tvConsume.setText("其他消费¥" + orderDetail.getFinanceList().getTotalConsume());
                tvConsume.setVisibility(View.VISIBLE);
            }
            if (orderDetail.getFinanceList().getTotalDeposit() == 0.0) {
                tvYaJin.setVisibility(View.GONE);
            } else {
                // For a non-zero deposit, only the text is set, formatted to two decimals.
                tvYaJin.setText("押金¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetail.getFinanceList().getTotalDeposit())));
            }
            dialogCheckDeleteTxtpaystatus.setText("已收款¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetail.getFinanceList().getTotalPayed())));

            // The goods line and its info icon depend on the goods order list: an empty list
            // clears the text and removes the icon.
            if (orderDetail.getOrderList().getGoodsOrderList().size() == 0) {
                tvGoods.setText("");
                ivGoodsPayInfo.setVisibility(View.GONE);
            } else {
                tvGoods.setText("商品：¥" + orderDetail.getFinanceList().getTotalGoodsOrder());
                ivGoodsPayInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each clickable view registers this dialog as its listener, so every tap goes through the id
     * switch in onClick.
     */
    private void initUi() {
        ivInnCustomLogo = findViewById(R.id.ivInnCustomLogo);
        ivInnLogo = findViewById(R.id.ivInnLogo);
        tvGuestName = findViewById(R.id.tvGuestName);
        ivMulitplePeople = findViewById(R.id.ivMulitplePeople);
        tvGuestPhone = findViewById(R.id.tvGuestPhone);
        tvGuestPhoneArea = findViewById(R.id.tvGuestPhoneArea);
        ivCloseBtn = findViewById(R.id.ivCloseBtn);
        rlTopNavi = findViewById(R.id.rlTopNavi);
        tvRoomName = findViewById(R.id.tvRoomName);
        tvArriveTime = findViewById(R.id.tvArriveTime);
        dialogCheckDeleteTxtnights = findViewById(R.id.dialog_check_delete_txtnights);
        ibAboutOrder = findViewById(R.id.ibAboutOrder);
        llAboutOrder = findViewById(R.id.llAboutOrder);
        tvComment = findViewById(R.id.tvComment);
        dialogCheckDeleteTxtcar = findViewById(R.id.dialog_check_delete_txtcar);
        dialogCheckDeleteTxtprice = findViewById(R.id.dialog_check_delete_txtprice);
        dialogCheckDeleteDanbao = findViewById(R.id.dialog_check_delete_danbao);
        dialogIvPaymoneyInfo = findViewById(R.id.dialog_ivPaymoneyInfo);
        dialogCheckDeleteTxtpaystatus = findViewById(R.id.dialog_check_delete_txtpaystatus);
        tvYaJin = findViewById(R.id.tvYaJin);
        dialogCheckDeleleIvpaystatus = findViewById(R.id.dialog_check_delele_ivpaystatus);
        tvConsume = findViewById(R.id.tvConsume);
        centerRl = findViewById(R.id.centerRl);
        btnOrderTaking = findViewById(R.id.btn_order_taking);
        btnOrderRefused = findViewById(R.id.btn_order_refused);
        bottomRl = findViewById(R.id.bottomRl);
        widgetAboutOrder = findViewById(R.id.widgetAboutOrder);
        ivGoodsPayInfo = findViewById(R.id.dialog_ivGoodsPaymoneyInfo);
        tvGoods = findViewById(R.id.tvGoods);
        rvGoods = findViewById(R.id.rv_goods);
        rlPre = findViewById(R.id.rl_pre);
        btnPre = findViewById(R.id.btn_pre);
        ivCloseBtn.setOnClickListener(this);
        tvGuestPhone.setOnClickListener(this);
        ibAboutOrder.setOnClickListener(this);
        btnOrderTaking.setOnClickListener(this);
        btnOrderRefused.setOnClickListener(this);
        dialogIvPaymoneyInfo.setOnClickListener(this);
        ivGoodsPayInfo.setOnClickListener(this);
        btnPre.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids with no case here do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.ivCloseBtn:
                dismiss();
                break;
            case R.id.ibAboutOrder:
                showAboutOrderDialog();
                break;
            case R.id.dialog_ivPaymoneyInfo:
                showPayMoneyInfo();
                break;
            case R.id.tvGuestPhone:
                OrderDetailEntity.GuestListEntity guestList = orderDetail.getGuestList();
                OrderDetailEntity.OrderEntity order = orderDetail.getOrder();
                // Null phone, name or room values are passed as empty strings, so the popup always
                // receives non-null text.
                PopUpUtil.showPhonePopUp(v, context, guestList.getPhone() == null ? "" : guestList.getPhone(), guestList.getName() == null ? "" : guestList.getName(), order.getRoomName() == null ? "" : order.getRoomName(), activity);
                break;
            case R.id.dialog_ivGoodsPaymoneyInfo:
                // Builds a new adapter on each tap from the current goods order list and swaps the
                // summary area for the list, showing the back bar.
                goodsAdapter = new GoodsAdapter(orderDetail.getOrderList().getGoodsOrderList(), context);
                rvGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                rvGoods.setAdapter(goodsAdapter);
                rvGoods.setVisibility(View.VISIBLE);
                centerRl.setVisibility(View.GONE);
                rlPre.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pre:
                // Reverses the goods-list view: hides the list and back bar and shows the summary
                // area again.
                rvGoods.setVisibility(View.GONE);
                centerRl.setVisibility(View.VISIBLE);
                rlPre.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 显示支付信息弹窗
     */
    private void showPayMoneyInfo() {
        // Only opens when finance data exists, the same condition showPayStatus uses.
        if (orderDetail.getFinanceList() != null) {
            PayMoneyInfoDialog payMoneyInfoDialog = new PayMoneyInfoDialog(context, orderDetail);
            Window dialogWindow = payMoneyInfoDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            payMoneyInfoDialog.showDialog();
            // Width and dim are applied after showDialog: width is 95% of the stored screen width
            // (1080 px gives 1026), and the background behind is dimmed to 0.35.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
            lp.dimAmount = 0.35f; //设置背景颜色的透明度
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
    }

    /**
     * 关于订单
     */
    private void showAboutOrderDialog() {


        List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> subOrderList = orderDetail.getOrderList().getSubOrders();

        // Opens only with more than one sub-order, matching when initData shows the related-orders
        // widget.
        if (subOrderList != null) {
            if (subOrderList.size() > 1) {
                // The order counts as booked whole only when getBookAllRoom() equals 1. The total
                // passed in comes from getOrderList().getOrder(), formatted to two decimals.
                boolean isAllRoom = orderDetail.getOrder().getBookAllRoom() == 1;
                AboutDialog aboutDialog = new AboutDialog(isAllRoom, context, subOrderList,
                        OtherUtils.formatTwoDecimal(Double.valueOf(orderDetail.getOrderList().getOrder().getTotalPrice())));
                Window dialogWindow = aboutDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                aboutDialog.showDialog();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Same sizing as showPayMoneyInfo: 95% of the stored screen width with a 0.35 dim
                // behind.
                lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
                lp.dimAmount = 0.35f; //设置背景颜色的透明度
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
