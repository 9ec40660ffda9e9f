/*
 * A horizontal scroll view that reports each scroll offset change to an optional listener before
 * the normal scroll handling runs, and prints the vertical offset to standard output while a
 * listener is set.
 */
package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HScroll extends HorizontalScrollView {
    private HScrollViewListener listener;

    public HScroll(Context context, AttributeSet attrs,
                   int defStyle) {
        super(context, attrs, defStyle);
    }

    public HScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScroll(Context context) {
        super(context);
    }

    public void setHScrollViewListener(HScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Without a listener, the change goes straight to the superclass.
        if (listener != null) {
            System.out.println("h y "+y);
            listener.onHScrollViewChanged(this, x, y, oldx, oldy);
        }
        super.onScrollChanged(x, y, oldx, oldy);
    }

    public interface HScrollViewListener {
        void onHScrollViewChanged(HScroll scrollView, int x, int y,
                                  int oldx, int oldy);
    }
}
