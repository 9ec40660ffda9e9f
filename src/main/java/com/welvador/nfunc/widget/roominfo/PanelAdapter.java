/*
 * Abstract source of grid cells addressed by row and column: subclasses create and bind cell
 * holders and give the grid size, and every cell is view type 0 unless overridden.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PanelAdapter {
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int type);
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder,
                                          int row, int column);
    public abstract int getRowCount();
    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }
}
