/*
 * Guests due to arrive or leave, split into a today list and a tomorrow list, both starting empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//待预离/待入住

public class PushAlertRes extends BaseRes {
	public ArrayList<PushAlertInfo> todayList=new ArrayList<PushAlertInfo>();//今日
	public ArrayList<PushAlertInfo> tomorrowList=new ArrayList<PushAlertInfo>();//明日
}
