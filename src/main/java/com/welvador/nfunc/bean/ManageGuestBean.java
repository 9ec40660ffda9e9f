package com.welvador.nfunc.bean;

/**
 * Reply of Crm/manageGuest (older API); no caller reads a member of it.
 */
public class ManageGuestBean {
}
