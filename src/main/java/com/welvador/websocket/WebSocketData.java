package com.welvador.websocket;

/**
 * 消息模块功能映射类
 */

public class WebSocketData {
    /**
     * 获取消息列表
     */
    public static final String GET_CHAT_LIST ="getChatData";
    /**
     * 获取聊天记录
     */
    public static final String GET_CHAT_DETAIL = "getChatDetailForPage";
    /**
     * 发送消息
     */
    public static final String SEND_MESSAGE = "sendMessage";
    /**
     * 批量已读
     */
    public static final String READ_BATCH_MESSAGE = "readBatchMessage";
    /**
     * 同步消息未读数对接
     */
    public static final String GET_UN_READ_NUMBER_TOTAL="getUnreadNumberTotal";
    /**
     * 获取公告信息
     */
    public static final String GET_MESSAGE_LIST = "getMessageList";
    /**
     * 请求新的信息针对聊天列表和聊天记录收发的消息更新
     */
    public static final String MESSAGE_PUSH = "message_push";

    /**
     * 客服端对话
     */
    public static final String YZG_MESSAGE = "YZGMessage";
    /**
     * 聊天
     */
    public static final String CHAT="Chat";

}
