/*
 * Order record for a contact, held entirely as strings, including nights and totalprice, so
 * callers parse them before any arithmetic.
 */
package com.welvador.servicemodel;

public class ContactOrderInfo {
    public String id;
    public String roomname;
    public String groupstatus;
    public String guestname;
    public String remark;
    public String checkindate;
    public String createon;
    public String nights;
    public String innname;


    public String innid;
    public String roomid ;
    public String totalprice;
}
