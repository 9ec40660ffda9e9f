/*
 * Gson target for a sent-message reply: one Data with the message id, its text, its sender and its
 * time, all read-only after parsing.
 */
package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of type "sendMessage": {type, data: {id, msg, msg_from, push_at}}.
 */
public class SendMessageBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String msg;
        @SerializedName("msg_from")
        private String msgFrom;
        /**
         * Kept as the raw string from the reply; no date parsing is done here.
         */
        @SerializedName("push_at")
        private String pushAt;

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getMsgFrom() {
            return msgFrom;
        }

        public String getPushAt() {
            return pushAt;
        }
    }
}
