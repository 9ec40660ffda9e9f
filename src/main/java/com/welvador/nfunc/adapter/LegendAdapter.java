/*
 * Shows chart legend entries in a RecyclerView. Each row has a text made of the channel name, a
 * space, ¥ and the percent value, next to a RoundView filled with the entry's color. The holder
 * finds its two views once, when the row is created, and every bind only sets their content.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.nfunc.widget.RoundView;
import com.welvador.servicemodel.Legend;

import java.util.ArrayList;

/**
 * 图例适配器
 */
public class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Legend> legends;
    private Context context;

    public LegendAdapter(Context context, ArrayList<Legend> legends){
        this.context = context;
        this.legends = legends;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LegendAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_legend, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegendAdapter.ViewHolder viewHolder, int i) {
        Legend legend = legends.get(i);

        // Both values are joined by string concatenation, so percent appears exactly as Java
        // converts its type to text.
        viewHolder.tvLegend.setText(legend.channelName + " ¥" + legend.percent);
        // legend.color is used as the packed color int that setBackgroundColor expects.
        viewHolder.ivLegend.setBackgroundColor(legend.color);
    }

    @Override
    public int getItemCount() {
        return legends.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLegend;
        RoundView ivLegend;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids tvLegend and rvLegend must exist in item_legend, or these fields stay null
            // and binding throws.
            tvLegend = itemView.findViewById(R.id.tvLegend);
            ivLegend = itemView.findViewById(R.id.rvLegend);
        }
    }
}
