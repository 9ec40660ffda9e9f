/*
 * Background Android service that keeps one OkHttp WebSocket to the message server and bridges it
 * with EventBus. onCreate registers for events, opens the socket and starts a ping timer. Each
 * WebSocketEvent posted by other code is turned into JSON and sent, and each incoming text frame
 * is sorted by its type field into a bean that is posted back on EventBus. A failure, or the
 * server closing the current socket, starts a timed reconnect loop on the handler; onDestroy stops
 * the loop, the pings and the socket before unregistering.
 */
package com.welvador.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.Gson;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.websocket.Bean.ChatDetailBean;
import com.welvador.websocket.Bean.ChatListBean;
import com.welvador.websocket.Bean.ChatSearchListBean;
import com.welvador.websocket.Bean.MessageChatPushBean;
import com.welvador.websocket.Bean.MessageNoticePushBean;
import com.welvador.websocket.Bean.MessagePushBean;
import com.welvador.websocket.Bean.ReadBatchMessageBean;
import com.welvador.websocket.Bean.SendMessageBean;
import com.welvador.websocket.Bean.SystemMessageBean;
import com.welvador.websocket.Bean.UnReadNumberTotal;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息长连接服务
 */
public class WebSocketService extends Service {
    private static final String WS = "wss://message.example";
    private WebSocket webSocket;
    /**
     * Delay in milliseconds before the first reconnect attempt, and between further attempts while
     * still not connected.
     */
    private int reconnectTimeout = 30000;
    /**
     * Set true only in onOpen; the reconnect loop keeps calling connect until it sees true.
     */
    private boolean connected = false;
    /**
     * Bound to the looper of the thread that builds the service, so reconnect runnables run there
     * even when reconnect is called from an OkHttp callback.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the latest outgoing WebSocketEvent and read in onMessage to choose between the
     * search bean and the normal chat-list bean for a getChatData reply.
     */
    private boolean isSearch = false;
    private Disposable pingDisposable;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webSocket = connect();
        sendPing();
    }

    /**
     * Builds a new client for each attempt and passes the push token from SPUtils as the
     * Sec-WebSocket-Protocol header. It returns as soon as the socket object exists; the handshake
     * finishes later, and only onOpen marks the service as connected.
     */
    private WebSocket connect() {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Request request = new Request.Builder()
                .url(WS)
                .header("Sec-WebSocket-Protocol", SPUtils.getPushToken())
                .build();
        Logger.d("connect");
        Logger.d(request);
        return client.newWebSocket(request, new WebSocketHandler());
    }

    private class WebSocketHandler extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Logger.d("websocket->open");
            Logger.d(response);
            connected = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Logger.d("websocket:onMessage->" + text);
            // Each frame is parsed twice: first into WebSocketResponse just to read its type, then
            // again into the bean class for that type. Unlisted types fall to default and are
            // ignored, while a missing or empty type shows a failure toast.
            WebSocketResponse bean = new Gson().fromJson(text, WebSocketResponse.class);
            if (bean.getType() != null && !bean.getType().equals("")) {
                switch (bean.getType()) {
                    case WebSocketData.GET_UN_READ_NUMBER_TOTAL:  //获取所有未读消息
                        UnReadNumberTotal unReadNumberTotal = new Gson().fromJson(text, UnReadNumberTotal.class);
                        EventBus.getDefault().post(unReadNumberTotal);
                        break;
                    case WebSocketData.GET_CHAT_LIST: //消息列表
                        // The reply follows the latest request, so it is parsed as a search result
                        // when that request had isSearch set.
                        if (isSearch) {
                            ChatSearchListBean chatSearchListBean = new Gson().fromJson(text, ChatSearchListBean.class);
                            EventBus.getDefault().post(chatSearchListBean);
                        } else {
                            ChatListBean chatListBean = new Gson().fromJson(text, ChatListBean.class);
                            EventBus.getDefault().post(chatListBean);
                        }
                        break;
                    case WebSocketData.GET_CHAT_DETAIL: //聊天记录
                        ChatDetailBean chatDetailBean = new Gson().fromJson(text, ChatDetailBean.class);
                        EventBus.getDefault().post(chatDetailBean);
                        break;
                    case WebSocketData.GET_MESSAGE_LIST: //公告信息
                        SystemMessageBean systemMessageBean = new Gson().fromJson(text, SystemMessageBean.class);
                        EventBus.getDefault().post(systemMessageBean);
                        break;
                    case WebSocketData.SEND_MESSAGE:  //发送消息
                        SendMessageBean sendMessageBean = new Gson().fromJson(text, SendMessageBean.class);
                        EventBus.getDefault().post(sendMessageBean);
                        break;
                    case WebSocketData.MESSAGE_PUSH: //请求新的信息针对聊天列表和聊天记录收发的消息更新
                        MessagePushBean messagePushBean = new Gson().fromJson(text, MessagePushBean.class);
                        handleMessagePush(messagePushBean);
                        break;
                    case WebSocketData.READ_BATCH_MESSAGE: //批量已读
                        ReadBatchMessageBean readBatchMessageBean = new Gson().fromJson(text, ReadBatchMessageBean.class);
                        EventBus.getDefault().post(readBatchMessageBean);
                        break;
                    default:
                        break;
                }
            } else {
                ToastManager.getManager().showRectangleFail(getApplicationContext(), "消息获取失败");
            }
        }

        /**
         * Sorts pushed items by pushType: chat items go to one list, notice and order items both
         * go to the notice list, and any other type is dropped. For example, chat, order, notice
         * and an unknown type give one chat item and two notice items. Both events are posted even
         * when a list is empty.
         */
        private void handleMessagePush(MessagePushBean bean) {
            List<MessagePushBean.Data> datas = bean.getData();
            List<MessagePushBean.Data> chatList = new ArrayList<>();
            List<MessagePushBean.Data> noticeList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                MessagePushBean.Data mData = datas.get(i);
                if (mData.getPushType().equals("chat")) //聊天
                {
                    chatList.add(mData);
                } else if (mData.getPushType().equals("notice")) //公告
                {
                    noticeList.add(mData);
                } else if (mData.getPushType().equals("order")) //订单--客服端
                {
                    noticeList.add(mData);
                }
            }
            Logger.d("handleMessagePush:" + noticeList.size());
            EventBus.getDefault().post(new MessageChatPushBean(chatList));
            EventBus.getDefault().post(new MessageNoticePushBean(noticeList));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Logger.d("websocket->onClosed");
            //此方法用于响应对等方关闭连接。关闭状态告诉我们关闭的原因。
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Logger.d("websocket->onFailure");
            Logger.d(response);
            //当由于任何原因连接失败时调用此方法，随后尝试重连。
            t.printStackTrace();
            connected = false;
            reconnect();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Logger.d("websocket->onClosing:" + reason);
            super.onClosing(webSocket, code, reason);
            //当在对等方上启动关闭连接的过程时调用此方法，允许对等方通过发送最终消息来清理。
            // The server closing the current socket: answered and connected again, as after a
            // failure. A socket this service closed itself is no longer the current one.
            if (webSocket == WebSocketService.this.webSocket) {
                connected = false;
                reconnect();
            }
        }
    }

    /**
     * Closes the current socket with code 1001 and drops the field, so callbacks from that old
     * socket no longer match it in onClosing. Pending handler callbacks are cleared so only one
     * retry loop is queued. The loop waits reconnectTimeout, then, while not connected, calls
     * connect and reschedules itself. With 30000 ms, a failure at 0 s gives attempts at 30 s, 60 s
     * and so on until onOpen sets connected; the next run then does nothing and the loop ends.
     */
    private void reconnect() {
        if (webSocket != null) {
            webSocket.close(1001, "被动出发");
        }
        webSocket = null;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    webSocket = connect();
                    handler.postDelayed(this, reconnectTimeout);
                }
            }
        }, reconnectTimeout);
    }

    /**
     * Closes with the normal code 1000 and nulls the field, so any onClosing callback from this
     * socket fails the identity check and starts no reconnect. Does nothing when no socket exists.
     */
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "manual close");
            connected = false;
            webSocket = null;
        }
    }

    /**
     * Text is dropped without error while no socket exists, for example during the wait between
     * reconnect attempts.
     */
    public void send(String text) {
        if (webSocket != null) {
            Logger.d("websocket:send->" + text);
            webSocket.send(text);
        }
    }

    /**
     * First ping after 5 seconds, then every 20 seconds, delivered on the main thread. Each one
     * goes through send, so it is skipped while there is no socket. The disposable is kept so
     * onDestroy can stop the timer.
     */
    private void sendPing(){
        //20s发送一次ping
        pingDisposable = Observable.interval(5,20,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                        public void accept(Long aLong) throws Exception {
                            send("ping");
                        }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending reconnect runnables are removed before close so none can open a new socket after
        // the service is gone.
        handler.removeCallbacksAndMessages(null);
        if (pingDisposable != null) {
            pingDisposable.dispose();
        }
        close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means the last WebSocketEvent posted before registration also arrives when
     * onCreate registers. Delivery runs on a background thread, and the search flag is stored
     * before sending so the reply is parsed with the matching bean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onWebSocketEvent(WebSocketEvent event) {
        Logger.d("onWebSocketEvent");
        isSearch = event.isSearch();
        send(new Gson().toJson(event));
    }
}
