/*
 * Measures itself at the width it is given and at the height that keeps the drawable's aspect
 * ratio. Without a drawable that has a size, it measures like a plain ImageView.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that takes the width it is given and the height that keeps its picture's proportions.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // With no drawable, or a drawable that has no intrinsic size, there is no ratio to keep.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec's size is used whatever its mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is rounded up: width 1080 with a 640×427 picture gives 720.56, which becomes
        // 721.
        int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
