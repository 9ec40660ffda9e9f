/*
 * Response extending BaseRes with a list of FreeRoomInfo, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class FreeRoomRes extends BaseRes{
    public ArrayList<FreeRoomInfo> freeRoomList = new ArrayList<>();

}
