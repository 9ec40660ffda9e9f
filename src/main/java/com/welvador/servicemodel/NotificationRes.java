/*
 * Response carrying the in-service notice list, which starts empty, on top of BaseRes.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//服务期间通知

public class NotificationRes extends BaseRes {
	public ArrayList<NotificationInfo> messageList=new ArrayList<NotificationInfo>();//服务期间通知公告列表
}
