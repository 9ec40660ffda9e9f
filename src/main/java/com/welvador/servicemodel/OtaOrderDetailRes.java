/*
 * OTA message header and body, together with the room status entries the message concerns.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//OTA订单详情返回信息

public class OtaOrderDetailRes extends BaseRes {
	public String header;//ota 头消息
	public String content;//ota消息主体内容
	public ArrayList<RoomStatus> otaOrders = new ArrayList<RoomStatus>();//ota订单集合
}
