/*
 * Item decoration that draws a 44 dp header, with a radio icon and the room type name, above the
 * first item of each room-type group. The header of the topmost visible group stays pinned at the
 * top until the next group's header pushes it up. getItemOffsets reserves the header space, and
 * onDrawOver paints the headers over the items and records each header's top in headerMap. A
 * GestureDetector, attached to the RecyclerView on the first draw, turns a single tap inside a
 * recorded header band into a callback with that room type id. Items with an empty room type name
 * get neither space nor header.
 */
package com.welvador.nfunc.ui.lock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.utils.Utils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class LockChooseRoomDecoration extends RecyclerView.ItemDecoration {

    private List<RoomTypesBean> roomTypesList; //整个数据源
    private Paint paint;
    private TextPaint textPaint;
    private Paint bitmapPaint; // 画图片的画笔
    private int height = 0;  // 标题高度
    private DecorationCallback decorationCallback;
    /**
     * Created lazily in the first onDrawOver, because the RecyclerView is only available there.
     */
    private GestureDetector gestureDetector;
    /**
     * Maps each room type id to the top y of its header as last drawn. It is rebuilt on every
     * onDrawOver, so only headers visible in the latest frame can be tapped; values are in
     * RecyclerView coordinates, the same space as a tap's getY.
     */
    private HashMap<String, Integer> headerMap = new HashMap<>();
    private Context context;
    private Rect mTextBounds;
    private Resources resources;

    public LockChooseRoomDecoration(List<RoomTypesBean> datas, Context context, Resources resources,
                                    DecorationCallback decorationCallback) {
        roomTypesList = datas;
        this.decorationCallback = decorationCallback;
        this.context = context;
        this.resources = resources;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#fff7f7f7"));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Utils.dp2px(context, 14));//标题字号
        textPaint.setColor(Color.parseColor("#d9000000"));
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // Used both as the space reserved above a group and as the header's drawn height, so the
        // two always match.
        height = Utils.dp2px(context, 44); //标题的高度
        mTextBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Logger.d("onDraw");
    }

    /**
     * 在所有的Item绘制完成后执行，在这里绘制分组标题
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        Logger.d("onDrawOver");
        // The touch listener is attached here on the first draw, and it replaces any touch
        // listener already set on the RecyclerView.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning the detector's result leaves every touch it does not claim to the
                    // RecyclerView's own handling, such as scrolling; every down falls in this
                    // group, since onDown returns false.
                    return gestureDetector.onTouchEvent(motionEvent);
                }
            });
        }
        headerMap.clear();
        int left = parent.getLeft();
        int right = parent.getRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // The code treats child i == 0 as the topmost visible item and child i + 1 as the item
            // just below it.
            int position = parent.getChildAdapterPosition(view);
            String name = roomTypesList.get(position).getRoomTypeName();
            String room_type_id = roomTypesList.get(position).getRoomTypeId();
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            // The topmost visible child always gets a header, even in the middle of a group, and
            // this is what makes the header sticky; position 0 always gets one too.
            if (position == 0 || i == 0) {
                // The header bottom never goes above height, so a group scrolled partly off keeps
                // its header at 0..height. Example with height 132 px: a view top of -200 gives
                // top 132, and the header is drawn from 0 to 132.
                int top = Math.max(view.getTop(), height);
                View preView = parent.getChildAt(i + 1);
                // If the next child starts another room type and its header would overlap this
                // one, this header moves up to sit right above it. Example: next child top 150 and
                // height 132 give 150 - 132 = 18 < 132, so top becomes 18 and the header is drawn
                // from -114 to 18, partly off screen.
                if ((position + 1 < roomTypesList.size())) {
                    String preCategory = roomTypesList.get(position + 1).getRoomTypeId();
                    if (preView != null && !TextUtils.equals(room_type_id, preCategory) && top >
                            (preView.getTop() - height)) {
                        top = preView.getTop() - height;
                    }
                }

                Rect rect = new Rect(left, top - height, right, top);
                c.drawRect(rect, paint);

                // The icon box sits 16 dp from the left and 10 dp below the header top, and is 24
                // dp square; 10 + 24 + 10 = 44 dp centres it vertically.
                int layout_left = Utils.dp2px(context, 16);
                int layout_top = rect.top + Utils.dp2px(context, 10);
                Rect rect_icon =
                        new Rect(layout_left, layout_top, layout_left + Utils.dp2px(context, 24),
                                layout_top + Utils.dp2px(context, 24));
                Bitmap icon;
                // The room type's own choose flag picks the icon, separately from the flags of its
                // rooms.
                if (roomTypesList.get(position).getChoose()){
                    icon = BitmapFactory.decodeResource(resources, R.drawable.icon_radio_selected);
                } else{
                    icon = BitmapFactory.decodeResource(resources, R.drawable.icon_radio_un_selected);
                }
                c.drawBitmap(icon, null, rect_icon, bitmapPaint);
                textPaint.getTextBounds(name, 0, name.length(), mTextBounds);
                int layout_width = right - left;
                Logger.d("right-left:" + layout_width);
                Logger.d("right-left2:" + (mTextBounds.right - mTextBounds.left));
                // A negative value means the name is wider than the space right of the 52 dp text
                // start. It is then cut to what fits there together with the ellipsis.
                int middleStart = layout_width - Utils.dp2px(context, 52) - (mTextBounds.right - mTextBounds.left);
                String content = name;
                if (middleStart < 0) {
                    int rightLength = textPaint.breakText(name, 0, name.length(), true,
                            layout_width - Utils.dp2px(context, 52) - textPaint.measureText("..."), null);
                    content = name.substring(0, rightLength) + "...";
                    Logger.d("right-left3:" + content);
                }
                // The text starts at 52 dp, which is 16 + 24 dp of icon plus a 12 dp gap. The
                // baseline is the header centre plus half the measured text height, which roughly
                // centres the glyphs. Example: height 132, text height 40 and top 132 give 132 -
                // 66 + 20 = 86.
                c.drawText(content, Utils.dp2px(context, 52), top - height / 2 + mTextBounds.height() / 2,
                        textPaint); // 绘制标题
                // Stored as the header's top edge, so a pushed-up header can have a negative value
                // and only its visible part can be tapped.
                headerMap.put(room_type_id, top - height);
            } else {
                // Below the topmost child, a header is drawn only where a group starts;
                // getItemOffsets uses the same rule to reserve its space.
                if (!TextUtils.equals(roomTypesList.get(position - 1).getRoomTypeId(),
                        room_type_id)) {  //与前一条数据的房型不同时说明是新分组的第一条
                    int top = Math.max(view.getTop(), height);
                    View preView = parent.getChildAt(i + 1);
                    if ((position + 1 < roomTypesList.size())) {
                        String preCategory = roomTypesList.get(position + 1).getRoomTypeId();
                        if (preView != null && !TextUtils.equals(room_type_id, preCategory) && top >
                                (preView.getTop() - height)) {
                            top = preView.getTop() - height;
                        }
                    }

                    Logger.d("getTop" + view.getTop());
                    Logger.d("top" + (top - height));
                    Rect rect = new Rect(left, top - height, right, top);
                    c.drawRect(rect, paint);

                    int layout_left = Utils.dp2px(context, 16);
                    int layout_top = rect.top + Utils.dp2px(context, 10);
                    Rect rect_icon =
                            new Rect(layout_left, layout_top, layout_left + Utils.dp2px(context, 24),
                                    layout_top + Utils.dp2px(context, 24));
                    Bitmap icon;
                    if (roomTypesList.get(position).getChoose()){
                        icon = BitmapFactory.decodeResource(resources, R.drawable.icon_radio_selected);
                    } else{
                        icon = BitmapFactory.decodeResource(resources, R.drawable.icon_radio_un_selected);
                    }
                    c.drawBitmap(icon, null, rect_icon, bitmapPaint);
                    textPaint.getTextBounds(name, 0, name.length(), mTextBounds);
                    int layout_width = right - left;
                    int middleStart = layout_width - Utils.dp2px(context, 52) - (mTextBounds.right - mTextBounds.left);
                    String content = name;
                    if (middleStart < 0) {
                        int rightLength = textPaint.breakText(name, 0, name.length(), true,
                                layout_width - Utils.dp2px(context, 52) - textPaint.measureText("..."), null);
                        content = name.substring(0, rightLength) + "...";
                    }
                    c.drawText(content, Utils.dp2px(context, 52), top - height / 2 + mTextBounds.height() / 2,
                            textPaint); // 绘制标题
                    headerMap.put(room_type_id, top - height);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent,
                               RecyclerView.State state) {
        //在这个方法里设置Item的间隔
        super.getItemOffsets(outRect, view, parent, state);
        // Called for each child during layout; the space reserved here is what onDrawOver later
        // paints the header into.
        int position = parent.getChildAdapterPosition(view);
        String name = roomTypesList.get(position).getRoomTypeName();
        String id = roomTypesList.get(position).getRoomTypeId();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (position == 0) {
            outRect.top = height;
        } else {  //当与前一个Category内容不一样的时候说明是下一类，留出标题的高度
            if (!TextUtils.equals(id, roomTypesList.get(position - 1).getRoomTypeId())) {
                outRect.top = height;
            }
        }
    }

    /**
     * Only onSingleTapUp acts; the other callbacks return false or do nothing.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector
            .OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.d(headerMap);
            // A tap counts when its y lies in [top, top + height], with both ends included. The
            // first matching header's id is sent and the tap is consumed.
            for (String id : headerMap.keySet()) {
                int top = headerMap.get(id);
                float y = e.getY();
                int bottom = top + height;
                Logger.d("点击头部->top----" + top);
                Logger.d("点击头部->bottom----" + bottom);
                Logger.d("点击头部->height----" + height);
                Logger.d("点击头部->y----" + y);
                if (y <= bottom && y >= top) {
                    Logger.d("点击头部");
                    decorationCallback.onRoomTypeNameClicked(id);
                    return true;
                }
            }
            return false;

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    };

    interface DecorationCallback {
        void onRoomTypeNameClicked(String roomTypeId);
    }

    /**
     * Only swaps the list reference; getItemOffsets and onDrawOver read the new list from their
     * next call on.
     */
    public void resetList(List<RoomTypesBean> datas) {
        roomTypesList = datas;
    }
}
