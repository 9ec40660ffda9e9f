/*
 * Request body for an order set: room orders, room rate, deposit and consumption lines, guests and
 * payment details, with every amount kept as a string.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class SubmitOrder {
	public String setid;
	/**
	 * One SingleOrderInfo per room; the payment lists sit beside this list rather than inside each
	 * order.
	 */
	public ArrayList<SingleOrderInfo> orders=new ArrayList<SingleOrderInfo>();
	public ArrayList<SingleRoomrateInfo> roomrate=new ArrayList<SingleRoomrateInfo>();
	public ArrayList<SingleDepositInfo> deposit=new ArrayList<SingleDepositInfo>();
	public ArrayList<SingleConsumeInfo> consume=new ArrayList<SingleConsumeInfo>();
	public ArrayList<GuestUserInfo> guestlist=new ArrayList<GuestUserInfo>();
	/**
	 * payedprice and totalprice are strings, so callers format and parse the amounts themselves.
	 */
	public String payedprice;
	public String totalprice;
	public String dt_paytype; 			//现付  支付方式 0未结算，1现金收款，2刷卡收款
	public String rm_paytype; 			//在线支付支付方式 0未结算，1现金收款，2刷卡收款
	public String channelcode;
	public String channelname;
	public String guarantee_type;
	public String guestname;
	public String phone;
	public String idnum;
	public String remark;
	public String appendmoney;
	public String paystatus;			//支付状态
	public String style;   				//组别：休息 :"rest"   住宿 ： "live"
	public String needcar;				//用车 0:不用车,1:用车
	public String needcar2; 				//用车 0:不用车,1:用车
	public String ua;
	public String realdeposit;			//实收金额 
}
