/*
 * Wraps a single date string for a refresh.
 */
package com.welvador.event;

/**
 * 房态-刷新数据
 */

public class RoomInfoEvent {

    private String currentDate;

    public RoomInfoEvent(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Despite the name, this returns currentDate, and setMessage replaces it.
     */
    public String getMessage() {
        return currentDate;
    }

    public void setMessage(String currentDate) {
        this.currentDate = currentDate;
    }

}
