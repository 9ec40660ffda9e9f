package com.welvador.nfunc.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's window for the soft keyboard showing, hiding or changing height.
 */
public class SoftInputUtil {

    private int softInputHeight = 0;

    public interface ISoftInputChanged {
        /**
         * @param isShowing       whether the keyboard is up
         * @param softInputHeight the keyboard's height now
         * @param deltaHeight     its change since the last report
         */
        void onChanged(boolean isShowing, int softInputHeight, int deltaHeight);
    }

    public void attachSoftInput(final View anyView, final ISoftInputChanged listener) {
        if (anyView == null || listener == null) {
            return;
        }
        final View rootView = anyView.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // smallest bottom gap seen for the current root height (navigation bar, if any)
            private int navGap = Integer.MAX_VALUE;
            private int lastRootHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int rootHeight = rootView.getHeight();
                if (rootHeight != lastRootHeight) {
                    lastRootHeight = rootHeight;
                    navGap = Integer.MAX_VALUE;
                }
                int gap = Math.max(0, rootHeight - visible.bottom);
                if (gap < navGap) {
                    navGap = gap;
                }
                int height = gap - navGap;
                if (height != softInputHeight) {
                    int delta = height - softInputHeight;
                    softInputHeight = height;
                    listener.onChanged(height > 0, height, delta);
                }
            }
        });
    }
}
