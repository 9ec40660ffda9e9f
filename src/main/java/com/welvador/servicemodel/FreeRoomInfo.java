/*
 * Room id and name with a guest name and order id, as strings.
 */
package com.welvador.servicemodel;

public class FreeRoomInfo{
    public String roomid;
    public String roomname;
    public String guestname;
    public String orderuniqid;
}
