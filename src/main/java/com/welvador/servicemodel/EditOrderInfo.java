/*
 * Order form data extending BookableRoomRes, so besides its own strings it inherits status, msg
 * and the two bookable lists, both created empty.
 */
package com.welvador.servicemodel;

public class EditOrderInfo  extends BookableRoomRes{
    public String id;
    public String type;
    public String guestname;
    public String checkindate;
    public String nights;
    public String orderstatus;
    public String paystatus;
    public String phone;
    public String remark;
    public String totalprice;
    public String style;
    public String needcar;
    public String arrivetime;
    public String channelcode;
    public String channelname;
    /**
     * These room fields are set separately from the inherited bookableRoomList entries; nothing
     * here keeps the two in step.
     */
    public String roomtypeid;
    public String roomnum;
    public String needcar2;
    public String arrivedate;
    public String cityname;
    public String remark2;
    public String enddate;
    public String roomid;
    public String deposit;
    public String roomtypename;
    public String roomname;




}
