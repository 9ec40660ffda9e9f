/*
 * Shows a list of orders in a RecyclerView, one item_my_order row per entry of the list passed in.
 * Each bind builds a room-and-date summary and maps the order status code to a label and a text
 * color. It also picks one of two guest views by check-in hour and routes taps on the row to the
 * listener given at construction. The list is held by reference, not copied here, so changes to it
 * need a notify call before they show.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderListEntity;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderListEntity.ListEntity> orderList;

    /**
     * Callback for row taps; it receives the tapped position with that order's channel code and
     * order category.
     */
    public interface onItemOrderClickListener {
        void onItemClicked(int position, String channelCode, String orderCategory);
    }

    private onItemOrderClickListener onItemOrderClickListener;

    public OrderAdapter(Context context, List<OrderListEntity.ListEntity> orderList, onItemOrderClickListener onItemOrderClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderList = orderList;
        this.onItemOrderClickListener = onItemOrderClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderListEntity.ListEntity data = orderList.get(position);

        String dateStr = data.getCheckInDate() + "-" + data.getCheckOutDate();
        String stateValue = "";
        String infoStr = "";
        // The room type name is prefixed only when it is non-null and non-empty. With type Twin,
        // count 2, check-in X and check-out Y, the text is "Twin, 2间， X-Y"; without a type it is
        // "2间， X-Y".
        if (data.getRoomTypeName() != null && !data.getRoomTypeName().equals("")) {
            infoStr = data.getRoomTypeName() + ", " + data.getRoomNum() + "间， " + dateStr;
        } else {
            infoStr = data.getRoomNum() + "间， " + dateStr;
        }
        holder.tvInfo.setText(infoStr);
        holder.tvCreateTime.setText(data.getBookAt() == null ? "" : data.getBookAt());

        // A null status is switched as the empty string, because switching on a null String
        // throws. A status that matches no case, empty included, leaves the label empty and keeps
        // the text color left by earlier binds of this reused holder.
        switch (data.getOrderStatus() == null ? "" : data.getOrderStatus()) {
            case "need_confirm":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_to_be_confirmed));
                stateValue = "待确认";
                break;
            case "has_confirm":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_confirmed_ordered));
                stateValue = "已确认";
                break;
            case "has_payed":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_confirmed_ordered));
                stateValue = "已支付";
                break;
            case "has_reject":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_refused));
                stateValue = "已拒绝";
                break;
            case "close_order":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_closed_check_out));
                stateValue = "交易关闭";
                break;
            // The reserved and checked-in statuses use literal hex colors instead of color
            // resources.
            case "reserved":
                holder.tvStatus.setTextColor(Color.parseColor("#ff6600"));
                stateValue = "已预订";
                break;
            case "checkout":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_closed_check_out));
                stateValue = "已退房";
                break;
            case "delete":
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.order_closed_check_out));
                stateValue = "已删除";
                break;
            case "checkin":
                holder.tvStatus.setTextColor(Color.parseColor("#00b383"));
                stateValue = "已入住";
                break;
        }

        holder.tvStatus.setText(stateValue);
        // A new listener is set on every bind, replacing the one from the holder's previous row.
        // It reports the position and order captured at this bind.
        holder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOrderClickListener.onItemClicked(position, data.getChannelCode(), data.getOrderCategory());
            }
        });
        holder.tvGuestDrawable.setText("【" + data.getChannelName() + "】 " + data.getGuestName());
        holder.tvGuest.setText("【" + data.getChannelName() + "】 " + data.getGuestName());

        // Both guest views get the same channel-and-name text, and exactly one is visible: the
        // plain one when the check-in hour is 24, the drawable one for any other hour.
        if (data.getCheckInHour() == 24) {
            holder.tvGuestDrawable.setVisibility(View.GONE);
            holder.tvGuest.setVisibility(View.VISIBLE);
        } else {
            holder.tvGuestDrawable.setVisibility(View.VISIBLE);
            holder.tvGuest.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in the constructor, so they
     * are set before onBindViewHolder uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_guest)
        TextView tvGuest;
        @BindView(R.id.tv_order_guest_drawable)
        TextView tvGuestDrawable;
        @BindView(R.id.tv_order_info)
        TextView tvInfo;
        @BindView(R.id.tv_order_status)
        TextView tvStatus;
        @BindView(R.id.ll_order)
        LinearLayout llOrder;
        @BindView(R.id.tv_order_create_time)
        TextView tvCreateTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
