package com.welvador.nfunc.bean;

/**
 * Reply of Crm/getGuests (older API); no caller reads a member of it.
 */
public class GuestBean {
}
