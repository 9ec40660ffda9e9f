/*
 * Serializable record of strings with two code levels, consumecode1 and consumecode2, each paired
 * with a name field; amount and date are strings too.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class ConsumeInfo implements Serializable {
    public String id;
    public String orderuniqid;
    public String innid;
    public String amount;
    public String remark;
    public String consumecode1;
    public String consumecode2;
    public String date;
    public String status;
    public String createby;
    public String createon;
    public String updateby;
    public String updateon;
    public String uid;
    public String consumename1;
    public String consumename2;
}
