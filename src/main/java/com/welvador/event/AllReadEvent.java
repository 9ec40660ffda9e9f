/*
 * Carries no data; its type alone is the signal.
 */
package com.welvador.event;

/**
 * 全部已读
 */

public class AllReadEvent {

    public AllReadEvent() {

    }
}
