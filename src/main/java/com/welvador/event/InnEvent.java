package com.welvador.event;

/**
 * Posted (sticky) when the current inn changes or its settings do; type is the inn's index.
 */
public class InnEvent {

    private int type;

    public InnEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
