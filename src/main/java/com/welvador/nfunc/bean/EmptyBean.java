/*
 * Declares no fields or methods, so each instance carries no data.
 */
package com.welvador.nfunc.bean;

public class EmptyBean {
}
