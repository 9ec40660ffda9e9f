/*
 * Shows the reminders of one order in a RecyclerView, one order_item_remind row per reminder. Each
 * bind turns the reminder's type, time and remark into one line of text. The type chooses a label,
 * and time and remark are appended only when at least one of them is non-empty.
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
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.utils.DateTimeUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderRemindAdapter extends RecyclerView.Adapter<OrderRemindAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderDetailEntity.RemindListEntity> remindList;

    public OrderRemindAdapter(Context context, List<OrderDetailEntity.RemindListEntity> remindListEntities) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        remindList = remindListEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.order_item_remind, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetailEntity.RemindListEntity data = remindList.get(position);
        // Logs the raw remind time before it is reformatted.
        Logger.d("111111:" + data.getRemindTime());
        // A null time becomes the empty string. Otherwise the time is read through DateTimeUtils
        // with a pattern that has seconds and written back with one that ends at minutes.
        String mRemindTime = data.getRemindTime() == null ? "" :
                DateTimeUtils.getStringFromCal( "yyyy-MM-dd HH:mm",
                        DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", data.getRemindTime()));
        String mRemindRemark = data.getRemindRemark() == null ? "" : data.getRemindRemark();
        String remindInfo = "";

        // need_car and need_car_to get their own labels, and any other type gets the general one.
        // When time and remark are both empty the label stands alone; otherwise a full-width
        // colon, the time, a space and the remark follow. So time X with no remark gives label：X
        // plus a trailing space.
        if (data.getRemindType().equals("need_car")) {
            if (mRemindTime.equals("") && mRemindRemark.equals("")) {
                remindInfo = "车接";
            } else {
                remindInfo = "车接：" + mRemindTime + " " + mRemindRemark;
            }
        } else if (data.getRemindType().equals("need_car_to")) {
            if (mRemindTime.equals("") && mRemindRemark.equals("")) {
                remindInfo = "车送";
            } else {
                remindInfo = "车送：" + mRemindTime + " " + mRemindRemark;
            }
        } else {
            if (mRemindTime.equals("") && mRemindRemark.equals("")) {
                remindInfo = "普通提醒";
            } else {
                remindInfo = "普通提醒：" + mRemindTime + " " + mRemindRemark;
            }
        }

        Logger.d("remindText-->" + remindInfo);

        holder.tvOrderRemind.setText(remindInfo);
    }

    @Override
    public int getItemCount() {
        return remindList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_remind)
        TextView tvOrderRemind;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
