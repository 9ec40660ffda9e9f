/*
 * Response carrying the last sent SMS record as a single string.
 */
package com.welvador.servicemodel;

//短信发送最后一条记录

public class SmsLastRecordRes extends BaseRes {
	public String record;
}
