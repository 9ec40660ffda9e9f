/*
 * A ScrollView that forwards each scroll change to one listener, set or replaced with
 * setScrollChangedListener. With no listener set, it scrolls like a plain ScrollView.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The workbench's scroll view: passes every scroll change on to one optional listener, which
 * shows and hides the floating header.
 */
public class WorkBenchScrollView extends ScrollView {
    private ScrollChangedListener scrollChangedListener;

    public WorkBenchScrollView(Context context) {
        super(context);
    }

    public WorkBenchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll handling is done before the listener
        // sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the previous
     * ones.
     */
    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
