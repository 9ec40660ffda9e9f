/*
 * Shows bill entries in a RecyclerView, using one item_bill row for each entry. onBindViewHolder
 * chooses the income or expense look from the entry's type, formats the amount with a sign, trims
 * the time text, and makes the row open EditBillActivity with the entry attached. The list is kept
 * by reference, so the caller must notify the adapter after changing it.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.entity.BillListEntity;
import com.welvador.nfunc.ui.EditBillActivity;
import com.welvador.nfunc.utils.TextUtils;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<BillListEntity.ListBean> list;

    public BillAdapter(Context context, List<BillListEntity.ListBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bookView = inflater.inflate(R.layout.item_bill, parent, false);
        ViewHolder viewHolder = new ViewHolder(bookView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BillListEntity.ListBean item = list.get(position);
        // Only type 1 counts as income; every other value, including 0 or an unknown code, takes
        // the expense branch.
        if (item.getType() == 1) {//收入
            // The sign comes from type, not from the amount string. A non-numeric amount throws
            // NumberFormatException, and a null amount throws NullPointerException.
            holder.tvMoney.setText("+" + TextUtils.formatNumber(Double.parseDouble(item.getAmount())));
            holder.tvType.setText("收入");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.bg_bill_in));
        } else {//支出
            holder.tvMoney.setText("-" + TextUtils.formatNumber(Double.parseDouble(item.getAmount())));
            holder.tvType.setText("支出");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.bg_bill_out));
        }
        holder.tvName.setText(item.getTypeName());
        // Drops the last three characters, so a time ending in ":ss", such as "14:05:30", shows as
        // "14:05". A string shorter than three characters throws.
        holder.tvTime.setText(item.getWaterDate().substring(0, item.getWaterDate().length() - 3));
        // The listener is set again on each bind, so a recycled row opens its current entry and
        // not the one it showed before.
        holder.clLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditBillActivity.class);
                // This compiles only because ListBean is Serializable or Parcelable, which are the
                // putExtra overloads that accept an object.
                intent.putExtra("bill", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind finds BillAdapter$ViewHolder_ViewBinding by this class's binary name and
     * runs it, which fills the fields below.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        AppCompatTextView tvType;
        @BindView(R.id.tv_money)
        AppCompatTextView tvMoney;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.cl_layout)
        ConstraintLayout clLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
