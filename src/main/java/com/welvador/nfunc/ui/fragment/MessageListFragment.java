package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.MessageListFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.MessageListFragmentPresenter;
import com.welvador.websocket.Bean.ChatIdBean;
import com.welvador.websocket.Bean.ChatListBean;
import com.welvador.websocket.Bean.MessageChatPushBean;
import com.welvador.websocket.Bean.MessageNoticePushBean;
import com.welvador.websocket.Bean.ReadBatchMessageBean;
import com.welvador.websocket.Bean.SystemMessageBean;
import com.welvador.websocket.Bean.UnReadNumberTotal;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表: tabs for chat, system messages and new functions, each a child fragment, with the
 * unread counts of chat and system messages. The websocket replies and pushes reach the children
 * through here.
 */
@CreatePresenterAnnotation(MessageListFragmentPresenter.class)
public class MessageListFragment extends BaseMvpFragment<MessageListFragmentContract.MessageListView, MessageListFragmentPresenter>
        implements MessageListFragmentContract.MessageListView, MessageChatFragment.onChatUpdate {

    @BindView(R.id.tv_tab_chat)
    TextView tvTabChat;
    @BindView(R.id.tv_chat_count)
    TextView tvChatCount;
    @BindView(R.id.tv_tab_system)
    TextView tvTabSystem;
    @BindView(R.id.tv_system_count)
    TextView tvSystemCount;
    @BindView(R.id.tv_tab_function)
    TextView tvTabFunction;

    private MessageChatFragment chatFragment;
    private MessageSystemFragment systemFragment;
    private MessageFunctionFragment functionFragment;
    private int chatCount = 0;
    private int systemCount = 0;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView() {
        chatFragment = new MessageChatFragment(this);
        systemFragment = new MessageSystemFragment();
        functionFragment = new MessageFunctionFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_message, chatFragment)
                .add(R.id.fl_message, systemFragment)
                .add(R.id.fl_message, functionFragment)
                .hide(systemFragment)
                .hide(functionFragment)
                .commit();
        tvTabFunction.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getMvpPresenter().getNewFunction();
    }

    @OnClick({R.id.tv_tab_chat, R.id.tv_tab_system, R.id.tv_tab_function})
    public void onClick(View v) {
        Fragment shown = v.getId() == R.id.tv_tab_system ? systemFragment
                : v.getId() == R.id.tv_tab_function ? functionFragment : chatFragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{chatFragment, systemFragment, functionFragment}) {
            if (f == shown) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commit();
    }

    @Override
    public MessageListFragment getNewFunctionReturn(List<NewFunctionBean> entity) {
        // The new-function tab shows only when there are new functions.
        tvTabFunction.setVisibility(entity.size() > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void onChatCountUpdate(int count, String action) {
        chatCount = "add".equals(action) ? chatCount + count : Math.max(0, chatCount - count);
        showCount(tvChatCount, chatCount);
    }

    private void showCount(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private boolean ready(Fragment f) {
        return f != null && f.getView() != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(UnReadNumberTotal total) {
        chatCount = total.getData().getUnreadChatTotalNum();
        systemCount = total.getData().getUnreadMessageTotalNum();
        showCount(tvChatCount, chatCount);
        showCount(tvSystemCount, systemCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(ChatListBean chatListBean) {
        if (ready(chatFragment)) {
            chatFragment.onWebSocketEvent(chatListBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(MessageChatPushBean pushBean) {
        if (ready(chatFragment) && pushBean.getData().size() > 0) {
            chatFragment.onWebSocketEvent(pushBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(ChatIdBean chatIdBean) {
        if (ready(chatFragment)) {
            chatFragment.onDetailComBack(chatIdBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(SystemMessageBean systemMessageBean) {
        if (ready(systemFragment)) {
            systemFragment.onWebSocketEvent(systemMessageBean);
        }
        systemCount = systemMessageBean.getData().getUnreadCount();
        showCount(tvSystemCount, systemCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(MessageNoticePushBean noticePushBean) {
        if (noticePushBean.getData().size() == 0) {
            return;
        }
        if (ready(systemFragment)) {
            systemFragment.onWebSocketEvent(noticePushBean);
        }
        systemCount += noticePushBean.getData().size();
        showCount(tvSystemCount, systemCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(ReadBatchMessageBean readBatchMessageBean) {
        if (ready(systemFragment)) {
            systemFragment.onWebSocketEvent(readBatchMessageBean);
        }
        systemCount = readBatchMessageBean.getData().getUnreadMessageTotalNum();
        showCount(tvSystemCount, systemCount);
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {
    }
}
