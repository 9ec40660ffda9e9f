package com.welvador.servicemodel;

//备忘录Info

public class RemindInfo {
	public String id;//备忘录id
	/**
	 * time is kept as text, so parse it before sorting reminders by time.
	 */
	public  String type;//备忘录 类型id
	public String content;//备忘录内容
	public String time;//备忘录时间
}
