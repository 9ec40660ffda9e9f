/*
 * Response extending BaseRes that carries one GuestInfo, created non-null.
 */
package com.welvador.servicemodel;

public class AddContactRes extends BaseRes {
    public GuestInfo guestInfo = new GuestInfo();
}
