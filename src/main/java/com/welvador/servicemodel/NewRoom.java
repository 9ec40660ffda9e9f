/*
 * Room record with int id, price and weekendprice, string fields, and a RoomStatus list created
 * empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class NewRoom {
    public int id ;
    public String roomtypeid ;
    public String roomname ;
    public int price ;
    public int weekendprice ;
    public String weekenddays ;
    public String feature ;
    public String roomtypename;
    public ArrayList<RoomStatus> roomStatusList = new ArrayList<>();

}
