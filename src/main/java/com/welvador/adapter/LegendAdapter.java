/*
 * Renders pie chart legend entries as rows of a list or grid. Each Legend becomes one row with a
 * colored round marker, the channel name with its percentage, and the formatted sales amount.
 * Recycled rows keep their child views in a ViewHolder set as the tag, so only new rows are
 * inflated and searched. The chart, marker view, entries and grid passed to the constructor are
 * stored alongside the legends. The caller's legend list, kept by reference, drives the row count.
 */
package com.welvador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.welvador.R;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.PieChartDetailMarkerView;
import com.welvador.nfunc.widget.RoundView;
import com.welvador.servicemodel.Legend;

import java.util.ArrayList;

/**
 * Description: 饼状图图例适配器
 */

public class LegendAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Legend> legends = new ArrayList<>();
    private LayoutInflater inflater;
    private PieChartDetailMarkerView pieChartDetailMarkerView;
    private ArrayList<PieEntry> entries = new ArrayList<>();
    private PieChart pieChart;
    private GridView gridView;

    public LegendAdapter(Context context, ArrayList<Legend> legends, PieChartDetailMarkerView pieChartDetailMarkerView, ArrayList<PieEntry> entries, PieChart pieChart, GridView gridView) {
        this.context = context;
        this.legends = legends;
        this.inflater = LayoutInflater.from(context);
        this.pieChartDetailMarkerView = pieChartDetailMarkerView;
        this.entries = entries;
        this.pieChart = pieChart;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // Evaluates to legends.size(), so an empty list yields zero rows.
        return legends.size() > 0 ? legends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return legends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return legends.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is filled only when a row is inflated; for a recycled row it is
        // replaced by the holder stored in the tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_legend,null);
            viewHolder.tvLegend = convertView.findViewById(R.id.tvLegend);
            viewHolder.ivLegend = convertView.findViewById(R.id.rvLegend);
            viewHolder.llLegend = convertView.findViewById(R.id.ll_legend);
            viewHolder.tvMoney = convertView.findViewById(R.id.tvMoney);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //设置数据
        final Legend legend = legends.get(position);
        // Example: channelName "Direct" and percent "25" give "Direct(25%)".
        viewHolder.tvLegend.setText(legend.channelName+"("+legend.percent+"%)");
        // sales is parsed as a double before formatting, so a non-numeric string throws
        // NumberFormatException and a null one throws NullPointerException.
        String number = TextUtils.formatNumber(Double.valueOf(legend.sales));
        viewHolder.tvMoney.setText("¥"+number);
        // Paints the round marker with the color carried by the legend.
        viewHolder.ivLegend.setBackColor(legend.color);

        // Removes any listener left on a recycled row, leaving legend rows without click handling.
        viewHolder.llLegend.setOnClickListener(null);

        return convertView;
    }

    /**
     * Holds one legend row's child views for reuse.
     */
    class ViewHolder{
        LinearLayout llLegend;
        TextView tvLegend;
        RoundView ivLegend;
        TextView tvMoney;
    }
}
