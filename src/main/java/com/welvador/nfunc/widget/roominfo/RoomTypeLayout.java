/*
 * Draws a strip of rounded, labeled rectangles, one per room-type group, each spanning that
 * group's number of columns at a fixed column width. setRoomTypeNames builds the rectangles and
 * labels from a group-to-span map and a group-to-name map, and PanelLineAdapter scrolls the view
 * sideways so the strip follows the table. While a group's rectangle is partly scrolled off, its
 * label is drawn at the visible left edge, and labels that do not fit are cut with "...".
 */
package com.welvador.nfunc.widget.roominfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welvador.R;
import com.welvador.nfunc.utils.Utils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房型分类
 */
public class RoomTypeLayout extends View {
    private Paint mPaint;
    private Paint mTextPaint;
    private Rect mTextBounds;
    /**
     * Group key to column span, and group key to label, as last passed to setRoomTypeNames.
     */
    private Map<Integer, Integer> typeMap = new HashMap<>();
    private Map<Integer, String> mappingMap = new HashMap<>();
    /**
     * Parallel lists: rectangle i carries label i, in content coordinates before scrolling.
     */
    private List<RectF> rectFList = new ArrayList<>();
    private List<String> textList = new ArrayList<>();

    public RoomTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public RoomTypeLayout(Context context) {
        this(context, null);
    }

    public RoomTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint(Context context){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#fffafafa"));
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#FF262626"));
        mTextPaint.setTextSize(Utils.dp2px(context, 12));
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mTextPaint.setTypeface(typeface);
        mTextBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //根据scrollX改变滑动区的
        int currentVisiblePostion = 0;
        // Finds the first rectangle containing the scroll position; if none does, for example
        // inside a gap between rectangles, index 0 is used.
        for (int i = 0; i < rectFList.size(); i++) {
            RectF fRect = rectFList.get(i);
            if (fRect.left <= getScrollX() && fRect.right >= getScrollX()) {
                currentVisiblePostion = i;
                break;
            }
        }
        Logger.d("view属性:currentVisiblePostion" + currentVisiblePostion);
        for (int i = 0; i < rectFList.size(); i++) {
            RectF rectF = rectFList.get(i);
            //矩形圆角半径
            canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 4), Utils.dp2px(getContext(), 4),mPaint);
            //获取矩形文字
            String text = textList.get(i);
            //获取text宽度
            mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
            //开始绘制文字--区分绘制的是否是当前的矩形
            int startTextX = i == currentVisiblePostion ?
                    getScrollX() + Utils.dp2px(getContext(), 4)
                    : (int) rectF.left + Utils.dp2px(getContext(), 4);
            //剩余矩形宽度
            float surplusRectWidth = rectF.right - startTextX;
            float width = surplusRectWidth - (mTextBounds.right - mTextBounds.left);
            //防止文字崩溃--当小于0时，说明文字需要省略
            if (width < 0) {
                // breakText gives how many leading characters fit; if 10 fit, 8 are kept plus
                // "...", and 2 or fewer skip the label entirely.
                int position = mTextPaint.breakText(text, 0, text.length(),
                        true, surplusRectWidth, null);
                //如果截取长度太短，直接不绘制
                if (position  <= 2) {
                    continue;
                }
                String elliString = text.substring(0, position - 2) + "...";
                canvas.drawText(elliString, startTextX,
                        (rectF.bottom + rectF.top) /2 - (mTextBounds.top + mTextBounds.bottom) / 2,mTextPaint);

            } else {
                canvas.drawText(text, startTextX,
                        (rectF.bottom + rectF.top) /2 - (mTextBounds.top + mTextBounds.bottom) / 2,mTextPaint);
            }
        }
    }


    public void setRoomTypeNames(Map<Integer,Integer> typeMap,Map<Integer,String> mappingMap){
        this.mappingMap = mappingMap;
        this.typeMap = typeMap;
        textList.clear();
        rectFList.clear();
        rectFList = new ArrayList<>();
        textList = new ArrayList<>();
        float width = getResources().getDimension(R.dimen.room_item_top_width);
        float height = Utils.dp2px(getContext(), 48);
        //累计的列位置
        int tempPostion = 0;
        // Rectangles are laid out left to right in the map's iteration order, so the map must
        // iterate groups in column order.
        for (Map.Entry<Integer, Integer> asd : typeMap.entrySet()) {
            int key = asd.getKey();
            //矩形跨度
            Integer spanRectCount = asd.getValue();
            // Columns already used times the column width, with 2dp trimmed at each side: width
            // 100, 3 columns used and span 2 give 302 to 500 when 2dp is 2px, leaving a gap before
            // the next group at 502.
            float left = (int) (tempPostion * width + Utils.dp2px(getContext(),2));
            float right = (int) (spanRectCount * width + left - Utils.dp2px(getContext(),2));
            // Each rectangle is half of 48dp tall and sits at the top of the view.
            RectF rectF = new RectF(left, 0, right, (int) (height/2));
            rectFList.add(rectF);
            String name = mappingMap.get(key);
            textList.add(name);
            tempPostion = tempPostion + spanRectCount;
        }

        invalidate();
    }


}
