package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Grid view that always measures to the full height of all its rows instead of scrolling within
 * itself. This lets it sit inside a scrolling parent.
 */
public class MiotGridView extends GridView {

    boolean expanded = false;

    public MiotGridView(Context context) {
        super(context);
    }


    public MiotGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiotGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculate entire height by providing a very large height hint.
        // But do not use the highest 2 bits of this integer; those are
        // reserved for the MeasureSpec mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // An AT_MOST limit this large never clips the grid, so its height comes from its content.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
