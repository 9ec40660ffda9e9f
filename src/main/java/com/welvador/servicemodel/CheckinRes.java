/*
 * Response extending BaseRes that adds oid and gid strings.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class CheckinRes extends BaseRes implements Serializable {
    public String oid;
    public String gid;
}
