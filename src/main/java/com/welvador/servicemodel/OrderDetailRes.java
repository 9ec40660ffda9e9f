package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;

//订单详情

public class OrderDetailRes extends BaseRes implements Serializable {
	
	public String id;//订单id
	public String channelname;//渠道名
	public String channelcode;//渠道代码
	public String cityname;//城市名称
	public String roomname;//房间名称
	public String totalprice;//总价格
	public String payedprice;//付款价格
	public String deposit;//应收押金
	public String arrivetime;//到达时间
	public String needcar;//用车1 (0/1)
	public String needcar2;//用车2 (0/1)
	/**
	 * appendmoney and returnmoney are ints here but OrderSet.appendmoney is a string, so convert
	 * when copying.
	 */
	public int appendmoney;//加收费用
	public String nights;//续住几晚
	public String guestname;//入住人姓名
	public String phone;//入住人电话
	public String checkindate;//入住日期
	public String enddate;//离店日期
	public String roomtypename;//房间类型名称
	public String orderstatus;//订单状态(待入住 booked已入住 booking 已离店 checkedout)
	public String ordersetid;//订单套ID
	public String checkintimestr;//办理入住开始提示时间
	public String paystatus;//支付状态 支付状态 0：未支付 1：已支付 -1：已退款
	public String paystatusdesc;//支付状态描述 
	public String payedtip;//应付提示
	public String payeddesc;//已付提示
	public String remark;//备注
	public String remark2;//备注2
	public String style;//入住类型 rest / live 休息类型and入住类型
	public String cancheckout;//是否能预离 (0/1)(不能/能)
	public String arrivedate;//入住时间提示
	public String orderuniqid;//订单号
	public String roomnum;//房间号
	public String innid;
	public String roomid;
	public int returnmoney;
	public String roomtypeid;
	/**
	 * orderset starts non-null; account and delinfo start null until assigned.
	 */
	public OrderSet orderset = new OrderSet();
	public Account account;//签退帐务信息
	/**
	 * needappend holds 0 or 1 as an int, unlike the string 0/1 flags above.
	 */
	public int needappend;// (0/1) need appendmoney
	public int needreturn;
	/**
	 * Java serialization needs every referenced type, including list elements, to be serializable.
	 */
	public ArrayList<CheckOutOrderInfo> checkinfoList = new ArrayList<CheckOutOrderInfo>();
	public ArrayList<RealPriceDetail> realpriceList = new ArrayList<RealPriceDetail>();//订单结算详情信息集合
	public ArrayList<GuestUserInfo> guestUserList = new ArrayList<GuestUserInfo>();
	public DelInfo delinfo;//订单删除情况

}
