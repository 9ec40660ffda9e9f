package com.welvador.servicemodel;

//服务期间通知公告实体类
public class NotificationInfo {
	/**
	 * Every field is plain text; niDate must be parsed before any date comparison.
	 */
	public String id;//通知公告id
	public String niName;//通知公告名称
	public String niDate;//通知公告时间
	public String niUrl;//通知公告链接地址
}
