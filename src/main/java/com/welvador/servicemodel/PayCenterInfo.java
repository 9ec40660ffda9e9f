package com.welvador.servicemodel;

import java.io.Serializable;

//支付中心信息

public class PayCenterInfo implements Serializable {
	public String orderid;//订单ID
	public String guestname;//住客姓名
	public String url;//（空/支付链接）
	/**
	 * amount is decimal text such as 22.01, so integer parsing fails on it.
	 */
	public String amount;//付款金额（例：22.01）
	public String paydesc;//付款状态说明（已支付  未支付）
	public String channelstatus;//（空/交易失败/交易关闭）
	public String expireon;//过期时间
	public String createon;//支付充值时间
}
