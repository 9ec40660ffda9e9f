/*
 * Response extending BaseRes with a list of RoomStatus, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class NewCheckInRes extends BaseRes{
   public ArrayList<RoomStatus> data = new ArrayList<>();
}
