/*
 * Summary of a guest's latest stay, filled by copying the last RoomStatus of a NewCheckInRes and
 * turning its type into a short status text.
 */
package com.welvador.servicemodel;

//客人历史信息

public class PhoneTipInfo {
	public String guestName; // guestname

	public String guestPhone; // phone

	public String lastroomname; // roomtypename

	public String lastcost; // totalprice

	public String lastdate; // arrivetime

	public String desc;
	public String status;

	//取最后一条房态记录填充客人历史信息
	public void setupPhoneTipInfo(NewCheckInRes res) {
		// Takes the final entry of the list; an empty data list throws IndexOutOfBoundsException.
		RoomStatus roomStatus = res.data.get(res.data.size() - 1);
		guestName = roomStatus.guestname;
		guestPhone = roomStatus.phone;
		lastroomname = roomStatus.roomtypename;
		lastcost = roomStatus.totalprice;
		lastdate = roomStatus.arrivetime;

		// Types other than ordered, checkedin or checkedout leave desc unchanged, and a null type
		// throws.
		if (roomStatus.type.equals("ordered")) {
			this.desc = "已预订," + roomStatus.indate + "入住";
		} else if (roomStatus.type.equals("checkedin")) {
			this.desc = "已入住";
		} else if (roomStatus.type.equals("checkedout")) {
			this.desc = "已退房";
		}
	}
}
