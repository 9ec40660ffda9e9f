package com.welvador.nfunc.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.adapter.ChatListAdapter;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.ChatSearchActivity;
import com.welvador.nfunc.ui.contract.MessageChatFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.MessageChatFragmentPresenter;
import com.welvador.nfunc.utils.KeyboardUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.springview.container.AliFooter;
import com.welvador.nfunc.widget.springview.container.AliHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.welvador.websocket.Bean.ChatIdBean;
import com.welvador.websocket.Bean.ChatListBean;
import com.welvador.websocket.Bean.MessageChatPushBean;
import com.welvador.websocket.Bean.MessagePushBean;
import com.welvador.websocket.WebSocketEvent;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenterAnnotation(MessageChatFragmentPresenter.class)
public class MessageChatFragment extends BaseMvpFragment<MessageChatFragmentContract.MessageChatView, MessageChatFragmentPresenter>
        implements MessageChatFragmentContract.MessageChatView, ChatListAdapter.onChatClick {

    private int currentPage = 1;
    private List<ChatListBean.Data.ChatList> chatList = new ArrayList<>();
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_chat_list)
    RecyclerView rvChatList;
    @BindView(R.id.sv_chat_list)
    SpringView svChatList;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.sv_no_data)
    SpringView svNoData;
    private ChatListAdapter chatListAdapter;
    private onChatUpdate onChatUpdate;

    public MessageChatFragment(onChatUpdate onChatUpdate) {
        this.onChatUpdate = onChatUpdate;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_message_chat;
    }

    @Override
    protected void initView() {
        svChatList.setHeader(new AliHeader(getContext(), 0, true));
        svChatList.setFooter(new AliFooter(getContext()));
        svChatList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getUnReadTotal();
                chatList.clear();
                // The adapter shows the same list, so it is told at once.
                if (chatListAdapter != null) {
                    chatListAdapter.notifyDataSetChanged();
                }
                getChatList();
            }

            @Override
            public void onLoadmore() {
                currentPage++;
                getChatList();
            }
        });
        svNoData.setHeader(new AliHeader(getContext(), 0, true));
        svNoData.setFooter(new AliFooter(getContext()));
        svNoData.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getUnReadTotal();
                chatList.clear();
                getChatList();
            }

            @Override
            public void onLoadmore() {
                currentPage++;
                getChatList();
            }
        });
    }

    @OnClick({R.id.ll_search})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
            Bundle bundle = ActivityOptions.makeScaleUpAnimation(llSearch, llSearch.getWidth() / 2,
                    llSearch.getHeight() / 2, 0, 0).toBundle();
            startActivity(new Intent(getActivity(), ChatSearchActivity.class), bundle);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onChatItemClicked(int position) {
        //点击恢复未读消息数为0
        onChatUpdate.onChatCountUpdate(chatList.get(position).getMessageTotal(), "reduce");
        chatList.get(position).setMessageTotal(0);
        chatListAdapter.notifyItemChanged(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyBoard(getContext(), tvSearch);
        getChatList();
        getUnReadTotal();
    }

    public void onWebSocketEvent(ChatListBean chatListBean) {
        Logger.d("chatListBean");
        svChatList.onFinishFreshAndLoad();
        svNoData.onFinishFreshAndLoad();
        if (currentPage == 1) {
            chatList = chatListBean.getData().getChatList();
            // Built even for an empty first page: pushes and later pages notify it.
            chatListAdapter = new ChatListAdapter(getContext(), chatList, chatListBean.getData().getIconList(), this);
            rvChatList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rvChatList.setAdapter(chatListAdapter);
            if (chatList.size() == 0) {
                Utils.setDefaultPage(svNoData, svChatList, ivDefaultIcon, tvDefaultText, 6, "暂无聊天消息");
            }
        } else {
            chatList.addAll(chatListBean.getData().getChatList());
            chatListAdapter.notifyDataSetChanged();
        }
    }

    public void onDetailComBack(ChatIdBean chatIdBean) {
        for (int i = 0; i < chatList.size(); i++) {
            if (chatList.get(i).getId() == chatIdBean.getChatId()) {
                chatList.get(i).setMessageTotal(0);
                chatListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void onWebSocketEvent(MessageChatPushBean pushBean) {
        Logger.d("chatList:" + pushBean.getData().size());
        List<MessagePushBean.Data> dataList = pushBean.getData();
        for (int i = 0; i < dataList.size(); i++) {
            MessagePushBean.Data data = dataList.get(i);
            boolean isHas = false;
            int chatIndex = 0;
            for (int j = 0; j < chatList.size(); j++) {
                if (chatList.get(j).getId() == data.getOtherInfo().getChatId()) {
                    isHas = true;
                    chatIndex = j;
                    break;
                }
            }
            if (isHas) {
                ChatListBean.Data.ChatList chatItem = chatList.get(chatIndex);
                chatItem.setLastTime(data.getPushAt());
                chatItem.setLatestMsg(data.getContent());
                Logger.d("chatItem1:" + chatItem.getMessageTotal());
                chatItem.setMessageTotal(chatItem.getMessageTotal() + 1);
                Logger.d("chatItem2:" + chatItem.getMessageTotal());
                chatList.remove(chatIndex);
                chatList.add(0, chatItem);
                chatListAdapter.notifyDataSetChanged();
            } else {
                ChatListBean.Data.ChatList chatItem = new ChatListBean.Data.ChatList();
                chatItem.setId(data.getOtherInfo().getChatId());
                chatItem.setMessageTotal(1);
                chatItem.setLastTime(data.getPushAt());
                chatItem.setGuestName(data.getOtherInfo().getGuestName());
                chatItem.setChannel(data.getOtherInfo().getChannel());
                chatItem.setLatestMsg(data.getContent());
                chatList.add(0, chatItem);
                chatListAdapter.notifyDataSetChanged();
            }
        }
        onChatUpdate.onChatCountUpdate(dataList.size(), "add");
    }

    private int getChatMessageCount() {
        int totalCount = 0;
        for (int i = 0; i < chatList.size(); i++) {
            totalCount += chatList.get(i).getMessageTotal();
        }
        return totalCount;
    }

    private void getUnReadTotal() {
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        webSocketEvent.setAction("getUnreadNumberTotal");
        webSocketEvent.setPushClass("YZGMessage");
        EventBus.getDefault().postSticky(webSocketEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatList.clear();
        Logger.d("onDestroy:chat");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d("onStop:chat");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("onDestroyView:chat");
    }

    private void getChatList() {
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        webSocketEvent.setAction("getChatData");
        webSocketEvent.setPushClass("Chat");
        webSocketEvent.setPageSize(20);
        webSocketEvent.setPage(currentPage);
        webSocketEvent.setSearch(false);
        webSocketEvent.setDataCount(currentPage == 1 ? 0 : chatList.size());
        EventBus.getDefault().post(webSocketEvent);
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    public interface onChatUpdate {
        void onChatCountUpdate(int count, String action);
    }
}
