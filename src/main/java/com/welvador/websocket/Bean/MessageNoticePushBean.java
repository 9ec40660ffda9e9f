package com.welvador.websocket.Bean;

import java.util.List;

/**
 * Event: the notice and order items of one message push.
 */
public class MessageNoticePushBean {
    private List<MessagePushBean.Data> data;

    public MessageNoticePushBean(List<MessagePushBean.Data> data) {
        this.data = data;
    }

    public List<MessagePushBean.Data> getData() {
        return data;
    }
}
