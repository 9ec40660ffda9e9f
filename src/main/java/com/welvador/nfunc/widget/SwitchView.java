/*
 * An on/off switch drawn as a pill with a white knob: green with the knob at the right when
 * opened, grey with the knob at the left when closed. opened is its only state. The click listener
 * set in the constructor reads it to choose which listener method to call. toggleSwitch and
 * setOpened change it and redraw without calling the listener, so a listener that answers with
 * toggleSwitch does not trigger itself again.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not flip it by itself: it asks the listener (toggleToOn when off,
 * toggleToOff when on), and the listener decides by calling toggleSwitch. Without a listener a tap
 * flips it.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view take taps so that its click listener runs.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap flips the state directly.
                if (listener == null) {
                    toggleSwitch(!opened);
                } else if (opened) {
                    listener.toggleToOff(SwitchView.this);
                } else {
                    listener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Sets the state without asking the listener. */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /**
     * Same as setOpened; this is the call the listener makes to accept or reject the change.
     */
    public void toggleSwitch(boolean open) {
        setOpened(open);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48dp by 28dp, unless the parent's spec requires another.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(opened ? Color.parseColor("#00976F") : Color.parseColor("#CCCCCC"));
        rect.set(0, 0, w, h);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        // The knob sits 2px inside the track's edge, centred half a height from the current end.
        // Example: width 96 and height 56 give radius 26, with the knob centre at x 28 when closed
        // and 68 when opened.
        float r = h / 2f - 2;
        canvas.drawCircle(opened ? w - h / 2f : h / 2f, h / 2f, r, paint);
    }
}
