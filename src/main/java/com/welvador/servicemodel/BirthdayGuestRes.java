/*
 * Response extending BaseRes with a list of GuestInfo, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class BirthdayGuestRes extends BaseRes{
    public ArrayList<GuestInfo> guestInfos = new ArrayList<>();
}
