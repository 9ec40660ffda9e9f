/*
 * Login response extending BaseRes with a CRM config and a user, both created non-null, and an int
 * flag.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class LoginRes extends BaseRes implements Serializable {
    public String res;
    public CRMConfig crmConfig = new CRMConfig();
    public User appUser = new User();
    public int isvipfirst;

}
