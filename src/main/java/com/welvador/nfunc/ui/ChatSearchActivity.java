/*
 * Searches chats by keyword. The search key, a pull-down refresh and a pull-up load each post a
 * getChatData request for 20 rows on the EventBus default bus. Each ChatSearchListBean event,
 * received on the main thread, then fills or extends the list. Page 1 replaces the list and its
 * adapter, or shows the no-data text when it is empty, while later pages are appended. currentPage
 * is set before each request, and the handler reads it to tell a first page from a later one.
 */
package com.welvador.nfunc.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.adapter.ChatSearchListAdapter;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.ChatSearchContract;
import com.welvador.nfunc.ui.contract.presenter.ChatSearchPresenter;
import com.welvador.nfunc.utils.KeyboardUtils;
import com.welvador.nfunc.widget.springview.container.AliFooter;
import com.welvador.nfunc.widget.springview.container.AliHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.welvador.websocket.Bean.ChatSearchListBean;
import com.welvador.websocket.WebSocketEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(ChatSearchPresenter.class)
public class ChatSearchActivity extends BaseConfigActivity<ChatSearchContract.ChatSearchView, ChatSearchPresenter>
        implements ChatSearchContract.ChatSearchView {

    @BindView(R.id.ib_close)
    AppCompatImageButton ibClose;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnClose;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;

    @BindView(R.id.sv_chat_list)
    SpringView svChatList;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.rv_chat_list)
    RecyclerView rvChatList;

    /**
     * Page for the next request. A search or a refresh sets it to 1, and each load-more request
     * raises it by one beforehand, whatever the result.
     */
    private int currentPage = 1;
    /**
     * Null until the first page-1 response or an empty-keyword request. Page 1 replaces it, and
     * later pages append to it.
     */
    private List<ChatSearchListBean.Data.ChatList> chatList;
    private ChatSearchListAdapter chatListAdapter;

    @OnClick({R.id.btn_cancel, R.id.ib_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                // Only the search box is emptied here; the shown results stay until the next
                // request.
                etSearch.setText("");
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // Focus goes to the search box at start. Only the IME search action starts a request,
        // always from page 1, and true is returned for every action, which consumes it.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 1;
                    getChatList();
                }
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWebSocketEvent(ChatSearchListBean chatSearchListBean) {
        // Stops both the refresh and the load animations on every response.
        svChatList.onFinishFreshAndLoad();
        if (currentPage == 1) {
            chatList = chatSearchListBean.getData().getChatList();
            if (chatList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                svChatList.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                svChatList.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are built for each first page, using that
                // response's icon list.
                chatListAdapter = new ChatSearchListAdapter(ChatSearchActivity.this, chatList, chatSearchListBean.getData().getIconList());
                LinearLayoutManager refreshLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rvChatList.setLayoutManager(refreshLayoutManager);
                rvChatList.setAdapter(chatListAdapter);
            }
        } else {
            // A later page always shows the list, even when it adds no rows. currentPage was
            // already raised when that load was requested.
            tvNoData.setVisibility(View.GONE);
            svChatList.setVisibility(View.VISIBLE);
            chatList.addAll(chatSearchListBean.getData().getChatList());
            chatListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        svChatList.setHeader(new AliHeader(context, 0, true));
        svChatList.setFooter(new AliFooter(context));
        svChatList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getChatList();
            }

            @Override
            public void onLoadmore() {
                // Raised before the request, so getChatList asks for the next page. Example: after
                // one full page this sends page 2 with dataCount 20.
                currentPage++;
                getChatList();
            }
        });
        rvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the user starts dragging the list, the keyboard is hidden and the search
                // box loses focus.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyBoard(context, etSearch);
                    etSearch.clearFocus();
                }

            }
        });
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_chat_search;
    }

    private void getChatList() {
        // An empty keyword sends nothing: the list is reset to an empty one and the no-data text
        // is shown.
        if (etSearch.getText().toString().equals("")) {
            chatList = new ArrayList<>();
            tvNoData.setVisibility(View.VISIBLE);
            svChatList.setVisibility(View.GONE);
        } else {
            WebSocketEvent webSocketEvent = new WebSocketEvent();
            webSocketEvent.setAction("getChatData");
            webSocketEvent.setPushClass("Chat");
            webSocketEvent.setPageSize(20);
            webSocketEvent.setPage(currentPage);
            webSocketEvent.setKeyWord(etSearch.getText().toString());
            // Page 1 always sends 0. Later pages send the number of rows already held.
            webSocketEvent.setDataCount(currentPage == 1 ? 0 : chatList.size());
            webSocketEvent.setSearch(true);
            EventBus.getDefault().post(webSocketEvent);
        }
    }
}
