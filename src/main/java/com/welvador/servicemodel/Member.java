/*
 * Level int plus end date and expiry message strings.
 */
package com.welvador.servicemodel;

public class Member {
    public int level;
    public String enddate;
    public String expiredmsg;

}
