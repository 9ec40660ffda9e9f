package com.welvador.nfunc.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.PaySettingEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Login, token and settings kept in the app's default preferences (the file SharePreferencesUtils
 * uses). Lists and maps are stored as JSON text.
 */
public class SPUtils {

    private static final String TOKEN = "token";
    private static final String PUSH_TOKEN = "push_token";
    private static final String IS_AGREE_PRIVACY = "is_agree_privacy";
    private static final String PMS_HOTEL_TOTAL = "pms_hotel_total";
    private static final String PMS_VERSION = "pms_version";
    private static final String ROOM_STATUS_VERSION = "room_status_version";
    private static final String AUTH_LIST = "auth_list";
    private static final String EMPLOYEE_LIST = "employee_list";
    private static final String COLOR_CONFIG_LIST = "color_config_list";
    private static final String USER_PLUGIN = "user_plugin";
    private static final String BASE_CRM_GUEST_LEVEL = "base_crm_guest_level";
    private static final String BASE_CRM_GENDER = "base_crm_gender";
    private static final String BASE_CRM_ID_TYPE = "base_crm_id_type";
    private static final String BASE_CRM_DATE_CODE = "base_crm_date_code";
    private static final String PAY_SETTING_COLLECTION = "pay_setting_collection";
    private static final String PAY_SETTING_PAY_TYPE = "pay_setting_pay_type";
    private static final String PAY_SETTING_CONSUME = "pay_setting_consume";

    private static final Gson gson = new Gson();

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.myApp);
    }

    private static void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    private static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    private static void putJson(String key, Object value) {
        putString(key, value == null ? null : gson.toJson(value));
    }

    /**
     * Null when the key was never stored.
     */
    private static <T> T getJson(String key, Type type) {
        String json = getString(key, null);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    //token
    public static void setToken(String token) {
        putString(TOKEN, token);
    }

    public static String getToken() {
        return getString(TOKEN, "");
    }

    //聊天推送token
    public static void setPushToken(String pushToken) {
        putString(PUSH_TOKEN, pushToken);
    }

    public static String getPushToken() {
        return getString(PUSH_TOKEN, "");
    }

    //是否同意隐私协议 "1"同意 "0"未同意
    public static void setIsAgreePrivacy(String isAgree) {
        putString(IS_AGREE_PRIVACY, isAgree);
    }

    public static String getIsAgreePrivacy() {
        return getString(IS_AGREE_PRIVACY, "0");
    }

    //使用的民宿总数
    public static void setPmsHotelTotal(String total) {
        putString(PMS_HOTEL_TOTAL, total);
    }

    public static String getPmsHotelTotal() {
        return getString(PMS_HOTEL_TOTAL, "");
    }

    //pms版本 new/old
    public static void setPmsVersion(String pmsVersion) {
        putString(PMS_VERSION, pmsVersion);
    }

    public static String getPmsVersion() {
        return getString(PMS_VERSION, "");
    }

    /**
     * 房态版本; null until a login has stored one.
     */
    public static void setRoomStatusVersion(String roomStatusVersion) {
        putString(ROOM_STATUS_VERSION, roomStatusVersion);
    }

    public static String getRoomStatusVersion() {
        return getString(ROOM_STATUS_VERSION, null);
    }

    //各店铺权限
    public static void setAuthList(List<LoginEntity.AuthListEntity> authList) {
        putJson(AUTH_LIST, authList);
    }

    public static List<LoginEntity.AuthListEntity> getAuthList() {
        List<LoginEntity.AuthListEntity> list = getJson(AUTH_LIST, new TypeToken<ArrayList<LoginEntity.AuthListEntity>>() {}.getType());
        return list == null ? new ArrayList<LoginEntity.AuthListEntity>() : list;
    }

    //员工列表
    public static void setEmployeeList(List<LoginEntity.EmployeeEntity> employeeList) {
        putJson(EMPLOYEE_LIST, employeeList);
    }

    public static ArrayList<LoginEntity.EmployeeEntity> getEmployeeList() {
        ArrayList<LoginEntity.EmployeeEntity> list = getJson(EMPLOYEE_LIST, new TypeToken<ArrayList<LoginEntity.EmployeeEntity>>() {}.getType());
        return list == null ? new ArrayList<LoginEntity.EmployeeEntity>() : list;
    }

    //订单颜色配置
    public static void setColorConfigList(List<LoginEntity.ColorConfigEntity> colorConfigList) {
        putJson(COLOR_CONFIG_LIST, colorConfigList);
    }

    public static List<LoginEntity.ColorConfigEntity> getColorConfigList() {
        List<LoginEntity.ColorConfigEntity> list = getJson(COLOR_CONFIG_LIST, new TypeToken<ArrayList<LoginEntity.ColorConfigEntity>>() {}.getType());
        return list == null ? new ArrayList<LoginEntity.ColorConfigEntity>() : list;
    }

    //插件设置
    public static void setUserPlugin(LoginEntity.PluginListEntity plugin) {
        putJson(USER_PLUGIN, plugin);
    }

    /**
     * 客人等级: level id -> name.
     */
    public static void setBaseCrmGuestLevel(List<LoginEntity.BaseCrm.GuestLevel> guestLevels) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (guestLevels != null) {
            for (LoginEntity.BaseCrm.GuestLevel level : guestLevels) {
                map.put(String.valueOf(level.getLevelId()), level.getName());
            }
        }
        putJson(BASE_CRM_GUEST_LEVEL, map);
    }

    public static HashMap<String, String> getBaseCrmGuestLevel() {
        return getStringMap(BASE_CRM_GUEST_LEVEL);
    }

    /**
     * 性别: keyed by the name shown, the value is the code sent.
     */
    public static void setBaseCrmGender(List<LoginEntity.BaseCrm.Gender> genders) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (genders != null) {
            for (LoginEntity.BaseCrm.Gender gender : genders) {
                map.put(gender.getName(), gender.getCode());
            }
        }
        putJson(BASE_CRM_GENDER, map);
    }

    public static HashMap<String, String> getBaseCrmGender() {
        return getStringMap(BASE_CRM_GENDER);
    }

    /**
     * 证件类型: code -> name.
     */
    public static void setBaseCrmIdType(List<LoginEntity.BaseCrm.IdType> idTypes) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (idTypes != null) {
            for (LoginEntity.BaseCrm.IdType idType : idTypes) {
                map.put(String.valueOf(idType.getCode()), idType.getName());
            }
        }
        putJson(BASE_CRM_ID_TYPE, map);
    }

    public static HashMap<String, String> getBaseCrmIdType() {
        return getStringMap(BASE_CRM_ID_TYPE);
    }

    //日期范围选项
    public static void setBaseCrmDateCode(List<LoginEntity.BaseCrm.DateCode> dateCodes) {
        putJson(BASE_CRM_DATE_CODE, dateCodes);
    }

    public static List<LoginEntity.BaseCrm.DateCode> getBaseCrmDateCode() {
        List<LoginEntity.BaseCrm.DateCode> list = getJson(BASE_CRM_DATE_CODE, new TypeToken<ArrayList<LoginEntity.BaseCrm.DateCode>>() {}.getType());
        return list == null ? new ArrayList<LoginEntity.BaseCrm.DateCode>() : list;
    }

    //收款方式 code -> name
    public static void setPaySettingCollection(Map<String, String> collection) {
        putJson(PAY_SETTING_COLLECTION, collection);
    }

    public static LinkedHashMap<String, String> getPaySetingCollections() {
        return getStringMap(PAY_SETTING_COLLECTION);
    }

    //付款方式 code -> name
    public static void setPaySettingPayType(Map<String, String> payType) {
        putJson(PAY_SETTING_PAY_TYPE, payType);
    }

    public static LinkedHashMap<String, String> getPaySetingPayType() {
        return getStringMap(PAY_SETTING_PAY_TYPE);
    }

    //消费类型
    public static void setPaySettingConsume(List<PaySettingEntity.ConsumeTypeListEntity> consumeTypeList) {
        putJson(PAY_SETTING_CONSUME, consumeTypeList);
    }

    public static List<PaySettingEntity.ConsumeTypeListEntity> getPaySettingConsume() {
        List<PaySettingEntity.ConsumeTypeListEntity> list = getJson(PAY_SETTING_CONSUME, new TypeToken<ArrayList<PaySettingEntity.ConsumeTypeListEntity>>() {}.getType());
        return list == null ? new ArrayList<PaySettingEntity.ConsumeTypeListEntity>() : list;
    }

    /**
     * In stored order; empty when nothing was stored.
     */
    private static LinkedHashMap<String, String> getStringMap(String key) {
        LinkedHashMap<String, String> map = getJson(key, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        return map == null ? new LinkedHashMap<String, String>() : map;
    }
}
