/*
 * Connects the login response to local preference storage. saveUser copies a LoginEntity into
 * SharePreferencesUtils and SPUtils keys, resetUserInfo writes null or empty values over most of
 * those keys, and the remaining methods read the per-inn order-view and room-type maps back to
 * answer permission questions. Per-inn data is stored as comma-terminated strings built in the
 * order of the entity's auth list, so inn names and codes share positions, which
 * getHasOrderViewInnName depends on. The query methods see only what was last stored.
 */
package com.welvador.nfunc.utils;

import com.welvador.nfunc.entity.LoginEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserUtils {

    /**
     * These are member level names from the login response; saveUser maps them to the stored
     * levels 3, 1, 2 and 4, in that order.
     */
    public static final String EXPIRED_MEMBER = "expired_member";
    public static final String VIP_MEMBER = "vip_member";
    public static final String SENIOR_MEMBER = "senior_member";
    public static final String EXPERIENCE_SENIOR_MEMBER = "experience_senior_member";

    public static final String PAY_TYPE_SHOUYINTAI = "shouyintai";
    public static final String PAY_TYPE_CARDPAY = "cardpay";

    /**
     * Every nested object read here (user, plugin list, member, base CRM, chat auth, role auth
     * list) and both lists are dereferenced without null checks. Each must be present, or a
     * NullPointerException stops the save partway, with earlier keys already written.
     */
    public static void saveUser(LoginEntity entity){
        SharePreferencesUtils.setId(entity.getUser().getId() +"");
        SharePreferencesUtils.setRoleName(entity.getUser().getRoleName());
        SharePreferencesUtils.setRoleCode(entity.getUser().getRoleCode());
        SharePreferencesUtils.setUserName(entity.getUser().getUserName());
        SharePreferencesUtils.setNeedCar(entity.getPluginList().getNeedCar() +"");
        SharePreferencesUtils.setContact(entity.getContact());
        //会员等级
        String levle = entity.getMember().getLevel();

        SharePreferencesUtils.setLoansDisplay(entity.isLoansDisplay());
        SharePreferencesUtils.setLoansAmount(entity.getLoansAmount());
        SharePreferencesUtils.setLoansUrl(entity.getLoansUrl());

        // The constant is the receiver, so a null level does not throw and falls through to the
        // else branch; an expired level and any unknown level both store 3.
        if(EXPIRED_MEMBER.equals(levle)){
            SharePreferencesUtils.setMemberLevel(3);
        }else if (VIP_MEMBER.equals(levle)){
            SharePreferencesUtils.setMemberLevel(1);
        }else if (SENIOR_MEMBER.equals(levle)){
            SharePreferencesUtils.setMemberLevel(2);
        }else if (EXPERIENCE_SENIOR_MEMBER.equals(levle)){
            SharePreferencesUtils.setMemberLevel(4);
        }else {
            SharePreferencesUtils.setMemberLevel(3);
        }
        // A null message or phone is stored as an empty string through TextUtils.isNull.
        SharePreferencesUtils.setMemberMsg(TextUtils.isNull(entity.getMember().getExpiredMsg()));
        SharePreferencesUtils.setUserPhone(TextUtils.isNull(entity.getUser().getPhone()));
        /* 消费 */
        SharePreferencesUtils.setUserPluginConsumer(entity.getPluginList().getConsume()+"");
        /* 脏房 */
        SharePreferencesUtils.setDirtyRoom(entity.getPluginList().getDirtyRoom()+"");
        /* 小时房列表 */
        SharePreferencesUtils.setHourRoom(entity.getPluginList().getHourRoom()+"");
        /*门店退款*/
        SharePreferencesUtils.setCashier(entity.getPluginList().getRefundCashier()+"");



        // Holds the raw inn names seen so far, only to detect repeats.
        Set<String> inns = new LinkedHashSet<>();

        List<LoginEntity.AuthListEntity> list = entity.getAuthList();
        StringBuilder innNamesb = new StringBuilder();
        StringBuilder innCodesb = new StringBuilder();
        StringBuilder innOrderViewCodesb = new StringBuilder();
        StringBuilder reportChannelsb = new StringBuilder();
        StringBuilder logAccountVisitsb = new StringBuilder();
        StringBuilder reportIncomeb = new StringBuilder();
        StringBuilder consumeVisitb = new StringBuilder();
        StringBuilder orderdeletesb = new StringBuilder();
        StringBuilder orderaddsb = new StringBuilder();
        StringBuilder lockRoomb = new StringBuilder();
        String innId = SharePreferencesUtils.getInnId();
        boolean isSameIndId = false; /* 用于判断innId是否属于此集团 */
        // Padding is added to names once a repeat is seen; it only grows, so later names keep it
        // too. Names A, B, A, C give "A,B,A ,C ,", and every stored name ends up distinct.
        String space = "";
        for (LoginEntity.AuthListEntity ent:list){
            if (inns.contains(ent.getInnName())) {
                space += " ";
            }
            // Each entry adds exactly one item to both the name list and the code list, each
            // followed by a comma, so their positions line up; an empty auth list stores empty
            // strings.
            innNamesb.append(ent.getInnName() + space + ",");
            innCodesb.append(ent.getInnid() + ",");
            inns.add(ent.getInnName());
            // Inn ids are compared as strings with the stored selection, and a null stored id
            // matches no entry.
            if ((ent.getInnid()+"").equals(innId))isSameIndId=true;

            // The order-view, delete, add and lock-room lists hold only ids of inns whose flag
            // equals 1. The report, log, income and consume lists hold one value per entry, in
            // list order.
            if (ent.getOrderView()==1) innOrderViewCodesb.append(ent.getInnid() + ",");
            reportChannelsb.append(ent.getReport_channel() + ",");
            logAccountVisitsb.append(ent.getLogAccountVisit() + ",");
            reportIncomeb.append(ent.getReport_income()+",");
            consumeVisitb.append(ent.getConsumeVisit()+",");
            if(ent.getOrderDelete()==1){
                orderdeletesb.append(ent.getInnid()+",");
            }
            if(ent.getOrderAdd()==1){
                orderaddsb.append(ent.getInnid()+",");
            }
            if(ent.getLockRoom()==1){
                lockRoomb.append(ent.getInnid()+",");
            }
        }
        SharePreferencesUtils.setInnNameList(innNamesb.toString());
        SharePreferencesUtils.setInnCodeList(innCodesb.toString());
        // When the stored inn is not among this account's inns, the first entry becomes the
        // selection, which needs a non-empty auth list.
        if (!isSameIndId) {
            SharePreferencesUtils.setInnId(list.get(0).getInnid()+"");/* SharePreference没有这个innid，就选中第一个 */
            SharePreferencesUtils.setInnname(list.get(0).getInnName());
        }

        SharePreferencesUtils.setInnOrderviewList(innOrderViewCodesb.toString());
        SharePreferencesUtils.setReportChannel(reportChannelsb.toString());
        SharePreferencesUtils.setLogAccountVisit(logAccountVisitsb.toString());
        SharePreferencesUtils.setReportIncome(reportIncomeb.toString());
        SharePreferencesUtils.setConsumeVisit(consumeVisitb.toString());
        SharePreferencesUtils.setOrderdeletelist(orderdeletesb.toString());
        SharePreferencesUtils.setOrderaddlist(orderaddsb.toString());
        SharePreferencesUtils.setLockRoomList(lockRoomb.toString());
        SPUtils.setBaseCrmGuestLevel(entity.getBaseCrm().getGuestLevel());
        SPUtils.setBaseCrmGender(entity.getBaseCrm().getGender()); //性别
        SPUtils.setBaseCrmIdType(entity.getBaseCrm().getIdType()); //证件类型
        SPUtils.setBaseCrmDateCode(entity.getBaseCrm().getDateCodes());
        SPUtils.setEmployeeList(entity.getEmployeeList());
        SPUtils.setColorConfigList(entity.getColorConfigList());
        SPUtils.setRoomStatusVersion(entity.getRoomStatusVersion());

        //保存remind
        List<LoginEntity.RemindTypeListEntity> remindTypeList = entity.getRemindTypeList();
        StringBuilder remindCodeb = new StringBuilder();
        StringBuilder remindValueb = new StringBuilder();
        // The two labels held in carrived and ride are stored in shorter forms, and other values
        // are stored unchanged. Values and codes are appended in step, so the same position in
        // both strings refers to one reminder; a null value throws.
        String carrived = "车接提醒";
        String ride = "车送提醒";
        for (LoginEntity.RemindTypeListEntity ent:remindTypeList){
            if(ent.getValue().equals(carrived)){
                remindValueb.append("车接,");
            }else if(ent.getValue().equals(ride)){
                remindValueb.append("车送,");
            }else{
                remindValueb.append(ent.getValue() + ",");
            }
            remindCodeb.append(ent.getCode() + ",");
        }
        SharePreferencesUtils.setRemind( remindValueb.toString() , remindCodeb.toString());
        SharePreferencesUtils.setAuthOrdermanagert(entity.getUser().getRoleAuthList().getOrderManage()+"");
        SharePreferencesUtils.setDeposit(entity.getPluginList().getDeposit()+"");
        SharePreferencesUtils.setCheckinId(entity.getPluginList().getId()+"");
        SharePreferencesUtils.setGuarantee(entity.getPluginList().getGuarantee()+"");
        SharePreferencesUtils.setColor(entity.getPluginList().getColor()+"");

        // These setters take the whole auth list rather than the strings built above.
        SharePreferencesUtils.setInnOrderView(entity.getAuthList());
        SharePreferencesUtils.setInnRoomtypeupdate(entity.getAuthList());
        SharePreferencesUtils.setOrderAccountEdit(entity.getAuthList());

        SharePreferencesUtils.setPluginAttn(entity.getPluginList().getAttn());

        SPUtils.setAuthList(entity.getAuthList());
        SPUtils.setPmsVersion(entity.getPmsVersion());
        SPUtils.setUserPlugin(entity.getPluginList());
        SPUtils.setPushToken(entity.getChatAuth().getPushToken());
    }

    /**
     * Writes null, or an empty list, over the stored user, inn, permission and plugin keys. The
     * member level becomes -1, outside the 1 to 4 range that saveUser writes.
     */
    public static void resetUserInfo(){
        SharePreferencesUtils.setCookieKey(null);
        SharePreferencesUtils.setInnId(null);
        SharePreferencesUtils.setInnname(null);
        SharePreferencesUtils.setId(null);
        SharePreferencesUtils.setRoleName(null);
        SharePreferencesUtils.setRoleCode(null);
        SharePreferencesUtils.setUserName(null);
        SharePreferencesUtils.setNeedCar(null);
        SharePreferencesUtils.setFintypelist(new ArrayList<>());
        SharePreferencesUtils.setContact(null);
        SharePreferencesUtils.setMemberLevel(-1);
        SharePreferencesUtils.setMemberEndDate(null);
        SharePreferencesUtils.setMemberMsg(null);
        SharePreferencesUtils.setUserPhone(null);
        /* 消费 */
        SharePreferencesUtils.setUserPluginConsumer(null);
        /* 脏房 */
        SharePreferencesUtils.setDirtyRoom(null);
        SharePreferencesUtils.setInnNameList(null);
        SharePreferencesUtils.setInnCodeList(null);
        SharePreferencesUtils.setInnOrderviewList(null);
        SharePreferencesUtils.setReportChannel(null);
        SharePreferencesUtils.setLogAccountVisit(null);
        SharePreferencesUtils.setReportIncome(null);
        SharePreferencesUtils.setConsumeVisit(null);
        SharePreferencesUtils.setOrderdeletelist(null);
        SharePreferencesUtils.setAuthOther(null);
        SharePreferencesUtils.setAuthOtalink(null);
        SharePreferencesUtils.setAuthCrm(null);
        SharePreferencesUtils.setAuthWkz(null);
        SharePreferencesUtils.setAuthLoginvisit(null);
        SharePreferencesUtils.setAuthConsumevisit(null);
        SharePreferencesUtils.setAuthNotice(null);
        SharePreferencesUtils.setAuthReport(null);
        SharePreferencesUtils.setAuthRoomstatusvisit(null);
        SharePreferencesUtils.setAuthOrdermanagert(null);
        SharePreferencesUtils.setWaterstatistics(null);
        SharePreferencesUtils.setMember(null);
        SharePreferencesUtils.setDeposit(null);
        SharePreferencesUtils.setCheckinId(null);
        SharePreferencesUtils.setGuarantee(null);
        SharePreferencesUtils.setColor(null);
        SharePreferencesUtils.setRemind(null,null);
        SharePreferencesUtils.setOrderAccountEdit(new ArrayList<>());

    }

    /**
     * 是否有酒店的订单权限
     * @param innCode
     * @return
     */
    public static boolean hasInnOrderView(String innCode){
        HashMap<String,String> userOrderViewMap = SharePreferencesUtils.getInnOrderView();
        // An absent code means no permission. A present code counts as permitted for any value
        // other than "0", whereas the methods below accept only "1".
        if (userOrderViewMap.containsKey(innCode)){
            return !(userOrderViewMap.get(innCode)).equals("0");
        }else
            return false;
    }

    /**
     * 是否有任一酒店的订单权限
     * @return
     */
    public static boolean hasAllOrderView(){
        boolean bool = false;
        Collection<String> c = SharePreferencesUtils.getInnOrderView().values();
        // The loop does not stop at the first match; the result is true when at least one value
        // equals "1", and false for an empty map.
        for (String value:c ) {
            if (value.equals("1")){
                bool = true;
            }
        }
        return bool;
    }

    /**
     * 是否拥有房间库存权限
     * @return
     */
    public static boolean hasAllRoomtypeupdate(){
        boolean bool = false;
        // Applies the same rule as hasAllOrderView to the room-type update map.
        Collection<String> c = SharePreferencesUtils.getRoomtypeupdate().values();
        for (String value:c ) {
            if (value.equals("1")){
                bool = true;
            }
        }
        return bool;
    }

    /**
     * 返回有订单权限的酒店code
     * @return
     */
    public static List<String> getHasOrderViewInnCode(){
        Set<Map.Entry<String, String>> entrySet = SharePreferencesUtils.getInnOrderView().entrySet();
        List<String> hasViewKey = new ArrayList<>();
        for (Map.Entry<String, String> entry:entrySet
             ) {
            // Codes come back in the map's iteration order, and only those whose value is exactly
            // "1".
            if (entry.getValue().equals("1"))hasViewKey.add(entry.getKey());
        }
        return hasViewKey;
    }

    /**
     * 根据code获取name
     * @param stringList
     * @return
     */
    public static List<String> getHasOrderViewInnName(List<String> stringList){
        List<String> nameList = new ArrayList<>();

        List<String> allNameList  = SharePreferencesUtils.getInnNameList();
        List<String> allCodesList = SharePreferencesUtils.getInnCodeList();

        for (String value:stringList) {
            // This relies on saveUser writing names and codes at matching positions. Codes that
            // are not found are skipped, so the result can be shorter than the input, and names
            // may carry the padding spaces added for repeated names.
            int index = allCodesList.indexOf(value);
            if (index!=-1)nameList.add(allNameList.get(index));
        }

        return nameList;
    }

}
