/*
 * Implements PanelAdapter with an empty grid: getRowCount and getColumnCount both return zero,
 * onCreateViewHolder returns null and onBindViewHolder ignores the holder, row and column it gets.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollablePanelAdapter extends PanelAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

}
