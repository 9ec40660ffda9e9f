/*
 * Named date range with code, from and end dates, and a selected string.
 */
package com.welvador.servicemodel;

public class DateInfo {
    public String code;
    public String name;
    public String fromdate;
    public String enddate;
    public String selected;
}
