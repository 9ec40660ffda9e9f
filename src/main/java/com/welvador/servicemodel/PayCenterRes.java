/*
 * Response holding the payment center records, starting with an empty list.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//支付中心返回信息

public class PayCenterRes extends BaseRes {
	public ArrayList<PayCenterInfo> payCenterInfos = new ArrayList<PayCenterInfo>();//支付中心列表
}
