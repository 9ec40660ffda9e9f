package com.welvador.servicemodel;

import java.io.Serializable;

//订单价格详情

public class RealPriceDetail implements Serializable {
	
	public String id;//room的id
	/**
	 * ischeckout and the amounts are text, so parse them before comparing or adding.
	 */
	public String ischeckout;//是否结清
	public String realenddate;//实际离店日期
	public String realorgprice;//原价
	public String realnights;//实际晚数
	public String realtotalprice;//房间总价格
}
