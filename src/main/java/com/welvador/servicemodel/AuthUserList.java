package com.welvador.servicemodel;

/**
 * One inn entry, id and name, in AuthUser.innsarr_customermanage.
 */
public class AuthUserList {
    public String innid ;
    public String innname ;
}
