package com.welvador.servicemodel;

//多订单入住

public class SingleDepositInfo {
	/**
	 * amount is text, so parse it as a decimal before totalling deposits.
	 */
	public String amount;//订单金额
	public String from;//订单来源
	public String id;//订单id
	public String paytypecode;//支付方式代码
	public String paytypename;//支付方式名字
}
