/*
 * Serializable record of strings, with ischeckout and cancheckout kept as strings rather than
 * booleans.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class CheckOutOrderInfo implements Serializable {
    public String id;
    public String desc;
    public String checkoutdate;
    public String groupstatus;

    public String ischeckout;

    public String cancheckout;
}
