/*
 * Lists NewFunctionBean entries as expandable rows, each showing a title and date. When an item's
 * expand flag is set, its image is loaded and its arrow is turned 90 degrees. Tapping a row only
 * reports its position through onFunctionListClick. The adapter reads the expand flag but never
 * changes it, so a row opens or closes only when its bean changes and the row is bound again.
 */
package com.welvador.nfunc.adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.welvador.R;
import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.widget.ResizableImageView;

import java.util.List;

public class FunctionListAdapter extends RecyclerView.Adapter<FunctionListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Items are shown in list order. The adapter holds this list by reference, and getItemCount
     * reads its size.
     */
    private List<NewFunctionBean> functionList;
    private onFunctionListClick callback;
    private AnimatorSet rotateAnimationSet = new AnimatorSet();
    private AnimatorSet rotateAnimationSet2 = new AnimatorSet();

    public FunctionListAdapter(Context context, List<NewFunctionBean> functionList, onFunctionListClick callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.functionList = functionList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_message_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NewFunctionBean item = functionList.get(position);

        //1.设置文字
        holder.tvTitle.setText(item.getTitle());
        //2.设置日期时间
        holder.tvTime.setText(item.getDate());
        //3.设置图片是否显示
        isShowImage(holder, item);
        //4.设置点击事件
        holder.clLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, not a freshly queried adapter
                // position.
                callback.showImage(position);
            }
        });
    }

    private void isShowImage(ViewHolder holder, NewFunctionBean item) {
        // Both branches set visibility and rotation, so a recycled holder never keeps the previous
        // row's open or closed look.
        if (item.isExpand()) {
            holder.ivImage.setVisibility(View.VISIBLE);
            // Target.SIZE_ORIGINAL asks Glide for the image at its own pixel size instead of the
            // view's size.
            Glide.with(context).load(item.getUrl()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);
            holder.ivArrow.setRotation(90);
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.ivArrow.setRotation(0);
        }
    }

    @Override
    public int getItemCount() {

        return functionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.iv_arrow)
        AppCompatImageView ivArrow;
        @BindView(R.id.iv_image)
        ResizableImageView ivImage;
        @BindView(R.id.cl_layout)
        ConstraintLayout clLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface onFunctionListClick {
        void showImage(int position);
    }

}
