/*
 * Holds a list of GuestUserInfo, created empty, and a remark that defaults to empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class CheckInOrder {
    public ArrayList<GuestUserInfo> guestlist = new ArrayList<>();
    public String remark = "";
}
