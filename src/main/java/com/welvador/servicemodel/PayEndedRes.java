/*
 * Result of a WeChat member card payment, with its details in the nested PayData.
 */
package com.welvador.servicemodel;

//微信会员卡支付完成

public class PayEndedRes extends BaseRes {
	/**
	 * Null until set; state, displaymsg and luckcouponurl are read through it.
	 */
	public PayData data;

	public static class PayData {
		public String state;               //支付状态: success成功
		public String displaymsg;
		public String luckcouponurl;
	}
}
