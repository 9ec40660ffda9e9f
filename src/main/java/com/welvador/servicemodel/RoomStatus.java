package com.welvador.servicemodel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

//房态信息

public class RoomStatus implements Serializable {
	public int __id;
	/**
	 * orderid, innid and roomid are ints here but strings in OrderInfo.
	 */
	public int orderid;//订单id
	public String gid;
	public String indate;//入住日期
	public String setid;//订单套id
	public String type;//房态类型
	public String paystatus;//支付状态 支付状态 0：未支付 1：已支付 -1：已退款
	public int innid;//酒店id
	public int roomid;//房间id
	public String totalprice;//价格
	public int nights;//入住晚数
	public String guestname;//入住人姓名
	public String phone;//入住人电话
	public String channelname;//渠道名字
	public String deposit;//定金
	public String remark;//备注
	public String arrivetime;//到达时间
	public String needcar;//用车 (0不需要/1需要)
	public String needcar2;//用车 (0不需要/1需要)
	public String roomname;
	public String d;  // 日期
	public String idnum;
	public String realdeposit;			//实收金额
	public String cityname;				//城市
	public String channelcode;				//渠道代码
	public String appendmoney;				//加收费用
	public String orderfrom;//订单来源
	public String roomtypename;//房型名称
	public String style;   //组别：休息 :"rest"   住宿 ： "live"

	public Date getCheckinDate() {
		Date d = null;
		try {
			// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
			d = new SimpleDateFormat("yyyy-MM-dd").parse(indate);
		} catch (Exception e) {
			//解析失败时返回null
		}
		// Returns null when indate is null or unparsable, and the default lenient parse rolls
		// out-of-range fields over.
		return d;
	}

}
