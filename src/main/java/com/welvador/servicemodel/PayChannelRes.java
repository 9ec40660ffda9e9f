/*
 * Response holding the payment channel list, which is empty until filled.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//支付渠道返回信息

public class PayChannelRes extends BaseRes {
	public ArrayList<PayChannelInfo> payChannelInfos = new ArrayList<PayChannelInfo>();//支付渠道集合
}
