/*
 * Declares a RecyclerView adapter whose ViewHolder binds a title, a time, an arrow image and a
 * content image through ButterKnife. As written, getItemCount returns 0, so RecyclerView asks for
 * no rows and never calls onCreateViewHolder or onBindViewHolder.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;

public class MessageFunctionAdapter extends RecyclerView.Adapter<MessageFunctionAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.iv_arrow)
        AppCompatImageView ivArrow;
        @BindView(R.id.iv_image)
        AppCompatImageView ivContent;

        public ViewHolder(View view){
            super(view);
            // ButterKnife.bind sets all four fields from this view, including ivContent from the
            // iv_image id.
            ButterKnife.bind(this, view);
        }
    }
}
