/*
 * Wraps its children into rows. onMeasure and onLayout walk the children in the same order, with
 * the same wrap rule and the same spacing, so the measured size matches the positions laid out.
 * setListData appends tags rather than replacing them, so a caller that wants a fresh list calls
 * cleanTag first. Children marked GONE take no space in either pass.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full. setListData
 * adds one tag (a TextView) per string; a tapped tag hands its text to the OnTagClickListener.
 */
public class FlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void TagClick(String content);
    }

    private OnTagClickListener onTagClickListener;
    private final int spacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, for example 16px at density 2. It is used between tags in a row, between
        // rows, and as the base for the tag padding.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void cleanTag() {
        removeAllViews();
    }

    public void setListData(List<String> list) {
        // Tags get 1.5 times the spacing left and right and half of it top and bottom, which is
        // 12dp by 4dp.
        int padH = spacing * 3 / 2;
        int padV = spacing / 2;
        for (final String content : list) {
            TextView tag = new TextView(getContext());
            tag.setText(content);
            tag.setTextColor(Color.parseColor("#333333"));
            tag.setBackgroundColor(Color.parseColor("#EEEEEE"));
            tag.setPadding(padH, padV, padH, padV);
            tag.setSingleLine(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.TagClick(content);
                    }
                }
            });
            // Each call adds tags after any that are already present.
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit (UNSPECIFIED), every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // A row wraps only if it already holds a child, so a child wider than the space gets a
            // row of its own and no empty row comes before it. Example: usable width 300 and
            // spacing 16, with children of 120, 150 and 100. After the first child lineWidth is
            // 136, and 136+150=286 fits. After the second it is 302, and 302+100=402 is over 300,
            // so the third child starts a new row.
            if (lineWidth > 0 && lineWidth + cw > maxWidth - getPaddingLeft() - getPaddingRight()) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
            // lineWidth carries a trailing spacing after each child, so that spacing is subtracted
            // here to measure the widest row only to its last child's edge.
            width = Math.max(width, lineWidth - spacing);
        }
        // Adds the last row, which the loop never closes.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in the view's own coordinates; x already starts at the left padding,
        // so x + cw is tested against it just as onMeasure tests lineWidth + cw.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Same rule as onMeasure: a row wraps only when it is not empty.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
