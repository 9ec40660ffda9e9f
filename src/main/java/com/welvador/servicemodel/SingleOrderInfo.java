/*
 * One room order inside a submitted order set, with every value kept as a string.
 */
package com.welvador.servicemodel;

//多订单入住

public class SingleOrderInfo {
	public String id;  
	public String nights;
	public String checkindate;
	public String roomid;
	public String price;
	public String roomname;
}
