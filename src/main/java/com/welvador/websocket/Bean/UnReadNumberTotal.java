package com.welvador.websocket.Bean;

/**
 * Reply to getUnreadNumberTotal; posted as an event, no subscriber reads a member of it.
 */
public class UnReadNumberTotal {
}
