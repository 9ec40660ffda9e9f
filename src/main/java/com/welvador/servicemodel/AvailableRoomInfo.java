/*
 * Serializable record of room ids, room name and a date range, all held as strings.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class AvailableRoomInfo implements Serializable {
    public String roomtypeid;
    public String roomid;
    public String fromdate;
    public String enddate;
    public String roomname;
}
