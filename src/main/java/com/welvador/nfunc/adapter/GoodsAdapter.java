/*
 * Renders each goods order of an order detail as one line of text. The line holds the order id,
 * the creation time reshaped to month/day and time, the formatted total price and the room name.
 * Cancelled orders get a "[已取消]" tag styled with spanColor through TextUtils.setColorAndSizeSpan.
 * Other orders get plain text.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.utils.TextUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    private List<OrderDetailEntity.OrderListEntity.GoodsOrderList> goodsOrderList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Red, as a hex color string passed to setColorAndSizeSpan for the cancelled tag.
     */
    private String spanColor = "#ff0000";

    public GoodsAdapter( List<OrderDetailEntity.OrderListEntity.GoodsOrderList> list,Context context) {
        goodsOrderList = list;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDetailEntity.OrderListEntity.GoodsOrderList orders = goodsOrderList.get(position);

        String id = orders.getOrderId();
        String createOn =orders.getCreateOn();
        String totalPrice = orders.getTotalPrice();
        String roomName = orders.getRoomName();
        // totalPrice must be numeric text. A non-numeric string throws NumberFormatException and a
        // null throws NullPointerException, before anything is set on the row.
        double max = Double.parseDouble(totalPrice);
        String d2 = TextUtils.formatNumber(max);
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Together with the parser above, this reshapes a yyyy-MM-dd HH:mm:ss time into MM/dd
        // HH:mm, dropping the year and the seconds.
        SimpleDateFormat fm = new SimpleDateFormat("MM/dd HH:mm");

        // If parsing fails, d stays null, so the row shows the raw createOn text instead.
        Date d = null;
        try {
            d = simpleDateFormat.parse(createOn);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.d(d);
        String date = d != null ? fm.format(d) : createOn;
        Logger.d(d);
        Logger.d("createOn："+createOn);
        Logger.d("orderTime："+date);

        // The line is laid out as id | date 金额¥price(room).
        String show = id+ " | "+date+" 金额¥"+ d2 +"("+roomName+")";
        // Only the exact status "cancel" gets the styled tag. Any other status shows the plain
        // line.
        if (orders.getOrderStatus().equals("cancel")) {
            String show2 = show + "[已取消]";
            // The span covers the appended tag only, from its first character to the end of the
            // string.
            int index = show2.indexOf("[已取消]");
            TextUtils.setColorAndSizeSpan(holder.tvGood, show2, spanColor, 14, index, show2.length());
        }else {
            holder.tvGood.setText(show);
        }
    }

    @Override
    public int getItemCount() {
        return goodsOrderList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_good)
        TextView tvGood;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
