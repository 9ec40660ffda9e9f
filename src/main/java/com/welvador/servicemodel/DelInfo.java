/*
 * Serializable record with an info string, four int amounts defaulting to zero, and three pay type
 * strings.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class DelInfo implements Serializable {
    public String info;
    public int type;
    public int income;
    public int appendmoney;
    public int realdeposit;
    public String income_paytype;
    public String dt_paytype;
    public String rm_paytype;
}
