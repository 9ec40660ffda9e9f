/*
 * One payment channel as id, code and display name, serializable for passing between screens.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

//支付渠道信息

public class PayChannelInfo implements Serializable {
	public String id;//支付渠道id
	public String payChannelCode;//支付渠道代码
	public String payChannelName;//支付渠道名称
}
