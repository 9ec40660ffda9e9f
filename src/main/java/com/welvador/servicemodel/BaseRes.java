/*
 * Serializable base holding status and msg strings, extended by most response classes in this
 * package.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class BaseRes implements Serializable {
    public String status;
    public String msg;
}
