/*
 * Gson target for a message push: a list of push items, each with its type, id, texts, time, read
 * flag and an OtherInfo block holding a chat id, sender, guest name and channel.
 * MessageChatPushBean and MessageNoticePushBean each wrap a list of these same Data items.
 */
package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of type "message_push": {type, data: [{push_type, push_id, title, content, push_at,
 * web_read, footer, other_info: {chat_id, msg_from, guest_name, channel}}]}.
 */
public class MessagePushBean {
    /**
     * Null, not an empty list, when the reply has no data array.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /** "chat", "notice" or "order". */
        @SerializedName("push_type")
        private String pushType;
        @SerializedName("push_id")
        private int pushId;
        private String title;
        private String content;
        @SerializedName("push_at")
        private String pushAt;
        /** 1 read, 2 unread. */
        @SerializedName("web_read")
        private int webRead;
        private String footer;
        /**
         * Null when an item has no other_info object, so getOtherInfo() needs a null check before
         * chatId or the other fields are read.
         */
        @SerializedName("other_info")
        private OtherInfo otherInfo;

        public String getPushType() {
            return pushType;
        }

        public int getPushId() {
            return pushId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPushAt() {
            return pushAt;
        }

        public int getWebRead() {
            return webRead;
        }

        public String getFooter() {
            return footer;
        }

        public OtherInfo getOtherInfo() {
            return otherInfo;
        }
    }

    /**
     * Declared beside Data rather than inside it, so its name is MessagePushBean.OtherInfo.
     */
    public static class OtherInfo {
        @SerializedName("chat_id")
        private int chatId;
        @SerializedName("msg_from")
        private String msgFrom;
        @SerializedName("guest_name")
        private String guestName;
        private String channel;

        public int getChatId() {
            return chatId;
        }

        public String getMsgFrom() {
            return msgFrom;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getChannel() {
            return channel;
        }
    }
}
