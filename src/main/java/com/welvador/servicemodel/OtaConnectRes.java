/*
 * Response to a remote OTA connection request, adding only an id to BaseRes.
 */
package com.welvador.servicemodel;

//连接远程OTA

public class OtaConnectRes extends BaseRes{
	public String id;
}
