/*
 * Draws group headers over a vertical list grouped by room-type code. getItemOffsets reserves a
 * header-high gap above the first item of each group, and onDrawOver paints a white header with
 * border lines and the group name. The first visible child always gets a header, so the current
 * group's header stays pinned at the top and is pushed up when the next group's header arrives.
 * Items with an empty code get neither space nor header. Codes and names are parallel lists read
 * at each child's adapter position.
 */
package com.welvador.nfunc.widget.roominfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.nfunc.utils.Utils;

import java.util.List;

public class RoomInfoTitleDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * Header height in pixels from room_direction_height, used both for the reserved gap and for
     * the drawn header.
     */
    private int mHeight;
    private Paint mPaint;
    private Paint mLinePaint;
    private TextPaint mTextPaint;
    /**
     * Parallel to roomTypeCodeList: the name at an adapter position is the header text for that
     * group, and equal consecutive codes form one group.
     */
    private List<String> roomTypeNameList;
    private List<String> roomTypeCodeList;
    /**
     * Thickness of the border lines: 1dp in pixels.
     */
    private int lineHeight;
    private Rect mTextBounds;

    public RoomInfoTitleDecoration(Context context, List<String> roomTypeCodeList, List<String> roomTypeNameList) {
        this.roomTypeNameList = roomTypeNameList;
        this.roomTypeCodeList = roomTypeCodeList;
        this.context = context;
        //设置头部高度
        mHeight = (int) context.getResources().getDimension(R.dimen.room_direction_height);
        //设置填充画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        //设置文字画笔
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#FF262626"));
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextSize(Utils.dp2px(context, 12));
        //分割线画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(context.getResources().getColor(R.color.room_info_order_line));
        mLinePaint.setStyle(Paint.Style.FILL);
        mTextBounds = new Rect();
        //分割线新宽度
        lineHeight = Utils.dp2px(context, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }



    /**
     * Headers are drawn here rather than in onDraw, so they cover the items scrolling beneath
     * them.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int left = 0;
        int right = parent.getWidth();
        //遍历所有可见的ItemView
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            //获取View在Adapter中的位置。
            final int adapterPosition = parent.getChildAdapterPosition(view);
            String categoryId = roomTypeCodeList.get(adapterPosition);
            //如果当前类别为空，则不需要绘制以及偏移。
            if (TextUtils.isEmpty(categoryId))
                continue;

            // The first visible child always draws its group's header, even mid-group, which pins
            // it at the top; other children draw one only when their code differs from the
            // previous position's code.
            if (adapterPosition == 0 || i == 0) {
                int viewBottom = view.getTop();
                // Keeps the header's bottom at least mHeight, so a partly scrolled-off item still
                // has a full header at the top; for example, view top -20 and mHeight 40 give a
                // header from 0 to 40.
                int textY = Math.max(viewBottom, mHeight);
                int bottomPosition = i + 1;
                View nextView = parent.getChildAt(bottomPosition);
                if (adapterPosition + 1 < roomTypeCodeList.size()) {
                    String nextCategoryId;
                    nextCategoryId = roomTypeCodeList.get(adapterPosition + 1);
                    if (nextView != null) {
                        // For example, textY 40, mHeight 40 and next top 70: since 40 > 30, textY
                        // becomes 30 and the header is drawn from -10 to 30, sliding off as the
                        // next group arrives.
                        if (!TextUtils.equals(categoryId, nextCategoryId) && textY > nextView.getTop() - mHeight) {
                            // 将当前绘制的分类 Y 偏移至第二个 View 的上方，从而达到，第一个 View 在第二个 View 的上方的时候：
                            // 如果不属于同个分类，TextView 的Y就需要通过偏移产生动画效果
                            textY = nextView.getTop() - mHeight;
                        }
                    }
                }
                //绘制头部的背景
                c.drawRect(left, textY - mHeight, right, textY, mPaint);
                //分割线
                Rect lineRetF = new Rect(left, textY - mHeight, right, textY - mHeight + lineHeight);
                c.drawRect(lineRetF,mLinePaint);
                //下面分割线
                Rect downLineRetF = new Rect(left,textY,right,textY - lineHeight);
                c.drawRect(downLineRetF,mLinePaint);

                //绘制头部的类别名称
                String categoryName = roomTypeNameList.get(adapterPosition);
                //在不绘制的时候，去测量，这个地方不可以采用计算！
                mTextPaint.getTextBounds(categoryName, 0, categoryName.length(), mTextBounds);
                //判断一下文字的长度，如果超出边界则截取
                int rectNameWidth = right - left - Utils.dp2px(context, 8);
                // Only names wider than the room right of the text offset are cut. This assumes breakText fits at least
                // three characters, which are then replaced by "...".
                if (rectNameWidth - (mTextBounds.right - mTextBounds.left) < 0) {
                    // For example, if breakText fits 20 characters, 17 are kept and "..." is
                    // appended.
                    int len = mTextPaint.breakText(categoryName, 0, categoryName.length(), true, rectNameWidth, null);
                    //绘制文字
                    categoryName = categoryName.substring(0, len - 3) + "...";
                }
                c.drawText(categoryName
                        , left + Utils.dp2px(context,8)
                        , textY - mHeight / 2 + mTextBounds.height() / 2 - 3, mTextPaint);


            } else {
                //判断当前 View 与刚刚看到的 View 是否属于不同的分类。
                String preCategoryId = roomTypeCodeList.get(adapterPosition - 1);
                if (!TextUtils.equals(categoryId, preCategoryId)) {
                    int viewBottom = view.getTop();
                    int textY = Math.max(viewBottom, mHeight);
                    int bottomPosition = i + 1;
                    View nextView = parent.getChildAt(bottomPosition);
                    if (adapterPosition + 1 < roomTypeCodeList.size()) {
                        String nextCategoryId = roomTypeCodeList.get(adapterPosition + 1);
                        if (nextView != null) {
                            if (!TextUtils.equals(categoryId, nextCategoryId) && textY > nextView.getTop() - mHeight) {
                                // 将当前绘制的分类 Y 偏移至第二个 View 的上方，从而达到，第一个 View 在第二个 View 的上方的时候：
                                // 如果不属于同个分类，TextView 的Y就需要通过偏移产生动画效果
                                textY = nextView.getTop() - mHeight;
                            }
                        }
                    }
                    //绘制头部的背景
                    c.drawRect(left, textY - mHeight, right, textY, mPaint);
                    //分割线
                    Rect lineRetF = new Rect(left, textY - mHeight, right, textY - mHeight + lineHeight);
                    c.drawRect(lineRetF,mLinePaint);
                    Rect downLineRetF = new Rect(left,textY,right,textY - lineHeight);
                    c.drawRect(downLineRetF,mLinePaint);
                    //绘制头部的类别名称
                    String categoryName = roomTypeNameList.get(adapterPosition);
                    //在不绘制的时候，去测量，这个地方不可以采用计算！
                    mTextPaint.getTextBounds(categoryName, 0, categoryName.length(), mTextBounds);
                    //判断一下文字的长度，如果超出边界则截取
                    int rectNameWidth = right - left - Utils.dp2px(context, 8);
                    if (rectNameWidth - (mTextBounds.right - mTextBounds.left) < 0) {
                        int len = mTextPaint.breakText(categoryName, 0, categoryName.length(), true, rectNameWidth, null);
                        //绘制文字
                        categoryName = categoryName.substring(0, len - 3) + "...";
                    }
                    c.drawText(categoryName
                            , left + Utils.dp2px(context,8)
                            , textY - mHeight / 2 + mTextBounds.height() / 2 - 3, mTextPaint);
                }
            }
        }
    }


    /**
     * Reserves mHeight above position 0 and above each item whose code differs from the previous
     * one, which is the gap the non-pinned headers are drawn into.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取View在Adapter中的位置。
        final int adapterPosition = parent.getChildAdapterPosition(view);
        String categoryId = roomTypeCodeList.get(adapterPosition);
        //如果当前类别为空，则不需要绘制以及偏移。
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        //第一个Item 一定需要偏移，这个和普通的 Divider 效果一样。
        if (adapterPosition == 0) {
            outRect.top = mHeight;
        } else {
            //判断当前 View 与之前 View 是否属于不同的分类，如果属于形同的分类，
            // 那么这个View 不需要偏移。
            String preCategoryId = roomTypeCodeList.get(adapterPosition - 1);
            if (!TextUtils.equals(categoryId, preCategoryId)) {
                outRect.top = mHeight;
            }
        }

    }
}
