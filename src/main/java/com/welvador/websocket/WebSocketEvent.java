/*
 * Request payload for the message socket. WebSocketService receives it as a sticky EventBus event,
 * turns it into JSON with Gson.toJson and sends that text over the socket. The SerializedName
 * annotations fix the wire keys: chat_id, page_size, key_word, class, data_count and push_ids are
 * sent under those names, while the other fields keep their own names, such as isSearch. The
 * service also copies isSearch before sending, and that flag decides how the reply to a chat-list
 * request is parsed.
 */
package com.welvador.websocket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务端唯一数据接收实体
 */

public class WebSocketEvent {
    /**
     * 关键词
     */
    @SerializedName("key_word")
    private String keyWord;
    /**
     * 聊天id
     */
    @SerializedName("chat_id")
    private int chatId;
    /**
     * 页码
     */
    private int page;
    /**
     * 每页数量
     */
    @SerializedName("page_size")
    private int pageSize;
    /**
     * 动作
     */
    private String action;
    /**
     * 推送业务id
     */
    private String pushId;
    /**
     * 推送业务class
     */
    @SerializedName("class")
    private String pushClass;
    /**
     * 发送消息的内容
     */
    private String msg;
    /**
     * 是否搜索
     */
    private boolean isSearch;
    /**
     * 优先加载的消息数量
     */
    @SerializedName("data_count")
    private int dataCount;
    /**
     * Sent as push_ids. With the default Gson the service uses, a null list is left out of the
     * JSON, whereas the int fields are always written, as 0 when never set.
     */
    @SerializedName("push_ids")
    private List<Integer> pushIdList;

    public List<Integer> getPushIdList() {
        return pushIdList;
    }

    public void setPushIdList(List<Integer> pushIdList) {
        this.pushIdList = pushIdList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * Gson reads the field directly rather than this setter, so the JSON key stays isSearch.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPushClass() {
        return pushClass;
    }

    public void setPushClass(String pushClass) {
        this.pushClass = pushClass;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
}
