package com.welvador.servicemodel;

//多订单入住

public class SingleRefundInfo {
	/**
	 * Same fields as SingleDepositInfo, and amount is text that needs parsing before arithmetic.
	 */
	public String amount;//订单金额
	public String from;//订单来源
	public String id;//订单id
	public String paytypecode;//支付方式代码
	public String paytypename;//支付方式名字
}
