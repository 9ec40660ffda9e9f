/*
 * Legend row with an int color, double sales, a channel name and a percent string.
 */
package com.welvador.servicemodel;

public class Legend {
    public int color ;
    public double sales;
    public String channelName;
    public String percent;

}
