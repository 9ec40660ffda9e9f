/*
 * Response listing NewRoom entries for the room-and-status query, empty by default.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//roomAndStatus的返回信息

public class RoomAndStatusRes extends BaseRes {
	public ArrayList<NewRoom> roomList = new ArrayList<NewRoom>();
}
