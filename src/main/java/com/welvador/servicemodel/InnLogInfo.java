/*
 * Log entry record of strings: inn, log key, action, detail, creator, user name and ua.
 */
package com.welvador.servicemodel;

public class InnLogInfo {

    public String id;
    public String innid;
    public String innname;
    public String logkey;
    public String action;
    public String detail;
    public String createon;
    public String ua;
    public String createby;
    public String username;

}
