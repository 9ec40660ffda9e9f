/*
 * Shows one chat thread: it requests the history 20 rows at a time and sends messages, both by
 * posting WebSocketEvent objects on the EventBus default bus. Replies arrive as sticky events
 * handled on the main thread: a ChatDetailBean carries a page, a SendMessageBean confirms a send,
 * and a MessageChatPushBean carries a batch of incoming messages. Each handler edits chatList, the
 * list of rows that adapters are built from, and then notifies the adapter or replaces it. The
 * first page builds the adapter, and later pages, fetched through the header refresh, are
 * prepended. currentPage advances only when a page for this chat arrives.
 */
package com.welvador.nfunc.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.adapter.ChatDetailAdapter;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.ChatDetailContract;
import com.welvador.nfunc.ui.contract.presenter.ChatDetailPresenter;
import com.welvador.nfunc.utils.SoftInputUtil;
import com.welvador.nfunc.widget.PasteEditText;
import com.welvador.nfunc.widget.springview.container.AliHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.welvador.utils.DateTimeUtils;
import com.welvador.websocket.Bean.ChatDetailBean;
import com.welvador.websocket.Bean.ChatIdBean;
import com.welvador.websocket.Bean.MessageChatPushBean;
import com.welvador.websocket.Bean.MessagePushBean;
import com.welvador.websocket.Bean.SendMessageBean;
import com.welvador.websocket.WebSocketEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(ChatDetailPresenter.class)
public class ChatDetailActivity extends BaseConfigActivity<ChatDetailContract.ChatDetailView, ChatDetailPresenter>
        implements ChatDetailContract.ChatDetailView {

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.sv_chat)
    SpringView svChat;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.et_message)
    PasteEditText etMessage;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Id of the open chat, read from the chat_id extra, or 0 when that extra is absent. Every
     * request carries it, and pages or pushes with another id are not added to chatList.
     */
    private int chatId;
    /**
     * Next history page to request, starting at 1. Page 1 rebuilds the list, and any later page is
     * prepended as older rows.
     */
    private int currentPage = 1;
    /**
     * Null until the first page arrives or the first message is sent, whichever comes first.
     * sendMessage builds it if it is still null.
     */
    private ChatDetailAdapter chatDetailAdapter;
    private String guestName = "";

    /**
     * Taken from the avatar extra and handed to every adapter built here.
     */
    private String avatar = "";

    /**
     * Rows in display order: loaded pages go in at the front, and sent, pushed or remark rows go
     * at the end. Page 1 replaces it with the list object taken from the response, and every
     * change to it is followed by a notify call or a new adapter.
     */
    private List<ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO> chatList = new ArrayList<>();


    @Override
    protected void initData() {
        context = this;
        chatId = getIntent().getIntExtra("chat_id", 0);
        // getStringExtra returns null when the extra is missing, so guestName and avatar can
        // become null here despite their empty-string defaults.
        guestName = getIntent().getStringExtra("chat_name");
        avatar = getIntent().getStringExtra("avatar");
        tvName.setText(guestName);
        // Asks for page 1 straight away; its rows are shown only when a matching ChatDetailBean
        // event is handled.
        getChatDetail();
    }

    /**
     * Posts a request for page currentPage of 20 rows. dataCount carries chatList.size(), which
     * also counts sent, pushed and remark rows, not only loaded pages.
     */
    private void getChatDetail() {
        WebSocketEvent event = new WebSocketEvent();
        event.setPage(currentPage);
        event.setPageSize(20);
        event.setAction("getChatDetailForPage");
        event.setPushClass("Chat");
        event.setChatId(chatId);
        event.setDataCount(chatList.size());
        EventBus.getDefault().post(event);
    }

    /**
     * Shows the message at once as a SENDING row with id 0, an empty sender and the local time,
     * and then posts the sendMessage request. onSendMessage later overwrites the oldest SENDING
     * row with the server's copy.
     */
    private void sendMessage(String message) {
        Calendar calendar = Calendar.getInstance();
        ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO bean = new ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO();
        bean.setMsg(message);
        bean.setMsgFrom("");
        bean.setId(0);
        bean.setPushAt(DateTimeUtils.getStringFromCal("yyyy-MM-dd HH:mm:ss", calendar));
        bean.setSendStatus("SENDING");
        // Sending before any page has loaded leaves no adapter, so one is built here over
        // chatList. Without it the notify call below would fail on null.
        if (chatDetailAdapter == null) {
            chatDetailAdapter = new ChatDetailAdapter(context, chatList, avatar);
            rvChat.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvChat.setAdapter(chatDetailAdapter);
        }
        chatList.add(bean);
        // The insert notice keeps the RecyclerView in step with chatList, and the scroll then
        // brings the new last row into view.
        chatDetailAdapter.notifyItemInserted(chatList.size() - 1);
        rvChat.scrollToPosition(chatDetailAdapter.getItemCount() - 1);

        WebSocketEvent event = new WebSocketEvent();
        event.setAction("sendMessage");
        event.setPushClass("Chat");
        event.setChatId(chatId);
        event.setMsg(message);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The confirmation fills in the oldest item still SENDING, or the last item of chatList if
     * none is, which must be non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendMessage(SendMessageBean sendMessageBean) {
        SendMessageBean.Data data = sendMessageBean.getData();
        // Example: with statuses [SEND_SUCCESS, SENDING, SENDING] the loop picks position 1. Once
        // that row is marked SEND_SUCCESS, the next confirmation lands on position 2, so
        // confirmations are matched to sends in the order they were sent.
        int position = chatList.size() - 1;
        for (int i = 0; i < chatList.size(); i++) {
            if ("SENDING".equals(chatList.get(i).getSendStatus())) {
                position = i;
                break;
            }
        }
        ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO bean = chatList.get(position);
        bean.setId(data.getId());
        bean.setMsg(data.getMsg());
        bean.setMsgFrom(data.getMsgFrom());
        bean.setPushAt(data.getPushAt());
        bean.setSendStatus("SEND_SUCCESS");
        chatList.set(position, bean);
        // set() puts back the same object that was edited above, so only this one row needs
        // redrawing.
        chatDetailAdapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWebSocketEvent(MessageChatPushBean messageChatPushBean) {
        // Each pushed item whose chat id equals chatId becomes a SEND_SUCCESS row appended at the
        // end, and items for other chats are skipped. The adapter is refreshed and scrolled once
        // for each matching item.
        List<MessagePushBean.Data> data = messageChatPushBean.getData();
        for (int i = 0; i < data.size(); i++) {
            MessagePushBean.Data bean = data.get(i);
            if (chatId == bean.getOtherInfo().getChatId()) {
                ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO chatListDTO = new ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO();
                chatListDTO.setId(bean.getOtherInfo().getChatId());
                chatListDTO.setMsg(bean.getContent());
                chatListDTO.setMsgFrom(bean.getOtherInfo().getMsgFrom());
                chatListDTO.setPushAt(bean.getPushAt());
                chatListDTO.setSendStatus("SEND_SUCCESS");
                chatList.add(chatListDTO);
                chatDetailAdapter.notifyDataSetChanged();
                rvChat.scrollToPosition(chatDetailAdapter.getItemCount() - 1);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(ChatDetailBean chatDetailBean) {
        // Ends the refresh animation for every page that comes back, including an empty page or
        // one for another chat.
        svChat.onFinishFreshAndLoad();
        List<ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO> detailListDTOS = chatDetailBean.getData().getChatDetail().getDetailList();
        String channel = chatDetailBean.getData().getChatDetail().getChannel();
        String latestRemarkTime = chatDetailBean.getData().getChatDetail().getLatestRemarkTime();
        // A remark row is merged into the page only for this channel. A null remark time passes
        // neither this test nor the else-if test, so in that case no remark row is added.
        if ("airbnb".equals(channel) && !"".equals(latestRemarkTime) && latestRemarkTime != null) {
            Calendar calendarFromString = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", latestRemarkTime);

            ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO bean = new ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO();
            bean.setMsgFrom("system");
            bean.setMsg(chatDetailBean.getData().getChatDetail().getRemark());
            bean.setPushAt(chatDetailBean.getData().getChatDetail().getLatestRemarkTime());
            bean.setIsRead(1);
            // find where the remark fits by time; a remark after the last message is appended right away
            int index = -1;
            // Example: page times 10:00, 11:00 and 12:00 with a remark at 11:30. At i=0 the remark
            // is not before 10:00. At i=1 it is not between 10:00 and 11:00. At i=2 it is not
            // after 12:00 but is between 11:00 and 12:00, so index becomes 2 and the remark lands
            // just before 12:00.
            for (int i = 0; i < detailListDTOS.size(); i++) {
                Calendar currentCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", detailListDTOS.get(i).getPushAt());
                // With a one-row page only this first check runs, so a remark later than that row
                // gets neither an index nor an append. A remark whose time equals a row's time
                // also never matches, since before and after are strict.
                if (i == 0) {
                    if (calendarFromString.before(currentCal)) {
                        index = i;
                        break;
                    }
                } else if (i == detailListDTOS.size() - 1) {
                    Calendar lastCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", detailListDTOS.get(i - 1).getPushAt());
                    if (calendarFromString.after(currentCal)) {
                        // This append bypasses the chatList test below and leaves index at -1.
                        detailListDTOS.add(bean);
                        break;
                    } else if (calendarFromString.after(lastCal) && calendarFromString.before(currentCal)) {
                        index = i;
                        break;
                    }
                } else {
                    Calendar lastCal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", detailListDTOS.get(i - 1).getPushAt());
                    if (calendarFromString.after(lastCal) && calendarFromString.before(currentCal)) {
                        index = i;
                        break;
                    }
                }
            }

            if (index != -1) {
                // The condition reduces to: this is the first page, or chatList is non-empty and
                // its last row is not from system. Example: on page 2, with chatList ending in a
                // system row, the remark is left out. An empty chatList short-circuits before
                // getMsgFrom is called.
                if (!((chatList.size() <= 0 || chatList.get(chatList.size() - 1).getMsgFrom().equals("system")
                        || currentPage == 1)
                        && currentPage != 1)) {
                    detailListDTOS.add(index, bean);
                }
            }
        } else if ("airbnb".equals(channel) && "".equals(latestRemarkTime) && detailListDTOS.size() > 0) {
            if (!chatDetailBean.getData().getChatDetail().getRemark().equals("")) {
                // && binds tighter than ||, so this reads as (non-empty list, last row not from
                // system, page above 1) or page 1. That is the same rule as the positional insert
                // above.
                if (chatList.size() > 0 && !chatList.get(chatList.size() - 1).getMsgFrom().equals("system")
                        && currentPage != 1 || currentPage == 1) {
                    Calendar calendarFromString = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm:ss", latestRemarkTime);

                    ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO bean = new ChatDetailBean.DataDTO.ChatDetailDTO.DetailListDTO();
                    bean.setMsgFrom("system");
                    bean.setMsg(chatDetailBean.getData().getChatDetail().getRemark());
                    bean.setPushAt(DateTimeUtils.getCurrentDateString(""));
                    bean.setIsRead(1);
                    detailListDTOS.add(detailListDTOS.size(), bean);
                }
            }
        }

        // An empty page, or one for another chat, changes nothing below, and currentPage stays the
        // same, so the next refresh asks for the same page again.
        if (detailListDTOS.size() > 0) {
            if (chatDetailBean.getData().getChatDetail().getId() == chatId) {
                if (currentPage == 1) {
                    // chatList now is the response's own list object, so later adds and prepends
                    // change that list. A fresh adapter and layout manager replace any that
                    // sendMessage built.
                    chatList = detailListDTOS;
                    chatDetailAdapter = new ChatDetailAdapter(context, chatList, avatar);
                    LinearLayoutManager refreshLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    rvChat.setLayoutManager(refreshLayoutManager);
                    rvChat.setAdapter(chatDetailAdapter);
                    rvChat.scrollToPosition(chatDetailAdapter.getItemCount() - 1);
                } else {
                    RecyclerView.LayoutManager manager = rvChat.getLayoutManager();
                    // Example: if row 5 was the last visible row and 20 older rows are prepended,
                    // that row moves to position 25. Position 5 now holds a row from the new page,
                    // and that is where the view scrolls. The value stays 0 for other layout
                    // managers.
                    int lastVisiblePosition = 0;
                    if (manager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    }
                    chatList.addAll(0, detailListDTOS);
                    chatDetailAdapter.notifyDataSetChanged();
                    rvChat.scrollToPosition(lastVisiblePosition);
                }
                currentPage++;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On each keyboard show, the input box moves up by deltaHeight on top of its current
        // offset and the list scrolls to its last row when an adapter exists. On a hide, the
        // offset goes back to 0.
        SoftInputUtil softInputUtil = new SoftInputUtil();
        softInputUtil.attachSoftInput(etMessage, new SoftInputUtil.ISoftInputChanged() {
            @Override
            public void onChanged(boolean isShowing, int softInputHeight, int deltaHeight) {
                if (isShowing) {
                    etMessage.setTranslationY(etMessage.getTranslationY() - deltaHeight);
                    if (chatDetailAdapter != null) {
                        rvChat.scrollToPosition(chatDetailAdapter.getItemCount() - 1);
                    }
                } else {
                    etMessage.setTranslationY(0);
                }
            }
        });
        // Only a header is set and onLoadmore has no body, so the header refresh is the only way
        // to load more. It calls getChatDetail with currentPage already past the last loaded page,
        // which fetches the next older page.
        svChat.setHeader(new AliHeader(ChatDetailActivity.this, 0, false));
        svChat.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getChatDetail();
            }

            @Override
            public void onLoadmore() {
            }
        });
        // Acts only on the send action with non-empty text, but returns true for every action, so
        // the editor's default handling of other actions never runs.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!etMessage.getText().toString().equals("")) {
                        sendMessage(etMessage.getText().toString());
                        etMessage.setText("");
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_chat_detail;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Posts a ChatIdBean with this chat's id before closing, so any subscriber receives
            // the id of the chat being left.
            EventBus.getDefault().post(new ChatIdBean(chatId));
            finish();
        }
    }
}
