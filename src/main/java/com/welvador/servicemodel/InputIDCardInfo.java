/*
 * Serializable name, ID number and address strings.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class InputIDCardInfo implements Serializable {
    public String guestname;
    public String idnum;
    public String address;
}
