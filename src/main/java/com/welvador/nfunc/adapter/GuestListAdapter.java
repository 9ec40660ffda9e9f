/*
 * Shows guests in a RecyclerView, one card per GuestListEntity, with the name, last stay date and
 * total spent. Taps on a row's message button, phone button and card go to the
 * onItemClickedListener given at construction. The button taps pass the guest's phone, and the
 * card tap passes the guest id as text. The adapter keeps the caller's list itself, not a copy, so
 * after changing that list the caller must call a RecyclerView notify method.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.entity.GuestEntity;
import com.welvador.nfunc.utils.TextUtils;

import java.util.List;

public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.ViewHolder> {
    private Context context;
    private List<GuestEntity.GuestListEntity> guests;
    private LayoutInflater inflater;
    private onItemClickedListener onItemClickedListener;

    /**
     * 定义监听器
     */
    public interface onItemClickedListener{
        /**
         * The id arrives as getId() joined with an empty string by concatenation in
         * onBindViewHolder.
         */
        void onItemClicked(String id);
        void onSendSMS(String phone);
        void onCallPhone(String phone);
    }

    public GuestListAdapter(List<GuestEntity.GuestListEntity> guests, Context context, onItemClickedListener onItemClickedListener){
        this.guests = guests;
        this.context = context;
        // The inflater is made once and reused for every row.
        inflater = LayoutInflater.from(context);
        this.onItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public GuestListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // parent, while RecyclerView still adds the view itself.
        View view = inflater.inflate(R.layout.item_guest, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GuestListAdapter.ViewHolder holder, int i) {
        // The guest is captured as final, so the three click listeners report the guest bound now.
        // A recycled holder gets new listeners on its next bind.
        final GuestEntity.GuestListEntity guest = guests.get(i);
        holder.tvGuestName.setText(TextUtils.isNull(guest.getGuestName()));
        // The date label is shown only for a real date. Null, "0000-00-00" and "-" all set empty
        // text. The text must be set in every case because a recycled holder may still show an
        // earlier guest's date.
        if(guest.getLastDate() != null && !guest.getLastDate().equals("0000-00-00") && !guest.getLastDate().equals("-"))
            holder.tvLastDate.setText("最后入住: " + TextUtils.isNull(guest.getLastDate()));
        else
            holder.tvLastDate.setText("");
        // The total is concatenated unformatted between the label and the currency unit, so it
        // reads exactly as getTotalPrice converts to text.
        holder.tvTotalPrice.setText("消费金额: " + guest.getTotalPrice() + "元");

        // 点击消息
        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListener.onSendSMS(guest.getPhone());
            }
        });

        // 点击拨号
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListener.onCallPhone(guest.getPhone());
            }
        });

        // 点击Item
        holder.cvGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListener.onItemClicked(guest.getId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guest_name)
        TextView tvGuestName;
        @BindView(R.id.tv_last_date)
        TextView tvLastDate;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.ib_message)
        ImageButton ibMessage;
        @BindView(R.id.ib_phone)
        ImageButton ibPhone;
        @BindView(R.id.ll_item_guest)
        CardView cvGuest;


        public ViewHolder(View view){
            super(view);
            // ButterKnife.bind fills the @BindView fields from this row view, and the fields are
            // null until it runs.
            ButterKnife.bind(this, view);
        }
    }
}
