/*
 * Serializable holder of a list of AuthUserList entries, created empty, plus three channel strings
 * and one inns string.
 */
package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthUser implements Serializable {
    public List<AuthUserList> innsarr_customermanage = new ArrayList<>();
    public String innsstr_consume;
    public String channel_consume;
    public String channel_log;
    public String channel_crm;

}
