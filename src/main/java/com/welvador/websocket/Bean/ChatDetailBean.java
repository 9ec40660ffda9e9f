/*
 * Gson model of one chat's detail page: the reply's data object holds the chat, and the chat holds
 * its list of messages. The reply's type key has no field here and is dropped. Only the message
 * level has setters, so entries can also be filled in on this side, as send_status shows; the
 * outer levels are read-only.
 */
package com.welvador.websocket.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of type "getChatDetailForPage": {type, data: {chat_detail: {id, channel, remark,
 * latest_remark_time, detail_list: [{id, msg, msg_from, push_at, is_read, send_status}]}}}.
 */
public class ChatDetailBean {
    /**
     * Null if the reply carries no data object.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("chat_detail")
        private ChatDetailDTO chatDetail;

        public ChatDetailDTO getChatDetail() {
            return chatDetail;
        }

        /**
         * Static nested classes let Gson create each level without an outer instance.
         */
        public static class ChatDetailDTO {
            private int id;
            private String channel;
            private String remark;
            /**
             * Kept as text, in whatever format the server sends it.
             */
            @SerializedName("latest_remark_time")
            private String latestRemarkTime;
            /**
             * Stays null, not an empty list, when the key is absent.
             */
            @SerializedName("detail_list")
            private List<DetailListDTO> detailList;

            public int getId() {
                return id;
            }

            public String getChannel() {
                return channel;
            }

            public String getRemark() {
                return remark;
            }

            public String getLatestRemarkTime() {
                return latestRemarkTime;
            }

            public List<DetailListDTO> getDetailList() {
                return detailList;
            }

            public static class DetailListDTO {
                /**
                 * An absent id reads as 0.
                 */
                private int id;
                private String msg;
                /** "guest", "system", or the staff side. */
                @SerializedName("msg_from")
                private String msgFrom;
                @SerializedName("push_at")
                private String pushAt;
                /**
                 * An int flag as sent; no conversion to boolean happens here.
                 */
                @SerializedName("is_read")
                private int isRead;
                /** SENDING, SEND_SUCCESS or SEND_FAIL, set on this side. */
                @SerializedName("send_status")
                private String sendStatus;

                public int getId() {
                    return id;
                }

                /**
                 * The setters let a message object be filled field by field on this side.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getMsgFrom() {
                    return msgFrom;
                }

                public void setMsgFrom(String msgFrom) {
                    this.msgFrom = msgFrom;
                }

                public String getPushAt() {
                    return pushAt;
                }

                public void setPushAt(String pushAt) {
                    this.pushAt = pushAt;
                }

                public int getIsRead() {
                    return isRead;
                }

                public void setIsRead(int isRead) {
                    this.isRead = isRead;
                }

                public String getSendStatus() {
                    return sendStatus;
                }

                public void setSendStatus(String sendStatus) {
                    this.sendStatus = sendStatus;
                }
            }
        }
    }
}
