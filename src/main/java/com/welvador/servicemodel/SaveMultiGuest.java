/*
 * Request body for checking in several guests under one order number and status.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//多订单入住

public class SaveMultiGuest {
	public String orderstatus;//订单状态
	public String orderuniqid;//订单唯一号
	public ArrayList<GuestUserInfo> guestlist =new ArrayList<GuestUserInfo>();
}
