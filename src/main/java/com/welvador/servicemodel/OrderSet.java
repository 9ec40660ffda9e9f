package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;

//订单套

public class OrderSet implements Serializable {
	public String id;//订单集合id
	public String channelname;//渠道
	public String cityid;//城市id
	public String cityname;//城市名称
	public String deposit;//定金
	public String totalprice;//总价
	public String arrivetime;//到达时间
	public String needcar;//用车服务
	public String needcar2;//用车服务
	public String guestname;//入住人姓名
	public String phone;//入住人电话
	public String orderstatus;//订单状态
	public String channelcode;//上级渠道编码
	public String style;//入住类型 休息/留宿 rest / live
	public String remark;//备注
	public String remark2;//备注2
	public String ua;
	public String appendmoney;//加收费用
	public String realdeposit;//实收金额
	public String type;
	/**
	 * orders holds OrderInfo, which is serializable, so the whole set can be serialized.
	 */
	public ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
	/**
	 * paystatus is a string code, so "-1" for refunded must be compared as text.
	 */
	public String paystatus;         // 0 未收款  1已收款  -1已退款
	public String innid;//酒店id
}
