/*
 * Shows one order's details in a dialog and offers actions on it: check-in, edit, delete, the
 * about-order list, the payment breakdown and a phone popup. A caller builds it with a context and
 * a host activity, then calls setOrderId, which stores the order and date info and calls show().
 * The first show runs onCreate, which inflates the layout and binds the views in initUI. Every
 * show runs onStart, which fills the views from the stored order through setUI and judgePower. All
 * click handlers share that stored order, and which buttons appear depends on the auth entry for
 * the current inn held in preferences.
 */
package com.welvador.nfunc.dialog;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.ui.CheckInActivity;
import com.welvador.nfunc.ui.EditOrderActivity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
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

public class OrderDialog extends Dialog implements View.OnClickListener {

    /**
     * Context used to build the child dialogs and to start activities; the activity field is
     * handed to the delete dialog and the phone popup.
     */
    private Context context;
    private Activity activity;
    /**
     * Order shown by the dialog. It must be set through setOrderId before the dialog is shown,
     * because onStart passes it straight to setUI, which dereferences it.
     */
    private OrderDetailEntity orderedDetailEntity;
    private TextView tvRoomName;
    private TextView tvArriveTime;
    private TextView tvGuestName;
    private TextView tvGuestPhone;
    private ImageButton ivCloseBtn;
    private ImageButton ibDelete;
    private ImageButton ibModify;
    private boolean isRequestDown = false;
    private ImageView ivPiaymoneyInfo;
    private TextView tvPayStatus;
    private TextView tvDanbao;
    private TextView tvPrice;
    private TextView tvYaJin;
    private ImageView ivPayStatus;
    private ImageView ivInnLogo;
    private TextView ivInnCustomLogo;
    private Button btnCheckIn;
    private TextView tvNights;
    private TextView tvGuestPhoneArea;
    private TextView txtDelete;
    private TextView txtOrderEdit;
    private AboutDialog orderAboutDialog;
    private LinearLayout llAboutOrder;
    private TextView tvComment;
    private RelativeLayout rlTopNavi;
    private RelativeLayout centerRl;
    private RelativeLayout bottomRl;
    private TextView tvCar;
    private ImageButton ibAboutOrder;
    private TextView tvConsume;
    private View widgetAboutOrder;
    /**
     * Date info passed unchanged to the edit screen as the dateInfo extra.
     */
    private DateInfo dateInfo;

    public OrderDialog(Context context, Activity activity) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.activity = activity;
    }

    /**
     * Stores the order and date info, then shows the dialog. Calling this again after the dialog
     * has been dismissed displays the new order, since onStart runs setUI on each show.
     */
    public void setOrderId(OrderDetailEntity orderedDetailEntity,
                           DateInfo dateInfo) {
        this.dateInfo = dateInfo;
        this.orderedDetailEntity = orderedDetailEntity;
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUI(orderedDetailEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkin_delete);
        setCanceledOnTouchOutside(true);
        initUI();
    }

    /**
     * Fills the views from the order and its finance list. Most optional rows have their
     * visibility set both ways on each call, so a reused dialog does not keep rows left over from
     * an earlier order.
     */
    private void setUI(OrderDetailEntity orderedDetailEntity) {
        Calendar cal = DateTimeUtils.getCal(orderedDetailEntity.getOrder()
                .getCheckinDate());
        Calendar now = Calendar.getInstance();
        Logger.d(orderedDetailEntity.getOrder()
                .getRoomName());
        tvRoomName.setText(TextUtils.isNull(orderedDetailEntity.getOrder()
                .getRoomName()));
        // Calendar.MONTH is zero-based, hence the + 1. A check-in with MONTH 2 and day 5 prints 3
        // and 5, followed by the arrival-time text, the check-in word and the status tag from
        // strOrderStatus.
        tvArriveTime.setText((cal.get(Calendar.MONTH) + 1) + "月"
                + cal.get(Calendar.DAY_OF_MONTH) + "日"
                + RoomStatusUtils.getArriveTimeFormatString(orderedDetailEntity.getOrder()
                .getCheckinDate()) + "入住" + strOrderStatus(orderedDetailEntity.getOrder()
                .getOrderStatus()));
        // The guest name is set as returned, while the phone goes through the phone formatter and
        // the price is formatted to two decimals.
        tvGuestName.setText(orderedDetailEntity.getOrder()
                .getGuestName());
        tvGuestPhone.setText(RoomStatusUtils
                .getFormatPhoneString(orderedDetailEntity.getOrder()
                        .getPhone()));
        tvNights.setText(orderedDetailEntity.getOrder()
                .getNights() + "晚");
        tvPrice.setText("¥" + OtherUtils.formatTwoDecimal(orderedDetailEntity.getOrder()
                .getTotalPrice()));

        // Decides which action buttons appear before the remaining rows are filled.
        judgePower(orderedDetailEntity);

        //设置车接
        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
            boolean isHadCar = false;
            List<OrderDetailEntity.RemindListEntity> remindList = orderedDetailEntity.getRemindList();
            for (OrderDetailEntity.RemindListEntity remindListEntity : remindList) {
                if (remindListEntity.getRemindType().equals("need_car")) {
                    isHadCar = true;
                }
            }
            if (isHadCar) {
                tvCar.setText("车接");
                tvCar.setVisibility(View.VISIBLE);
            } else {
                tvCar.setText("");
                tvCar.setVisibility(View.GONE);
            }
        }
        // A non-empty remark is parsed as HTML. API 24 and later use the flags overload with
        // legacy mode, and older releases use the one-argument form, which renders in the same
        // legacy way.
        if (orderedDetailEntity.getOrder().getRemark() != null && !orderedDetailEntity.getOrder().getRemark().equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvComment.setText(Html.fromHtml(orderedDetailEntity.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                tvComment.setText(Html.fromHtml(orderedDetailEntity.getOrder().getRemark()));
            }
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        // Adds "- city" after the phone number. The text is cleared when the city is null
        // or empty.
        if (orderedDetailEntity.getOrder().getCityName() != null && !orderedDetailEntity.getOrder().getCityName().equals("")) {
            tvGuestPhoneArea.setText("- " + orderedDetailEntity.getOrder().getCityName());
        } else {
            tvGuestPhoneArea.setText("");
        }
        // Both logo views and the channel code are passed to RoomStatusUtils, which decides what
        // each view shows.
        Logger.d("channelCode:" + orderedDetailEntity.getOrder().getChannelCode());
        RoomStatusUtils.setChannelLogo(ivInnLogo, orderedDetailEntity
                .getOrder().getChannelCode(), ivInnCustomLogo, getContext());
        // 判断是否显示关于订单
        if (orderedDetailEntity.getOrderList().getSubOrders().size() <= 1 && orderedDetailEntity
                .getOrder().getBookAllRoom() != 1) {
            widgetAboutOrder.setVisibility(View.GONE);
        } else {
            widgetAboutOrder.setVisibility(View.VISIBLE);
        }
        // The payment-detail icon needs both at least one room-fee entry and a paid total above
        // zero. INVISIBLE rather than GONE keeps its space in the layout.
        if (orderedDetailEntity.getFinanceList().getRoomFeeList().size() > 0 && orderedDetailEntity
                .getFinanceList().getTotalPayed() > 0) {
            ivPiaymoneyInfo.setVisibility(View.VISIBLE);
        } else {
            ivPiaymoneyInfo.setVisibility(View.INVISIBLE);
        }
        // The deposit row shows its amount only when the deposit is above zero; otherwise it is
        // removed from the layout.
        if (orderedDetailEntity.getFinanceList().getTotalDeposit() > 0) {
            tvYaJin.setText("押金" + "¥" + OtherUtils.formatTwoDecimal(orderedDetailEntity
                    .getFinanceList().getTotalDeposit()));
            tvYaJin.setVisibility(View.VISIBLE);
        } else {
            tvYaJin.setVisibility(View.GONE);
        }
        // Other consumption only changes the text. An empty string leaves the view visible but
        // blank.
        if (orderedDetailEntity.getFinanceList().getTotalConsume() > 0) {
            tvConsume.setText("其他消费" + "¥" + OtherUtils.formatTwoDecimal(orderedDetailEntity
                    .getFinanceList().getTotalConsume()));
        } else {
            tvConsume.setText("");
        }
        // The paid total is always written, even when it is zero.
        tvPayStatus.setText("已收款" + "¥" + OtherUtils.formatTwoDecimal
                (orderedDetailEntity
                        .getFinanceList().getTotalPayed()));
        // Pay status 6 swaps the pay-status icon for the tvDanbao label. The icon becomes
        // INVISIBLE, so its space is kept.
        if (orderedDetailEntity.getOrder()
                .getPayStatus() == 6) {
            tvDanbao.setVisibility(View.VISIBLE);
            ivPayStatus.setVisibility(View.INVISIBLE);
        } else {
            tvDanbao.setVisibility(View.GONE);
            ivPayStatus.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 判断权限
     *
     * @param orderedDetailEntity
     */
    private void judgePower(OrderDetailEntity orderedDetailEntity) {
        String orderStatus = orderedDetailEntity.getOrder().getOrderStatus();
        // The auth entry is picked by the stored inn index, so that index must lie within the auth
        // list read from preferences.
        LoginEntity.AuthListEntity authListEntity = SPUtils.getAuthList().get(SharePreferencesUtils.getInnIdIndex());
        //删除权限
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
        //修改权限
        if (orderStatus.equals("checkout")) {
            if (authListEntity.getOrderCheckoutDelEdit() == 0 && authListEntity.getOrderUpdate() == 1) {
                txtOrderEdit.setVisibility(View.VISIBLE);
                ibModify.setVisibility(View.VISIBLE);
            } else {
                txtOrderEdit.setVisibility(View.GONE);
                ibModify.setVisibility(View.GONE);
            }
        } else {
            if (authListEntity.getOrderUpdate() == 1) {
                txtOrderEdit.setVisibility(View.VISIBLE);
                ibModify.setVisibility(View.VISIBLE);
            } else {
                txtOrderEdit.setVisibility(View.GONE);
                ibModify.setVisibility(View.GONE);
            }
        }
        //办住权限
        if (isTodayOrBefore(orderedDetailEntity.getOrder().getCheckinDate()) && authListEntity.getOrderCheckInAndOut() == 1) {
            btnCheckIn.setVisibility(View.VISIBLE);
        } else {
            btnCheckIn.setVisibility(View.GONE);
        }
    }

    /**
     * True when the current instant is at or after the instant parsed from the date with pattern
     * yyyy-MM-dd. A check-in dated tomorrow gives a negative difference and returns false.
     */
    private boolean isTodayOrBefore(String time) {
        Calendar checkindate = DateTimeUtils.getCalFromString("yyyy-MM-dd", time);
        Calendar calendar = Calendar.getInstance();
        long milliseconds = calendar.getTimeInMillis() - checkindate.getTimeInMillis();
        return milliseconds >= 0;
    }

    /**
     * Maps the order status to the tag appended to the arrival line: empty for reserved, the
     * checked-in tag for checkin, and the checked-out tag for every other value, including delete.
     */
    private String strOrderStatus(String orderStatus) {
        String strOrderStatus = "";

        if (!orderStatus.equals("reserved")) {
            if (orderStatus.equals("checkin")) {
                strOrderStatus = "[已入住]";
            } else {
                strOrderStatus = "[已退房]";
            }
        }

        return strOrderStatus;
    }

    /**
     * Opens the payment breakdown only when the order has a finance list. The window is centred
     * and shown, then resized to 95% of the stored screen width with a 0.35 dim; a stored width of
     * 1080 gives 1026 pixels after the int cast.
     */
    private void showPayMoneyInfo() {
        if (orderedDetailEntity.getFinanceList() != null) {
            PayMoneyInfoDialog payMoneyInfoDialog = new PayMoneyInfoDialog(context, orderedDetailEntity);
            Window dialogWindow = payMoneyInfoDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            payMoneyInfoDialog.showDialog();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (SharePreferencesUtils
                    .getScreenWidth() * 0.95);
            lp.dimAmount = (float) 0.35;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Returns a tag only for pay type shouyintai with status 1, 2 or 3. Any other pay type or
     * status yields an empty string.
     */
    private String setPayStatus(String paytype, String paystatus) {
        String payStatus = "";
        if (paytype.equals("shouyintai")) {
            if (paystatus.equals("1")) {
                payStatus = "[已付款]";
            } else if (paystatus.equals("2")) {
                payStatus = "[已关闭]";
            } else if (paystatus.equals("3")) {
                payStatus = "[未付款]";
            }
        }
        return payStatus;
    }

    /**
     * Builds the about-order dialog from the sub-orders, a flag that is true when bookAllRoom is
     * 1, and the total of the order list's own order. It then shows the dialog and sizes it the
     * same way as the payment dialog.
     */
    private void showAboutOrderDialog() {
        List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> subOrders
                =
                orderedDetailEntity.getOrderList().getSubOrders();
        boolean hadAll = orderedDetailEntity.getOrder().getBookAllRoom() == 1 ? true :
                false;
        AboutDialog aboutDialog = new AboutDialog(hadAll, context, subOrders,
                OtherUtils.formatTwoDecimal(orderedDetailEntity.getOrderList()
                        .getOrder().getTotalPrice()));
        Window dialogWindow = aboutDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        aboutDialog.showDialog();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (SharePreferencesUtils
                .getScreenWidth() * 0.95);
        lp.dimAmount = (float) 0.35;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void showDeleteProDialog() {
        if (orderedDetailEntity != null) {
            // This dialog is closed before the delete dialog is built, and the delete dialog
            // receives the host activity and the current order. Nothing happens when no order has
            // been set.
            dismiss();
            DeleteOrderDialog deleteDialog = new DeleteOrderDialog(context,
                    activity);
            Window dialogWindow = deleteDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            deleteDialog.setOrderDetail(orderedDetailEntity);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (SharePreferencesUtils
                    .getScreenWidth() * 0.95);
            lp.dimAmount = (float) 0.35;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Binds every view from the inflated layout and routes the clickable ones, including the phone
     * number text, to onClick. It must run after setContentView, which onCreate guarantees.
     */
    private void initUI() {
        Logger.d("initUI");
        ivInnCustomLogo = (TextView) findViewById(R.id.ivInnCustomLogo);
        ivInnLogo = (ImageView) findViewById(R.id.ivInnLogo);
        tvGuestName = (TextView) findViewById(R.id.tvGuestName);
        tvGuestPhone = (TextView) findViewById(R.id.tvGuestPhone);
        tvGuestPhoneArea = (TextView) findViewById(R.id.tvGuestPhoneArea);
        ivCloseBtn = (ImageButton) findViewById(R.id.ivCloseBtn);
        rlTopNavi = (RelativeLayout) findViewById(R.id.rlTopNavi);
        tvRoomName = (TextView) findViewById(R.id.tvRoomName);
        tvArriveTime = (TextView) findViewById(R.id.tvArriveTime);
        tvNights = (TextView) findViewById(R.id.dialog_check_delete_txtnights);
        ibAboutOrder = (ImageButton) findViewById(R.id.ibAboutOrder);
        llAboutOrder = (LinearLayout) findViewById(R.id.llAboutOrder);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvCar = (TextView) findViewById(R.id.dialog_check_delete_txtcar);
        tvPrice = (TextView) findViewById(R.id.dialog_check_delete_txtprice);
        tvDanbao = (TextView) findViewById(R.id.dialog_check_delete_danbao);
        ivPiaymoneyInfo = (ImageView) findViewById(R.id.dialog_ivPaymoneyInfo);
        tvPayStatus = (TextView) findViewById(R.id.dialog_check_delete_txtpaystatus);
        tvYaJin = (TextView) findViewById(R.id.tvYaJin);
        ivPayStatus = (ImageView) findViewById(R.id.dialog_check_delele_ivpaystatus);
        tvConsume = (TextView) findViewById(R.id.tvConsume);
        centerRl = (RelativeLayout) findViewById(R.id.centerRl);
        ibDelete = (ImageButton) findViewById(R.id.dialog_checkin_delete_btndelete);
        ibModify = (ImageButton) findViewById(R.id.dialog_checkin_delete_orderedit);
        btnCheckIn = (Button) findViewById(R.id.dialog_check_delete_btncheckin);
        txtDelete = (TextView) findViewById(R.id.txtDelete);
        txtOrderEdit = (TextView) findViewById(R.id.txtOrderEdit);
        bottomRl = (RelativeLayout) findViewById(R.id.bottomRl);
        widgetAboutOrder = findViewById(R.id.widgetAboutOrder);

        ibAboutOrder.setOnClickListener(this);
        txtOrderEdit.setOnClickListener(this);
        ibModify.setOnClickListener(this);
        btnCheckIn.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        ivCloseBtn.setOnClickListener(this);
        ivPiaymoneyInfo.setOnClickListener(this);
        tvGuestPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The icon and text variants of delete lead to the same action, and
        // so do those of edit.
        switch (v.getId()) {
            case R.id.ivCloseBtn:
                this.dismiss();
                break;
            case R.id.ibAboutOrder:
                showAboutOrderDialog();
                break;
            case R.id.dialog_check_delete_btncheckin:
                // Check-in receives the sub-order id, the parent order id, the inn id and the
                // status. The dialog is dismissed before the new screen starts.
                Intent it = new Intent(context, CheckInActivity.class);
                it.putExtra("son_order_id", orderedDetailEntity.getOrder()
                        .getSonOrderId());
                it.putExtra("parent_order_id", orderedDetailEntity.getOrder()
                        .getParentOrderId());
                it.putExtra("innid", orderedDetailEntity.getOrder().getInnid());
                it.putExtra("order_status", orderedDetailEntity.getOrder()
                        .getOrderStatus());
                this.dismiss();
                context.startActivity(it);
                break;
            case R.id.dialog_checkin_delete_btndelete:
                showDeleteProDialog();
                break;
            case R.id.txtDelete:
                showDeleteProDialog();
                break;
            case R.id.dialog_checkin_delete_orderedit:
            case R.id.txtOrderEdit:
                // Edit receives the same extras as check-in, plus dateInfo and order_type set to
                // all.
                Intent it1 = new Intent(context, EditOrderActivity.class);
                it1.putExtra("son_order_id", orderedDetailEntity.getOrder()
                        .getSonOrderId());
                it1.putExtra("parent_order_id", orderedDetailEntity.getOrder()
                        .getParentOrderId());
                it1.putExtra("innid", orderedDetailEntity.getOrder().getInnid());
                it1.putExtra("order_status", orderedDetailEntity.getOrder()
                        .getOrderStatus());
                it1.putExtra("dateInfo", dateInfo);
                it1.putExtra("order_type", "all");
                this.dismiss();
                context.startActivity(it1);
                break;
            case R.id.dialog_ivPaymoneyInfo:
                showPayMoneyInfo();
                break;
            case R.id.tvGuestPhone:
                // Opens the phone popup anchored on the tapped number, passing the guest name,
                // room name and host activity along with the phone.
                PopUpUtil.showPhonePopUp(v, context, orderedDetailEntity.getOrder()
                                .getPhone(), orderedDetailEntity.getOrder().getGuestName(),
                        orderedDetailEntity.getOrder().getRoomName(), activity);
                break;
        }

    }

}
