// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written
// from how this app calls it: a line chart. It draws the left y axis with its grid and
// labels, an x label per whole x value through the x axis formatter (one that would overlap the
// label before it or run past the edge left out), and each data set as a polyline (optionally
// dashed and filled) with circles and values at its points. A tap highlights the nearest point
// with a vertical line; the drag setting and the right axis are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends Chart<LineData> {

    /**
     * Gives six y labels spaced evenly from the data minimum to the maximum, not the rounded steps
     * the library's axis renderer picks.
     */
    private static final int Y_LABELS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept but never drawn, while the library draws the right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * Only stored: this chart never pans or zooms, which the library's line chart does by default.
     */
    private boolean dragEnabled = true;

    /** Ranges and plot area of the last drawing, used to map values to pixels. */
    private float xMin, xMax, yMin, yMax;
    private float plotLeft, plotTop, plotRight, plotBottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    private float px(float x) {
        return xMax == xMin ? (plotLeft + plotRight) / 2f
                : plotLeft + (x - xMin) / (xMax - xMin) * (plotRight - plotLeft);
    }

    private float py(float y) {
        return plotBottom - (y - yMin) / (yMax - yMin) * (plotBottom - plotTop);
    }

    private boolean computeRanges() {
        boolean any = false;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                any = true;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!any) {
            return false;
        }
        if (axisLeft.isAxisMinCustom()) {
            yMin = axisLeft.getAxisMinimum();
        }
        // The axis spans the data exactly, while the library's YAxis adds 10% of the range above
        // and below unless a bound is set.
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        return true;
    }

    /**
     * Draws no legend and no description, both of which the library shows by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        if (!computeRanges()) {
            return;
        }
        DecimalFormat yFormat = new DecimalFormat("0.##");
        paint.setTextSize(dp(axisLeft.getTextSize()));
        // The label column is as wide as its widest label.
        float yLabelWidth = 0f;
        for (int i = 0; axisLeft.isEnabled() && i <= Y_LABELS; i++) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(yFormat.format(yLabel(i))) + dp(6f));
        }
        // Room at the sides for the value drawn centred over the first and last points: half the
        // widest value.
        float valueHalf = 0f;
        for (ILineDataSet set : mData.getDataSets()) {
            paint.setTextSize(dp(set.getValueTextSize()));
            for (Entry e : set.getEntries()) {
                valueHalf = Math.max(valueHalf, paint.measureText(yFormat.format(e.getY())) / 2f);
            }
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() ? paint.getTextSize() + dp(6f) : 0f;
        plotLeft = content.left + Math.max(yLabelWidth, valueHalf);
        // Room above the plot for the value drawn over the highest point (circle, gap and text).
        float valueRoom = dp(8f);
        for (ILineDataSet set : mData.getDataSets()) {
            valueRoom = Math.max(valueRoom, dp(set.getCircleRadius()) + dp(3f) + dp(set.getValueTextSize()) + dp(2f));
        }
        plotTop = content.top + valueRoom;
        plotRight = content.right - Math.max(dp(8f), valueHalf);
        plotBottom = content.bottom - xLabelHeight;

        // Left y axis: grid lines and labels.
        if (axisLeft.isEnabled()) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= Y_LABELS; i++) {
                float value = yLabel(i);
                float y = py(value);
                line(canvas, plotLeft, y, plotRight, y, axisLeft.getGridColor(), 1f, axisLeft.getGridDashPathEffect());
                fill(axisLeft.getTextColor());
                canvas.drawText(yFormat.format(value), plotLeft - dp(3f), y + paint.getTextSize() / 3f, paint);
            }
            line(canvas, plotLeft, plotTop, plotLeft, plotBottom, axisLeft.getAxisLineColor(), 1f, null);
            if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
                line(canvas, plotLeft, py(0f), plotRight, py(0f), Color.GRAY, 1f, null);
            }
        }
        // X axis at the bottom: a grid line at each whole x value, and its label unless that would
        // overlap the label drawn before it or run past the chart's edge.
        if (xAxis.isEnabled()) {
            // The x axis is always drawn at the bottom, while the library's XAxis defaults to the
            // top position.
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float lastRight = -Float.MAX_VALUE;
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += 1f) {
                float sx = px(x);
                line(canvas, sx, plotTop, sx, plotBottom, xAxis.getGridColor(), 1f, xAxis.getGridDashPathEffect());
                String label = xAxis.getValueFormatter().getFormattedValue(x);
                float half = paint.measureText(label) / 2f;
                if (label.isEmpty() || sx - half < lastRight + dp(4f) || sx + half > content.right) {
                    continue;
                }
                fill(xAxis.getTextColor());
                canvas.drawText(label, sx, content.bottom - dp(2f), paint);
                lastRight = sx + half;
            }
            line(canvas, plotLeft, plotBottom, plotRight, plotBottom, xAxis.getAxisLineColor(), 1f, null);
        }

        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path area = new Path(path);
                // The fill always reaches the bottom of the plot, while the library's default fill
                // formatter stops at zero when the data lies on both sides of it.
                area.lineTo(px(entries.get(entries.size() - 1).getX()), plotBottom);
                area.lineTo(px(entries.get(0).getX()), plotBottom);
                area.close();
                fill(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(area, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);

            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float sx = px(e.getX());
                float sy = py(e.getY());
                fill(set.getCircleColor());
                canvas.drawCircle(sx, sy, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    fill(Color.WHITE);
                    canvas.drawCircle(sx, sy, dp(set.getCircleHoleRadius()), paint);
                }
                fill(set.getValueTextColor());
                canvas.drawText(new DecimalFormat("0.##").format(e.getY()), sx,
                        sy - dp(set.getCircleRadius()) - dp(3f), paint);
            }
        }

        Highlight[] highlighted = getHighlighted();
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                Entry e = getEntryForHighlight(h);
                if (e != null) {
                    ILineDataSet set = mData.getDataSets().get(h.getDataSetIndex());
                    float sx = px(e.getX());
                    // Only a vertical line marks the highlight, while the library's line data sets
                    // also draw a horizontal one by default.
                    line(canvas, sx, plotTop, sx, plotBottom, set.getHighLightColor(),
                            set.getHighlightLineWidth(), set.getDashPathEffectHighlight());
                }
            }
        }
    }

    /** The value of the i-th y label, from the bottom of the axis. */
    private float yLabel(int i) {
        return yMin + (yMax - yMin) * i / Y_LABELS;
    }

    private void fill(int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private void line(Canvas canvas, float x0, float y0, float x1, float y1, int color, float widthDp,
                      android.graphics.PathEffect effect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        paint.setPathEffect(effect);
        Path p = new Path();
        p.moveTo(x0, y0);
        p.lineTo(x1, y1);
        canvas.drawPath(p, paint);
        paint.setPathEffect(null);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                float d = Math.abs(px(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<ILineDataSet> sets = mData.getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
            return null;
        }
        for (Entry e : sets.get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        return new float[]{px(e.getX()), py(e.getY())};
    }
}
