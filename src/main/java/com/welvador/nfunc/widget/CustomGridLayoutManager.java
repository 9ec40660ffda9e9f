/*
 * Measures a grid's height as the sum, over its rows, of the tallest item in each row, so the
 * RecyclerView can be sized to its full content. For a non-empty adapter it inflates and measures
 * every item in onMeasure, grouping spanCount items per row. If the adapter is empty it falls back
 * to the GridLayoutManager measurement.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Kept from the constructor but not read anywhere in this class.
     */
    private Context context;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int itemCount = state.getItemCount();
        int spanCount = getSpanCount();
        int allHeight = 0;
        ArrayList<Integer> childHeights = new ArrayList<>();
        if (itemCount > 0) {
            // Every position is fetched and measured, not only the visible ones, so the cost grows
            // with the item count.
            for (int i = 0; i < itemCount; i++) {
                View childView = recycler.getViewForPosition(i);
                //循环获取每一项来测量，累加起来高度即为RecyclerView的高度
                if (i % spanCount == 0) {
                    //新的一行开始，重置list
                    childHeights.clear();
                }
                // Measured with no extra used width or height, so each child reports the height
                // its own layout params and content produce.
                measureChild(childView, 0, 0);
                //获取测量布局后的子view的高度
                int childMeasureHeight = childView.getMeasuredHeight();
                Logger.d("childMeasureHeight:" + childView.getPaddingTop());
                childHeights.add(childMeasureHeight);
                //使用一个list存储一行的item高度，把最大值设置为一行的高度
                if (i % spanCount == spanCount - 1 || i == itemCount - 1) {
                    // Sorting ascending puts the row's tallest height last, and that value is
                    // taken as the row height.
                    Collections.sort(childHeights);
                    Logger.d("0+height:" + childHeights.get(childHeights.size() - 1));
                    allHeight += childHeights.get(childHeights.size() - 1);
                }
            }
            Logger.d("allHeight:" + allHeight);
            //设置总高度
            setMeasuredDimension(widthSpec, allHeight);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
