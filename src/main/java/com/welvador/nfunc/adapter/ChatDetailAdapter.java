/*
 * Renders chat messages in a RecyclerView. Each item_chat_detail row contains three alternative
 * bubbles, a time label and a send-status icon. onBindViewHolder shows only one bubble, chosen by
 * the sender field, and for the user's own messages it shows a spinning, error or hidden status
 * icon depending on sendStatus. The time label appears on the first row and wherever
 * DateTimeUtils.isLongerThanMinute reports a long enough gap from the row before. getTime then
 * picks a shorter or longer format depending on how close the message is to today. chatList is
 * held by reference, so the caller changes it and then notifies the adapter.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvador.R;
import com.welvador.nfunc.widget.SelectTableTextView.SelectableTextView;
import com.welvador.utils.DateTimeUtils;
import com.welvador.websocket.Bean.ChatDetailBean;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

public class ChatDetailAdapter extends RecyclerView.Adapter<ChatDetailAdapter.ViewHolder> {

    //未发送状态
    public static final String SEND_STATUS_NOT_SEND = "";
    //发送中状态
    public static final String SEND_STATUS_SENDING = "SENDING";
    //发送成功
    public static final String SEND_STATUS_SEND_SUCCESS = "SEND_SUCCESS";
    //发送失败
    public static final String SEND_STATUS_SEND_FAIL = "SEND_FAIL";

    private LayoutInflater inflater;
    private Context context;
    private List<ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO> chatList;
    /**
     * One instance is shared by all rows; a row that stops loading clears it from its own view
     * only.
     */
    private RotateAnimation rotateAnimation;
    /**
     * The same avatar is loaded for every guest row. Own rows use a fixed drawable instead.
     */
    private String avatar;

    public ChatDetailAdapter(Context context, List<ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO> chatList, String avatar) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.chatList = chatList;
        this.avatar = avatar;


        // Turns a full circle about the view's centre once per second at linear speed and repeats
        // until cleared. The constructor builds it once for all rows.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View chatView = inflater.inflate(R.layout.item_chat_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(chatView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO item = chatList.get(position);
        // A null msgFrom throws here. Any value other than "guest" or "system" falls through to
        // the own-message branch.
        if (item.getMsgFrom().equals("guest")) {
            // All three visibilities are set on every bind because holders are recycled. Otherwise
            // a reused row could keep showing the bubble from its last message.
            holder.clOthers.setVisibility(View.VISIBLE);
            holder.clSystem.setVisibility(View.GONE);
            holder.clYours.setVisibility(View.GONE);
            holder.tvOthers.setText(item.getMsg());
            // A placeholder shows while Glide loads, and DiskCacheStrategy.ALL caches both the
            // source and the resized image.
            Glide.with(context).load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_channel_logo_loading)).into(holder.ivOtherAvatar);
        } else if (item.getMsgFrom().equals("system")) {
            holder.clOthers.setVisibility(View.GONE);
            holder.clSystem.setVisibility(View.VISIBLE);
            holder.clYours.setVisibility(View.GONE);
            holder.tvSystem.setText(item.getMsg());
        } else {
            holder.clOthers.setVisibility(View.GONE);
            holder.clSystem.setVisibility(View.GONE);
            holder.clYours.setVisibility(View.VISIBLE);
            holder.tvYours.setText(item.getMsg());
            holder.ivYoursAvatar.setBackground(context.getDrawable(R.drawable.iv_chat_logo));
            // A null sendStatus throws here. SEND_SUCCESS, the not-sent value and any unknown
            // status all reach the last branch and hide the icon.
            if (item.getSendStatus().equals(SEND_STATUS_SENDING)) {
                holder.ivChatStatus.setVisibility(View.VISIBLE);
                holder.ivChatStatus.setBackgroundResource(R.drawable.icon_chat_loading);
                holder.ivChatStatus.startAnimation(rotateAnimation);
            } else if (item.getSendStatus().equals(SEND_STATUS_SEND_FAIL)) {
                // Clearing first stops a spin left over from a row that was recycled while it was
                // sending.
                holder.ivChatStatus.clearAnimation();
                holder.ivChatStatus.setBackgroundResource(R.drawable.icon_chat_error);
                holder.ivChatStatus.setVisibility(View.VISIBLE);
            } else {
                holder.ivChatStatus.clearAnimation();
                holder.ivChatStatus.setVisibility(View.GONE);
            }
        }

        //与上条消息间隔超过一分钟时才显示时间
        String currentTime = item.getPushAt();
        // The first row has no predecessor, so it always shows its time.
        if(position==0){
            holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(getTime(currentTime));

        }else {
            // Each row is compared with the one directly before it, not with the last row that
            // showed a time.
            String preTime = chatList.get(position-1).getPushAt();
            // This only logs the comparison and has no effect on what the row shows.
            Logger.d("isLongerThanMinute:"+DateTimeUtils.getCalWithHour(currentTime).compareTo(DateTimeUtils.getCalWithHour(preTime)));
            if(DateTimeUtils.isLongerThanMinute(DateTimeUtils.getCalWithHour(currentTime),DateTimeUtils.getCalWithHour(preTime))){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(getTime(currentTime));
            }else{
                holder.tvTime.setVisibility(View.GONE);
            }
        }

    }

        /**
         * Returns "" for an empty time, which leaves the label visible but blank. A null time
         * throws. For a message sent today at 14:05 it returns "14:05"; for an earlier day this
         * year, month-day then "14:05"; for another year, the full year as well.
         */
        private String getTime(String currentTime){
            //按与当前日期的远近选择显示格式

            if(currentTime.equals("")){
                return "";
            }else{
                Logger.d("originTime:"+currentTime);
                Calendar calpreTime = DateTimeUtils.getCalWithHour(currentTime);
                Calendar calCurrent=Calendar.getInstance();
                int preTimeDay = calpreTime.get(Calendar.DAY_OF_MONTH);
                int preTimeMonth = calpreTime.get(Calendar.MONTH);
                int preTimeYear = calpreTime.get(Calendar.YEAR);
                int currentTimeDay = calCurrent.get(Calendar.DAY_OF_MONTH);
                int currentTimeMonth = calCurrent.get(Calendar.MONTH);
                int currentTimeYear = calCurrent.get(Calendar.YEAR);

                // All three fields are compared, because DAY_OF_MONTH alone would also match the
                // same day in other months. MONTH is zero-based on both sides, so the comparison
                // still holds.
                if(preTimeDay==currentTimeDay&&preTimeMonth==currentTimeMonth&&preTimeYear==currentTimeYear){
                    //同一天只显示时间
                    return DateTimeUtils.getStringFromCal("HH:mm",calpreTime);
                }else if(preTimeYear==currentTimeYear){
                    return DateTimeUtils.getStringFromCal("MM-dd HH:mm",calpreTime);
                }else{
                    return DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm", calpreTime);
                }
            }

        }


    @Override
    public int getItemCount() {
        return chatList.size();
    }

    /**
     * ButterKnife.bind looks up ChatDetailAdapter$ViewHolder_ViewBinding by this class's binary
     * name, and its constructor fills these fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_other_avatar)
        AppCompatImageView ivOtherAvatar;
        @BindView(R.id.tv_others)
        TextView tvOthers;
        @BindView(R.id.cl_others)
        ConstraintLayout clOthers;
        @BindView(R.id.tv_system)
        SelectableTextView tvSystem;
        @BindView(R.id.cl_system)
        ConstraintLayout clSystem;
        @BindView(R.id.iv_yours_avatar)
        AppCompatImageView ivYoursAvatar;
        @BindView(R.id.tv_yours)
        TextView tvYours;
        @BindView(R.id.cl_yours)
        ConstraintLayout clYours;

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_chat_status)
        AppCompatImageView ivChatStatus;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
