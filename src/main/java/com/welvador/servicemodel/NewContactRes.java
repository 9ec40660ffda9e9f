/*
 * Response with file and download fields and a non-null Data holder that wraps a guest list and a
 * lasttime int.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class NewContactRes extends  BaseRes{
    public String file;
    public int download;
    public Data guestssource = new Data();

    public static class Data{
        public ArrayList<GuestInfo> guestlist = new ArrayList<>();
        public int lasttime;
    }
}
