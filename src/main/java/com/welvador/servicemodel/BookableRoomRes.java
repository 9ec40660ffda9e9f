/*
 * Response extending BaseRes with room and per-room-type price lists, both created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class BookableRoomRes extends BaseRes{

    public ArrayList<BookableRoomInfo> bookableRoomList = new ArrayList<>();
    public ArrayList<BookableRoomPriceInfo> bookableRoomPriceList = new ArrayList<>();

}
