package com.welvador.servicemodel;

//短信发送

public class SmsSendRes extends BaseRes {
	/**
	 * 发送后的短消息返回
	 */
	public String desc;
}
