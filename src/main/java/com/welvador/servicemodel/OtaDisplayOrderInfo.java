package com.welvador.servicemodel;

//ota显示订单信息

public class OtaDisplayOrderInfo {
	/**
	 * updateon is kept as text, so parse it before comparing update times.
	 */
	public String id;//Ota订单号
	public String header;//Ota消息标题
	public String type;//ota消息类型
	public String detail;//ota消息详情
	public String content;//ota消息内容
	public String updateon;//消息上一次更新时间

	public String hotelname;//酒店名称
	public String roomtypename;//房间类型名称
}
