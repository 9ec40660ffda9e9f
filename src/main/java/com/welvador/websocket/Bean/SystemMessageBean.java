/*
 * Gson target for a message-list reply: a DataDTO with the unread count and a list of ListDTO
 * items, whose fields match MessagePushBean.Data except that there is no other_info. Only the item
 * class has setters, so a parsed item can be edited in place while the outer objects stay
 * read-only.
 */
package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of type "getMessageList": {type, data: {unread_count, list: [{push_id, push_type, title,
 * content, push_at, web_read, footer}]}}.
 */
public class SystemMessageBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Read from unread_count as sent, not counted from the items' web_read values; an absent
         * key gives 0.
         */
        @SerializedName("unread_count")
        private int unreadCount;
        /**
         * Null, not empty, when the list key is missing; items keep the order of the JSON array.
         */
        private List<ListDTO> list;

        public int getUnreadCount() {
            return unreadCount;
        }

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Each field has a getter and a matching setter that assigns the value unchanged, with no
         * checks.
         */
        public static class ListDTO {
            @SerializedName("push_id")
            private int pushId;
            @SerializedName("push_type")
            private String pushType;
            private String title;
            private String content;
            @SerializedName("push_at")
            private String pushAt;
            /** 1 read, 2 unread. */
            @SerializedName("web_read")
            private int webRead;
            private String footer;

            public int getPushId() {
                return pushId;
            }

            public void setPushId(int pushId) {
                this.pushId = pushId;
            }

            public String getPushType() {
                return pushType;
            }

            public void setPushType(String pushType) {
                this.pushType = pushType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPushAt() {
                return pushAt;
            }

            public void setPushAt(String pushAt) {
                this.pushAt = pushAt;
            }

            public int getWebRead() {
                return webRead;
            }

            public void setWebRead(int webRead) {
                this.webRead = webRead;
            }

            public String getFooter() {
                return footer;
            }

            public void setFooter(String footer) {
                this.footer = footer;
            }
        }
    }
}
