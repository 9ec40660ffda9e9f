/*
 * Code and name pair, the element type of CRMConfig.guestLevelInfos.
 */
package com.welvador.servicemodel;

public class GuestLevelInfo {
    public String code;
    public String name;
}
