/*
 * Shows the details of one hourly-rent order in a full-screen dialog fragment, using an
 * OrderDetailEntity and a selected sub-order id taken from the fragment arguments. onViewCreated
 * first runs judgePower, which picks the action buttons to show from the order status and the
 * current inn's permission entry. It then runs setData, which fills the guest, time, remark, fee
 * and order-number text and builds the reminder and hour-order lists. Most action buttons dismiss
 * the dialog and open another screen with order ids as intent extras, or open the delete or
 * payment-detail dialog. Taps on hour-order items are posted as a sticky HourDialogEvent, and a
 * host can refresh the open dialog through resetData.
 */
package com.welvador.nfunc.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.event.HourDialogEvent;
import com.welvador.nfunc.adapter.HourOrderAdapter;
import com.welvador.nfunc.adapter.OrderRemindAdapter;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.ui.EditOrderActivity;
import com.welvador.nfunc.ui.NewCheckInActivity;
import com.welvador.nfunc.ui.NewCheckOutActivity;
import com.welvador.nfunc.ui.NewSubmitActivity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.dialog.AboutDialog;
import com.welvador.nfunc.widget.dialog.PayMoneyInfoDialog;
import com.welvador.nfunc.widget.roominfo.DateInfo;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.PopUpUtil;
import com.welvador.utils.RoomStatusUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc    : 点击时租订单详情对话框
 * </pre>
 */
public class HourOrderDialog extends DialogFragment implements HourOrderAdapter.OnClickListener, View.OnClickListener {

    @BindView(R.id.close)
    AppCompatImageButton ibClose;
    @BindView(R.id.btn_turn_to_some)
    AppCompatButton btnTurnToSome;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;
    @BindView(R.id.btn_edit)
    AppCompatButton btnEdit;
    @BindView(R.id.btn_check_out)
    AppCompatButton btnCheckOut;
    @BindView(R.id.btn_check_in)
    AppCompatButton btnCheckIn;
    @BindView(R.id.iv_channel)
    ImageView ivChannel;
    @BindView(R.id.tvInnCustomLogo)
    TextView tvInnCustomLogo;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_city)
    AppCompatTextView tvCity;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_channel_order_id)
    AppCompatTextView tvChannelOrderId;
    @BindView(R.id.tv_create_time)
    AppCompatTextView tvCreateTime;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_remark)
    LinearLayout llOrderRemark;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_advance)
    TextView tvAdvance;
    @BindView(R.id.cl_dialog)
    ConstraintLayout clDialog;
    @BindView(R.id.cl_layout_btn)
    ConstraintLayout clLayoutBtn;
    //房间费,已收款,其他消费,押金
    @BindView(R.id.tv_room_fee)
    TextView tvRoomFee;
    @BindView(R.id.tv_collections)
    TextView tvCollections;
    @BindView(R.id.tv_other_consume)
    TextView tvOtherConsume;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    @BindView(R.id.nsv_center)
    NestedScrollView nsvCenter;

    @BindView(R.id.rl_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.rv_order_remind)
    RecyclerView rvOrderRemind;
    @BindView(R.id.iv_order_about)
    ImageView ivAbout;
    @BindView(R.id.line_delete)
    View lineDelete;
    @BindView(R.id.ll_order_room)
    LinearLayout llOrderRoom;
    @BindView(R.id.tv_order_room)
    TextView tvOrderRoom;
    @BindView(R.id.line_edit)
    View lineEdit;

    private DateInfo dateInfo;
    /**
     * Rebuilt on every setData call in which the need-car flag is "1".
     */
    private OrderRemindAdapter orderRemindAdapter;
    /**
     * Created on the first setData call only; later calls just move its selected sub-order id, so
     * it keeps the hour list it was built with.
     */
    private HourOrderAdapter hourOrderAdapter;
    /**
     * Entity from the latest setData call; every click handler and helper dialog reads the order
     * from here.
     */
    private OrderDetailEntity orderDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run before the dialog is created, so the full-screen style is applied
        // here rather than in onCreateView.
        super.onCreate(savedInstanceState);
        //设置dialog样式为全屏
        setStyle(STYLE_NORMAL, R.style.dialog_fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_hour_order, container, false);
        // Binds every @BindView field and routes the @OnClick ids to onClick; all view access
        // later depends on this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given arguments holding a serializable entity under "order_detail",
        // or this line fails.
        OrderDetailEntity orderDetailEntity = (OrderDetailEntity) getArguments().getSerializable("order_detail");
        // Defaults to 0 when absent; the hour list then scrolls to position 0 unless some item has
        // sub-order id 0.
        int sonOrderId = getArguments().getInt("son_order_id", 0);
        // judgePower and setData write separate views, so their order does not matter; resetData
        // calls them in the opposite order.
        judgePower(orderDetailEntity);
        setData(orderDetailEntity, sonOrderId);
    }

    private void setData(OrderDetailEntity orderDetailEntity, int sonOrderId) {
        this.orderDetailEntity = orderDetailEntity;
        // Both times must match the full "yyyy-MM-dd HH:mm:ss" pattern; only the parsed Calendars
        // are used below.
        Calendar checkInCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckInTime());
        Calendar checkOutCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", orderDetailEntity.getOrder().getCheckOutTime());

        RoomStatusUtils.setChannelLogo(ivChannel, orderDetailEntity.getOrder().getChannelCode(),tvInnCustomLogo,getContext());

        tvName.setText(orderDetailEntity.getOrder().getGuestName());
        tvPhone.setText(orderDetailEntity.getOrder().getPhone());
        // Only the exact empty string counts as no city; any other value appears after a "- "
        // separator.
        if (!"".equals(orderDetailEntity.getOrder().getCityName())) {
            tvCity.setText("- " + orderDetailEntity.getOrder().getCityName());
        } else {
            tvCity.setText("");
        }
        tvOrderRoom.setText(orderDetailEntity.getOrder().getRoomName());
        // Check-in 14:00, check-out 17:00, 3 hours and status checkin render as "MM-dd 14:00-17:00
        // 入住3小时[已入住]"; a reserved order gets no suffix.
        tvOrderTime.setText(DateTimeUtils.getStringFromCal("MM-dd HH:mm", checkInCal) + "-" + DateTimeUtils.getStringFromCal("HH:mm", checkOutCal) + " 入住" +
                orderDetailEntity.getOrder().getCheckInHour() + "小时" + strOrderStatus(orderDetailEntity.getOrder().getOrderStatus()));
        // A null or empty remark hides the whole remark row; otherwise the remark is parsed as
        // HTML.
        if (orderDetailEntity.getOrder().getRemark() != null && !orderDetailEntity.getOrder().getRemark().equals("")) {
            // From API 24 the flag-taking overload of Html.fromHtml is used; older versions only
            // have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvOrderRemark.setText(Html.fromHtml(orderDetailEntity.getOrder().getRemark(), Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                tvOrderRemark.setText(Html.fromHtml(orderDetailEntity.getOrder().getRemark()));
            }
            llOrderRemark.setVisibility(View.VISIBLE);
        } else {
            llOrderRemark.setVisibility(View.GONE);
        }

        // The info icon only appears when there is at least one room-fee entry.
        if (orderDetailEntity.getFinanceList().getRoomFeeList().size() > 0) {
            ivAbout.setVisibility(View.VISIBLE);
            ivAbout.setOnClickListener(this);
        } else {
            ivAbout.setVisibility(View.GONE);
            // Clearing the listener also removes the one ButterKnife set for iv_order_about, so a
            // hidden icon does not respond to taps.
            ivAbout.setOnClickListener(null);
        }
        // The amounts come as strings and are parsed with Double.valueOf, so each must be a
        // numeric string; all four are shown with two decimals.
        tvRoomFee.setText(OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getOrder().getTotalPrice())));
        tvCollections.setText("已收款¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getFinanceList().getTotalPayed())));
        tvDeposit.setText("押金¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getFinanceList().getTotalDeposit())));
        tvOtherConsume.setText("其他消费¥" + OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getFinanceList().getTotalConsume())));

        if (orderDetailEntity.getOrder().getPayStatus() == 6) {//预授权
            tvAdvance.setVisibility(View.VISIBLE);
        } else {
            tvAdvance.setVisibility(View.GONE);
        }

        // Reminder list is shown only when the stored need-car setting equals "1"; otherwise it is
        // hidden and no adapter is built.
        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
            rvOrderRemind.setVisibility(View.VISIBLE);
            orderRemindAdapter = new OrderRemindAdapter(getContext(), orderDetailEntity.getRemindList());
            rvOrderRemind.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvOrderRemind.setAdapter(orderRemindAdapter);
        } else {
            rvOrderRemind.setVisibility(View.GONE);
        }
        // On the first call the adapter is built and scrolled; on later calls only the highlighted
        // sub-order changes.
        if (hourOrderAdapter == null) {
            List<OrderDetailEntity.HourOrderEntity> list = orderDetailEntity.getHourOrderList();
            int current = 0;
            // The loop does not stop at a match, so the last matching index wins; with no match,
            // current stays 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSonOrderId() == sonOrderId) {//和通过外界传递进来的子订单id进行筛选
                    current = i;
                }
            }
            hourOrderAdapter = new HourOrderAdapter(getContext(), orderDetailEntity.getHourOrderList(), sonOrderId, this);
            rvOrderList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            //立即移动到当前位置
            rvOrderList.scrollToPosition(current);
            rvOrderList.setAdapter(hourOrderAdapter);
        } else {
            hourOrderAdapter.resetCurrentSonOrderId(sonOrderId);
        }

        // The parent order id comes from getOrder(), while the channel order id and creation time
        // come from the nested getOrderList().getOrder().
        tvOrderId.setText("云掌柜订单号：" + orderDetailEntity.getOrder().getParentOrderId());
        tvChannelOrderId.setText("渠道订单号：" + orderDetailEntity.getOrderList().getOrder().getChannelOrderId());
        tvCreateTime.setText("创建时间：" + orderDetailEntity.getOrderList().getOrder().getCreateOn());
    }

    /**
     * Picks which action buttons, separator lines and bottom bar are visible, from the order
     * status and the permission entry at the current inn index.
     */
    private void judgePower(OrderDetailEntity orderDetailEntity) {
        LoginEntity.AuthListEntity authListEntity = (LoginEntity.AuthListEntity) SPUtils.getAuthList().get(SharePreferencesUtils.getInnIdIndex());
        String orderStatus = orderDetailEntity.getOrder().getOrderStatus();
        // The status must not be null. For a checkout order, editing needs orderCheckoutDelEdit 0
        // and orderUpdate 1; other statuses need only orderUpdate 1.
        if (orderStatus.equals("checkout")) {//退房
            if (authListEntity.getOrderCheckoutDelEdit() == 0 && authListEntity.getOrderUpdate() == 1) {//退房修改权限
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
            }
        } else {
            if (authListEntity.getOrderUpdate() == 1) {//修改权限
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
            }
        }
        // Needs hourSwitch 1 and a status that is neither checkout nor delete.
        if (authListEntity.getHourSwitch() == 1 && (!orderStatus.equals("checkout") && !orderStatus.equals("delete"))) {//时租转全日租权限
            btnTurnToSome.setVisibility(View.VISIBLE);
        } else {
            btnTurnToSome.setVisibility(View.GONE);
        }

        // A deleted order never shows the delete button; a checkout order needs
        // orderCheckoutDelEdit 0 and orderDelete 1; other statuses need orderDelete 1.
        if (orderStatus.equals("delete")) {//删除
            btnDelete.setVisibility(View.GONE);
        } else {
            if (orderStatus.equals("checkout")) {//退房
                if (authListEntity.getOrderCheckoutDelEdit() == 0 && authListEntity.getOrderDelete() == 1) {//退房删除权限
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            } else {
                if (authListEntity.getOrderDelete() == 1) {//删除权限
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            }
        }
        // Check-in and check-out visibility is set only for reserved, checkin and checkout; any
        // other status keeps what the layout or an earlier call set.
        if (orderStatus.equals("reserved")) {//预约
            // Check-in is offered only once the check-in date has arrived and orderCheckInAndOut
            // is 1.
            if (isTodayOrBefore(orderDetailEntity.getOrder().getCheckinDate()) && authListEntity.getOrderCheckInAndOut() == 1) {//入住权限
                btnCheckIn.setVisibility(View.VISIBLE);
            } else {
                btnCheckIn.setVisibility(View.GONE);
            }
            btnCheckOut.setVisibility(View.GONE);
        } else if (orderStatus.equals("checkin")) {//入住
            btnCheckIn.setVisibility(View.GONE);
            if (authListEntity.getOrderCheckInAndOut() == 1) {//退房权限
                btnCheckOut.setVisibility(View.VISIBLE);
            } else {
                btnCheckOut.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("checkout")) {//退房
            btnCheckIn.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.GONE);
        }

        // With all five buttons gone the bottom bar is hidden and the dialog uses the background
        // with bottom corners only.
        if (btnDelete.getVisibility() == View.GONE && btnEdit.getVisibility() == View.GONE && btnTurnToSome.getVisibility() == View.GONE &&
                btnCheckIn.getVisibility() == View.GONE && btnCheckOut.getVisibility() == View.GONE) {
            clLayoutBtn.setVisibility(View.GONE);
            clDialog.setBackground(getResources().getDrawable(R.drawable.bg_bottom_corners));
        } else {
            // Each separator line follows the visibility of its button: lineDelete follows delete,
            // lineEdit follows turn.
            if (btnDelete.getVisibility() == View.GONE) {
                lineDelete.setVisibility(View.GONE);
            } else {
                lineDelete.setVisibility(View.VISIBLE);
            }
            if (btnTurnToSome.getVisibility() == View.GONE) {
                lineEdit.setVisibility(View.GONE);
            } else {
                lineEdit.setVisibility(View.VISIBLE);
            }
            // Even with visible buttons, the bar only shows when the stored hour-room setting
            // equals "1".
            if (SharePreferencesUtils.getHourRoom().equals("1")) {
                clLayoutBtn.setVisibility(View.VISIBLE);
                clDialog.setBackground(getResources().getDrawable(R.drawable.bg_dialog_corners));
            } else {
                clLayoutBtn.setVisibility(View.GONE);
                clDialog.setBackground(getResources().getDrawable(R.drawable.bg_bottom_corners));
            }
        }
    }

    /**
     * Returns true when the current instant is at or after the parsed check-in date, so today and
     * past dates pass and future dates do not.
     */
    private boolean isTodayOrBefore(String checkinDate) {
        Calendar checkinCal = DateTimeUtils.getCalFromString("yyyy-MM-dd", checkinDate);//入住时间
        Calendar calendar = Calendar.getInstance();
        if (calendar.getTimeInMillis() - checkinCal.getTimeInMillis() >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        // Done on every resume so the window fills the screen even after the dialog is recreated;
        // the attributes are changed before super.onResume.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    /**
     * ButterKnife calls this for the listed ids, and setData also sets it directly on the info
     * icon.
     */
    @Override
    @OnClick({R.id.close, R.id.btn_turn_to_some, R.id.btn_delete, R.id.btn_edit, R.id.btn_check_in, R.id.btn_check_out, R.id.iv_order_about,R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // Phone popup is anchored on the phone text and given the guest, room name and
                // host activity.
                PopUpUtil.showPhonePopUp(tvPhone,getContext(),orderDetailEntity.getOrder().getPhone(),orderDetailEntity.getOrder().getGuestName(),orderDetailEntity.getOrder().getRoomName(),getActivity());
                break;
            case R.id.close://关闭
                dismiss();
                break;
            case R.id.btn_delete://删除
                showDeleteProDialog();
                break;
            case R.id.btn_edit://修改
                // Edit also passes room id, check-in date and order_type "hour", unlike the
                // check-in and check-out cases, which send only ids and status.
                Intent intent = new Intent(getActivity(), EditOrderActivity.class);
                intent.putExtra("son_order_id", orderDetailEntity.getOrder().getSonOrderId());
                intent.putExtra("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
                intent.putExtra("innid", orderDetailEntity.getOrder().getInnid());
                intent.putExtra("order_status", orderDetailEntity.getOrder().getOrderStatus());
                intent.putExtra("room_id", orderDetailEntity.getOrder().getRoomId());
                intent.putExtra("start_date", orderDetailEntity.getOrder().getCheckinDate());
                intent.putExtra("order_type", "hour");
                // Each navigation case dismisses this dialog before starting the next screen.
                dismiss();
                getActivity().startActivity(intent);
                break;
            case R.id.btn_check_in://入住
                Intent intent1 = new Intent(getActivity(), NewCheckInActivity.class);
                intent1.putExtra("son_order_id", orderDetailEntity.getOrder().getSonOrderId());
                intent1.putExtra("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
                intent1.putExtra("innid", orderDetailEntity.getOrder().getInnid());
                intent1.putExtra("order_status", orderDetailEntity.getOrder().getOrderStatus());
                dismiss();
                getActivity().startActivity(intent1);
                break;
            case R.id.btn_check_out://退房
                Intent intent2 = new Intent(getActivity(), NewCheckOutActivity.class);
                intent2.putExtra("son_order_id", orderDetailEntity.getOrder().getSonOrderId());
                intent2.putExtra("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
                intent2.putExtra("innid", orderDetailEntity.getOrder().getInnid());
                intent2.putExtra("order_status", orderDetailEntity.getOrder().getOrderStatus());
                dismiss();
                getActivity().startActivity(intent2);
                break;
            case R.id.btn_turn_to_some://转全日租
                turnToSome();
                break;
            case R.id.dialog_ivPaymoneyInfo:
                showPayMoneyInfo();
            break;
            case R.id.iv_order_about:
                showPayMoneyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-item list for the check-in date with room and room-type ids as strings, then
     * opens the submit screen with order_type "all", order_operate "turn" and the whole entity.
     */
    private void turnToSome() {
        ArrayList<SubmitOrderInfo> submitOrderInfos = new ArrayList<>();
        Calendar checkinCal = DateTimeUtils.getCalFromString("yyyy-MM-dd", orderDetailEntity.getOrder().getCheckinDate());
        // Calendar.DAY_OF_WEEK runs 1 to 7 with Sunday as 1.
        int week = checkinCal.get(Calendar.DAY_OF_WEEK);
        Date date = checkinCal.getTime();
        submitOrderInfos.add(new SubmitOrderInfo(date, week, orderDetailEntity.getOrder().getRoomId() + "",
                orderDetailEntity.getOrder().getRoomName(), orderDetailEntity.getOrder().getRoomTypeId() + "", orderDetailEntity.getOrder().getRoomTypeName(), 1));
        Intent intent = new Intent(getActivity(), NewSubmitActivity.class);
        intent.putExtra("order_type", "all");
        intent.putExtra("order_operate", "turn");
        intent.putParcelableArrayListExtra("submitOrderInfos", submitOrderInfos);
        intent.putExtra("order_detail", orderDetailEntity);
        intent.putExtra("son_order_id", orderDetailEntity.getOrder().getSonOrderId());
        intent.putExtra("parent_order_id", orderDetailEntity.getOrder().getParentOrderId());
        intent.putExtra("order_status", orderDetailEntity.getOrder().getOrderStatus());
        dismiss();
        getActivity().startActivity(intent);
    }


    /**
     * Opens the payment-detail dialog only when the entity has a finance list.
     */
    private void showPayMoneyInfo() {
        if (orderDetailEntity.getFinanceList() != null) {
            PayMoneyInfoDialog payMoneyInfoDialog = new PayMoneyInfoDialog(getContext(), orderDetailEntity);  //自定义的布局文件
            Window window = payMoneyInfoDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            payMoneyInfoDialog.showDialog();
            //获得window窗口的属性
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口宽度为屏幕宽度的95%
            lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
            // Dims the content behind to 35 percent; the dim only takes effect together with
            // FLAG_DIM_BEHIND below.
            lp.dimAmount = 0.35f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void showDeleteProDialog() {
        // This dialog is dismissed before the delete dialog is built, and the delete dialog gets
        // the order from the entity field.
        dismiss();
        DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(getContext(), getActivity());  //自定义的布局文件
        Window window = deleteOrderDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Gives the delete dialog the full entity so it can identify the order.
        deleteOrderDialog.setOrderDetail(orderDetailEntity);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为屏幕宽度的95%
        lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
        lp.dimAmount = 0.35f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Refreshes an open dialog with a new entity; views must already be bound, so it is only
     * usable after onCreateView.
     */
    public void resetData(OrderDetailEntity orderDetailEntity, int sonOrderId) {
        setData(orderDetailEntity, sonOrderId);
        judgePower(orderDetailEntity);
    }

    @Override
    public void onItemClicked(int position, int currentPosition, int sonOrderId, String orderStatus) {
        // Posted sticky so a subscriber that registers later still gets the latest selection.
        EventBus.getDefault().postSticky(new HourDialogEvent(position, currentPosition, sonOrderId, orderStatus));
    }

    /**
     * Null and "reserved" give an empty suffix, "checkin" gives [已入住], and any other value,
     * "delete" included, gives [已退房].
     */
    private String strOrderStatus(String orderDetail) {
        if (orderDetail == null) {
            return "";
        }
        String strStatus = "";
        if (orderDetail.equals("reserved")) {
            strStatus = "";
        } else if (orderDetail.equals("checkin")) {
            strStatus = "[已入住]";
        } else {
            strStatus = "[已退房]";
        }
        return strStatus;
    }

    public void setDateInfo(DateInfo dateInfo) {
        // Only stores the value; nothing else here reads it.
        this.dateInfo = dateInfo;
    }

    private void showAboutOrderDialog() {
        List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> subOrders = orderDetailEntity.getOrderList().getSubOrders();
        boolean isMain;
        // isMain is true only when bookAllRoom is exactly 1.
        if (orderDetailEntity.getOrder().getBookAllRoom() == 1) {
            isMain = true;
        } else {
            isMain = false;
        }
        // Passes the sub-order list and the parent order's total price, parsed as a double and
        // formatted with two decimals.
        AboutDialog aboutDialog = new AboutDialog(isMain, getContext(), subOrders, OtherUtils.formatTwoDecimal(Double.valueOf(orderDetailEntity.getOrderList().getOrder().getTotalPrice())));  //自定义的布局文件
        Window window = aboutDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        aboutDialog.showDialog();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为屏幕宽度的95%
        lp.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
        // Uses the same 95 percent width and 0.35 dim as the other helper dialogs.
        lp.dimAmount = 0.35f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
