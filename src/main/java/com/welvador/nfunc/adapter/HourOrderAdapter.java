/*
 * Lists hourly orders as rows showing the guest name, a colored channel tag and a check-in to
 * check-out time range. The row whose son order id equals currentSonOrderId gets a white
 * background and a visible triangle, and every other row gets a gray background with the triangle
 * hidden. A tap on a row is throttled and reported to the OnClickListener with the row's son order
 * id, parent order id, innid and order status. resetCurrentSonOrderId moves the highlight by
 * storing a new id and rebinding all rows.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.Utils;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HourOrderAdapter extends RecyclerView.Adapter<HourOrderAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderDetailEntity.HourOrderEntity> hourOrderList;
    private OnClickListener onClickListner;
    private int currentSonOrderId;

    public interface OnClickListener {
        void onItemClicked(int orderId, int parentOrderId, int innid, String orderStatus);
    }

    public HourOrderAdapter(Context context, List<OrderDetailEntity.HourOrderEntity> hourOrderList, int currentSonOrderId, OnClickListener onClickListner) {
        this.context = context;
        // hourOrderList must not be null, because its size is read here.
        Logger.d("hourOrderList->" + hourOrderList.size());
        inflater = LayoutInflater.from(context);
        this.hourOrderList = hourOrderList;
        this.currentSonOrderId = currentSonOrderId;
        this.onClickListner = onClickListner;
    }

    @Override
    public HourOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_hour_order_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HourOrderAdapter.ViewHolder holder, int position) {
        OrderDetailEntity.HourOrderEntity hourOrderEntity = hourOrderList.get(position);
        holder.tvGuestName.setText(hourOrderEntity.getGuestName());
        holder.tvChannelName.setText(hourOrderEntity.getChannelName());
        // For example, check-in "10:00" and check-out "13:00" give the text "10:00 - 13:00".
        String hourOrderTime = hourOrderEntity.getCheckInTime() + " - " + hourOrderEntity.getCheckOutTime();
        holder.tvTime.setText(hourOrderTime);
        holder.tvChannelName.setBackground(TextUtils.setTextViewBg(Utils.dp2px(context, 2), hourOrderEntity.getChannelColor()));
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
        // getFontColor must return a color string such as "#333333".
        holder.tvTime.setTextColor(Color.parseColor(hourOrderEntity.getFontColor()));
        int sonOrderId = hourOrderEntity.getSonOrderId();
        Logger.d("currentSonOrderId->" + currentSonOrderId);
        // Both branches set the background and the triangle visibility. A recycled holder that was
        // highlighted must be reset when it shows a different order.
        if (sonOrderId == currentSonOrderId) {
            holder.clHourOrder.setBackground(TextUtils.setTextViewBg(Utils.dp2px(context, 6), "#ffffff"));
            holder.viewTriangle.setVisibility(View.VISIBLE);
        }else {
            holder.clHourOrder.setBackground(TextUtils.setTextViewBg(Utils.dp2px(context, 6), "#D9D9D9"));
            holder.viewTriangle.setVisibility(View.GONE);
        }

        // throttleFirst with one second passes the first click and drops further clicks in the
        // next second, so a quick double tap is reported once.
        RxView.clicks(holder.llItem).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The values come from the entity fetched at the start of this bind call.
                onClickListner.onItemClicked(hourOrderEntity.getSonOrderId(),hourOrderEntity.getParentOrderId(),hourOrderEntity.getInnid(),hourOrderEntity.getOrderStatus());
            }
        });
    }

    public void resetCurrentSonOrderId(int currentSonOrderId) {
        this.currentSonOrderId = currentSonOrderId;
        Logger.d("currentSonOrderId2->" + currentSonOrderId);
        // notifyDataSetChanged rebinds every visible row. Both the previously highlighted row and
        // the newly highlighted row then repaint, which storing the field alone would not do.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hourOrderList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guest_name)
        AppCompatTextView tvGuestName;
        @BindView(R.id.tv_channel_name)
        AppCompatTextView tvChannelName;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.view_triangle)
        View viewTriangle;
        @BindView(R.id.ll_hour_order_item)
        LinearLayout llItem;
        @BindView(R.id.cl_hour_order)
        ConstraintLayout clHourOrder;

        public ViewHolder(View view){
            super(view);
            // The four fields, including viewTriangle, are set here from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
