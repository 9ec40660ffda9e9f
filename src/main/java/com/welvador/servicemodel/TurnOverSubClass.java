package com.welvador.servicemodel;

//营收分类

public class TurnOverSubClass {
	/**
	 * All three fields are text and start null until assigned.
	 */
	public String id;//支付类型id
	public String type;//交班类型
	public String name;//交班名称
}
