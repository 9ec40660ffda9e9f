package com.welvador.websocket.Bean;

import java.util.List;

/**
 * Event: the chat items of one message push.
 */
public class MessageChatPushBean {
    private List<MessagePushBean.Data> data;

    public MessageChatPushBean(List<MessagePushBean.Data> data) {
        this.data = data;
    }

    public List<MessagePushBean.Data> getData() {
        return data;
    }
}
