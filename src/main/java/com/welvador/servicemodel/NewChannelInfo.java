/*
 * Channel row with name, sales, nights, rate and code, all strings.
 */
package com.welvador.servicemodel;

public class NewChannelInfo {
    public String name;
    public String sales;
    public String nights;
    public String rate;
    public String channelcode;
}
