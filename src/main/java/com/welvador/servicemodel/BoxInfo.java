/*
 * Serializable pair of account and password strings, held by InnInfo.boxInfo.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class BoxInfo  implements Serializable {
    public String account;
    public String password;
}
