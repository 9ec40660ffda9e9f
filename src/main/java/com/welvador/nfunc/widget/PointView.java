/*
 * Draws COUNT dots in a row, centred in the view, with the dot at currentIndex in green and the
 * rest grey; setCurrentIndex stores the index and redraws. Each dot is one view height across, 8dp
 * by default, with a gap of one diameter between dots.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guide's page indicator: one dot per card, the current one in the theme's green.
 */
public class PointView extends View {
    /** The guide shows four cards. */
    private static final int COUNT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex;

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // The default width fits 4 dots and 3 gaps, each one diameter wide: 7 × 8dp.
        setMeasuredDimension(resolveSize(size * (2 * COUNT - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // Centre of the first dot: the margin that centres a run of 2·COUNT−1 diameters, plus one
        // radius. Example: width 112 and height 16 give radius 8 and start 8, so the centres fall
        // at 8, 40, 72 and 104.
        float start = (getWidth() - radius * 2 * (2 * COUNT - 1)) / 2f + radius;
        for (int i = 0; i < COUNT; i++) {
            // The modulo maps an index of COUNT or more back onto a dot: index 5 marks the second
            // dot.
            paint.setColor(i == currentIndex % COUNT ? Color.parseColor("#00976F") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(start + i * radius * 4, radius, radius, paint);
        }
    }
}
