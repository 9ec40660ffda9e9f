/*
 * Fixed string constants for analytics events: lower-case view names for the fragments, upper-case
 * event ids, and lower-case strings marked as parameter keys and values, such as the crossedition
 * key with its open and close values and the quickdate key with its date choices. Only the
 * quick-date array refers to other constants; every other entry is a standalone literal, so the
 * string value, not the constant name, is what a caller passes on. Several of the write-detail ids
 * use hyphens where the rest use underscores.
 */
package com.welvador.nfunc.utils;

/**
 * The quick-date array holds its eight values in the order today, yesterday, tmonth, lmonth,
 * sevendays, thirtydays, threemonths, oneyear, so an index from 0 to 7 picks exactly one of them.
 * Reordering the array or inserting into it shifts which value each index gives. The bottom-tab
 * names and the quick-date values are plain words rather than event ids, matching the comments
 * that call them value names.
 */
public class UMClickAgentName {
    /**
     * fragment类型  留言
     */
    public static final String FRAGMENT_MESSAGE = "view_message";
    /**
     * fragment类型 房态
     */
    public static final String FRAGMENT_ROOMINFO = "view_roomstate";
    /**
     * fragment类型 工作台
     */
    public static final String FRAGMENT_WORKBENCH = "view_workbench";
    /**
     * fragment类型 统计
     */
    public static final String FRAGMENT_STATISTICS = "view_statistics";
    /**
     * fragment类型 我的
     */
    public static final String FRAGMENT_MINE = "view_mine";
    /**
     * 开始app
     */
    public static final String INNAPP_START = "INNAPP_START";
    /**
     * 点击底部tab露出
     */
    public static final String INNAPP_BOTTOMTAB_CLICK = "INNAPP_BOTTOMTAB_CLICK";
    /**
     * 工作台
     */
    public static final String INNAPP_BOTTOMTAB_WORKBENCH = "workbench";
    /**
     * 房态
     */
    public static final String INNAPP_BOTTOMTAB_ROOMSTATE = "roomstate";
    /**
     * 导航
     */
    public static final String INNAPP_BOTTOMTAB_NAVIGATION = "navigation";
    /**
     * 统计
     */
    public static final String INNAPP_BOTTOMTAB_STATISTICS = "statistics";
    /**
     * 留言
     */
    public static final String INNAPP_BOTTOMTAB_MESSAGE = "message";
    /**
     * 我的
     */
    public static final String INNAPP_BOTTOMTAB_MINE = "mine";
    /**
     * 房态点击日历
     */
    public static final String INNAPP_ROOMSTATE_CALENDAR = "INNAPP_ROOMSTATE_CALENDAR";
    /**
     * 房态刷新
     */
    public static final String INNAPP_ROOMSTATE_REFRESH = "INNAPP_ROOMSTATE_REFRESH";
    /**
     * 房态回到今天
     */
    public static final String INNAPP_ROOMSTATE_TODAY = "INNAPP_ROOMSTATE_TODAY";
    /**
     * 工作台集团切换
     */
    public static final String INNAPP_WORKBENCH_CHANGE_CLICK = "INNAPP_WORKBENCH_CHANGE_CLICK";
    /**
     * 交叉版--打开
     */
    public static final String INNAPP_CROSS = "INNAPP_CROSS";
    /**
     * 交叉版标识
     */
    public static final String INNAPP_CROSS_KEY = "crossedition";
    /**
     * 打开
     */
    public static final String INNAPP_CROSS_OPEN = "open";
    /**
     * 关闭
     */
    public static final String INNAPP_CROSS_CLOSE = "close";
    /**
     * 注册
     */
    public static final String INNAPP_REGISTER = "INNAPP_REGISTER";
    /**
     * 入驻登录按钮
     */
    public static final String INNAPP_SIGN_LOGIN = "INNAPP_SIGN_LOGIN";
    /**
     * 入驻注册跳转按钮
     */
    public static final String INNAPP_SIGN_NOACCOUNT = "INNAPP_SIGN_NOACCOUNT";
    /**
     * 入驻忘记密码按钮
     */
    public static final String INNAPP_SIGN_FORGET = "INNAPP_SIGN_FORGET";
    /**
     * 入驻个人中心mineFragment上部菜单列表点击（多账户，修改订单带搜索等）
     */
    public static final String INNAPP_MINE_CONTINUE = "INNAPP_MINE_CONTINUE";
    /**
     * 意见建议
     */
    public static final String INNAPP_MINE_PROPOSAL = "INNAPP_MINE_PROPOSAL";
    /**
     * 入驻留言界面 非check订单图标下订单事件
     */
    public static final String INNAPP_MESSAGE = "INNAPP_MESSAGE";
    /**
     * 入驻订单列表 日期选择
     */
    public static final String INNAPP_ORDERS_CHANGE = "INNAPP_ORDERS_CHANGE";
    /**
     * 入驻订单列表 日期搜索 查询
     */
    public static final String INNAPP_ORDERS_SEARCH = "INNAPP_ORDERS_SEARCH";
    /**
     * 入住订单列表筛选
     */
    public static final String INNAPP_ORDERS_SCREEN = "INNAPP_ORDERS_SCREEN";
    /**
     * 入驻扫码界面
     */
    public static final String INNAPP_WRITE = "INNAPP_WRITE";
    /**
     * 入驻订单详情保存
     */
    public static final String INNAPP_WRITE_DETAILED_SAVE = "INNAPP-WRITE-DETAILED-SAVE";
    /**
     * 入驻订单详情删除
     */
    public static final String INNAPP_WRITE_DETAILED_DELETE = "INNAPP-WRITE-DETAILED-DELETE";
    /**
     * 入驻订单详情删除取消
     */
    public static final String INNAPP_WRITE_DETAILED_DELETE_CANCEL = "INNAPP-WRITE-DETAILED-DELETE-CANCEL";
    /**
     * 入驻订单详情删除确定
     */
    public static final String INNAPP_WRITE_ETAILED_DELETE_SURE = "INNAPP-WRITE-DETAILED-DELETE-SURE";
    /**
     * 入驻订单详情记录
     */
    public static final String INNAPP_WRITE_DETAILED = "INNAPP-WRITE-DETAILED";
    /**
     * 入驻订单详情对账 牵扯到的条码数量
     */
    public static final String NNAPP_WRITE_DETAILED_ITEMS = "NNAPP-WRITE-DETAILED-ITEMS";
    /**
     * 入驻登出
     */
    public static final String INNAPP_OUT = "INNAPP_OUT";
    /**
     * 入驻登出弹窗 确定
     */
    public static final String INNAPP_OUT_SURE = "INNAPP_OUT_SURE";
    /**
     * 入驻登出弹窗 取消
     */
    public static final String INNAPP_OUT_CANCEL = "INNAPP_OUT_CANCEL";
    /**
     * 入驻多账户登录
     */
    public static final String INNAPP_MACCOUNT = "INNAPP_MACCOUNT";
    /**
     * 入驻留言打电话
     */
    public static final String INNAPP_POPUP_PHONE = "INNAPP_POPUP_PHONE";
    /**
     * 入驻留言发信息
     */
    public static final String INNAPP_POPUP_SMS = "INNAPP_POPUP_SMS";
    /**
     * 入驻宾客按住搜索
     */
    public static final String INNAPP_GUEST_SEARCH = "INNAPP_GUEST_SEARCH";
    /**
     * 入驻宾客按住添加
     */
    public static final String INNAPP_GUEST_ADD = "INNAPP_GUEST_ADD";
    /**
     * 入驻宾客添加保存
     */
    public static final String INNAPP_GUEST_ADDSAVE = "INNAPP_GUEST_ADDSAVE";
    /**
     * 入驻宾客切换点击
     */
    public static final String INNAPP_GUEST_CHANGE = "INNAPP_GUEST_CHANGET";
    /**
     * 入驻房间
     */
    public static final String INNAPP_ROOMTYPE = "INNAPP_ROOMTYPE";
    /**
     * 入驻统计快筛选
     */
    public static final String INNAPP_STATISTICS_QUICKDATE = "INNAPP_STATISTICS_QUICKDATE";
    /**
     * 入驻统计快筛选键名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_KEY = "quickdate";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_TODAY = "today";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_YESTERDAY = "yesterday";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_TMONTH = "tmonth";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_LMONTH = "lmonth";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_SEVENDAYS = "sevendays";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_THIRTYDAYS = "thirtydays";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_THREEMONTHS = "threemonths";
    /**
     * 入驻统计快筛选值名
     */
    public static final String INNAPP_STATISTICS_QUICKDATE_ONEYEAR = "oneyear";
    /**
     * 入驻统计快筛选值对应
     */
    public static final String[] INNAPP_STATISTICS_QUICKDATE_VALUYES = {INNAPP_STATISTICS_QUICKDATE_TODAY,
            INNAPP_STATISTICS_QUICKDATE_YESTERDAY, INNAPP_STATISTICS_QUICKDATE_TMONTH,
            INNAPP_STATISTICS_QUICKDATE_LMONTH, INNAPP_STATISTICS_QUICKDATE_SEVENDAYS,
            INNAPP_STATISTICS_QUICKDATE_THIRTYDAYS, INNAPP_STATISTICS_QUICKDATE_THREEMONTHS,
            INNAPP_STATISTICS_QUICKDATE_ONEYEAR};
    /**
     * 入驻统计时间选择
     */
    public static final String INNAPP_STATISTICS_DATE = "INNAPP_STATISTICS_DATE";
    /**
     * 入驻统计问号说明开关点击
     */
    public static final String INNAPP_STATISTICS_DOUBT = "INNAPP_STATISTICS_DOUBT";
}
