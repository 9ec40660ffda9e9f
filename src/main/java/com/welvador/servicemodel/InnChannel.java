/*
 * Channel entry for an inn: code, name, style and applog strings.
 */
package com.welvador.servicemodel;

public class InnChannel {
    public String innid;
    public String channelcode;
    public String channelname;
    public String style;
    public String applog;
}
