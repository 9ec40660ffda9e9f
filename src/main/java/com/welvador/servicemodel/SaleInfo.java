package com.welvador.servicemodel;

//销售排行参数实体类

public class SaleInfo {
	public String ondate;  //日期
	/**
	 * sales and roomnum are text, so convert them before ranking or summing.
	 */
	public String sales;//金额
	public String roomnum;//房间数目
}
