/*
 * Shows chat search results with the same item_chat layout and bind steps as ChatListAdapter, but
 * with no unread badge and no click callback. For each row, the avatar URL comes from matching the
 * item's channel against iconList, the time is formatted relative to now, and a throttled tap
 * opens ChatDetailActivity with the chat id, guest name and avatar URL. Both lists are kept by
 * reference and read on every bind and count.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.request.RequestOptions;
import com.welvador.R;
import com.welvador.nfunc.ui.ChatDetailActivity;
import com.welvador.utils.DateTimeUtils;
import com.welvador.websocket.Bean.ChatSearchListBean;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChatSearchListAdapter extends RecyclerView.Adapter<ChatSearchListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Search hits. Its size is the row count, and position indexes into it directly.
     */
    private List<ChatSearchListBean.Data.ChatList> chatList;
    /**
     * Channel-to-icon table searched by getAvatar. An empty list means every row gets an empty
     * avatar URL.
     */
    private List<ChatSearchListBean.Data.IconList> iconList;

    public ChatSearchListAdapter(Context context, List<ChatSearchListBean.Data.ChatList> chatList, List<ChatSearchListBean.Data.IconList> iconList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.chatList = chatList;
        this.iconList = iconList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final because the click consumer reads its id and guest name when the row is
        // tapped.
        final ChatSearchListBean.Data.ChatList chatItem = chatList.get(position);
        //1.设置头像
        String channelCode = chatItem.getChannel();
        final String avatar = getAvatar(channelCode);
        Logger.d("avatar:" + avatar);
        // Glide caches the image on disk with DiskCacheStrategy.ALL and shows the loading
        // placeholder until the image arrives.
        Glide.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().placeholder(R.drawable.icon_channel_logo_loading)).into(holder.ivAvatar);
        //2.latestMsg
        holder.tvMessage.setText(chatItem.getLatestMsg());
        //3.messageTotal
        holder.tvMessageCount.setVisibility(View.GONE);
        //4.guestName
        holder.tvName.setText(chatItem.getGuestName());
        //5.lastTime
        //1)当天显示时分
        //2)当年显示月-日
        //3显示年-月-日
        holder.tvTime.setText(getTime(chatItem.getLastTime()));
        //6.监听事件
        RxView.clicks(holder.clChat).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The same three extras as ChatListAdapter, so ChatDetailActivity receives
                        // matching data from either list.
                        Intent intent = new Intent(context, ChatDetailActivity.class);
                        intent.putExtra("chat_id", chatItem.getId());
                        intent.putExtra("chat_name", chatItem.getGuestName());
                        intent.putExtra("avatar", avatar);
                        context.startActivity(intent);

                    }
                });
    }

    //根据channelCode获取iconList里的子item的icon
    private String getAvatar(String channelCode) {
        Logger.d("channelCode:" + channelCode);
        // The first entry whose channel name equals channelCode wins. No match, or an empty list,
        // returns "".
        for (int i = 0; i < iconList.size(); i++) {
            Logger.d("channelName:" + iconList.get(i).getChannelName());
            if (iconList.get(i).getChannelName().equals(channelCode)) {
                return iconList.get(i).getIcon();
            }
        }
        return "";
    }

    //1)当天显示时分
    //2)当年显示月-日
    //3显示年-月-日
    private String getTime(String originTime) {
        // With an empty time string, nothing is parsed and the time view is left blank.
        if (originTime.equals("")) {
            return "";
        }
        Logger.d("originTime:" + originTime);
        Calendar calBegin = DateTimeUtils.getCalWithHour(originTime);
        Calendar calNow = Calendar.getInstance();
        int beginDay = calBegin.get(Calendar.DAY_OF_MONTH);
        int beginMonth = calBegin.get(Calendar.MONTH);
        int beginYear = calBegin.get(Calendar.YEAR);
        int nowDay = calNow.get(Calendar.DAY_OF_MONTH);
        int nowMonth = calNow.get(Calendar.MONTH);
        int nowYear = calNow.get(Calendar.YEAR);
        // The today check needs day, month and year to match, so the same date in an earlier month
        // or year falls to the later branches. Within the current year the year is dropped.
        // Otherwise the full yyyy-MM-dd HH:mm is shown.
        if (beginDay == nowDay && beginMonth == nowMonth && beginYear == nowYear) {
            return DateTimeUtils.getStringFromCal("HH:mm", calBegin);
        } else if (beginYear == nowYear) {
            return DateTimeUtils.getStringFromCal("MM-dd HH:mm", calBegin);
        } else {
            return DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm", calBegin);
        }

    }

    @Override
    public int getItemCount() {

        return chatList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        AppCompatImageView ivAvatar;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_message)
        AppCompatTextView tvMessage;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_message_count)
        AppCompatTextView tvMessageCount;
        @BindView(R.id.cl_chat)
        ConstraintLayout clChat;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigns the @BindView fields through ChatSearchListAdapter$ViewHolder_ViewBinding
            // before any bind touches them.
            ButterKnife.bind(this, itemView);
        }
    }


}
