package com.welvador.servicemodel;

//交班数据实体类

public class SummaryInfo extends BaseRes{

	/**
	 * Both words are display text and start null until assigned.
	 */
	public String topWord;//每段时间入住率word
	public String bottomWord;//交班数据word
}
