/*
 * Pairs a room type id with a list of PriceInfo, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class BookableRoomPriceInfo {
    public String roomtypeid;
    public ArrayList<PriceInfo> priceList = new ArrayList<>();
}
