package com.welvador.nfunc.bean;

/**
 * Reply of Crm/getGuestDetail (older API); no caller reads a member of it.
 */
public class GuestDetailBean {
}
