package com.welvador.servicemodel;

/**
 * One available room with its type and date range, with dates as text.
 */
public class AvailableRoomInfo {
    public String roomtypeid;
    public String roomid;
    public String fromdate;
    public String enddate;
    public String roomname;
}
