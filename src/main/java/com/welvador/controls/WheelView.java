package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wheel picker view. The order rows (EditOrderConsumeItem) only declare fields of this type and
 * pick their consume items with LinkagePicker instead, so nothing more is used of it.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
