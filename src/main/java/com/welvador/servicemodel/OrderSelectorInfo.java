/*
 * Plain row of order summary values for choosing one order among several.
 */
package com.welvador.servicemodel;

//订单选择器

public class OrderSelectorInfo {
	public String orderid;
	public String roomName;
	public String checkinDate;
	public String liveNights;
	public String totalPrice;
}
