/*
 * Gathers one order submission in a single object: guest contact and channel fields, payment and
 * price fields, all as Strings, plus six lists of detail records for orders, room rates, deposits,
 * consumption, reminders and guests. The lists are filled through their getters or swapped out
 * through setters. Nothing here validates, totals or cross-checks any value, so the caller must
 * keep totalprice, payedprice and the detail lists consistent.
 */
package com.welvador.nfunc.bean;

import com.welvador.servicemodel.GuestUserInfo;
import com.welvador.servicemodel.RemindInfo;
import com.welvador.servicemodel.SingleConsumeInfo;
import com.welvador.servicemodel.SingleDepositInfo;
import com.welvador.servicemodel.SingleOrderInfo;
import com.welvador.servicemodel.SingleRoomrateInfo;

import java.util.ArrayList;

public class SubmitOrderBean {
    /**
     * All of these start null and have no defaults. Money values such as totalprice, appendmoney
     * and realdeposit are text, so parsing and formatting stay with the caller.
     */
    private String guestname, phone, remark, channelcode, channelname, idnum, paystatus, needcar, needcar2, ua, style, totalprice, setid, appendmoney, realdeposit, rm_paytype, dt_paytype, guarantee_type;
    /**
     * payedprice is public and also has getPayedprice and setPayedprice. Both paths reach the same
     * field, so a direct write is seen by the getter.
     */
    public String payedprice;
    /**
     * The six lists start empty rather than null. Each getter returns the stored list itself, so
     * getOrders().add(...) fills this bean directly.
     */
    private ArrayList<SingleOrderInfo> orders = new ArrayList<>();
    private ArrayList<SingleRoomrateInfo> roomrate = new ArrayList<>();
    private ArrayList<SingleDepositInfo> deposit = new ArrayList<>();
    private ArrayList<SingleConsumeInfo> consume = new ArrayList<>();
    private ArrayList<RemindInfo> remind = new ArrayList<>();
    private ArrayList<GuestUserInfo> guestlist = new ArrayList<>();

    public ArrayList<RemindInfo> getRemind() {
        return remind;
    }

    /**
     * Replaces the list reference. Passing null makes getRemind return null and drops the
     * empty-list start; the same holds for every other list setter.
     */
    public void setRemind(ArrayList<RemindInfo> remind) {
        this.remind = remind;
    }

    public String getGuestname() {
        return guestname;
    }

    public void setGuestname(String guestname) {
        this.guestname = guestname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getNeedcar() {
        return needcar;
    }

    public void setNeedcar(String needcar) {
        this.needcar = needcar;
    }

    public String getNeedcar2() {
        return needcar2;
    }

    public void setNeedcar2(String needcar2) {
        this.needcar2 = needcar2;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getPayedprice() {
        return payedprice;
    }

    public void setPayedprice(String payedprice) {
        this.payedprice = payedprice;
    }

    public String getAppendmoney() {
        return appendmoney;
    }

    public void setAppendmoney(String appendmoney) {
        this.appendmoney = appendmoney;
    }

    public String getRealdeposit() {
        return realdeposit;
    }

    public void setRealdeposit(String realdeposit) {
        this.realdeposit = realdeposit;
    }

    public String getRm_paytype() {
        return rm_paytype;
    }

    public void setRm_paytype(String rm_paytype) {
        this.rm_paytype = rm_paytype;
    }

    public String getDt_paytype() {
        return dt_paytype;
    }

    public void setDt_paytype(String dt_paytype) {
        this.dt_paytype = dt_paytype;
    }

    public String getGuarantee_type() {
        return guarantee_type;
    }

    public void setGuarantee_type(String guarantee_type) {
        this.guarantee_type = guarantee_type;
    }

    /**
     * Orders keep insertion order in an ArrayList. Nothing here links orders to their room rates,
     * deposits or guests by position or by id.
     */
    public ArrayList<SingleOrderInfo> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<SingleOrderInfo> orders) {
        this.orders = orders;
    }

    public ArrayList<SingleRoomrateInfo> getRoomrate() {
        return roomrate;
    }

    public void setRoomrate(ArrayList<SingleRoomrateInfo> roomrate) {
        this.roomrate = roomrate;
    }

    public ArrayList<SingleDepositInfo> getDeposit() {
        return deposit;
    }

    public void setDeposit(ArrayList<SingleDepositInfo> deposit) {
        this.deposit = deposit;
    }

    public ArrayList<SingleConsumeInfo> getConsume() {
        return consume;
    }

    public void setConsume(ArrayList<SingleConsumeInfo> consume) {
        this.consume = consume;
    }

    /**
     * Returns the live guest list; callers that need an unchanged snapshot must copy it
     * themselves.
     */
    public ArrayList<GuestUserInfo> getGuestlist() {
        return guestlist;
    }

    public void setGuestlist(ArrayList<GuestUserInfo> guestlist) {
        this.guestlist = guestlist;
    }


}
