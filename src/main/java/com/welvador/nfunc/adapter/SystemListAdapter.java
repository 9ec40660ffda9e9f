/*
 * Lists system messages and styles each row as read or unread from getWebRead. At most one history
 * marker is shown, on the first bound row where an unread message is followed by a read one. An
 * unReadCount of zero turns the marker off entirely, and historyCount records that a marker has
 * been shown, so later binds hide it. setUnReadCount resets that record so the next binds can show
 * the marker again.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.websocket.Bean.SystemMessageBean;

import java.util.List;

public class SystemListAdapter extends RecyclerView.Adapter<SystemListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SystemMessageBean.DataDTO.ListDTO> messageList;
    private int unReadCount = 0 ;

    private int historyCount = 0;

    public SystemListAdapter(Context context, List<SystemMessageBean.DataDTO.ListDTO> messageList, int unReadCount){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.messageList = messageList;
        this.unReadCount = unReadCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_message_system,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SystemMessageBean.DataDTO.ListDTO listDTO = messageList.get(position);

        holder.tvTitle.setText(listDTO.getTitle());
        holder.tvContent.setText(listDTO.getContent());
        holder.tvTime.setText(listDTO.getPushAt());

        // Hidden by default, so a recycled row never keeps a marker from its earlier item.
        holder.rlHistory.setVisibility(View.GONE);

        if (listDTO.getWebRead() == 1){//1已阅 2未阅
            holder.tvTitle.setTextColor(Color.parseColor("#73000000"));
            holder.tvContent.setTextColor(Color.parseColor("#73000000"));
        }else {
            holder.tvTitle.setTextColor(Color.parseColor("#D9000000"));
            holder.tvContent.setTextColor(Color.parseColor("#D9000000"));
        }


        if (unReadCount == 0){//所有都是已阅
            holder.rlHistory.setVisibility(View.GONE);
        }else {
            // historyCount only grows until setUnReadCount resets it, so once a marker has been
            // bound, no later bind shows one, including a rebind of that same row.
            if (historyCount >= 1){//加载一次历史以后就不显示历史
                holder.rlHistory.setVisibility(View.GONE);
            }else {
                // Row 0 has no previous message to compare with, so it keeps the GONE set above
                // whatever its read state.
                if (position == 0 ){
                    if (listDTO.getWebRead() == 1){//最新都是已读
                        holder.rlHistory.setVisibility(View.GONE);
                    }
                }else {
                    //上一条是未读而且当前是已读,就在上一条后面插入
                    SystemMessageBean.DataDTO.ListDTO lastListDTO = messageList.get(position - 1);
                    // For example, an unread message at 3 and a read one at 4 show the marker on
                    // row 4 and raise historyCount to 1.
                    if (lastListDTO.getWebRead() == 2 && listDTO.getWebRead() == 1){
                        holder.rlHistory.setVisibility(View.VISIBLE);
                        historyCount ++;
                    }else {
                        holder.rlHistory.setVisibility(View.GONE);
                    }
                }

            }
        }



    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Raises the count without resetting historyCount, so a marker already shown stays hidden on
     * later binds.
     */
    public void addUnReadCount() {
        unReadCount ++;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
        historyCount = 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_history)
        RelativeLayout rlHistory;

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
