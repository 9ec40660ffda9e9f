package com.welvador.servicemodel;

//操作人信息

public class Operator {
	
	/**
	 * Ids are held as strings here, unlike the int ids in RoomStatus.
	 */
	public String innid;//酒店ID
	public String innname;//酒店名称
	public String uid;//操作人ID
	public String userid;//操作人代码（工号）
	public String username;//操作人名称
	public String rolecode;//操作人岗位代码
	public String rolename;//操作人岗位名称
}
