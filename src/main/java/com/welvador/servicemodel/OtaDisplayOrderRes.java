/*
 * One page of OTA order messages; maxpage gives the page count for paging.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//ota显示订单返回信息

public class OtaDisplayOrderRes extends BaseRes {
	public ArrayList<OtaDisplayOrderInfo> otaOrders = new ArrayList<OtaDisplayOrderInfo>();//ota订单集合
	public int maxpage;//最大页数
}
