package com.welvador.websocket;

/**
 * Every websocket reply: {"type": action name, "data": ...}; only the type is read here.
 */
public class WebSocketResponse {
    private String type;

    public String getType() {
        return type;
    }
}
