/*
 * One day's row: sales and date strings with an int roomnights count.
 */
package com.welvador.servicemodel;

public class DateDetailInfo {
    public String sales;
    public String ondate;
    public String shortdate;
    public int roomnights;


}
