package com.welvador.nfunc.widget.roominfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvador.nfunc.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * The room status table: a fixed corner cell (row 0, column 0), a header list (row 0, columns 1
 * on) and a vertical list of content rows (PanelLineAdapter), whose horizontal lists scroll
 * together with the header. Above the header an optional category bar (RoomTypeLayout) names the
 * room type of each block of columns; rows can instead carry category titles
 * (RoomInfoTitleDecoration).
 */
public class ScrollablePanel extends FrameLayout {
    private final LinearLayout roomTypeRow;
    private final View roomTypeSpacer;
    private final RoomTypeLayout roomTypeLayout;
    private final FrameLayout firstItemView;
    private final RecyclerView headerRecyclerView;
    private final RecyclerView contentRecyclerView;
    private PanelAdapter panelAdapter;
    private PanelLineAdapter panelLineAdapter;
    private RecyclerView.ViewHolder firstItemViewHolder;
    private int firstItemType;
    private RoomInfoTitleDecoration itemDecoration;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        roomTypeRow = new LinearLayout(context);
        roomTypeRow.setOrientation(LinearLayout.HORIZONTAL);
        roomTypeRow.setVisibility(GONE);
        roomTypeSpacer = new View(context);
        roomTypeRow.addView(roomTypeSpacer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        roomTypeLayout = new RoomTypeLayout(context);
        roomTypeRow.addView(roomTypeLayout, new LinearLayout.LayoutParams(0, Utils.dp2px(context, 24), 1));
        root.addView(roomTypeRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        firstItemView = new FrameLayout(context);
        headerRow.addView(firstItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerRecyclerView = new RecyclerView(context);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        headerRow.addView(headerRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentRecyclerView = new RecyclerView(context);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        root.addView(contentRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The category bar starts where the header list starts, right of the corner cell.
        firstItemView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup.LayoutParams params = roomTypeSpacer.getLayoutParams();
                if (params.width != v.getWidth()) {
                    params.width = v.getWidth();
                    roomTypeSpacer.setLayoutParams(params);
                }
            }
        });
    }

    /** Sets (or sets again, after its data changed) the table's data source and redraws it all. */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        if (panelLineAdapter == null) {
            panelLineAdapter = new PanelLineAdapter(panelAdapter, headerRecyclerView, contentRecyclerView,
                    roomTypeLayout, getContext());
            contentRecyclerView.setAdapter(panelLineAdapter);
        } else {
            panelLineAdapter.setPanelAdapter(panelAdapter);
            panelLineAdapter.notifyDataSetChanged();
        }
        setUpFirstItemView();
    }

    private void setUpFirstItemView() {
        int type = panelAdapter.getItemViewType(0, 0);
        if (firstItemViewHolder == null || firstItemType != type) {
            firstItemView.removeAllViews();
            firstItemViewHolder = panelAdapter.onCreateViewHolder(firstItemView, type);
            firstItemType = type;
            firstItemView.addView(firstItemViewHolder.itemView);
        }
        panelAdapter.onBindViewHolder(firstItemViewHolder, 0, 0);
    }

    /** Redraws content row position (table row position + 1). */
    public void notifyItemChanged(int position) {
        if (panelLineAdapter != null) {
            panelLineAdapter.notifyItemDataChanged(position);
        }
    }

    /** Scrolls the header and every row so that table column index (1-based) comes first. */
    public void scrollToIndex(int index) {
        int position = Math.max(index - 1, 0);
        ((LinearLayoutManager) headerRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        for (int i = 0; i < contentRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = contentRecyclerView.getChildViewHolder(contentRecyclerView.getChildAt(i));
            if (holder instanceof PanelLineAdapter.ViewHolder) {
                RecyclerView line = ((PanelLineAdapter.ViewHolder) holder).recyclerView;
                ((LinearLayoutManager) line.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /** Room type titles over the rows; both lists hold one entry per row. */
    public void addItemDecoration(List<String> roomTypeCodeList, List<String> roomTypeNameList) {
        removeItemDecoration();
        itemDecoration = new RoomInfoTitleDecoration(getContext(), roomTypeCodeList, roomTypeNameList);
        contentRecyclerView.addItemDecoration(itemDecoration);
    }

    public void removeItemDecoration() {
        if (itemDecoration != null) {
            contentRecyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
    }

    /** The category bar over the header: typeMap gives each type's column count, mappingMap its name. */
    public void addTopLayout(Map<Integer, Integer> typeMap, Map<Integer, String> mappingMap) {
        roomTypeLayout.setRoomTypeNames(typeMap, mappingMap);
        roomTypeRow.setVisibility(VISIBLE);
    }

    public void removeTopLayout() {
        roomTypeRow.setVisibility(GONE);
    }
}
