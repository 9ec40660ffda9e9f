/*
 * Last inn name, description and time for a guest, as strings.
 */
package com.welvador.servicemodel;

public class GuestOrderInfo {
    public String lastInnName;
    public String lastDesc;
    public String lastTime;
}
