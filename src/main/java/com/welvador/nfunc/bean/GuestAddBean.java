/*
 * Holds one guest record as public String fields, with no accessors or logic.
 */
package com.welvador.nfunc.bean;

public class GuestAddBean {
    public String id,innid,idtypename,remark,guestname,phone,idnum,cityname,sex,birthday,weixin,status,levelname,level,lastdate,ordercount,totalprice;
}
