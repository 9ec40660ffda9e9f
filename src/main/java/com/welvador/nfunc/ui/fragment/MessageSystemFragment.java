/*
 * Shows system messages in a pull-to-refresh list, 20 per page, by posting WebSocketEvent requests
 * on the default EventBus and taking results through the onWebSocketEvent overloads. currentPage
 * and messageList are shared by all paths: refresh resets to page 1, load-more moves to the next
 * page, and a list result either replaces the list (page 1) or appends to it. Pushed notices are
 * prepended, and batch-read results mark matching pushIds as read and set the adapter's unread
 * count. When scrolling stops, the ids of items up to the last fully visible one are posted as
 * read, followed by a request for the unread total.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvador.R;
import com.welvador.nfunc.adapter.SystemListAdapter;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.MessageSystemFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.MessageSystemFragmentPresenter;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.springview.container.AliFooter;
import com.welvador.nfunc.widget.springview.container.AliHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.welvador.websocket.Bean.MessageNoticePushBean;
import com.welvador.websocket.Bean.MessagePushBean;
import com.welvador.websocket.Bean.ReadBatchMessageBean;
import com.welvador.websocket.Bean.SystemMessageBean;
import com.welvador.websocket.WebSocketEvent;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenterAnnotation(MessageSystemFragmentPresenter.class)
public class MessageSystemFragment extends BaseMvpFragment<MessageSystemFragmentContract.MessageSystemView, MessageSystemFragmentPresenter> implements MessageSystemFragmentContract.MessageSystemView {

    @BindView(R.id.rv_system)
    RecyclerView rvSystem;
    @BindView(R.id.sv_message)
    SpringView svMessage;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    private SystemListAdapter systemListAdapter;
    /**
     * One-based page number sent with each list request; it also decides whether a list result
     * replaces or appends.
     */
    private int currentPage = 1;
    /**
     * This field is reassigned to the page-1 result's list, and the adapter is given that same
     * object, so later adds and read marks are seen by the adapter after a notify.
     */
    private List<SystemMessageBean.DataDTO.ListDTO> messageList = new ArrayList<>();


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_message_system;
    }

    @Override
    protected void initView() {
        svMessage.setHeader(new AliHeader(getContext(), 0, true));
        svMessage.setFooter(new AliFooter(getContext()));
        svMessage.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and emptying the list before the request lets the page-1
                // response replace the list instead of appending to it. The adapter shows the
                // same list, so it is told at once.
                currentPage = 1;
                messageList.clear();
                if (systemListAdapter != null) {
                    systemListAdapter.notifyDataSetChanged();
                }
                getMessageList();
            }
            @Override
            public void onLoadmore() {
                currentPage++;
                getMessageList();
            }
        });

        rvSystem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read reporting runs only once scrolling settles, not on every scroll frame, and
                // not while a refresh has emptied the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !messageList.isEmpty()) {
                    // 获取RecyclerView的布局管理器
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 找到最后一个完全展示的item位置
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // 获取RecyclerView中的最后一个Item的View
                    View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    // 获取该View的底部距离RecyclerView顶部的距离
                    int lastItemBottom = lastChildView.getBottom();
                    // RecyclerView底部减去底部Padding后的位置
                    int padding = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    // 获取最后一个Item的位置
                    int lastItem = recyclerView.getLayoutManager().getPosition(lastChildView);
                    // 判断最后一个Item是否完全展示在RecyclerView中
                    if (lastItemBottom == padding && lastItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // With 40 loaded messages this sends positions 0 to 39.
                        readBatchMessage(messageList.size() - 1);
                    }else {
                        readBatchMessage(lastItemPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is requested once the view is set up, so the adapter only exists after
        // that response is handled.
        getMessageList();
    }

    @Override
    public void returnRegainToken(LoginEntity loginResult) {

    }

    /**
     * 获取系统列表
     */
    public void onWebSocketEvent(SystemMessageBean response) {
        // Ends whichever of the refresh or load-more animations started the request.
        svMessage.onFinishFreshAndLoad();
        if (currentPage == 1) {
            // Page 1 swaps in the response's list object. Later pages and pushes add to this same
            // object and then notify the adapter, which is built even for an empty first page.
            messageList = response.getData().getList();
            systemListAdapter = new SystemListAdapter(getContext(), messageList, response.getData().getUnreadCount());
            rvSystem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvSystem.setAdapter(systemListAdapter);
            // The placeholder is set up only when the first page comes back empty.
            if (messageList.size() == 0) {
                Utils.setDefaultPage(llDefault, svMessage, ivDefaultIcon, tvDefaultText, 6, "暂无系统消息");
            }
        } else {
            // Later pages are appended to the list the adapter already holds, so a notify is
            // enough and no new adapter is made.
            messageList.addAll(response.getData().getList());
            systemListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 新增系统消息
     */
    public void onWebSocketEvent(MessageNoticePushBean messageNoticePushBean) {
        List dataList = messageNoticePushBean.getData();
        Logger.d("新来的系统消息:" + dataList.size());
        // Each item is inserted at the head, so the pushed order is reversed. A push of A then B
        // leaves the list starting B, A.
        for (int i = 0; i < dataList.size(); i++) {
            MessagePushBean.Data data = (MessagePushBean.Data) dataList.get(i);
            SystemMessageBean.DataDTO.ListDTO listDTO = new SystemMessageBean.DataDTO.ListDTO();
            listDTO.setTitle(data.getTitle());
            listDTO.setContent(data.getContent());
            listDTO.setPushType(data.getPushType());
            listDTO.setPushAt(data.getPushAt());
            listDTO.setPushId(data.getPushId());
            listDTO.setWebRead(data.getWebRead());
            listDTO.setFooter(data.getFooter());
            messageList.add(0, listDTO);
        }
        // The adapter's unread count is raised once per push event, whatever the number of items
        // in it.
        systemListAdapter.addUnReadCount();
        systemListAdapter.notifyDataSetChanged();
    }

    /**
     * 批量已读
     */
    public void onWebSocketEvent(ReadBatchMessageBean readBatchMessageBean) {
        List<Integer> pushIdList = readBatchMessageBean.getData().getPushIds();
        // The unread total comes from the server's reply and replaces the adapter's count instead
        // of being worked out from the list.
        int readNum = readBatchMessageBean.getData().getUnreadMessageTotalNum();
        for (int i = 0; i < messageList.size(); i++) {
            for (int j = 0; j < pushIdList.size(); j++) {
                // Every loaded message is checked against every returned id, so an id listed twice
                // just sets the same flag again.
                if (messageList.get(i).getPushId() == pushIdList.get(j).intValue()) {
                    messageList.get(i).setWebRead(1);
                }
            }
        }
        systemListAdapter.setUnReadCount(readNum);
        systemListAdapter.notifyDataSetChanged();
        // 获取消息总数
        getMessageTotal();
    }

    /**
     * 获取消息列表
     */
    private void getMessageList() {
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        webSocketEvent.setAction("getMessageList");
        webSocketEvent.setPushClass("YZGMessage");
        webSocketEvent.setPageSize(20);
        webSocketEvent.setPage(currentPage);
        // Later pages report how many items are already held, including pushed ones. Loading page
        // 3 after two full pages and one push sends 41.
        webSocketEvent.setDataCount(currentPage == 1 ? 0 : messageList.size());
        EventBus.getDefault().post(webSocketEvent);
    }

    /**
     * 批量已读
     */
    private void readBatchMessage(int lastItemPosition) {
        List<Integer> pushIdlist = new ArrayList<>();
        // The bound is inclusive: a position of 5 sends the ids of items 0 to 5. A position below
        // 0 sends an empty list, but the request and the total refresh are still posted.
        for (int i = 0; i <= lastItemPosition; i++) {
            pushIdlist.add(messageList.get(i).getPushId());
        }
        WebSocketEvent webSocketEvent4 = new WebSocketEvent();
        webSocketEvent4.setAction("readBatchMessage");
        webSocketEvent4.setPushClass("YZGMessage");
        webSocketEvent4.setPushIdList(pushIdlist);
        EventBus.getDefault().post(webSocketEvent4);
        // Each read report is followed at once by a request for the unread total.
        getMessageTotal();

    }

    /**
     * 获取消息总数
     */
    private void getMessageTotal() {
        WebSocketEvent webSocketEvent3 = new WebSocketEvent();
        webSocketEvent3.setAction("getUnreadNumberTotal");
        webSocketEvent3.setPushClass("YZGMessage");
        EventBus.getDefault().post(webSocketEvent3);

    }
}
