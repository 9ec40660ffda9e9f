/*
 * Shows a list of strings as numbered lines, one TextView per row, with numbering from 1.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;

import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateAdapter.ViewHolder> {
    private List<String> items;
    private LayoutInflater inflater;
    private Context context;
    public UpdateAdapter(List<String> items, Context context){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_new_version,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = items.get(position);
        // position + 1 is added as an int before the string joins, so position 0 with item x shows
        // 1.x.
        holder.tvItem.setText(position + 1 + "." + item);
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which is stored without copying.
        return  items.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_version)
        TextView tvItem;


        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
