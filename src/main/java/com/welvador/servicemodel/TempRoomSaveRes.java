/*
 * Temporary WeChat order result: the temporary order id plus a price list that is null until set.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//微信订单创建

public class TempRoomSaveRes extends BaseRes{
	public ArrayList<String> priceList;       //价格列表
	public String tempid; 					//临时订单id
}
