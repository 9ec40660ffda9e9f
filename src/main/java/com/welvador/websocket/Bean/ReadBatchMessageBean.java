/*
 * Gson target for a batch-read reply: the ids of the pushes marked read and the server's unread
 * message total.
 */
package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of type "readBatchMessage": {type, data: {push_ids: [..], unread_message_total_num}}.
 */
public class ReadBatchMessageBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("push_ids")
        private List<Integer> pushIds;
        @SerializedName("unread_message_total_num")
        private int unreadMessageTotalNum;

        public List<Integer> getPushIds() {
            return pushIds;
        }

        public int getUnreadMessageTotalNum() {
            return unreadMessageTotalNum;
        }
    }
}
