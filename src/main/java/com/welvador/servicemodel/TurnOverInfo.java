package com.welvador.servicemodel;

import java.io.Serializable;

//营收单条Info

public class TurnOverInfo implements Serializable {
	public String id;//营收id
	public String innid;//酒店id
	/**
	 * money is text, so parse it before totalling income or expenses.
	 */
	public String money;//花费金额
	public String paytypecode;//支付类型代码
	public String paytypename;//支付类型名称
	public String remark;//备注
	public String typename;//交班类型
	public String waterdate;//流水账时间
}
