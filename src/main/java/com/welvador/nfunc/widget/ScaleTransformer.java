/*
 * Gives pages a vertical offset as they scroll: only a page entering from the right, with position
 * in (0,1], is moved, and every other page gets 0.
 */
package com.welvador.nfunc.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;
    private static final float MOVE_Y = 0F;

    @Override
    public void transformPage(@NonNull View view, float position) {

        if (position < -1) { // [-infinity,-1)
            // 设置Y轴平移属性
            view.setTranslationY(0);
        } else if (position <= 1) { // [-1,1]
            if (position <= 0) {
                // 设置Y轴平移属性
                view.setTranslationY(0);
            } else {
                // 设置Y轴平移属性
                view.setTranslationY(-MOVE_Y  * (1 - Math.abs(position)));
            }
        } else { // (1,+infinity]
            view.setTranslationY(0);
        }
    }
}
