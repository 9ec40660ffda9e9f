package com.welvador.servicemodel;

//多订单入住

public class SingleRoomrateInfo {
	public String amount;//订单金额
	public String from;//订单来源
	public String id;//订单id
	/**
	 * amount is text, and paytype is held alongside paytypecode and paytypename.
	 */
	public String paytype;//支付方式
	public String paytypecode;//支付方式代码
	public String paytypename;//支付方式名字
}
