/*
 * Serializable guest record of strings, with ismain kept as a string flag, whose toString lists
 * every field by name.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class GuestUserInfo implements Serializable {
    public String id;
    public String guestname;
    public String phone;
    public String sex;
    public String nation;
    public String idtype;
    public String idnum;
    public String address;
    public String ismain;


    /**
     * Builds id='…', guestname='…' and so on, quoting each value; a null field prints as null
     * inside the quotes, as string concatenation does.
     */
    @Override
    public String toString() {
        return "GuestUserInfo{"
                + "id='" + id + '\''
                + ", guestname='" + guestname + '\'' + ", phone='" + phone + '\''
                + ", sex='" + sex + '\'' + ", nation='" + nation + '\''
                + ", idtype='" + idtype + '\''
                + ", idnum='" + idnum + '\''
                + ", address='" + address + '\'' + ", ismain='"
                + ismain + '\'' +  '}';
    }
}
