/*
 * Turns vertical drags at the content's edges into pulls. onInterceptTouchEvent decides, once the
 * drag passes touchSlop, whether the gesture is a pull and takes it over. onTouchEvent then sizes
 * the header or footer to half the drag, and on release either folds it away or holds it open and
 * calls the listener. While working is set, every touch passes through, so the listener must call
 * onFinishFreshAndLoad when its work ends.
 */
package com.welvador.nfunc.widget.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.welvador.nfunc.widget.springview.container.BaseHeader;

/**
 * Pull-to-refresh container around one content view. Pulling down when the content is at its top
 * shows the header and, pulled far enough, calls onRefresh; pulling up when it is at its bottom
 * shows the footer and calls onLoadmore. onFinishFreshAndLoad hides both again.
 */
public class SpringView extends LinearLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    /**
     * Pull distance, 60 dp in pixels, that turns a release into a refresh or load; at density 2 it
     * is 120 px.
     */
    private final int threshold;
    private BaseHeader header, footer;
    private OnFreshListener listener;
    private float startY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    /**
     * Set by a qualifying release and cleared only by onFinishFreshAndLoad; while it is true both
     * touch methods return false.
     */
    private boolean working;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        // Index 0 puts the header above the content, and height 0 keeps it hidden until a pull
        // grows it.
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setFooter(BaseHeader footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Ends a refresh or load: header and footer fold away. */
    public void onFinishFreshAndLoad() {
        working = false;
        pulling = 0;
        setHeight(header, 0);
        setHeight(footer, 0);
    }

    /**
     * Returns the first child that is neither the header nor the footer view, or null; its scroll
     * limits decide whether a pull may start.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    /**
     * A missing part is skipped; the cast needs the view to be a child of this layout, as
     * setHeader and setFooter make it.
     */
    private static void setHeight(BaseHeader part, int height) {
        if (part == null) return;
        View view = part.getView();
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (working) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                View content = content();
                // A downward drag only counts once the content cannot scroll further up, so a list
                // scrolls normally until it reaches its top.
                if (dy > touchSlop && header != null && (content == null || !content.canScrollVertically(-1))) {
                    pulling = 1;
                } else if (dy < -touchSlop && footer != null && (content == null || !content.canScrollVertically(1))) {
                    pulling = -1;
                }
                // Returning true takes the rest of the gesture away from the content.
                return pulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (working) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // Claiming the down only when a header or footer exists is what lets the later
                // moves arrive here.
                return header != null || footer != null;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) return onInterceptTouchEvent(ev);
                // Multiplying by pulling makes the distance positive in the pull direction, and
                // halving it adds resistance: 300 px down with pulling 1 gives 150, which shows
                // RELEASE against a 120 px threshold. Dragging back past the start clamps it to 0.
                int distance = (int) Math.max(0, (ev.getY() - startY) * pulling / 2);
                BaseHeader part = pulling > 0 ? header : footer;
                setHeight(part, distance);
                part.onState(pulling > 0, distance >= threshold ? BaseHeader.RELEASE : BaseHeader.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == 0) return false;
                int pulled = (int) Math.max(0, (ev.getY() - startY) * pulling / 2);
                boolean down = pulling > 0;
                // A pull that is too short, a missing listener or a cancelled gesture only folds
                // everything away.
                if (pulled < threshold || listener == null || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    onFinishFreshAndLoad();
                    return true;
                }
                working = true;
                // Holds the part open at exactly the threshold while the work runs.
                setHeight(down ? header : footer, threshold);
                (down ? header : footer).onState(down, BaseHeader.WORKING);
                if (down) listener.onRefresh();
                else listener.onLoadmore();
                return true;
        }
        return false;
    }
}
