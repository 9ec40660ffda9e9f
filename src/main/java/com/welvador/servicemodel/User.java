/*
 * Login result for an operator: identity, hotel and role, a long set of permission flags kept as
 * strings, update information, and related lists such as the hotels that can be operated, revenue
 * types and memo backgrounds. The lists and the member object start non-null, while authUser and
 * menu_auth stay null until set.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;
import java.util.List;

//用户验证返回信息

public class User {
	public String desc;//返回值：Success
	public String innid;//返回值：酒店id
	public String innName;//返回值：酒店名称
	public String rolecode;//返回值：门店角色代码
	public String rolename;//返回值：门店角色名称
	public String userId;//返回值：操作人id
	public String cardno;
	/**
	 * A separate field from ID below, which differs only in letter case.
	 */
	public String Id;//返回值：操作人id
	public String userName;//返回值：操作人名称
	public String contact;
	public String phone;
	public String ID; //身份证
	public String Print;
	public String GroupBook;
	public String Consume;
	public String Revertroomstatus;
	public String Deposit;
	public String AutoCheckOut;
	public String Attn;
	public String Ota;
	public String Dirtyroom;
	public String Roomstatusthumb;
	public String Remind;//备忘录
	public String Microinn;
	public String WaterStatistics;
	public String channelmanage;
	public String messagevisit;           //权限控制状态:
	public String reportvisit;            //0:不可访问 1:可以访问
	public String roomstatusvisit;
	public String searchvisit;
	public String settingvisit;
	public String logvisit;
	public String needupdate;
	public String version;//最新 版本 号
	public String updateurl;//最新版本 url地址
	public String wkzplugin;//微酒店 酒店大堂提醒功能权限  0:不可访问 1:可以访问

	//boxn权限
	public String orderadd;
	public String orderupdate;
	public String orderview;
	public String ordercheckinandout;
	public String orderdelete;
	public String boxnstatus;

	public String Color;
	/**
	 * Member here is a String flag, separate from the member field below, which holds a Member
	 * object.
	 */
	public String Member;
	public String Cashier;
	public String ShowTip;
	public String Needcar;
	public String Reducedstate;
	public String Jumporders;
	public String ordermanage;
	public String Guarantee;      //担保订单权限控制

	public ArrayList<InnInfo> innlist=new ArrayList<InnInfo>();//返回值：可操作的酒店列表
	public ArrayList<String> FintypeList=new ArrayList<String>();//返回值：新建营收的营收类型
	public ArrayList<Consumetype> ConsumetypeList=new ArrayList<Consumetype>();//返回值：营收的消费信息
	/**
	 * Starts as a new Member, so it is non-null even when the response does not fill it.
	 */
	public Member member=new Member();//返回值：会员卡中心门店设置信息
	public List<RemindType> remindtypelist=new ArrayList<RemindType>();//返回值：备忘录背景图
	public AuthUser authUser;
	public MenuAuth menu_auth;
	public String cookieKey;

}
