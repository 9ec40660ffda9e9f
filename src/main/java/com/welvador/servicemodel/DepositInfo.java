/*
 * Serializable record of strings with account, inn and order ids, amount, pay type and pay item
 * fields, and fields for an external trade such as out_trade_no and gateway.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class DepositInfo implements Serializable {
    public String id;
    public String accountid;
    public String innid;
    public String title;
    public String paytype;
    public String paytypecode;
    public String paytypename;
    public String payitem;
    public String payitemtype;
    public String amount;
    public String desc;
    public String remark;
    public String type;
    public String paystatus;
    public String createon;
    public String createby;
    public String updateon;
    public String updateby;
    public String orderuniqid;

    /**
     * The fields from here on, such as isedit, edittitle and checkoutstatus, are strings too, so
     * flags are compared as text.
     */
    public String isedit;
    public String out_trade_no;
    public String msg;
    public String gateway;
    public String status;
    public String edittitle;
    public String checkoutstatus;

}
