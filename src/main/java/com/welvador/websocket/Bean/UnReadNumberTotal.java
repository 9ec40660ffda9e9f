package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of type "getUnreadNumberTotal": {type, data: {unread_chat_total_num,
 * unread_message_total_num}}; the message list's tabs show these counts.
 */
public class UnReadNumberTotal {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("unread_chat_total_num")
        private int unreadChatTotalNum;
        @SerializedName("unread_message_total_num")
        private int unreadMessageTotalNum;

        public int getUnreadChatTotalNum() {
            return unreadChatTotalNum;
        }

        public int getUnreadMessageTotalNum() {
            return unreadMessageTotalNum;
        }
    }
}
