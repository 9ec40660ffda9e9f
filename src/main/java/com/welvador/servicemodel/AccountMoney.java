/*
 * Serializable flat record of public string fields with no behavior; every field, amount included,
 * is a String, so any arithmetic needs parsing by the caller.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class AccountMoney implements Serializable {
    public String id;
    public String accountid;
    public String innid;
    public String amount;
    public String desc;
    public String paytypecode;
    public String paytypename;
    public String payitem;
    public String payitemtype;
    public String from;
    public String type;
    public String title;
    public String status;
    public String orderuniqid;
    public String createby;
    public String createon;
    public String updateby;
    public String updateon;
    public String paytype;

}
