/*
 * Response with room prices per date.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//房间价格列表

public class RoomInfoListRes extends BaseRes {
	/**
	 * Not initialised, so it stays null until a list is assigned.
	 */
	public ArrayList<RoomInfo> roomInfoList;
}
