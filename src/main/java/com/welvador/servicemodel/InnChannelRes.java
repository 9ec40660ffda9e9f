/*
 * Response extending BaseRes with a list of InnChannel, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class InnChannelRes extends BaseRes {
    public ArrayList<InnChannel> channelList = new ArrayList<>();
}
