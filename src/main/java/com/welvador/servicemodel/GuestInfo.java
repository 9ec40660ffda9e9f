/*
 * Serializable guest record of strings only, including ordercount, totalprice and birthday, so
 * counts, sums and dates need parsing; several response lists here hold it.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class GuestInfo implements Serializable {
    public String id;
    public String level;
    public String levelname;
    public String guestname;
    public String sex;
    public String birthday;
    public String status;
    public String cityname;
    public String phone;
    public String remark;
    public String idnum;
    public String innid;
    public String idtypename;
    public String ordercount;
    public String totalprice;
    public String weixin;
    public String lastdate;
}
