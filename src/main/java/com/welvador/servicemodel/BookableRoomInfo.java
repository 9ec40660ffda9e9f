/*
 * Room record of id, name and date strings, plus two int night counts that default to zero when
 * unset.
 */
package com.welvador.servicemodel;

public class BookableRoomInfo {
    public String id ;
    public String roomname ;
    public String roomtypeid ;
    public String roomtypename;
    public String fromdate ;
    public String enddate ;
    public String maxdate ;
    public int maxnights ;
    public int realmaxnights ;
}
