// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written
// from how this app calls it: a pie chart. It draws each entry as an arc in its data
// set's colour from the top clockwise, with gaps between slices, an optional hole (radius in
// percent of the pie's) and each slice's value (its share of the total in percent when percent
// values are on) through the data's formatter. A tap highlights the slice under it, which moves
// out by the selection shift. The rotation setting is only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Writes only each slice's value text. MPAndroidChart's PieChart also writes each entry's label on
 * its slice by default, but no labels are drawn here. The hole is always filled white with no ring
 * around it, while the library lets the hole colour be set and draws a translucent circle around
 * the hole.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;

    /** Centre and radius of the last drawing. */
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    private float total() {
        float sum = 0f;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            sum += e.getValue();
        }
        return sum;
    }

    private boolean isHighlighted(int index) {
        Highlight[] highlighted = getHighlighted();
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if ((int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        float total = total();
        if (total <= 0f || radius <= 0f) {
            return;
        }
        List<PieEntry> entries = set.getEntries();
        float gapDegrees = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = -90f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            float out = isHighlighted(i) ? shift : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cx = centerX + (float) Math.cos(mid) * out;
            float cy = centerY + (float) Math.sin(mid) * out;
            paint.setColor(set.getColor(i));
            float gap = entries.size() > 1 ? Math.min(gapDegrees, sweep / 2f) : 0f;
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                    angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        if (hole > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, hole, paint);
        }
        paint.setColor(mData.getValueTextColor());
        paint.setTextSize(dp(mData.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = (radius + hole) / 2f;
        angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            float sweep = value / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            String text = mData.getValueFormatter().getFormattedValue(usePercentValues ? value / total * 100f : value);
            canvas.drawText(text, centerX + (float) Math.cos(mid) * labelRadius,
                    centerY + (float) Math.sin(mid) * labelRadius + paint.getTextSize() / 3f, paint);
            angle += sweep;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float total = total();
        if (total <= 0f || Math.sqrt(dx * dx + dy * dy) > radius) {
            return null;
        }
        // Angle from the top, clockwise, in 0..360.
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx)) + 90f;
        if (touchAngle < 0f) {
            touchAngle += 360f;
        }
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float angle = 0f;
        for (int i = 0; i < entries.size(); i++) {
            angle += entries.get(i).getValue() / total * 360f;
            if (touchAngle <= angle) {
                return new Highlight(i, entries.get(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        int index = (int) h.getX();
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float total = total();
        float angle = -90f;
        for (int i = 0; i < (int) h.getX(); i++) {
            angle += entries.get(i).getValue() / total * 360f;
        }
        double mid = Math.toRadians(angle + ((PieEntry) e).getValue() / total * 180f);
        return new float[]{centerX + (float) Math.cos(mid) * radius, centerY + (float) Math.sin(mid) * radius};
    }
}
