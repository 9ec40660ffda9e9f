/*
 * Shows one order's details in a dialog and offers the actions the current account may take on it.
 * A caller passes the order and date info to setOrderId, which stores them and shows the dialog.
 * On first show, onCreate inflates the layout and binds the views in initUI. Every onStart returns
 * the dialog to its detail panel and refills it through setUI, which first runs judgePower to show
 * or hide the delete, edit and checkout controls. Clicks go through onClick, which opens an
 * activity, opens a nested dialog, or swaps the detail panel for a goods list.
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
import android.widget.Button;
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
import com.welvador.nfunc.ui.CheckOutActivity;
import com.welvador.nfunc.ui.EditOrderActivity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.dialog.AboutDialog;
import com.welvador.nfunc.widget.dialog.PayMoneyInfoDialog;
import com.welvador.nfunc.widget.roominfo.DateInfo;
import com.welvador.servicemodel.RoomStatus;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckedInDialog extends Dialog implements View.OnClickListener {
    public static ArrayList<RoomStatus> orgOrderList;
    private Context context;
    /**
     * Current order, replaced by each setOrderId call and read by onStart and every click handler;
     * it must be set before the dialog is shown, because setUI dereferences it.
     */
    private OrderDetailEntity orderedDetailEntity;
    private Activity activity;
    /**
     * Panels toggled together: the detail panel, the back row and the bottom action bar swap with
     * the goods list.
     */
    private RelativeLayout centerRl, rlPre, bottomRl;
    private RecyclerView rvGoods;
    private AppCompatButton btnPre;
    /**
     * 头部
     */
    private ImageButton ivCloseBtn;
    /**
     * textview  住客id
     */
    private TextView txtGuestid, txtGuest;
    private ImageView dialog_ivPaymoneyInfo;
    private ImageView ivMultiplePeople;


    /**
     * 中部
     */
    private TextView txtTitle, txtPhone, txtNights, txtPrice, txtEditRemark, txtDelay;
    private TextView tvRoomName, tvArriveTime, tvComment, tvCar, tvPaystatus, tvYaJin, tvDanbao;
    private ImageView ivDelayLogo, ivPayMoneyInfo, ivPayStatus, ivGoodsPayInfo;
    private TextView tvGoods;
    private TextView tvConsume, tvPhoneArea;
    private ImageButton ibEditRemark, ibDelay, ibAboutButton;
    private Button btnCheckout;
    private View widgetAboutOrder;
    private TextView btnInnCustomLogo;

    /**
     * Passed on only to EditOrderActivity as the "dateInfo" extra.
     */
    private DateInfo dateInfo;

    private int todayOffset;
    private AlertDialog alert;
    private GoodsAdapter goodsAdapter;

    private OrderAboutDialog orderAboutDialog;
    /**
     * The context is used for intents, sub-dialogs and the goods adapter; the activity is handed
     * to DeleteOrderDialog and the phone popup.
     */
    public CheckedInDialog(Context Context, Activity activity) {
        super(Context, R.style.dialogStyle);
        context = Context;
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run after setContentView, since its findViewById lookups need the inflated
        // layout.
        setContentView(R.layout.dialog_checkout_delay);
        initUI();
    }

    /**
     * Runs on every show, so reopening the dialog after leaving the goods list open still starts
     * on the detail panel, with the bottom bar again gated by isCanManageOrder.
     */
    @Override
    protected void onStart() {
        super.onStart();
        rvGoods.setVisibility(View.GONE);
        centerRl.setVisibility(View.VISIBLE);
        rlPre.setVisibility(View.GONE);
        bottomRl.setVisibility(OtherUtils.isCanManageOrder() ? View.VISIBLE : View.GONE);
        setUI(orderedDetailEntity);
    }

    /**
     * On the first call, show() triggers onCreate and then onStart; on later calls only onStart
     * runs, which is what redraws the views for the new order.
     */
    public void setOrderId(OrderDetailEntity orderDetailEntity, DateInfo newDateInfo) {
        orderedDetailEntity = orderDetailEntity;
        dateInfo = newDateInfo;
        show();
    }

    @Override
    public void onClick(View view) {
        // The paid-amount text and the pay-info icon share one handler; setUI attaches their
        // listeners only when the order has room fees.
        switch (view.getId()) {
            case R.id.dialog_check_delete_txtpaystatus:
            case R.id.dialog_ivPaymoneyInfo:
                showPayMoneyInfo();
                break;
            case R.id.dialog_checkout_delay_btncheckout:  // 退房
                if (orderedDetailEntity != null) {
                    Intent intent = new Intent(context, CheckOutActivity.class);
                    intent.putExtra("son_order_id", orderedDetailEntity.getOrder().getSonOrderId());
                    intent.putExtra("parent_order_id", orderedDetailEntity.getOrder().getParentOrderId());
                    intent.putExtra("innid", orderedDetailEntity.getOrder().getInnid());
                    intent.putExtra("order_status", orderedDetailEntity.getOrder().getOrderStatus());
                    // The dialog is dismissed before the activity starts, so it is not left open
                    // over the checkout screen.
                    dismiss();
                    context.startActivity(intent);
                }
                break;
            case R.id.dialog_checkout_delay_editcomment: // 编辑备注
            case R.id.txtEditcomment:
                if (orderedDetailEntity != null) {
                    // Sends the same four order extras as checkout, plus the date info and an
                    // "all" order type.
                    Intent intent = new Intent(context, EditOrderActivity.class);
                    intent.putExtra("son_order_id", orderedDetailEntity.getOrder().getSonOrderId());
                    intent.putExtra("parent_order_id", orderedDetailEntity.getOrder().getParentOrderId());
                    intent.putExtra("innid", orderedDetailEntity.getOrder().getInnid());
                    intent.putExtra("order_status", orderedDetailEntity.getOrder().getOrderStatus());
                    intent.putExtra("dateInfo", dateInfo);
                    intent.putExtra("order_type", "all");
                    dismiss();
                    context.startActivity(intent);
                }
                break;
            case R.id.dialog_ivGoodsPaymoneyInfo:
                // Builds a fresh adapter from the order's goods list on each click, then shows the
                // list, hides the detail panel and bottom bar, and shows the back row.
                goodsAdapter = new GoodsAdapter(orderedDetailEntity.getOrderList().getGoodsOrderList(), context);
                rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                rvGoods.setAdapter(goodsAdapter);
                rvGoods.setVisibility(View.VISIBLE);
                centerRl.setVisibility(View.GONE);
                rlPre.setVisibility(View.VISIBLE);
                bottomRl.setVisibility(View.GONE);
                break;
            case R.id.btn_pre:
                // Reverses the goods-list swap, using the same visibilities that onStart sets.
                rvGoods.setVisibility(View.GONE);
                centerRl.setVisibility(View.VISIBLE);
                rlPre.setVisibility(View.GONE);
                bottomRl.setVisibility(OtherUtils.isCanManageOrder() ? View.VISIBLE : View.GONE);
                break;
            case R.id.dialog_checkout_delay_delay: // 删除
            case R.id.txtDelay:
                showDeleteProDialog();
                break;
            case R.id.ibAboutOrder:
                showAboutOrderDialog();
                break;
            case R.id.tvGuestPhone:
                // The popup receives the order's phone, guest name and room name, anchored to the
                // tapped phone view.
                PopUpUtil.showPhonePopUp(view, context, orderedDetailEntity.getOrder().getPhone(),
                        orderedDetailEntity.getOrder().getGuestName(), orderedDetailEntity.getOrder().getRoomName(), activity);
                break;
            case R.id.ivCloseBtn:
                dismiss();
                break;
        }
    }

    /**
     * This dialog is dismissed before the delete dialog is built. The delete dialog is centred and
     * given the order. Its width is set to 95% of the stored screen width, and the background
     * behind it is dimmed to 0.35.
     */
    private void showDeleteProDialog() {
        if (orderedDetailEntity != null) {
            dismiss();
            DeleteOrderDialog dialog = new DeleteOrderDialog(context, activity);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.setOrderDetail(orderedDetailEntity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95); // 宽度
            lp.dimAmount = 0.35f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Nothing opens when the order has no finance list. The width is applied after showDialog, to
     * the window already showing; with a stored screen width of 1080, lp.width becomes (int)
     * 1026.0 = 1026.
     */
    private void showPayMoneyInfo() {
        if (orderedDetailEntity.getFinanceList() != null) {
            PayMoneyInfoDialog dialog = new PayMoneyInfoDialog(context, orderedDetailEntity);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.showDialog();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95); // 宽度
            lp.dimAmount = 0.35f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Opens the sub-order summary with every sub-order and the total price from the order list's
     * own order record, formatted to two decimals, sized and dimmed like the other nested dialogs.
     */
    private void showAboutOrderDialog() {
        List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> subOrders = orderedDetailEntity.getOrderList().getSubOrders();
        boolean bookAllRoom;
        // A bookAllRoom value of 1 maps to true; any other value maps to false.
        if (orderedDetailEntity.getOrder().getBookAllRoom() == 1) {
            bookAllRoom = true;
        } else {
            bookAllRoom = false;
        }
        AboutDialog dialog = new AboutDialog(bookAllRoom, context, subOrders,
                OtherUtils.formatTwoDecimal(Double.valueOf(orderedDetailEntity.getOrderList().getOrder().getTotalPrice())));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.showDialog();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95); // 宽度
        lp.dimAmount = 0.35f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * judgePower runs first so permission-driven controls are settled before the order's fields
     * are written.
     */
    private void setUI(OrderDetailEntity order) {
        judgePower(order);
        Calendar arriveCal = DateTimeUtils.getCal(order.getOrder().getCheckinDate());
        Calendar todayCal = Calendar.getInstance();
        txtTitle.setText(order.getOrder().getGuestName());
        tvRoomName.setText(order.getOrder().getRoomName());
        // Calendar.MONTH is zero-based and the expression is evaluated left to right, so a March
        // date gives 2 + 1 = 3 before "月" is appended, producing "3月". The day, formatted arrival
        // time and status suffix follow.
        tvArriveTime.setText(arriveCal.get(Calendar.MONTH) + 1 + "月" + arriveCal.get(Calendar.DATE) +
                "日" + RoomStatusUtils.getArriveTimeFormatString(order.getOrder().getCheckinDate()) + "入住" + strOrderStatus(order.getOrder().getOrderStatus()));
        txtPhone.setText(RoomStatusUtils.getFormatPhoneString(order.getOrder().getPhone()));
        txtNights.setText(order.getOrder().getNights() + "晚");
        txtPrice.setText("¥" + OtherUtils.formatTwoDecimal(Double.valueOf(order.getOrder().getTotalPrice())));
        // The pickup tag appears only when the stored setting is "1" and at least one reminder has
        // type "need_car_to"; the constant-first equals keeps a null setting from throwing.
        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
            boolean haveCar = false;
            for (OrderDetailEntity.RemindListEntity aRemindList : order.getRemindList()) {
                if (aRemindList.getRemindType().equals("need_car_to")) {
                    haveCar = true;
                }
            }
            if (haveCar) {
                tvCar.setVisibility(View.VISIBLE);
                tvCar.setText("送");
            } else {
                tvCar.setVisibility(View.GONE);
            }
        } else {
            tvCar.setVisibility(View.GONE);
        }
        // A null or empty remark hides the comment view. Otherwise the remark is rendered as HTML,
        // using the flags overload on API 24 and above and the single-argument form below that.
        if (order.getOrder().getRemark() == null || order.getOrder().getRemark().equals("")) {
            tvComment.setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                tvComment.setText(Html.fromHtml(order.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                tvComment.setText(Html.fromHtml(order.getOrder().getRemark()));
            }
            tvComment.setVisibility(View.VISIBLE);
        }

        // The city suffix is written only when a city name is present. Otherwise it is cleared.
        if (order.getOrder().getCityName() != null && !order.getOrder().getCityName().equals("")) {
            tvPhoneArea.setText("- " + order.getOrder().getCityName());
        } else {
            tvPhoneArea.setText("");
        }

        // Chooses the channel artwork from the order's channel code, filling either the logo image
        // or the custom logo text view.
        RoomStatusUtils.setChannelLogo(ivDelayLogo, order.getOrder().getChannelCode(), btnInnCustomLogo, getContext());

        // Payment details can be opened only when there are room fees. INVISIBLE keeps the icon's
        // space in the layout. The listeners are cleared rather than left in place, because the
        // same views are reused for the next order.
        if (order.getFinanceList().getRoomFeeList().size() > 0) {
            ivPayMoneyInfo.setVisibility(View.VISIBLE);
            ivPayMoneyInfo.setOnClickListener(this);
            tvPaystatus.setOnClickListener(this);
        } else {
            ivPayMoneyInfo.setVisibility(View.INVISIBLE);
            ivPayMoneyInfo.setOnClickListener(null);
            tvPaystatus.setOnClickListener(null);
        }
        // The paid amount is always shown, formatted to two decimals, even when it is zero.
        tvPaystatus.setText("已收款¥" + OtherUtils.formatTwoDecimal(Double.valueOf(order.getFinanceList().getTotalPayed())));
        // A zero deposit hides its label; any other value, including a negative one, is shown.
        if (order.getFinanceList().getTotalDeposit() != 0) {
            tvYaJin.setText("押金¥" + OtherUtils.formatTwoDecimal(Double.valueOf(order.getFinanceList().getTotalDeposit())));
            tvYaJin.setVisibility(View.VISIBLE);
        } else {
            tvYaJin.setVisibility(View.GONE);
        }
        // Pay status 6 shows the tvDanbao label and hides the pay-status icon while keeping its
        // space; every other status reverses this.
        if (order.getOrder().getPayStatus() == 6) {
            tvDanbao.setVisibility(View.VISIBLE);
            ivPayStatus.setVisibility(View.INVISIBLE);
        } else {
            tvDanbao.setVisibility(View.GONE);
            ivPayStatus.setVisibility(View.VISIBLE);
        }
        // Only a strictly positive total is shown, so zero or negative totals hide the label.
        if (order.getFinanceList().getTotalConsume() > 0) {//判断是否有其他消费
            tvConsume.setText("其他消费¥" + OtherUtils.formatTwoDecimal(Double.valueOf(order.getFinanceList().getTotalConsume())));
            tvConsume.setVisibility(View.VISIBLE);
        } else {
            tvConsume.setVisibility(View.GONE);
        }

        // The link to the sub-order summary appears for multi-room orders or whole-property
        // bookings; one sub-order without bookAllRoom hides it.
        if (order.getOrderList().getSubOrders().size() > 1 || order.getOrder().getBookAllRoom() == 1) {
            widgetAboutOrder.setVisibility(View.VISIBLE);
        } else {
            widgetAboutOrder.setVisibility(View.GONE);
        }
        // With no goods orders, the goods text is cleared and its detail icon removed. Otherwise
        // the goods total is appended as-is, without the two-decimal formatting used elsewhere.
        if (order.getOrderList().getGoodsOrderList().size() == 0) {
            tvGoods.setText("");
            ivGoodsPayInfo.setVisibility(View.GONE);
        } else {
            tvGoods.setText("商品：¥" + order.getFinanceList().getTotalGoodsOrder());
            ivGoodsPayInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the permission entry for the current inn, picked by the stored inn index from the
     * stored auth list. Delete and edit controls always switch together with their text labels.
     * For example, status "checkout" with orderCheckoutDelEdit 1 and orderDelete 1 hides delete,
     * because checked-out orders also require orderCheckoutDelEdit to be 0.
     */
    private void judgePower(OrderDetailEntity order) {
        String orderStatus = order.getOrder().getOrderStatus();
        LoginEntity.AuthListEntity authEntity = (LoginEntity.AuthListEntity) SPUtils.getAuthList()
                .get(SharePreferencesUtils.getInnIdIndex());
        // Deleted orders never show the delete controls, whatever the permissions are.
        if (orderStatus.equals("delete")) {
            txtDelay.setVisibility(View.GONE);
            ibDelay.setVisibility(View.GONE);
        } else if (orderStatus.equals("checkout")) {
            if (authEntity.getOrderCheckoutDelEdit() == 0 && authEntity.getOrderDelete() == 1) {
                txtDelay.setVisibility(View.VISIBLE);
                ibDelay.setVisibility(View.VISIBLE);
            } else {
                txtDelay.setVisibility(View.GONE);
                ibDelay.setVisibility(View.GONE);
            }
        } else {
            // Statuses other than "delete" and "checkout" need only orderDelete == 1.
            if (authEntity.getOrderDelete() == 1) {
                txtDelay.setVisibility(View.VISIBLE);
                ibDelay.setVisibility(View.VISIBLE);
            } else {
                txtDelay.setVisibility(View.GONE);
                ibDelay.setVisibility(View.GONE);
            }
        }
        if (orderStatus.equals("checkout")) {
            if (authEntity.getOrderCheckoutDelEdit() == 0 && authEntity.getOrderUpdate() == 1) {
                txtEditRemark.setVisibility(View.VISIBLE);
                ibEditRemark.setVisibility(View.VISIBLE);
            } else {
                txtEditRemark.setVisibility(View.GONE);
                ibEditRemark.setVisibility(View.GONE);
            }
        } else {
            // Every status except "checkout", "delete" included, needs only orderUpdate == 1 for
            // editing.
            if (authEntity.getOrderUpdate() == 1) {
                txtEditRemark.setVisibility(View.VISIBLE);
                ibEditRemark.setVisibility(View.VISIBLE);
            } else {
                txtEditRemark.setVisibility(View.GONE);
                ibEditRemark.setVisibility(View.GONE);
            }
        }
        // The checkout button appears only for "checkin" orders with orderCheckInAndOut == 1; for
        // every other status it is hidden.
        if (orderStatus.equals("checkin")) {
            if (authEntity.getOrderCheckInAndOut() == 1) {
                btnCheckout.setVisibility(View.VISIBLE);
            } else {
                btnCheckout.setVisibility(View.GONE);
            }
        } else {
            btnCheckout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a status to the suffix of the arrival line. Null and "reserved" give an empty string,
     * "checkin" gives "[已入住]", and any other value, "delete" included, gives "[已退房]".
     */
    private String strOrderStatus(String orderStatus) {
        String newStatus = "";
        if (orderStatus == null) {
            return "";
        }
        if (!orderStatus.equals("reserved")) {
            if (orderStatus.equals("checkin")) {
                newStatus = "[已入住]";
            } else {
                newStatus = "[已退房]";
            }
        }
        return newStatus;
    }

    private void initUI() {
        // The guest name, phone, phone area, logo and multi-people icon are looked up inside the
        // title layout rather than the whole dialog.
        View tl = findViewById(R.id.relativeLayoutTitle);
        txtTitle = (TextView) tl.findViewById(R.id.tvGuestName);
        txtPhone = (TextView) tl.findViewById(R.id.tvGuestPhone);
        tvConsume = (TextView) findViewById(R.id.tvConsume);
        txtNights = (TextView) findViewById(R.id.dialog_checkout_delay_txtnights);
        txtPrice = (TextView) findViewById(R.id.dialog_checkout_delay_txtprice);
        btnCheckout = (Button) findViewById(R.id.dialog_checkout_delay_btncheckout);
        ivMultiplePeople = (ImageView) tl.findViewById(R.id.ivMulitplePeople);
        txtPhone.setOnClickListener(this);
        txtEditRemark = (TextView) findViewById(R.id.txtEditcomment);
        ibEditRemark = (ImageButton) findViewById(R.id.dialog_checkout_delay_editcomment);
        txtDelay = (TextView) findViewById(R.id.txtDelay);
        ibDelay = (ImageButton) findViewById(R.id.dialog_checkout_delay_delay);
        ivGoodsPayInfo = (ImageView) findViewById(R.id.dialog_ivGoodsPaymoneyInfo);
        tvGoods = (TextView) findViewById(R.id.tvGoods);
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        centerRl = (RelativeLayout) findViewById(R.id.centerRl);
        btnPre = (AppCompatButton) findViewById(R.id.btn_pre);
        rlPre = (RelativeLayout) findViewById(R.id.rl_pre);
        txtEditRemark.setOnClickListener(this);
        ibEditRemark.setOnClickListener(this);
        txtDelay.setOnClickListener(this);
        ibDelay.setOnClickListener(this);
        ivGoodsPayInfo.setOnClickListener(this);
        btnPre.setOnClickListener(this);
        tvPhoneArea = (TextView) tl.findViewById(R.id.tvGuestPhoneArea);
        ivDelayLogo = (ImageView) tl.findViewById(R.id.ivInnLogo);
        tvRoomName = (TextView) findViewById(R.id.tvRoomName);
        tvArriveTime = (TextView) findViewById(R.id.tvArriveTime);
        tvComment = (TextView) findViewById(R.id.tvComment);
        btnCheckout.setOnClickListener(this);

        tvCar = (TextView) findViewById(R.id.dialog_check_delete_txtcar);
        tvPaystatus = (TextView) findViewById(R.id.dialog_check_delete_txtpaystatus);
        ivCloseBtn = (ImageButton) findViewById(R.id.ivCloseBtn);
        ivCloseBtn.setOnClickListener(this);

        ivPayStatus = (ImageView) findViewById(R.id.dialog_check_delele_ivpaystatus);
        bottomRl = (RelativeLayout) findViewById(R.id.bottomRl);
        // Sets the initial bottom-bar visibility; onStart applies the same rule again on every
        // show.
        if (OtherUtils.isCanManageOrder()) {
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            bottomRl.setVisibility(View.GONE);
        }
        widgetAboutOrder = findViewById(R.id.widgetAboutOrder);
        ibAboutButton = (ImageButton) widgetAboutOrder.findViewById(R.id.ibAboutOrder);
        ibAboutButton.setOnClickListener(this);

        btnInnCustomLogo = (TextView) findViewById(R.id.ivInnCustomLogo);

        // judgePower in setUI later sets the checkout button's final visibility.
        btnCheckout.setVisibility(View.VISIBLE);

        // Both fields refer to the same view id, so they point at one ImageView.
        dialog_ivPaymoneyInfo = (ImageView) findViewById(R.id.dialog_ivPaymoneyInfo);
        ivPayMoneyInfo = (ImageView) findViewById(R.id.dialog_ivPaymoneyInfo);
        // These listeners are initial values only; setUI keeps or removes them depending on
        // whether the order has room fees.
        ivPayMoneyInfo.setOnClickListener(this);
        tvPaystatus.setOnClickListener(this);

        tvYaJin = (TextView) findViewById(R.id.tvYaJin);
        ivMultiplePeople.setOnClickListener(this);
        tvDanbao = (TextView) findViewById(R.id.dialog_check_delete_danbao);
    }
}
