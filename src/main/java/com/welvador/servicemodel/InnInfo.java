/*
 * Inn record with names, links and a nested BoxInfo, plus a long run of string flags named for
 * areas such as orders, reports and settings, held as text rather than booleans.
 */
package com.welvador.servicemodel;

public class InnInfo {
    public String innname;
    public String shortname;
    public String innsays;
    public String innid;
    public String qrofwkz;
    public String urlofwkz;
    public String searchvisit;
    /**
     * Unlike the lists elsewhere, boxInfo is not created up front, so it stays null until set and
     * must be checked before use.
     */
    public BoxInfo boxInfo;

    public String boxnstatus;
    public String channelmanage;
    public String cityname;
    public String consumevisit;
    public String innavatar;
    public String logaccountvisit;
    public String logvisit;
    public String messagevisit;
    public String opentowkz;
    public String orderaccountedit;
    public String orderadd;
    public String ordercheckinandout;
    public String orderdelete;
    public String ordermanage;
    public String orderupdate;
    public String orderview;
    public String reportchannel;
    public String reportincome;
    public String reportvisit;
    public String roomstatusvisit;
    public String roomtypeupdate;
    public String settingvisit;


}
