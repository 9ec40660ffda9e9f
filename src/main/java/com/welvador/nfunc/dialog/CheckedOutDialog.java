/*
 * Shows one order's details in a dialog. The caller hands the order entity and date info to
 * setOrderId, which stores them and calls show. On the first show, onCreate sets the layout and
 * initUI looks up the views and attaches this dialog as their click listener. Each onStart then
 * fills every view from the stored order through setUI, so the order must be set before the dialog
 * appears. onClick sends taps to child dialogs, the phone popup, the edit screen, or an in-place
 * swap between the summary area and a goods list, and judgePower uses the stored auth flags to
 * decide which delete and edit controls appear.
 */
package com.welvador.nfunc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.nfunc.adapter.GoodsAdapter;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.ui.EditOrderActivity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.dialog.AboutDialog;
import com.welvador.nfunc.widget.dialog.PayMoneyInfoDialog;
import com.welvador.nfunc.widget.roominfo.DateInfo;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

/**
 * A themed dialog that acts as the click listener for all of its own controls; most click branches
 * read orderDetailEntity without a null check, so they rely on setOrderId having run first.
 */
public class CheckedOutDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to start EditOrderActivity and to build the child dialogs and the goods adapter.
     */
    private Context context;
    /**
     * Set only by setOrderId; setUI, judgePower and the click branches all read from it.
     */
    private OrderDetailEntity orderDetailEntity;
    private TextView tvRoomName;
    private TextView tvPaystatus;
    private TextView tvArriveTime;
    private TextView txtPhone;
    private TextView txtNights;
    private TextView txtPrice;
    private TextView tvComment;
    private ImageView ivDelayLogo;
    private ImageButton ibDelete;
    private TextView txtDelete;
    private ImageButton ibEditComment;
    private TextView txtEditComment;
    private RelativeLayout bottomRl;
    private GoodsAdapter goodsAdapter;
    private TextView tvGoods;
    private TextView tvConsume;
    private RecyclerView rvGoods;
    private ImageView ivGoodsPayInfo;

    private TextView txtPhoneArea;

    private ImageButton ivCloseBtn;
    private ImageButton ibAboutButton;
    private TextView btnInnCustomLogo;
    private View widgetAboutOrder;

    private ImageView ivPayMoneyInfo;
    private ImageView ivPayStatus;
    /**
     * Not shown in this dialog; it is only forwarded as the "dateInfo" extra when the edit screen
     * opens.
     */
    private DateInfo dateInfo;
    private TextView txtGuest;
    private RelativeLayout centerRl;
    private AppCompatButton btnPre;
    private RelativeLayout rlPre;

    private OrderAboutDialog orderAboutDialog;
    private AlertDialog alert;

    /**
     * Forwarded to the phone popup and to DeleteOrderDialog, which take an Activity separately
     * from the Context.
     */
    private Activity activity;

    private TextView tvYaJin;
    private TextView tvDanbao;

    private TextView txtGuestid;

    /**
     * context and activity are kept separately because callers may pass different objects; both
     * are used later by different child components.
     */
    public CheckedOutDialog(Context context, Activity activity) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkedout);

        // Must run after setContentView, since findViewById only finds views once the layout is
        // inflated.
        initUI();
    }

    private void initUI() {
        // The guest name, phone, area, channel logo and close button live inside this title
        // layout, so they are looked up through titleView rather than the dialog root.
        View titleView = findViewById(R.id.relativeLayoutTitle); // 头部布局
        tvConsume = (TextView) findViewById(R.id.tvConsume);
        txtNights = (TextView) findViewById(R.id.dialog_checkout_txtnights); // 晚数
        txtPrice = (TextView) findViewById(R.id.dialog_checkout_txtprice); // 价格
        tvComment = (TextView) findViewById(R.id.tvComment); // 订单评论
        tvRoomName = (TextView) findViewById(R.id.tvRoomName);
        tvArriveTime = (TextView) findViewById(R.id.tvArriveTime);
        txtGuest = (TextView) titleView.findViewById(R.id.tvGuestName);
        txtPhone = (TextView) titleView.findViewById(R.id.tvGuestPhone);
        txtPhone.setOnClickListener(this);
        ivDelayLogo = (ImageView) titleView.findViewById(R.id.ivInnLogo);
        ibDelete = (ImageButton) findViewById(R.id.dialog_checkouted_delete);
        txtDelete = (TextView) findViewById(R.id.txtDelete);
        ibEditComment = (ImageButton) findViewById(R.id.dialog_checkouted_editComment);
        txtEditComment = (TextView) findViewById(R.id.txtEditComment);
        bottomRl = (RelativeLayout) findViewById(R.id.bottomRl);
        ivGoodsPayInfo = (ImageView) findViewById(R.id.dialog_ivGoodsPaymoneyInfo);
        tvGoods = (TextView) findViewById(R.id.tvGoods);
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        centerRl = (RelativeLayout) findViewById(R.id.centerRl);
        btnPre = (AppCompatButton) findViewById(R.id.btn_pre);
        rlPre = (RelativeLayout) findViewById(R.id.rl_pre);

        // Initial state only; setUI recomputes the bottom bar visibility every time the dialog
        // starts.
        if (OtherUtils.isCanManageOrder()) {
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            bottomRl.setVisibility(View.GONE);
        }

        ibDelete.setOnClickListener(this);
        txtDelete.setOnClickListener(this);

        ibEditComment.setOnClickListener(this);
        txtEditComment.setOnClickListener(this);

        txtPhoneArea = (TextView) titleView.findViewById(R.id.tvGuestPhoneArea);
        ivCloseBtn = (ImageButton) titleView.findViewById(R.id.ivCloseBtn);
        ivCloseBtn.setOnClickListener(this);

        widgetAboutOrder = findViewById(R.id.widgetAboutOrder);
        ibAboutButton = (ImageButton) widgetAboutOrder.findViewById(R.id.ibAboutOrder);
        ibAboutButton.setOnClickListener(this);

        btnInnCustomLogo = (TextView) findViewById(R.id.ivInnCustomLogo);

        tvPaystatus = (TextView) findViewById(R.id.dialog_check_delete_txtpaystatus);
        ivPayStatus = (ImageView) findViewById(R.id.dialog_check_delele_ivpaystatus);
        ivPayMoneyInfo = (ImageView) findViewById(R.id.dialog_ivPaymoneyInfo);
        ivPayMoneyInfo.setOnClickListener(this);

        tvPaystatus.setOnClickListener(this);

        tvYaJin = (TextView) findViewById(R.id.tvYaJin);

        tvDanbao = (TextView) findViewById(R.id.dialog_check_delete_danbao);

        ivGoodsPayInfo.setOnClickListener(this);

        btnPre.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, not just the first, so calling setOrderId again with a new
        // order refreshes all views before they are seen.
        setUI();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_checkouted_delete:
            case R.id.txtDelete:
                showDeleteProDialog();
                break;
            case R.id.dialog_checkouted_editComment:
            case R.id.txtEditComment:
                // The dialog is dismissed before the activity starts, so it is not left open
                // behind the edit screen; the order and parent IDs, inn id, status and date info
                // travel as extras.
                Intent intent = new Intent(context, EditOrderActivity.class);
                intent.putExtra("son_order_id", orderDetailEntity.getOrder().getSonOrderId());
                intent.putExtra("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
                intent.putExtra("innid", orderDetailEntity.getOrder().getInnid());
                intent.putExtra("order_status", orderDetailEntity.getOrder().getOrderStatus());
                intent.putExtra("dateInfo", dateInfo);
                intent.putExtra("order_type", "all");
                dismiss();
                context.startActivity(intent);
                break;
            case R.id.ibAboutOrder:
                showAboutOrderDialog();
                break;
            case R.id.ivCloseBtn:
                dismiss();
                break;
            case R.id.dialog_ivPaymoneyInfo:
                showPayMoneyInfo();
                break;
            case R.id.tvGuestPhone:
                PopUpUtil.showPhonePopUp(v, context, orderDetailEntity.getOrder().getPhone(),
                        orderDetailEntity.getOrder().getGuestName(), orderDetailEntity.getOrder().getRoomName(), activity);
                break;
            case R.id.dialog_ivGoodsPaymoneyInfo:
                // A new adapter is built on each tap from the current goods list. The summary area
                // and bottom bar are then hidden and the back-button row is shown; btn_pre
                // reverses this swap.
                goodsAdapter = new GoodsAdapter(orderDetailEntity.getOrderList().getGoodsOrderList(), context);
                rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                rvGoods.setAdapter(goodsAdapter);
                rvGoods.setVisibility(View.VISIBLE);
                centerRl.setVisibility(View.GONE);
                rlPre.setVisibility(View.VISIBLE);
                bottomRl.setVisibility(View.GONE);
                break;
            // This undoes the goods-list swap. It shows the bottom bar again only when
            // isCanManageOrder allows it.
            case R.id.btn_pre:
                rvGoods.setVisibility(View.GONE);
                centerRl.setVisibility(View.VISIBLE);
                rlPre.setVisibility(View.GONE);
                bottomRl.setVisibility(OtherUtils.isCanManageOrder() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The payment dialog opens only when the finance list is non-null. Its window is set to 95% of
     * the stored screen width, for example 1080 px giving 1026 px, with a 0.35 dim behind it.
     */
    private void showPayMoneyInfo() {
        if (orderDetailEntity.getFinanceList() != null) {
            PayMoneyInfoDialog dialog = new PayMoneyInfoDialog(context, orderDetailEntity);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialog.showDialog();
            // The attributes are read and applied after showDialog has run.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
            lp.dimAmount = 0.35f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Returns a bracketed label only when status is "shouyintai" and source is "1", "2" or "3";
     * any other combination yields an empty string. A null status throws NullPointerException.
     */
    private String setPayStatus(String status, String source) {
        String txtPayStatus = "";
        if (status.equals("shouyintai")) {
            if (source.equals("1")) {
                txtPayStatus = "[已付款]";
            } else if (source.equals("2")) {
                txtPayStatus = "[已关闭]";
            } else if (source.equals("3")) {
                txtPayStatus = "[未付款]";
            }
        }

        return txtPayStatus;
    }

    /**
     * Opens the related-orders dialog with the sub-orders and the order list's total price,
     * formatted to two decimals. The whole-room flag is true only when bookAllRoom equals 1.
     */
    private void showAboutOrderDialog() {
        List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> subOrders = orderDetailEntity.getOrderList().getSubOrders();
        boolean isAllRoom = orderDetailEntity.getOrder().getBookAllRoom() == 1;
        AboutDialog aboutDialog = new AboutDialog(isAllRoom, context, subOrders,
                OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getOrderList().getOrder().getTotalPrice())));

        Window dialogWindow = aboutDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        aboutDialog.showDialog();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
        lp.dimAmount = 0.35f;
        dialogWindow.setAttributes(lp);

        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Does nothing if no order is set. Otherwise it dismisses this dialog, then builds
     * DeleteOrderDialog with the current order and the same centered, 95%-width, dimmed window
     * settings.
     */
    private void showDeleteProDialog() {
        if (orderDetailEntity != null) {
            dismiss();
            DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(context, activity);
            Window dialogwindow = deleteOrderDialog.getWindow();
            dialogwindow.setGravity(Gravity.CENTER);
            deleteOrderDialog.setOrderDetail(orderDetailEntity);
            WindowManager.LayoutParams params = dialogwindow.getAttributes();
            params.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
            params.dimAmount = 0.35f;
            dialogwindow.setAttributes(params);
            dialogwindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 设置界面
     */
    private void setUI() {
        // Runs first so the delete and edit controls match the current order's status before the
        // other fields are filled.
        judgePower(orderDetailEntity);

        // The check-in date is parsed into a Calendar; Calendar.MONTH is zero-based, so the +1
        // below turns month index 0 into a displayed 1.
        Calendar checkoutDate = DateTimeUtils.getCal(orderDetailEntity.getOrder().getCheckinDate());
        Calendar.getInstance();

        tvRoomName.setText(orderDetailEntity.getOrder().getRoomName());
        // The status suffix comes from strOrderStatus and is empty for reserved orders.
        tvArriveTime.setText(checkoutDate.get(Calendar.MONTH) + 1 + "月"
                + checkoutDate.get(Calendar.DATE) + "日入住" + strOrderStatus(orderDetailEntity.getOrder().getOrderStatus()));
        txtGuest.setText(orderDetailEntity.getOrder().getGuestName());
        txtPhone.setText(RoomStatusUtils.getFormatPhoneString(orderDetailEntity.getOrder().getPhone()));
        txtNights.setText(orderDetailEntity.getOrder().getNights() + "晚");
        txtPrice.setText("¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getOrder().getTotalPrice())));

        // The remark is rendered as HTML. API 24 and above use the overload that takes a mode
        // flag, while older versions use the single-argument form. A null or empty remark hides
        // the view.
        if (orderDetailEntity.getOrder().getRemark() != null && !orderDetailEntity.getOrder().getRemark().equals("")) {
            if (Build.VERSION.SDK_INT >= 24) {
                tvComment.setText(Html.fromHtml(orderDetailEntity.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                tvComment.setText(Html.fromHtml(orderDetailEntity.getOrder().getRemark()));
            }
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }

        RoomStatusUtils.setChannelLogo(ivDelayLogo, orderDetailEntity.getOrder().getChannelCode(), btnInnCustomLogo, getContext());

        // The city name is shown after a dash next to the phone number; a null or empty city
        // clears the text, so a value from a previous order does not remain.
        if (orderDetailEntity.getOrder().getCityName() != null
                && !orderDetailEntity.getOrder().getCityName().equals("")) {
            txtPhoneArea.setText("- " + orderDetailEntity.getOrder().getCityName());
        } else {
            txtPhoneArea.setText("");
        }

        // This resets to the summary view on every start, so a goods list left open before
        // dismissing is not shown for the next order.
        rvGoods.setVisibility(View.GONE);
        centerRl.setVisibility(View.VISIBLE);
        rlPre.setVisibility(View.GONE);
        if (OtherUtils.isCanManageOrder()) {
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            bottomRl.setVisibility(View.GONE);
        }

        // The related-orders button is hidden only when there is at most one sub-order and the
        // booking is not whole-room. For example, two sub-orders, or bookAllRoom equal to 1, shows
        // it.
        if (orderDetailEntity.getOrderList().getSubOrders().size() <= 1
                && orderDetailEntity.getOrder().getBookAllRoom() != 1) {
            widgetAboutOrder.setVisibility(View.GONE);
        } else {
            widgetAboutOrder.setVisibility(View.VISIBLE);
        }

        // When there are no room-fee entries, INVISIBLE keeps the icon's layout space while hiding
        // it.
        if (orderDetailEntity.getFinanceList().getRoomFeeList().size() > 0) {
            ivPayMoneyInfo.setVisibility(View.VISIBLE);
        } else {
            ivPayMoneyInfo.setVisibility(View.INVISIBLE);
            ivPayMoneyInfo.setOnClickListener(null);
        }

        // The total paid, the deposit and the other-consumption amounts are each formatted to two
        // decimals.
        tvPaystatus.setText("已收款" + "¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getFinanceList().getTotalPayed())));
        // The deposit line is hidden only when the deposit is exactly 0.0, and shown otherwise.
        if (orderDetailEntity.getFinanceList().getTotalDeposit() != 0.0) {
            tvYaJin.setText("押金" + "¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getFinanceList().getTotalDeposit())));
            tvYaJin.setVisibility(View.VISIBLE);
        } else {
            tvYaJin.setVisibility(View.GONE);
        }
        // A payStatus of exactly 6 shows the danbao label in place of the pay-status icon; any
        // other value shows the icon.
        if (orderDetailEntity.getOrder().getPayStatus() == 6) {
            tvDanbao.setVisibility(View.VISIBLE);
            ivPayStatus.setVisibility(View.INVISIBLE);
        } else {
            tvDanbao.setVisibility(View.GONE);
            ivPayStatus.setVisibility(View.VISIBLE);
        }

        // Only a positive total consumption shows the line; zero or negative hides it.
        if (orderDetailEntity.getFinanceList().getTotalConsume() > 0) {
            tvConsume.setText("其他消费" + "¥"
                    + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getFinanceList().getTotalConsume())));
            tvConsume.setVisibility(View.VISIBLE);
        } else {
            tvConsume.setVisibility(View.GONE);
        }

        Logger.d("商品订单:" + orderDetailEntity.getOrderList().getGoodsOrderList().size());
        // With an empty goods list the goods icon is GONE, so the goods-list branch of onClick
        // cannot be reached. Otherwise the goods total is appended unformatted.
        if (orderDetailEntity.getOrderList().getGoodsOrderList().size() == 0) {
            tvGoods.setText("");
            ivGoodsPayInfo.setVisibility(View.GONE);
        } else {
            tvGoods.setText("商品：" + "¥" + orderDetailEntity.getFinanceList().getTotalGoodsOrder());
            ivGoodsPayInfo.setVisibility(View.VISIBLE);
        }

        // Listeners are attached again on every start, after any changes made earlier in this
        // method.
        txtPhone.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        txtDelete.setOnClickListener(this);

        ibEditComment.setOnClickListener(this);
        txtEditComment.setOnClickListener(this);

        ivCloseBtn.setOnClickListener(this);

        ibAboutButton.setOnClickListener(this);

        ivPayMoneyInfo.setOnClickListener(this);
        tvPaystatus.setOnClickListener(this);
    }

    // 判断删除和修改权限
    private void judgePower(OrderDetailEntity orderDetailEntity) {
        String orderStatus = orderDetailEntity.getOrder().getOrderStatus();

        LoginEntity.AuthListEntity authListEntity = SPUtils.getAuthList().get(SharePreferencesUtils.getInnIdIndex());
        // Deleted orders never show delete. Checked-out orders need orderCheckoutDelEdit equal to
        // 0 and orderDelete equal to 1, so flags (0, 1) show delete and (1, 1) hide it. Any other
        // status needs only orderDelete equal to 1.
        if (orderStatus.equals("delete")) {
            txtDelete.setVisibility(View.GONE);
            ibDelete.setVisibility(View.GONE);
        } else if (orderStatus.equals("checkout")) {
            if (authListEntity.getOrderCheckoutDelEdit() == 0 && authListEntity.getOrderDelete() == 1) {
                txtDelete.setVisibility(View.VISIBLE);
                ibDelete.setVisibility(View.VISIBLE);
            } else {
                txtDelete.setVisibility(View.GONE);
                ibDelete.setVisibility(View.GONE);
            }
        } else {
            if (authListEntity.getOrderDelete() == 1) {
                txtDelete.setVisibility(View.VISIBLE);
                ibDelete.setVisibility(View.VISIBLE);
            } else {
                txtDelete.setVisibility(View.GONE);
                ibDelete.setVisibility(View.GONE);
            }
        }

        // Edit follows the same pattern with orderUpdate instead of orderDelete, except that a
        // "delete" status falls into the general branch here.
        if (orderStatus.equals("checkout")) {
            if (authListEntity.getOrderCheckoutDelEdit() == 0 && authListEntity.getOrderUpdate() == 1) {
                txtEditComment.setVisibility(View.VISIBLE);
                ibEditComment.setVisibility(View.VISIBLE);
            } else {
                txtEditComment.setVisibility(View.GONE);
                ibEditComment.setVisibility(View.GONE);
            }
        } else {
            if (authListEntity.getOrderUpdate() == 1) {
                txtEditComment.setVisibility(View.VISIBLE);
                ibEditComment.setVisibility(View.VISIBLE);
            } else {
                txtEditComment.setVisibility(View.GONE);
                ibEditComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the order and date info before calling show. show triggers onCreate on the first call
     * and onStart on every call, and setUI reads these fields there.
     */
    public void setOrderId(OrderDetailEntity orderDetailEntity, DateInfo dateInfo) {
        this.dateInfo = dateInfo;
        this.orderDetailEntity = orderDetailEntity;
        show();
    }

    /**
     * A null status or "reserved" gives an empty suffix, and "checkin" gives the checked-in label.
     * Every other value, including unknown ones, gives the checked-out label.
     */
    private String strOrderStatus(String str) {
        if (str == null) return "";
        return str.equals("reserved") ? "" : (str.equals("checkin") ? "[已入住]" : "[已退房]");
    }

}
