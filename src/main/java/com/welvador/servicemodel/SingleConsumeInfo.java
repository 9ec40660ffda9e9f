package com.welvador.servicemodel;

//多订单入住

public class SingleConsumeInfo {
	public String amount;//消费金额
	public String from;//订单来源
	public String id;//订单id
	public String consumename;//消费名称
	public String consumecode;//消费代码
	public String subConsumeName;//子消费名称
	public String subComsumeCode;//子消费代码
	public String consumeItemId;
	/**
	 * delstatus is the only int field and defaults to 0 when not set.
	 */
	public int    delstatus;
}
