/*
 * Response extending BaseRes that adds only a url string.
 */
package com.welvador.servicemodel;

public class BBSRes extends BaseRes {
    public String url;
}
