/*
 * Last time, inn id and id, all held as strings.
 */
package com.welvador.servicemodel;

public class LastTimeInfo {
    public String lasttime;
    public String innid;
    public String id;

}
