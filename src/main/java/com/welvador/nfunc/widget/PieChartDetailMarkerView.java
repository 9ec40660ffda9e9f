package com.welvador.nfunc.widget;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker a pie chart draws over a highlighted slice, from the given layout.
 */
public class PieChartDetailMarkerView extends MarkerView {

    public PieChartDetailMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
