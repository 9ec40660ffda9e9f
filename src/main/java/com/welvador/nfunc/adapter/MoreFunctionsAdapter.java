/*
 * Shows a fixed grid of nine cells. Each cell is a square whose side is one third of a width
 * computed as ScreenUtils.getScreenWidth(context) minus 24. The width is computed once in the
 * constructor and applied to every cell on bind. No data, text or click handling is attached to
 * the cells.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.utils.ScreenUtils;

public class MoreFunctionsAdapter extends RecyclerView.Adapter<MoreFunctionsAdapter.MoreFuncitonHolder> {
    private Context context;
    private int width = 0;

    public MoreFunctionsAdapter(Context context) {
        this.context = context;
        // The width is computed once, so a later screen size change is not reflected. A screen
        // width of 1080 gives 1056.
        width = ScreenUtils.getScreenWidth(context) - 24;
    }

    @NonNull
    @Override
    public MoreFuncitonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_functions,parent,false);
        return new MoreFuncitonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreFuncitonHolder holder, int position) {
        // This uses integer division, so 1056 / 3 gives a 352 by 352 cell. A width of 1057 also
        // gives 352 because the remainder is dropped.
        holder.llMoreFunctions.setLayoutParams(new LinearLayout.LayoutParams(width / 3, width / 3));
    }

    @Override
    public int getItemCount() {
        // The count is always nine, whatever data exists.
        return 9;
    }

    class MoreFuncitonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_more_functions)
        LinearLayout llMoreFunctions;
        @BindView(R.id.iv_more_functions)
        ImageView ivMoreFunctions;
        @BindView(R.id.tv_more_functions)
        TextView tvMoreFuncitons;


        public MoreFuncitonHolder(View view) {
            super(view);
            // ButterKnife.bind fills the three fields here, before onBindViewHolder resizes
            // llMoreFunctions.
            ButterKnife.bind(this, view);
        }
    }
}
