/*
 * Lists order log entries in a RecyclerView using the item_innlog row. Each bind writes who acted,
 * through which ua and with what action, along with the inn name and the creation time. It also
 * renders the entry's detail text as HTML.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderLogEntity;

import java.util.List;

public class OrderLogAdapter extends RecyclerView.Adapter<OrderLogAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderLogEntity.OrderEntity> logList;

    public OrderLogAdapter(Context context, List<OrderLogEntity.OrderEntity> listEntities) {
        this.context = context;
        this.logList = listEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_innlog, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderLogEntity.OrderEntity data = logList.get(position);
        // A null user name yields an empty prefix; otherwise name and id are joined as name(id).
        // So user ops with id 7 gives "ops(7)", and the line reads "ops(7)通过" followed by the ua,
        // a hyphen and the action.
        String mUserId = data.getUserName() == null ? "" : data.getUserName() + "(" + data.getUserId() + ")";
        String logUser = mUserId + "通过" + data.getUa() + "-" + data.getAction();
        holder.tvLogUser.setText(logUser);
        holder.tvLogInnName.setText(data.getInnName());
        holder.tvLogUpdateTime.setText(data.getCreateOn());

        // The Html.fromHtml overload with a mode flag exists from API 24 (N); older devices fall
        // back to the single-argument form. On the newer path no image getter or custom tag
        // handler is supplied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.tvLogDesc.setText(Html.fromHtml(data.getDetail(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            holder.tvLogDesc.setText(Html.fromHtml(data.getDetail()));
        }
    }

    @Override
    public int getItemCount() {
        return logList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLogUser, tvLogInnName, tvLogUpdateTime, tvLogDesc;
        ImageView ivSpLine;
        LinearLayout llItemLog;

        /**
         * Views are looked up by id directly rather than through annotation binding; findViewById
         * returns null for an id that is not in the row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvLogUser = itemView.findViewById(R.id.tvLogUser);
            tvLogInnName = itemView.findViewById(R.id.tvLogInnName);
            tvLogUpdateTime = itemView.findViewById(R.id.tvLogUpdateTime);
            ivSpLine = itemView.findViewById(R.id.ivSpLine);
            tvLogDesc = itemView.findViewById(R.id.tvLogDesc);
            llItemLog = itemView.findViewById(R.id.ll_item_log);
        }
    }
}
