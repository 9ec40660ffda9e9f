package com.welvador.websocket.Bean;

/**
 * Event posted when a chat detail closes, naming that chat.
 */
public class ChatIdBean {
    private int chatId;

    public ChatIdBean(int chatId) {
        this.chatId = chatId;
    }

    public int getChatId() {
        return chatId;
    }
}
