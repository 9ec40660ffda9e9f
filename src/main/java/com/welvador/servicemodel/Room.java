package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

//房间类型

public class Room implements Serializable {
	public String roomname;//房间名称
	public String roomtypeid;//房间类型id
	public int id;//编号
	public int price;//最低价格
	public int weekendprice;//周末价
	public String weekenddays;//周末日期，逗号分隔
	public ArrayList<RoomStatus> roomStatusList;

	/**
	 * Returns the sum of each night's price as a float, using weekendprice for nights on weekenddays,
	 * and nights of zero or less gives 0.0. For example, 3 non-weekend nights at 200 gives 600.0.
	 */
	public float getTotalPrice(Date checkindDate, int nights) {

		Calendar c = Calendar.getInstance();
		c.setTime(checkindDate);

		// weekenddays must be non-null or split throws.
		String[] weekendArr = weekenddays.split(",");
		float totalprice = 0.0f;
		for (int i = 0; i < nights; i++) {
			// Calendar counts Sunday as 1, so weekday runs from 0 for Sunday to 6.
			int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
			//周末按weekendprice累计，其余按price累计
			int nightprice = price;
			for (int j = 0; j < weekendArr.length; j++) {
				if (Integer.valueOf(weekendArr[j]) == weekday) {
					nightprice = weekendprice;
					break;
				}
			}
			totalprice += nightprice;
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		return totalprice;
	}

}
