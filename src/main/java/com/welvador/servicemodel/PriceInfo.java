package com.welvador.servicemodel;

//房间价格信息

public class PriceInfo {
	public String roomtypeid;//房间类型id
	public String roomtypename;//房间类型名称
	/**
	 * price is text, so convert it before summing across dates.
	 */
	public String price;//房间价格
	public String date;//房间价格对应的日期
	public String type;
}
