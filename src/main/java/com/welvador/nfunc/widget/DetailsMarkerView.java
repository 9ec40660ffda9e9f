/*
 * Chart marker that shows the date, room revenue and night count for the highlighted entry, read
 * from the entry's attached data. Each entry's data must be a ReportEntity.RevenueEntity, or
 * refreshContent throws ClassCastException.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welvador.R;
import com.welvador.nfunc.entity.ReportEntity;

public class DetailsMarkerView extends MarkerView {

    private TextView tvDate, tvSales, tvNight;

    public DetailsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvDate = findViewById(R.id.tv_marker_line_date);
        tvSales = findViewById(R.id.tv_marker_line_sales);
        tvNight = findViewById(R.id.tv_marker_line_night);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        ReportEntity.RevenueEntity revenueChart = (ReportEntity.RevenueEntity) e.getData();
        tvDate.setText(revenueChart.getDate());
        // Revenue is shown with a "¥" prefix and nights with a "晚" suffix, straight from the
        // entity values without formatting.
        tvSales.setText("¥" + revenueChart.getRoomRate());
        tvNight.setText(revenueChart.getNights() + "晚");
    }

    @Override
    public MPPointF getOffset() {
        // The offset centres the marker above the point. A 200 by 80 marker gives (-100, -80), so
        // its bottom edge touches the point. Odd widths lose half a pixel to integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
