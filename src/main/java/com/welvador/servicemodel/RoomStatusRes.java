/*
 * Serializable response carrying a list of RoomStatus entries, empty until filled.
 */
package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//房态返回信息

public class RoomStatusRes extends BaseRes implements Serializable {
	public  List<RoomStatus> res=new ArrayList<RoomStatus>();
}
