package com.welvador.nfunc.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welvador.R;
import com.welvador.nfunc.bean.AnalysisInit;
import com.welvador.nfunc.entity.ReportEntity;
import com.welvador.nfunc.utils.TextUtils;

/**
 * The marker a pie chart draws over a highlighted slice, from the given layout: the slice's
 * channel and its figures.
 */
public class PieChartDetailMarkerView extends MarkerView {

    private TextView tvChannel, tvSales;

    public PieChartDetailMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvChannel = findViewById(R.id.tv_marker_pie_channel);
        tvSales = findViewById(R.id.tv_marker_pie_sales);
    }

    /**
     * A slice carries the analysis tab's ReportEntity.ChannelRateEntity or the report screen's
     * AnalysisInit channel detail as its data.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() instanceof ReportEntity.ChannelRateEntity) {
            ReportEntity.ChannelRateEntity channel = (ReportEntity.ChannelRateEntity) e.getData();
            tvChannel.setText(channel.getName());
            tvSales.setText("¥" + TextUtils.formatNumber(channel.getSales()) + "，" + channel.getNights() + "晚，" + channel.getRate() + "%");
        } else {
            AnalysisInit.ChannelBean.ChanneldetailBean channel = (AnalysisInit.ChannelBean.ChanneldetailBean) e.getData();
            tvChannel.setText(channel.getName());
            tvSales.setText("¥" + TextUtils.formatNumber(channel.getSales()));
        }
        super.refreshContent(e, highlight);
    }
}
