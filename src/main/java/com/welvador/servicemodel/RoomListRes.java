/*
 * Serializable response listing Room types, each of which can price a stay.
 */
package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//房间列表返回信息

public class RoomListRes extends BaseRes implements Serializable {
	public  List<Room> res=new ArrayList<Room>();
}
