/*
 * Empty event type with no fields; only its type carries meaning.
 */
package com.welvador.event;

public class GuestEvent {

    public GuestEvent() {

    }
}
