package com.welvador.event;

/**
 * Asks the room board to open a new booking: orderType "ALL" or "HOUR".
 */
public class AddNewOrderEvent {

    private String orderType;

    public AddNewOrderEvent(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }
}
