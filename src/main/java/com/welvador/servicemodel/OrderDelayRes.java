/*
 * Response for extending a room waiting to be rented: the room status plus the extension result.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

//待出租房间顺延实体类

public class OrderDelayRes extends BaseRes implements Serializable{
	
	public RoomStatus data;//房态信息
	public OrderDelayResRes resres=new OrderDelayResRes();//待出租房间顺延返回信息
}
