/*
 * Response to a revenue edit, returning the id of the revenue record.
 */
package com.welvador.servicemodel;

//营收编辑信息返回值

public class TurnOverEditRes extends BaseRes {
	public String id;//营收id
}
