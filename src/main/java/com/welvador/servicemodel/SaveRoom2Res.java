/*
 * Response after saving a room, returning the room type id.
 */
package com.welvador.servicemodel;

//保存房间返回信息

public class SaveRoom2Res extends BaseRes {
	public String roomTypeId;//房间类型id
	public String d;
}
