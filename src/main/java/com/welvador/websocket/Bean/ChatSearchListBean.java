/*
 * Gson target for a chat search reply: the outer object holds one Data, which holds the matching
 * chats and a list of channel icons, each JSON key mapped to a camel-case field by
 * @SerializedName. All fields are filled by reflection and read through getters; nothing here has
 * setters or logic.
 */
package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of type "getChatData" when searching: {type, data: {chat_list: [{id, guest_name, channel,
 * latest_msg, last_time, message_total}], icon_list: [{channel_name, icon}]}}.
 */
public class ChatSearchListBean {
    /**
     * Stays null when the reply has no "data" key, since Gson leaves absent fields at their
     * defaults.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Either list is null, not empty, when its key is missing from the reply.
         */
        @SerializedName("chat_list")
        private List<ChatList> chatList;
        @SerializedName("icon_list")
        private List<IconList> iconList;

        public List<ChatList> getChatList() {
            return chatList;
        }

        public List<IconList> getIconList() {
            return iconList;
        }

        public static class ChatList {
            private int id;
            @SerializedName("guest_name")
            private String guestName;
            private String channel;
            @SerializedName("latest_msg")
            private String latestMsg;
            @SerializedName("last_time")
            private String lastTime;
            /**
             * Zero when message_total is absent, which cannot be told apart from a zero that was
             * sent.
             */
            @SerializedName("message_total")
            private int messageTotal;

            public int getId() {
                return id;
            }

            public String getGuestName() {
                return guestName;
            }

            public String getChannel() {
                return channel;
            }

            public String getLatestMsg() {
                return latestMsg;
            }

            public String getLastTime() {
                return lastTime;
            }

            public int getMessageTotal() {
                return messageTotal;
            }
        }

        public static class IconList {
            @SerializedName("channel_name")
            private String channelName;
            private String icon;

            public String getChannelName() {
                return channelName;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
