/*
 * Adapts one panel row to a horizontal list, where position p is column p + 1 and column 0 is left
 * to the fixed first column; holders, binding and view types all come from the shared
 * PanelAdapter.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PanelLineItemAdapter extends RecyclerView.Adapter {

    private int row;
    private PanelAdapter panelAdapter;

    public PanelLineItemAdapter(int row, PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        this.row = row;
    }

    /**
     * 下面左右滑动表格的数据
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return panelAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //设置从第二列开始，第一列为固定区域，会重复显示第一列
        panelAdapter.onBindViewHolder(holder, row, position + 1);
    }

    @Override
    public int getItemViewType(int position) {
        //根据position返回viewType，在createViewHolder时生成不同的View
        return panelAdapter.getItemViewType(row,position + 1);
    }

    @Override
    public int getItemCount() {
        // Column 0 is excluded, so 5 columns give 4 items.
        return panelAdapter.getColumnCount() - 1;
    }

    /**
     * Changes the row without notifying; the caller refreshes afterwards, as PanelLineAdapter
     * does.
     */
    public void setRow(int row) {
        this.row = row;
    }

}
