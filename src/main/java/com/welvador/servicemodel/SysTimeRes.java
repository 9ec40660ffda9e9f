/*
 * Response carrying the system time as a string.
 */
package com.welvador.servicemodel;

//系统时间

public class SysTimeRes extends BaseRes {
	public String systime;
}
