package com.welvador.servicemodel;

//待预离/待入住 实体类

public class PushAlertInfo {
	public String innid;//酒店id
	public String guestname;//入住人姓名
	public String channelname;//渠道
	public String phone;//电话
	public String roomname;//房间名称
	public String checkindate;//入住日期
	public String roomtypename;//房间类型
	public String nights;//晚数
	/**
	 * needcar and needcar2 are "0" or "1" strings, so compare them as text.
	 */
	public String needcar;   //用车要求1 0:不需要 1:需要
	public String needcar2;   //用车要求2 0:不需要 1:需要
	public String remark;   //备注
}
