/*
 * Drives a RecyclerView of five row kinds, each with its own layout and holder, chosen by position
 * alone rather than by any data. getItemViewType maps a position to a kind, and onCreateViewHolder
 * inflates the matching layout into the matching holder. onBindViewHolder asks getItemViewType
 * again and casts the holder to the class that creation paired with that kind. The row count is
 * fixed at 10, and the adapter holds no list.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;

public class RemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. Each must stay distinct, since onCreateViewHolder and onBindViewHolder
     * switch on them and cast the holder by them.
     */
    private static final int REMIND_TIME_TOP = 0;
    private static final int REMIND_TIME_CONTENT = 1;
    private static final int REMIND_GUEST_TOP = 2;
    private static final int REMIND_GUEST_CONTENT = 3;
    private static final int REMIND_ADD_ORDER = 4;

    private Context context;

    public RemindAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Creation and binding must pair each code with the same holder class, or the cast in
        // onBindViewHolder throws ClassCastException.
        switch (viewType) {
            case REMIND_TIME_TOP:
                holder = new RemindTimeTopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_time_top, parent, false));
                break;
            case REMIND_TIME_CONTENT:
                holder = new RemindTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_time, parent, false));
                break;
            case REMIND_GUEST_TOP:
                holder = new RemindGuestTopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_guest_top, parent, false));
                break;
            case REMIND_GUEST_CONTENT:
                holder = new RemindGuestHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_guest, parent, false));
                break;
            case REMIND_ADD_ORDER:
                holder = new RemindAddOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_add_order, parent, false));
                break;
            // A code outside 0 to 4 gets a RemindTimeTopHolder over the item_remind_add_order
            // layout.
            default:
                holder = new RemindTimeTopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_add_order, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder. The two match
        // because getItemViewType depends only on position.
        int viewType = getItemViewType(position);

        // A code with no case here leaves the row as inflated.
        switch (viewType) {
            case REMIND_TIME_TOP:
                setRemindTop(position, (RemindTimeTopHolder) holder);
                break;
            case REMIND_TIME_CONTENT:
                setRemindTime(position, (RemindTimeHolder) holder);
                break;
            case REMIND_GUEST_TOP:
                setRemindGuestTop(position, (RemindGuestTopHolder) holder);
                break;
            case REMIND_GUEST_CONTENT:
                setRemindGuest(position, (RemindGuestHolder) holder);
                break;
            case REMIND_ADD_ORDER:
                setRemindAddOrder(position, (RemindAddOrderHolder) holder);
                break;
        }
    }

    private void setRemindGuestTop(int position, RemindGuestTopHolder holder) {

    }

    private void setRemindAddOrder(int position, RemindAddOrderHolder holder) {

    }

    private void setRemindTop(int position, RemindTimeTopHolder holder) {

    }

    private void setRemindTime(int position, RemindTimeHolder holder) {

    }

    private void setRemindGuest(int position, RemindGuestHolder holder) {

    }

    @Override
    public int getItemCount() {
        // Fixed count of 10, independent of any data, giving positions 0 to 9.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the time header, 1 to 3 are time rows, 4 is the guest header, and every
        // position from 5 on is a guest row. With the count of 10, that gives five guest rows, at
        // positions 5 to 9.
        if (position == 0) {
            return REMIND_TIME_TOP;
        } else if (position > 0 && position <= 3) {
            return REMIND_TIME_CONTENT;
        } else if (position == 4) {
            return REMIND_GUEST_TOP;
        } else {
            return REMIND_GUEST_CONTENT;
        }
    }

    /**
     * Holder for one time row; its five text fields are filled by ButterKnife.bind in the
     * constructor.
     */
    static class RemindTimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_remind_time)
        TextView tvRemindTime;
        @BindView(R.id.tv_remind_type)
        TextView tvRemindType;
        @BindView(R.id.tv_remind_guest_name)
        TextView tvGuestName;
        @BindView(R.id.tv_remind_guest_phone)
        TextView tvGuestPhone;
        @BindView(R.id.tv_remind_guest_content)
        TextView tvGuestContent;

        public RemindTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder with no bound fields, only wrapping its inflated layout.
     */
    static class RemindTimeTopHolder extends RecyclerView.ViewHolder {

        public RemindTimeTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one guest row, with label, order info and order room text fields.
     */
    static class RemindGuestHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_remind_guest_label)
        TextView tvRemindLabel;
        @BindView(R.id.tv_order_info)
        TextView tvOrderInfo;
        @BindView(R.id.tv_order_room)
        TextView tvOrderRoom;

        public RemindGuestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RemindGuestTopHolder extends RecyclerView.ViewHolder {

        public RemindGuestTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the add-order row, with one text field.
     */
    static class RemindAddOrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_add_order)
        TextView tvAddOrder;

        public RemindAddOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
