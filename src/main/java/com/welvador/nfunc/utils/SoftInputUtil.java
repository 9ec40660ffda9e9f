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
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int height = Math.max(0, rootView.getHeight() - visible.bottom);
                if (height != softInputHeight) {
                    int delta = height - softInputHeight;
                    softInputHeight = height;
                    listener.onChanged(height > 0, height, delta);
                }
            }
        });
    }
}
