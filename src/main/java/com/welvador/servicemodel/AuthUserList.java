/*
 * Serializable pair of inn id and inn name strings.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class AuthUserList implements Serializable {
    public String innid ;
    public String innname ;
}
