/*
 * Persists app settings, session values, permission flags and small lookup tables in the
 * application's default SharedPreferences. Each key has its own static getter and setter, and
 * generic typed accessors take a caller-chosen key. Every accessor creates the shared
 * SharedPreferences instance lazily through init before reading or writing, and every write is
 * committed synchronously. Lists are stored as comma-joined strings and split back on read.
 * Per-inn and per-channel maps go through putHashMapData and getHashMapData, which store the map
 * as a JSON array holding one object. The index that setInnId stores is computed from whatever inn
 * code list is stored when it runs, so setInnCodeList is expected to run first.
 */
package com.welvador.nfunc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.UserLoginBean;
import com.welvador.nfunc.entity.ChannelListEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.servicemodel.AuthUserList;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and share one sp handle, so every key here lives in the same preferences
 * file as anything else the app writes to its default preferences. A key passed to the generic
 * setShare...Data methods that equals one of the constants below overwrites that setting. Reading
 * a key with a getter of a different type than the one used to write it makes SharedPreferences
 * throw ClassCastException.
 */
public class SharePreferencesUtils {
    /**
     * Read once when the class loads. init ignores its argument and reads MyApp.myApp itself, so
     * this value is only passed along.
     */
    private static Context context = MyApp.myApp;
    /**
     * Null until the first accessor runs; init then creates it and every accessor reuses it for
     * the rest of the process.
     */
    private static SharedPreferences sp;

    /**
     * These strings are the stored key names. Changing one leaves any data already saved under the
     * old name unreadable through this class.
     */
    private static final String LOANS_DISPLAY = "LOANS_DISPLAY";
    private static final String LOANS_AMOUNT = "LOANS_AMOUNT";
    private static final String LOANS_URL = "LOANS_URL";

    /**
     * 设置贷款到达页面显示
     */
    public static void setLoansDisplay(boolean display) {
        if (sp == null) {
            init(context);
        }
        // commit() writes to storage synchronously on the calling thread; its boolean result is
        // discarded here, as in the other single-value setters.
        sp.edit().putBoolean(LOANS_DISPLAY, display).commit();
    }

    public static Boolean getLoansDisplay() {
        if (sp == null) {
            init(context);
        }
        // Defaults to true when nothing is stored, so the display stays on until
        // setLoansDisplay(false) is called.
        return sp.getBoolean(LOANS_DISPLAY, true);
    }

    /**
     * 设置可贷金额
     */
    public static void setLoansAmount(String amount) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(LOANS_AMOUNT, amount).commit();
    }

    public static String getLoansAmount() {
        if (sp == null) {
            init(context);
        }
        // An empty string, not null, means no amount was stored. Storing null through the setter
        // removes the key, so it also reads back as "".
        return sp.getString(LOANS_AMOUNT, "");
    }

    /**
     * 贷款url
     */
    public static void setLoansUrl(String url) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(LOANS_URL, url).commit();
    }

    public static String getLoansUrl() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(LOANS_URL, "");
    }


    /**
     * Always uses MyApp.myApp, so that static must be set before the first accessor call of this
     * class.
     */
    private static void init(Context context) {
        if (sp == null) {
            // This second null check lets callers such as setCurrentFragmentIndex call init
            // without their own check and still create the instance only once.
            sp = PreferenceManager.getDefaultSharedPreferences(MyApp.myApp);
        }
    }

    //标记fragment的位置
    private static final String CURRENT_FRAGMENT_INDEX = "CURRENT_FRAGMENT_INDEX";

    /**
     * set current Fragment index
     */
    public static void setCurrentFragmentIndex(int index) {
        // Calls init without an outer null check; init's own guard gives the same effect.
        init(context);
        sp.edit().putInt(CURRENT_FRAGMENT_INDEX, index).commit();
    }

    /**
     * get current Fragment index
     */
    public static int getCurrentFragmentIndex() {
        init(context);
        // Returns 1 when no index was stored, so position 1 is the starting fragment.
        return sp.getInt(CURRENT_FRAGMENT_INDEX, 1);
    }

    private static final String FIRST_CLICK_PAYTYPE = "first_click_paytype";

    /**
     * The only dedicated writer of this key stores false. After one call, getFirstClickPaytype
     * reports false unless the key is rewritten through setShareBooleanData.
     */
    public static void setFirstClickPaytype() {
        init(context);
        sp.edit().putBoolean(FIRST_CLICK_PAYTYPE, false).commit();
    }

    public static Boolean getFirstClickPaytype() {
        init(context);
        return sp.getBoolean(FIRST_CLICK_PAYTYPE, true);
    }

    private static final String IS_FIRST = "is_first";

    public static void setIsFirst(boolean isFirst) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putBoolean(IS_FIRST, isFirst).commit();
    }

    public static Boolean getIsFirst() {
        if (sp == null) {
            init(context);
        }
        // Defaults to true, so a fresh install reads as a first run until setIsFirst(false) is
        // stored.
        return sp.getBoolean(IS_FIRST, true);
    }

    /**
     * 订单详情页指南针是否显示
     */
    private static final String IS_DIRECTION_ON = "is_direction_on";

    public static void setIsDirectionOn(boolean on) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putBoolean(IS_DIRECTION_ON, on).commit();
    }

    public static Boolean getIsDirectionOn() {
        if (sp == null) {
            init(context);
        }
        // Off unless it has been explicitly stored as true.
        return sp.getBoolean(IS_DIRECTION_ON, false);
    }


    /**
     * The generic accessors below take any key chosen by the caller, who must read it back with a
     * getter of the same type.
     */
    public static void setShareBooleanData(String key, boolean value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * This getter and getShareBooleanDataTrue differ only in what a missing key returns: false
     * here, true there.
     */
    public static Boolean getShareBooleanDataFalse(String key) {
        if (sp == null) {
            init(context);
        }
        return sp.getBoolean(key, false);
    }

    public static Boolean getShareBooleanDataTrue(String key) {
        if (sp == null) {
            init(context);
        }
        return sp.getBoolean(key, true);
    }

    public static void setShareStringData(String key, String value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(key, value).commit();
    }

    public static String getShareStringData(String key) {
        if (sp == null) {
            init(context);
        }
        // A missing key reads as "".
        return sp.getString(key, "");
    }

    public static void setShareLongData(String key, long value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putLong(key, value).commit();
    }

    public static long getShareLongData(String key) {
        if (sp == null) {
            init(context);
        }
        // A missing key reads as 1, not 0, so a stored 1 cannot be told apart from an absent
        // value.
        return sp.getLong(key, 1);
    }

    public static void setShareIntData(String key, int value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static int getShareIntData(String key) {
        if (sp == null) {
            init(context);
        }
        // A missing key reads as -1, which works as a "not set" marker only while -1 is never
        // stored on purpose.
        return sp.getInt(key, -1);
    }

    public static void setShareSetData(String key, Set<String> values) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putStringSet(key, values).commit();
    }

    public static Set<String> getShareSetData(String key) {
        if (sp == null) {
            init(context);
        }
        // A missing key yields a new empty HashSet. A set returned for a stored key must not be
        // modified by the caller, because SharedPreferences may return its own internal instance.
        return sp.getStringSet(key, new HashSet<String>());
    }

    private static final String LOGINTIME = "loginTime";

    public static void setLoginTime(String value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(LOGINTIME, value).commit();
    }

    public static String getLoginTime() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(LOGINTIME, "");
    }

    private static final String USER_PHONE = "user_phone";

    public static void setUserPhone(String value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(USER_PHONE, value).commit();
    }

    public static String getUserPhone() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(USER_PHONE, "");
    }

    //商家端-消费模块isAttn
    private static final String USER_PLUGIN_CONSUMER = "USER_PLUGIN_CONSUME";

    public static void setUserPluginConsumer(String value) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(USER_PLUGIN_CONSUMER, value).commit();
    }

    public static String getUserPluginConsumer() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(USER_PLUGIN_CONSUMER, "");
    }

    private static final String COOKIEKEY = "CookieKey";

    public static void setCookieKey(String key) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(COOKIEKEY, key).commit();
    }

    public static String getCookieKey() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(COOKIEKEY, "");
    }

    //记录选中的Innid
    private static final String INNID = "InnId";

    //记录选中的InnIdIndex
    private static final String INN_INDEX = "INN_INDEX";

    /**
     * Stores the selected inn id together with that id's position in the list from getInnCodeList.
     * The index only matches the current list if setInnCodeList has already stored it.
     */
    public static void setInnId(String innId) {
        if (sp == null) {
            init(context);
        }
        //记录Innid
        sp.edit().putString(INNID, innId).commit();

        //记录Innid对应的index
        if (innId == null) {
            // Storing null for InnId removes that key, so getInnId then returns "", and the index
            // is reset to 0.
            sp.edit().putInt(INN_INDEX, 0).commit();
            return;
        }


        // A copy of the comma-split code list. When no list is stored, the copy is empty and the
        // loop leaves the index at 0.
        List<String> list = new ArrayList<String>(getInnCodeList());


        // An id missing from the list also leaves 0, so "not found" and "first entry" store the
        // same index.
        int index = 0;

        for (int i = 0; i < list.size(); i++) {

            // The comparison is exact and the loop has no break, so the last match wins. For list
            // [a, b, a] and innId "a", index 2 is stored.
            if (innId.equals(list.get(i))) {
                index = i;
            }

        }

        sp.edit().putInt(INN_INDEX, index).commit();

    }

    /**
     * 获取 账号的位置
     */
    public static int getInnIdIndex() {
        if (sp == null) {
            init(context);
        }
        // Returns 0 if setInnId has never run.
        return sp.getInt(INN_INDEX, 0);
    }

    public static String getInnId() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(INNID, "");
    }


    private static final String INNNAME = "InnName";

    public static void setInnname(String innname) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(INNNAME, innname).commit();
    }

    public static String getInnname() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(INNNAME, "");
    }

    private static final String ROLE_NAME = "role_name";

    //当前角色名
    public static void setRoleName(String roleString) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(ROLE_NAME, roleString).commit();
    }

    public static String getRoleName() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(ROLE_NAME, "");
    }

    private static final String ROLE_CODE = "role_code";

    //当前角色编码
    public static void setRoleCode(String code) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(ROLE_CODE, code).commit();
    }

    public static String getRoleCode() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(ROLE_CODE, "");
    }

    private static final String REMIND_TYPE = "remind_type";
    private static final String REMIND_CODE = "remind_code";

    //提醒类型与提醒编码
    public static void setRemind(String type, String code) {
        if (sp == null) {
            init(context);
        }
        // Type and code are committed one after the other as two separate writes. A reader that
        // runs between them can see the new type alongside the old code.
        sp.edit().putString(REMIND_TYPE, type).commit();
        sp.edit().putString(REMIND_CODE, code).commit();
    }

    /**
     * When nothing is stored this returns a new mutable ArrayList. Otherwise it returns the
     * fixed-size list from Arrays.asList, so callers must not add to or remove from a non-empty
     * result.
     */
    public static List<String> getRemindTypeList() {
        if (sp == null) {
            init(context);
        }
        String type = sp.getString(REMIND_TYPE, "");
        List<String> typeList = new ArrayList<>();
        if (!"".equals(type)) {
            // String.split drops trailing empty strings but keeps inner ones: "a,,b," gives [a,
            // "", b]. A stored element that itself contains a comma comes back as several entries.
            typeList = Arrays.asList(type.split(","));
        }
        return typeList;
    }

    public static List<String> getRemindCodeList() {
        if (sp == null) {
            init(context);
        }
        String type = sp.getString(REMIND_CODE, "");
        List<String> typeList = new ArrayList<>();
        if (!"".equals(type)) {
            typeList = Arrays.asList(type.split(","));
        }
        return typeList;
    }

    private static final String INNNAMELIST = "InnNameList";

    //店铺名列表
    public static void setInnNameList(String inns) {
        if (sp == null) {
            init(context);
        }
        // Expects a string that is already comma-joined; nothing is joined or escaped here.
        sp.edit().putString(INNNAMELIST, inns).commit();
    }

    /**
     * Uses the same split and fixed-size rules as getRemindTypeList. Its entries line up by index
     * with getInnCodeList only if both strings were written in the same order with the same count.
     */
    public static List<String> getInnNameList() {
        if (sp == null) {
            init(context);
        }
        String type = sp.getString(INNNAMELIST, "");
        List<String> typeList = new ArrayList<>();
        if (!"".equals(type)) {
            typeList = Arrays.asList(type.split(","));
        }
        return typeList;
    }

    private static final String INNCODELIST = "InnCodeList";

    //店铺id列表
    public static void setInnCodeList(String inns) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(INNCODELIST, inns).commit();
    }

    /**
     * This is the list setInnId searches to compute the stored index.
     */
    public static List<String> getInnCodeList() {
        if (sp == null) {
            init(context);
        }
        String type = sp.getString(INNCODELIST, "");
        List<String> typeList = new ArrayList<>();
        if (!"".equals(type)) {
            typeList = Arrays.asList(type.split(","));
        }
        return typeList;
    }

    private static final String INNORDERVIEW = "InnOrderview";

    //店铺订单查看权限列表
    public static void setInnOrderviewList(String innName) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(INNORDERVIEW, innName).commit();

    }

    /**
     * Same comma-split reader: empty and mutable when unset, fixed-size otherwise.
     */
    public static List<String> getInnOrderViewList() {
        if (sp == null) {
            init(context);
        }
        String type = sp.getString(INNORDERVIEW, "");
        List<String> typeList = new ArrayList<String>();
        if (!"".equals(type)) {
            typeList = Arrays.asList(type.split(","));
        }
        return typeList;
    }

    private static final String REPORT_CHANNEL = "ReportChannel";

    /**
     * 设置渠道报告
     */
    public static void setReportChannel(String profit) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(REPORT_CHANNEL, profit).commit();
    }


    /**
     * Same comma-split reader as the other list getters; an element with an embedded comma splits
     * into two.
     */
    public static List<String> getReportChannel() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(REPORT_CHANNEL, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    private static final String LOG_ACCOUNT_VISIT = "LogAccountVisit";

    /**
     * 设置对账
     */
    public static void setLogAccountVisit(String profit) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(LOG_ACCOUNT_VISIT, profit).commit();
    }

    /**
     * Same split rules; an unset key gives an empty list.
     */
    public static List<String> getLogAccountVisit() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(LOG_ACCOUNT_VISIT, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    private static final String REPORT_INCOME = "ReportIncome";

    /**
     * 设置收益报告
     *
     * @param income 收益权限
     */
    public static void setReportIncome(String income) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(REPORT_INCOME, income).commit();
    }


    /**
     * Same split rules as getReportChannel.
     */
    public static List<String> getReportIncome() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(REPORT_INCOME, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    private static final String CONSUME_VISIT = "ConsumeVisit";

    /**
     * 设置订单管理权限
     */
    public static void setConsumeVisit(String innName) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(CONSUME_VISIT, innName).commit();
    }

    /**
     * Same comma-split reader; a non-empty result cannot be resized.
     */
    public static List<String> getConsumeVisit() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(CONSUME_VISIT, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    private static final String LOCK_ROOM = "LOCK_ROOM";

    public static void setLockRoomList(String name) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(LOCK_ROOM, name).commit();
    }

    /**
     * Same comma-split reader as the getters above.
     */
    public static List<String> getLockRoomList() {
        if (sp == null) {
            init(context);
        }
        String type = sp.getString(LOCK_ROOM, "");
        List<String> typeList = new ArrayList<String>();
        if (!"".equals(type)) {
            typeList = Arrays.asList(type.split(","));
        }
        return typeList;
    }

    /**
     * 完善信息列表，接听订单流程
     */
    private static final String ORDERADDLIST = "ORDERADDLIST";

    public static void setOrderaddlist(String str) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(ORDERADDLIST, str).commit();
    }

    /**
     * Same split rules; trailing empty pieces are dropped.
     */
    public static List<String> getOrderAddList() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(ORDERADDLIST, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    /**
     * 完善信息列表，取消订单流程
     */
    private static final String ORDERDELETELIST = "OrderDeleteList";

    public static void setOrderdeletelist(String str) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(ORDERDELETELIST, str).commit();
    }

    /**
     * Same split rules as getOrderAddList.
     */
    public static List<String> getOrderDeleteList() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(ORDERDELETELIST, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    private static final String FINTYPELST = "FintypeList";

    /**
     * 设置所有权限，以逗号拼接保存
     */
    public static void setFintypelist(List<String> innname) {
        if (sp == null) {
            init(context);
        }
        // Appends a comma after every element, so [x, y] is stored as "x,y,", and getFintypeList
        // splits that back to [x, y] because split drops the trailing empty piece. An empty list
        // stores "" and reads back empty, a null element is written as the text "null", and a null
        // list throws NullPointerException at the loop.
        StringBuilder innstr = new StringBuilder();
        for (String id : innname) {
            innstr.append(id + ",");
        }
        sp.edit().putString(FINTYPELST, innstr.toString()).commit();
    }

    public static List<String> getFintypeList() {
        if (sp == null) {
            init(context);
        }
        String types = sp.getString(FINTYPELST, "");
        List<String> mType = new ArrayList<String>();
        if (!"".equals(types)) {
            mType = Arrays.asList(types.split(","));
        }
        return mType;
    }

    private static final String CHANNEL_CODE_ARRAY = "channel_code_array";
    private static final String CHANNEL_NAME_ARRAY = "channel_name_array";
    private static final String CHANNEL_STYLE_ARRAY = "channel_style_array";

    /**
     * 渠道信息列表
     */
    public static void setChannelArray(List<ChannelListEntity.ChannelList> array) {
        if (sp == null) {
            init(context);
        }
        // The three lists are filled in one loop, so position i in codes, names and styles
        // describes the same channel.
        String code = null;
        List<String> codes = new ArrayList<>();
        String name = null;
        List<String> names = new ArrayList<>();
        String style = null;
        List<String> styles = new ArrayList<>();
        for (ChannelListEntity.ChannelList channelList : array) {
            code = channelList.getChannelCode();
            codes.add(code);

            name = channelList.getChannelName();
            names.add(name);

            style = channelList.getStyle();
            styles.add(style);
        }
        // Each joined string gets a comma after every element, so codes [A, B] become "A,B,". A
        // null getter result is appended as the text "null".
        StringBuilder cbCode = new StringBuilder();
        StringBuilder cbName = new StringBuilder();
        StringBuilder cbStyle = new StringBuilder();
        for (String str : codes) {
            cbCode.append(str + ",");
        }
        for (String str : names) {
            cbName.append(str + ",");
        }
        for (String str : styles) {
            cbStyle.append(str + ",");
        }
        // Logs the three joined strings before they are written.
        Logger.d("code:" + cbCode.toString());
        Logger.d("name:" + cbName.toString());
        Logger.d("style:" + cbStyle.toString());

        // Written as three separate commits. The three list getters stay aligned by index only
        // while no value is empty or contains a comma, because split drops trailing empty pieces.
        // For example, styles [s1, ""] are stored as "s1,," and read back as [s1], one entry
        // shorter than the codes.
        sp.edit().putString(CHANNEL_CODE_ARRAY, cbCode.toString()).commit();
        sp.edit().putString(CHANNEL_NAME_ARRAY, cbName.toString()).commit();
        sp.edit().putString(CHANNEL_STYLE_ARRAY, cbStyle.toString()).commit();

    }

    /**
     * Same comma-split reader; see setChannelArray for when the three lists can differ in length.
     */
    public static List<String> getChannelCodeList() {
        if (sp == null) {
            init(context);
        }
        String str = sp.getString(CHANNEL_CODE_ARRAY, "");
        List<String> list = new ArrayList<>();
        if (!"".equals(str)) {
            list = Arrays.asList(str.split(","));
        }
        return list;
    }

    public static List<String> getChannelNameList() {
        if (sp == null) {
            init(context);
        }
        String str = sp.getString(CHANNEL_NAME_ARRAY, "");
        List<String> list = new ArrayList<>();
        if (!"".equals(str)) {
            list = Arrays.asList(str.split(","));
        }
        return list;
    }

    public static List<String> getChannelStyleList() {
        if (sp == null) {
            init(context);
        }
        String str = sp.getString(CHANNEL_STYLE_ARRAY, "");
        List<String> list = new ArrayList<>();
        if (!"".equals(str)) {
            list = Arrays.asList(str.split(","));
        }
        return list;
    }

    /**
     * The dots in these key names have no special meaning to SharedPreferences; they are ordinary
     * string keys.
     */
    private static final String USER_ID = "user.id";
    private static final String USER_NAME = "user.name";

    public static void setId(String id) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(USER_ID, id).commit();
    }

    public static String getId() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(USER_ID, "");
    }

    public static String getUserName() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(USER_NAME, "");
    }

    public static void setUserName(String user) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(USER_NAME, user).commit();
    }

    private static final String AUTH_OTHER = "auth_other";


    //=====================================================================
    //设置其他的权限点
    public static void setAuthOther(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_OTHER, type).commit();
    }

    public static String getAuthOther() {
        if (sp == null) {
            init(context);
        }
        // The permission-style values below are strings that default to "0" when unset, so an
        // account whose permissions were never stored reads "0" for each of them.
        return sp.getString(AUTH_OTHER, "0");
    }

    private static final String AUTH_OTALINK = "auth_otalink";
    //OTA连接的权限点
    public static void setAuthOtalink(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_OTALINK, type).commit();
    }

    public static String getAuthOtalink() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_OTALINK, "0");
    }

    private static final String AUTH_CRM = "auth_crm";
    //会员的权限点
    public static void setAuthCrm(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_CRM, type).commit();
    }

    public static String getAuthCrm() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_CRM, "0");
    }

    private static final String AUTH_WKZ = "auth_wkz";
    public static void setAuthWkz(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_WKZ, type).commit();
    }

    public static String getAuthWkz() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_WKZ, "0");
    }

    private static final String AUTH_LOGINVISIT = "auth_loginvisit";
    //房态页的权限点
    public static void setAuthLoginvisit(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_LOGINVISIT, type).commit();
    }

    public static String getAuthLoginvisit() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_LOGINVISIT, "0");
    }

    private static final String AUTH_CONSUMEVISIT = "auth_consumevisit";
    //订单页的权限点
    public static void setAuthConsumevisit(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_CONSUMEVISIT, type).commit();
    }

    public static String getAuthConsumevisit() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_CONSUMEVISIT, "0");
    }

    private static final String AUTH_NOTICE = "auth_notice";
    public static void setAuthNotice(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_NOTICE, type).commit();
    }

    public static String getAuthNotice() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_NOTICE, "0");
    }

    private static final String AUTH_REPORT = "auth_report";
    //报告的权限点
    public static void setAuthReport(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_REPORT, type).commit();
    }

    public static String getAuthReport() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_REPORT, "0");
    }


    private static final String AUTH_ROOMSTATUSVISIT = "auth_roomstatusvisit";

    //操作房态的权限点
    public static void setAuthRoomstatusvisit(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_ROOMSTATUSVISIT, type).commit();
    }

    public static String getAuthRoomstatusvisit() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_ROOMSTATUSVISIT, "0");
    }

    //订单管理权限点
    private static final String AUTH_ORDERMANAGER = "auth_orderManager";

    public static void setAuthOrdermanagert(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(AUTH_ORDERMANAGER, type).commit();
    }

    public static String getAuthOrdermanager() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(AUTH_ORDERMANAGER, "0");
    }

    //流水统计权限点
    private static final String WATERSTATISTICS = "WaterStatistics";

    public static void setWaterstatistics(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(WATERSTATISTICS, type).commit();
    }

    public static String getWaterstatistics() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(WATERSTATISTICS, "0");
    }


    private static final String MEMBER = "member";
    public static void setMember(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(MEMBER, type).commit();
    }

    public static String getMember() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(MEMBER, "0");
    }


    private static final String NEED_CAR = "need_car";

    public static void setNeedCar(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(NEED_CAR, type).commit();
    }

    public static String getNeedCar() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(NEED_CAR, "0");
    }


    private static final String DEPOSIT = "deposit";

    public static void setDeposit(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(DEPOSIT, type).commit();
    }

    public static String getDeposit() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(DEPOSIT, "0");
    }

    private static final String CHECKIN_ID = "checkIn_id";

    public static void setCheckinId(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(CHECKIN_ID, type).commit();
    }

    public static String getCheckinId() {
        if (sp == null) {
            init(context);
        }
        // Also defaults to "0", so a stored "0" cannot be told apart from an unset id.
        return sp.getString(CHECKIN_ID, "0");
    }

    //担保
    private static final String GUARANTEE = "Guarantee";

    public static void setGuarantee(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(GUARANTEE, type).commit();
    }

    public static String getGuarantee() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(GUARANTEE, "0");
    }


    private static final String COLOR = "Color";

    public static void setColor(String type) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(COLOR, type).commit();
    }

    public static String getColor() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(COLOR, "0");
    }


    // screen width
    private static final String SCREEN_WIDTH = "screen_width";

    public static void setScreenWidth(int width) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putInt(SCREEN_WIDTH, width).commit();
    }

    public static int getScreenWidth() {
        if (sp == null) {
            init(context);
        }
        // 0 means no width has been stored yet; callers that divide by it must check for 0 first.
        return sp.getInt(SCREEN_WIDTH, 0);
    }

    // screen height
    private static final String SCREEN_HEIGHT = "screen_height";

    public static void setScreenHeight(int height) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putInt(SCREEN_HEIGHT, height).commit();
    }

    public static int getScreenHeight() {
        if (sp == null) {
            init(context);
        }
        return sp.getInt(SCREEN_HEIGHT, 0);
    }


    private static final String CHECKINCOLOR = "CHECKINCOLOR";

    public static void setCheckInColor(int checkInColor) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putInt(CHECKINCOLOR, checkInColor).commit();
    }

    public static int getCheckInColor() {
        if (sp == null) {
            init(context);
        }
        // The default 0 is also a valid ARGB color (fully transparent), so it cannot serve as an
        // "unset" marker.
        return sp.getInt(CHECKINCOLOR, 0);
    }


    private static final String CHECKOUTCOLOR = "CHECKOUTCOLOR";

    public static void setCheckOutColor(int checkOutColor) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putInt(CHECKOUTCOLOR, checkOutColor).commit();
    }

    public static int getCheckoUTColor() {
        if (sp == null) {
            init(context);
        }
        // Reads the value that setCheckOutColor writes, defaulting to 0 like the check-in color.
        return sp.getInt(CHECKOUTCOLOR, 0);
    }


    // ================================================================================================================================
    // HashMap存储
    public static boolean putHashMapData(String key, Map<String, String> data) {
        // Stores the whole map as one JSONObject inside a one-element JSONArray, so
        // {"12":"1","15":"0"} is saved as [{"12":"1","15":"0"}]. getHashMapData accepts any number
        // of objects in that array.
        JSONArray mJsonArray = new JSONArray();
        //首先将data中的数据，存到 JSONArray对象中
        Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
        JSONObject mJsonObject = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, String> pEntry = it.next();
            try {
                // A JSONException from put is swallowed, so only that entry is left out and the
                // remaining entries are still saved.
                mJsonObject.put(pEntry.getKey(), pEntry.getValue());
            } catch (JSONException e) {
            }
        }
        mJsonArray.put(mJsonObject);

        //再将mJsonArray.toString()保存
        if (sp == null) {
            // The JSON is built before the preferences instance is needed; init runs only for the
            // write.
            init(context);
        }
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putString(key, mJsonArray.toString());
        // Unlike the single-value setters, this returns the commit result, which is false when the
        // write to storage fails.
        return mEditor.commit();
    }

    // HashMap获取
    public static LinkedHashMap<String, String> getHashMapData(String key) {
        // A LinkedHashMap keeps keys in the order they are read from the stored JSON.
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        if (sp == null) {
            init(context);
        }
        // A missing key reads as "", which new JSONArray rejects with a JSONException. The catch
        // below handles that, so an empty map is returned.
        String result = sp.getString(key, "");
        try {
            JSONArray mJsonArray = new JSONArray(result);
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                // names() is null for an empty object, such as one stored from an empty map, so
                // that object is skipped.
                JSONArray parsedArray = mJsonObject.names();
                if (parsedArray == null) continue;
                for (int k = 0; k < parsedArray.length(); k++) {
                    String key2 = parsedArray.getString(k);
                    // getString returns each value as text. If several objects in the array share
                    // a key, the later object's value replaces the earlier one.
                    data.put(key2, mJsonObject.getString(key2));
                }
            }
        } catch (JSONException e) {
        }
        // If parsing fails partway through, the entries read before the failure are still
        // returned.
        return data;
    }

    //================================================================================================================================
    //INN_ORDERVIEW=orderview
    private static final String INN_ORDERVIEW = "orderview";

    public static void setInnOrderView(List<LoginEntity.AuthListEntity> authList) {

        // Each inn id is turned into a key with + "", so an id of 12 becomes "12" and a null id
        // becomes "null". A repeated inn id keeps its first position but takes the last value.
        Map<String, String> innViewData = new LinkedHashMap<>();
        for (LoginEntity.AuthListEntity authListEntity : authList) {
            innViewData.put(authListEntity.getInnid() + "", authListEntity.getOrderView() + "");
        }
        // Logs the whole map before it is stored.
        Logger.d(innViewData);
        // Replaces the stored map as a whole, so entries from an earlier call that are missing
        // from authList are gone afterwards.
        putHashMapData(INN_ORDERVIEW, innViewData);

    }


    //INN_CUSTOMER_MANAGE=InnCustomerManage
    private static final String INN_CUSTOMER_MANAGE = "InnCustomerManage";

    public static void setInnCustomerManage(List<AuthUserList> authList) {

        // A HashMap has no defined order, so the stored JSON, and the map returned by
        // getInnCustomerManage, follow hash order rather than the order of authList.
        Map<String, String> innViewData = new HashMap<>();
        for (AuthUserList authListEntity : authList) {
            innViewData.put(authListEntity.innid, authListEntity.innname);
        }
        putHashMapData(INN_CUSTOMER_MANAGE, innViewData);

    }

    /**
     * Writes the same INN_CUSTOMER_MANAGE key as setInnCustomerManage but from a different source
     * type; whichever runs last decides what getInnCustomerManage returns.
     */
    public static void setInnCustomerManager(List<UserLoginBean.AuthuserBean.InnsarrCustomermanageBean> authuserBeanList) {
        HashMap<String, String> innViewData = new HashMap<>();
        for (UserLoginBean.AuthuserBean.InnsarrCustomermanageBean custmonerBean : authuserBeanList) {
            innViewData.put(custmonerBean.getInnid(), custmonerBean.getInnname());
        }
        putHashMapData(INN_CUSTOMER_MANAGE, innViewData);
    }

    public static HashMap<String, String> getInnCustomerManage() {
        // The LinkedHashMap from getHashMapData is returned as its HashMap supertype and keeps the
        // stored order.
        return getHashMapData(INN_CUSTOMER_MANAGE);
    }


    public static LinkedHashMap<String, String> getInnOrderView() {
        return getHashMapData(INN_ORDERVIEW);
    }


    //================================================================================================================================
    //INN_ROOMTYPEUPDATE=roomtypeupdate
    private static final String INN_ROOMTYPEUPDATE = "roomtypeupdate";

    public static void setInnRoomtypeupdate(List<LoginEntity.AuthListEntity> authList) {

        Map<String, String> innViewData = new LinkedHashMap<>();
        for (LoginEntity.AuthListEntity authListEntity : authList) {
            // Each key is the inn id followed by a space, so id 12 gives "12 ". Lookups in the map
            // from getRoomtypeupdate must append the same space.
            innViewData.put(authListEntity.getInnid() + " ", authListEntity.getRoomTypeUpdate() + "");
        }
        putHashMapData(INN_ROOMTYPEUPDATE, innViewData);

    }

    //================================================================================================================================
    //渠道的ChannelCode和logo映射
    private static final String CHANNEL_DATA = "channel_data";

    public static void setChannelLogo(List<ChannelListEntity.ChannelList> list) {
        HashMap<String, String> logoData = new HashMap<>();
        for (ChannelListEntity.ChannelList channelList : list) {
            // If a channel code appears more than once in the list, only its last icon is kept.
            logoData.put(channelList.getChannelCode(), channelList.getAppIcon());
        }
        putHashMapData(CHANNEL_DATA, logoData);

    }

    //ChannelCode和ChannelIcon映射图
    private static final String ALL_CHANNEL_DATA = "all_channel_data";

    /**
     * Builds the same code-to-icon mapping as setChannelLogo but stores it under its own key, so
     * the two maps are kept and read separately through getChannelLogoList and
     * getAllChannelLogoList.
     */
    public static void setAllChannelLogo(List<ChannelListEntity.ChannelList> list) {
        HashMap<String, String> logoData = new HashMap<>();
        for (ChannelListEntity.ChannelList channelList : list) {
            logoData.put(channelList.getChannelCode(), channelList.getAppIcon());
        }
        putHashMapData(ALL_CHANNEL_DATA, logoData);
    }


    public static HashMap<String, String> getRoomtypeupdate() {
        return getHashMapData(INN_ROOMTYPEUPDATE);
    }

    public static HashMap<String, String> getChannelLogoList() {
        return getHashMapData(CHANNEL_DATA);
    }

    public static HashMap<String, String> getAllChannelLogoList() {
        return getHashMapData(ALL_CHANNEL_DATA);
    }

    //================================================================================================================================
    //盈利报告之我的账单（支付对账）
    private static final String ORDER_ACCOUNT_EDIT = "order_account_edit";

    public static void setOrderAccountEdit(List<LoginEntity.AuthListEntity> list) {
        Map<String, String> orderAccountData = new LinkedHashMap<>();
        for (LoginEntity.AuthListEntity authListEntity : list) {
            // Keys and values are converted with + "" as in setInnOrderView, and LinkedHashMap
            // keeps the order of the list.
            orderAccountData.put(authListEntity.getInnid() + "", authListEntity.getOrderAccountEdit() + "");
        }
        putHashMapData(ORDER_ACCOUNT_EDIT, orderAccountData);
    }

    public static HashMap<String, String> getOrderAccountEdit() {
        return getHashMapData(ORDER_ACCOUNT_EDIT);
    }


    //盈利报告之日结（结账删除）
    private static final String ORDER_CHECKOUT_DEL_EDIT = "order_checkout_del_edit";

    public static void setOrderCheckoutDelEdit(List<LoginEntity.AuthListEntity> list) {
        Map<String, String> orderAccountData = new LinkedHashMap<>();
        for (LoginEntity.AuthListEntity authListEntity : list) {
            // Same conversion and ordering as setOrderAccountEdit, stored under a separate key.
            orderAccountData.put(authListEntity.getInnid() + "", authListEntity.getOrderCheckoutDelEdit() + "");
        }
        putHashMapData(ORDER_CHECKOUT_DEL_EDIT, orderAccountData);
    }

    public static HashMap<String, String> getOrderCheckoutDelEdit() {
        return getHashMapData(ORDER_CHECKOUT_DEL_EDIT);
    }

    //================================================================================================================================
    //当前版本
    private static final String CURRENT_VERSION = "current_version";

    public static void setCurrentVersion(String currentVersion) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(CURRENT_VERSION, currentVersion).commit();
    }

    public static String getCurrentVersion() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(CURRENT_VERSION, "");
    }


    //联系方式
    private static final String CONTACT = "contact";

    public static void setContact(String contact) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(CONTACT, contact).commit();
    }

    public static String getContact() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(CONTACT, "");
    }


    //会员等级
    private static final String MEMBER_LEVEL = "member_level";

    public static void setMemberLevel(int level) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putInt(MEMBER_LEVEL, level).commit();
    }

    public static int getMemberLevel() {
        if (sp == null) {
            init(context);
        }
        // An unset level reads as 4.
        return sp.getInt(MEMBER_LEVEL, 4);
    }

    //会员等级过期时间
    private static final String MEMBER_END_DATE = "member_end_date";

    public static void setMemberEndDate(String endDate) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(MEMBER_END_DATE, endDate).commit();
    }

    public static String getMemberEndDate() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(MEMBER_END_DATE, "");
    }

    //会员过期提示
    private static final String MEMBER_LEVEL_MSG = "member_level_msg";

    public static void setMemberMsg(String msg) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(MEMBER_LEVEL_MSG, msg).commit();
    }

    public static String getMemberMsg() {
        if (sp == null) {
            init(context);
        }
        return sp.getString(MEMBER_LEVEL_MSG, "");
    }

    //添加订单时点击按时和按钟点房1影响1不影响0
    private static final String HOUR_ROOM = "HOUR_ROOM";

    public static void setHourRoom(String PriceType) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(HOUR_ROOM, PriceType).commit();

    }
    public static String getHourRoom() {
        if (sp == null) {
            init(context);
        }
        // An unset value reads as "1".
        return sp.getString(HOUR_ROOM, "1");
    }

    //点击房态中的脏房冲提示值
    private static final String DIRTY_ROOM = "dirty_room";

    public static void setDirtyRoom(String tip) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(DIRTY_ROOM, tip).commit();
    }
    public static String getDirtyRoom() {
        if (sp == null) {
            init(context);
        }
        // An unset value reads as "1".
        return sp.getString(DIRTY_ROOM, "1");
    }
    //1自动，2手动
    private static final String CASHIER = "cashier";

    public static void setCashier(String manual) {
        if (sp == null) {
            init(context);
        }
        sp.edit().putString(CASHIER, manual).commit();
    }
    public static String getCashier() {
        if (sp == null) {
            init(context);
        }
        // An unset value reads as "1", the automatic mode.
        return sp.getString(CASHIER, "1");
    }


    //商家端-消费模块-1-显示/0-隐藏
    private static final String PLUGIN_ATTN = "PLUGIN_ATTN";
    public static void setPluginAttn(int isDisplay){
        if(sp == null){
            init(context);
        }
        sp.edit().putInt(PLUGIN_ATTN,isDisplay).commit();
    }
    public static int getPluginAttn(){
        if(sp == null){
            init(context);
        }
        // An unset value reads as 1, meaning the module is shown.
        return sp.getInt(PLUGIN_ATTN,1);
    }

}
