package com.welvador.servicemodel;

import java.io.Serializable;

//订单信息

public class OrderInfo implements Serializable {
	/**
	 * Ids and amounts are strings here, while RoomStatus uses ints for orderid and roomid.
	 */
	public String id;//订单id
	public String cityname;//城市名
	public String channelname;//渠道
	public String channelcode;//渠道代码
	public String roomname;//房间名称
	public String totalprice;//总价格
	public String deposit;//定金
	public String nights;//晚数
	public String arrivetime;//到达时间
	public String arrivedate;//入住时间提示
	public String needcar;//用车1
	public String needcar2;//用车2
	public String guestname;//入住人姓名
	public String phone;//入住人电话
	public String checkindate;//入住日期
	public String enddate;//离店日期
	public String roomnum;//房间编号
	public String roomtypename;//房间类型名称
	public String orderstatus;//订单状态  (待入住 booked已入住 booking 已离店 checkedout)
	public String remark;//备注
	public String remark2;//备注2
	//订单进度状态
	public String checkouton;//预离 (0/1)(不能/能)
	public String ischeckout;//是否结算过离开 (0/1)
	public String groupstatus;  //多单showstatus
	public String paystatus;//支付状态 支付状态 0：未支付 1：已支付 -1：已退款
	public String type;//入住类型 rest / live
	public String style;

	public String roomid;//房间id
	public String roomtypeid;//房间类型 id
}
