/*
 * Shows chat conversations in a RecyclerView, one item_chat row per entry of chatList. Each bind
 * fills the avatar, latest message, unread badge, guest name and a time formatted relative to now,
 * then attaches a throttled tap handler. The avatar URL comes from matching the item's channel
 * against iconList, and the same URL is passed on to ChatDetailActivity. On a tap, the onChatClick
 * callback hears the position before the activity starts. Both lists are kept by reference, so the
 * caller's later changes to them are what the adapter reads.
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
import com.welvador.websocket.Bean.ChatListBean;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 聊天列表的重要综合部分：
 * 1.展示聊天列表数据
 * 2.获取未读消息总数
 * 3.获取 chat_id
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row data: its size is the item count, and each position indexes straight into it.
     */
    private List<ChatListBean.Data.ChatList> chatList;
    /**
     * Table from channel name to icon URL, searched front to back by getAvatar on every bind.
     */
    private List<ChatListBean.Data.IconList> iconList;
    /**
     * Told the bound position on each accepted tap, before ChatDetailActivity is started.
     */
    private onChatClick onChatClick;

    public ChatListAdapter(Context context, List<ChatListBean.Data.ChatList> chatList, List<ChatListBean.Data.IconList> iconList, onChatClick onChatClick) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.chatList = chatList;
        this.iconList = iconList;
        this.onChatClick = onChatClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the default type, so every row shares the single item_chat layout created in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatListBean.Data.ChatList chatItem = chatList.get(position);
        //1.设置头像
        String channelCode = chatItem.getChannel();
        // The click consumer below captures this value and sends it as the avatar extra, so the
        // detail screen gets the same URL shown in the row.
        final String avatar = getAvatar(channelCode);
        Logger.d("avatar:" + avatar);
        // DiskCacheStrategy.ALL lets Glide cache the downloaded and the decoded image. The loading
        // placeholder shows until the load completes. When no channel matched, the URL is the
        // empty string returned by getAvatar.
        Glide.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().placeholder(R.drawable.icon_channel_logo_loading)).into(holder.ivAvatar);
        //2.latestMsg
        holder.tvMessage.setText(chatItem.getLatestMsg());
        //3.messageTotal
        if (chatItem.getMessageTotal() > 0) {
            holder.tvMessageCount.setVisibility(View.VISIBLE);
            // The badge caps at two digits. For example, 5 shows "5", 99 shows "99" and 100 shows
            // "99+". A total of zero or less takes the else branch and hides the badge, so a
            // recycled row never keeps a previous row's count.
            holder.tvMessageCount.setText(chatItem.getMessageTotal() > 99 ? "99+" : "" + chatItem.getMessageTotal());
        } else {
            holder.tvMessageCount.setVisibility(View.GONE);
        }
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
                        // position is the value captured when this row was bound.
                        onChatClick.onChatItemClicked(position);
                        Intent intent = new Intent(context, ChatDetailActivity.class);
                        // The extras chat_id, chat_name and avatar carry the chat id, guest name
                        // and resolved icon URL to ChatDetailActivity.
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
        // Returns the icon of the first entry whose channel name equals channelCode, so later
        // duplicates are ignored. An empty iconList, a null channelCode or no match all fall
        // through to "".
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
        // An empty time string skips parsing and leaves the time view blank.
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
        // Day, month and year are all compared, so the same day-of-month in another month doesn't
        // count as today. For example, a message from the 5th of last month, viewed on the 5th,
        // fails the month check and gets the MM-dd HH:mm format. A message from an earlier year
        // gets the full date.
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
            // Fills the @BindView fields through ChatListAdapter$ViewHolder_ViewBinding, so they
            // are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of a tapped row. It is called before ChatDetailActivity is
     * launched.
     */
    public interface onChatClick {
        void onChatItemClicked(int position);
    }
}
