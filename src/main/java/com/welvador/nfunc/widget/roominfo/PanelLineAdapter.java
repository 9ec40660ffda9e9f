/*
 * Builds a frozen-pane table from a vertical list of rows, where each row is a fixed first-column
 * cell beside a horizontal list of the other columns, and a separate header list shows row 0.
 * Every horizontal list, the header included, is registered in one shared set. When any of them
 * scrolls, the others jump to the same column and offset and the RoomTypeLayout scrolls to match,
 * and a touch-down stops them all. The last synchronized position is kept so that rows bound later
 * start aligned.
 */
package com.welvador.nfunc.widget.roominfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 作用&mdash;&mdash;  content的adapter
 */

public class PanelLineAdapter extends RecyclerView.Adapter<PanelLineAdapter.ViewHolder> {
    private PanelAdapter panelAdapter;
    private Context context;
    private RecyclerView headerRecyclerView;
    private RecyclerView contentRecyclerView;
    /**
     * Horizontal lists that follow each other's scrolling; the set keeps one entry per list
     * however often it is added.
     */
    private LinkedHashSet<RecyclerView> observerList = new LinkedHashSet<>();
    private RoomTypeLayout roomTypeLayout;
    /**
     * First visible column index and its right edge in pixels from the last synchronized scroll;
     * -1 means no scroll has been recorded, so new lists are not repositioned.
     */
    private int firstPos = -1;
    private int firstOffset = -1;

    public PanelLineAdapter(PanelAdapter panelAdapter, RecyclerView headerRecyclerView, RecyclerView contentRecyclerView,
                            RoomTypeLayout roomTypeLayout,
                            Context context) {
        this.panelAdapter = panelAdapter;
        this.headerRecyclerView = headerRecyclerView;
        this.contentRecyclerView = contentRecyclerView;
        this.roomTypeLayout = roomTypeLayout;
        this.context = context;
        this.observerList.clear();
        // Registers the header list; firstPos is still -1 here, so it is not repositioned.
        initRecyclerView(headerRecyclerView);
        //填充header数据
        setUpHeaderRecyclerView();
    }

    /**
     * 给header填充数据
     */
    private void setUpHeaderRecyclerView() {
        if (panelAdapter != null) {
            //头部不动：设置表格第一行头部分数据，这里可以优化设置头不变的recyclerview，其实是将第一行对应的recyclerview设置为固定头
            if (headerRecyclerView.getAdapter() == null) {
                PanelLineItemAdapter headerPanelRecyclerViewAdapter = new PanelLineItemAdapter(0, panelAdapter);
                headerRecyclerView.setAdapter(headerPanelRecyclerViewAdapter);
            } else {
                headerRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 重新设置数据刷新
     */
    public void setPanelAdapter(PanelAdapter adapter) {
        // A different source drops the header adapter so a new one is built; rows switch when next
        // bound, because each holder compares its boundPanelAdapter with the current one.
        if (adapter != this.panelAdapter) {
            headerRecyclerView.setAdapter(null);
        }
        this.panelAdapter = adapter;
        setUpHeaderRecyclerView();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_content_row, parent, false);
        ViewHolder holder = new PanelLineAdapter.ViewHolder(view);
        // The row's list is registered as soon as it is created; its layout manager is already set
        // in the ViewHolder, so it can also take a recorded offset here.
        initRecyclerView(holder.recyclerView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // add returns true only when the list was not registered, for example after onViewRecycled
        // removed it; it is then aligned, so firstPos 3 and firstOffset 40 place item 4 at x = 40,
        // as in the other lists.
        if (observerList.add(holder.recyclerView) && firstPos >= 0) {
            ((LinearLayoutManager) holder.recyclerView.getLayoutManager()).scrollToPositionWithOffset(firstPos + 1, firstOffset);
        }
        PanelLineItemAdapter panelLineItemAdapter = (PanelLineItemAdapter) holder.recyclerView.getAdapter();
        // Adapter position p shows panel row p + 1 because row 0 is the header; a new item adapter
        // is built when none exists or the source changed, otherwise the row index is swapped and
        // reused.
        if (panelLineItemAdapter == null || holder.boundPanelAdapter != this.panelAdapter) {
            PanelLineItemAdapter tableLineAdapter = new PanelLineItemAdapter(position + 1, this.panelAdapter);
            holder.recyclerView.setAdapter(tableLineAdapter);
            holder.boundPanelAdapter = this.panelAdapter;
        } else {
            panelLineItemAdapter.setRow(position + 1);
            panelLineItemAdapter.notifyDataSetChanged();
        }
        //固定第一列
        int type = this.panelAdapter.getItemViewType(position + 1, 0);
        if (holder.firstColumnItemVH == null || holder.firstColumnType != type) {
            // The first-column cell is created inside the FrameLayout once per holder and view
            // type (each board layout has its own), and only rebound after that.
            holder.firstColumnItemView.removeAllViews();
            RecyclerView.ViewHolder firstColumnVH = this.panelAdapter.onCreateViewHolder(holder.firstColumnItemView, type);
            holder.firstColumnItemVH = firstColumnVH;
            holder.firstColumnType = type;
            this.panelAdapter.onBindViewHolder(holder.firstColumnItemVH, position + 1, 0);
            holder.firstColumnItemView.addView(firstColumnVH.itemView);
        } else {
            this.panelAdapter.onBindViewHolder(holder.firstColumnItemVH, position + 1, 0);
        }
    }

    /**
     * One table row: a FrameLayout for the column-0 cell, the cell holder and view type cached in
     * it, the source they came from, and a horizontal list for the other columns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout firstColumnItemView;
        private RecyclerView.ViewHolder firstColumnItemVH;
        private int firstColumnType;
        private PanelAdapter boundPanelAdapter;
        public RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_line_list);
            firstColumnItemView = itemView.findViewById(R.id.first_column_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * The listeners attached here act on every list in observerList, not only on the list passed
     * in.
     */
    private void initRecyclerView(RecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        //快速设置第一个偏移
        if (layoutManager != null && firstPos > 0 && firstOffset > 0) {
            layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset);
        }

        observerList.add(recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Stopping every list on touch-down keeps a list that is still flinging from
                // fighting the one being dragged; returning false leaves the touch to the
                // RecyclerView's normal handling.
                if(action == MotionEvent.ACTION_DOWN ||action ==MotionEvent.ACTION_POINTER_1_DOWN)
                {
                    Iterator<RecyclerView> iterator = observerList.iterator();
                    while(iterator.hasNext())
                    {
                        RecyclerView rv = iterator.next();
                        rv.stopScroll(); //解决多个一起滚动时的冲突。
                    }
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    // Once any list settles, every list rebinds at its final offset.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //静止了滚动
                        Iterator<RecyclerView> iterator = observerList.iterator();
                        while(iterator.hasNext())
                        {
                            RecyclerView rv = iterator.next();
                            if(rv != null && rv.getAdapter() != null)
                            {
                                rv.getAdapter().notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
                int firstVisibleItem= mLayoutManager.findFirstVisibleItemPosition();
                View firstView = mLayoutManager.getChildAt(0);
                View secondView = mLayoutManager.getChildAt(1);
                if (firstView != null) {
                    // left is the right edge of the first visible column, which is where the next
                    // column begins.
                    int left = mLayoutManager.getDecoratedRight(firstView);
                    int sleft=0;
                    if (secondView != null){
                        sleft = mLayoutManager.getDecoratedLeft(secondView);
                    }
                    Iterator<RecyclerView> iterator = observerList.iterator();
                    while(iterator.hasNext())
                    {
                        RecyclerView rv = iterator.next();
                        // The list that scrolled is skipped; each other list puts item
                        // firstVisibleItem + 1 at x = left, so a first visible item 3 ending at 40
                        // puts item 4 at 40.
                        if(recyclerView != rv)
                        {
                            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                            if(lm != null)
                            {
                                firstPos = firstVisibleItem;
                                firstOffset = left;
                                lm.scrollToPositionWithOffset(firstVisibleItem + 1 , firstOffset);
                            }
                        }
                    }
                    // Table scroll position in pixels, assuming every column is
                    // room_item_top_width wide: with width 100, first visible 2 and the second
                    // column at 30, the result is 3 * 100 - 30 = 270; scrolling left uses the
                    // first column's right edge instead, and with fewer than two children moveX
                    // stays 0.
                    int offSet = dx < 0 ? -left : -sleft;
                    float moveX = 0;
                    if (secondView != null){
                        float width = context.getResources().getDimension(R.dimen.room_item_top_width);
                        moveX = (firstVisibleItem + 1) * width  + offSet;
                    }
                    // The RoomTypeLayout draws against this scrollX, which keeps its group labels
                    // above the matching columns.
                    roomTypeLayout.scrollTo((int)moveX,0);

                }



            }
        });
    }

    /**
     * 刷新所有数据
     */
    public void notifyDataChanged() {
        setUpHeaderRecyclerView();
        notifyDataSetChanged();
    }

    /**
     * 刷新对应位置的数据
     */
    public void notifyItemDataChanged(int position) {
        // Refreshes the header in full but only one content row; position is an adapter position,
        // so it is panel row position + 1.
        setUpHeaderRecyclerView();
        notifyItemChanged(position);
    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row stops following scrolls; binding it again re-adds and re-aligns it.
        observerList.remove(holder.recyclerView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Positions map to panel rows 1 through getRowCount(), so this count covers the content
        // rows below the header.
        return panelAdapter.getRowCount();
    }

    /**
     * Lists removed here stop following scrolls until they are registered again when created or bound.
     */
    public void clearObserverList() {
        if (observerList != null) {
            observerList.clear();
        } else {
            observerList = new LinkedHashSet<>();
        }
    }
}
