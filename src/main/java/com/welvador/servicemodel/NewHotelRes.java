/*
 * Response whose data holder starts null; Data holds a list of the top-level InnInfo, created
 * empty, and three channel strings.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;
import java.util.List;

public class NewHotelRes extends BaseRes {
    public Data data;

    public static class Data{
        public List<InnInfo> innsarr_all = new ArrayList<>();
        public String channel_consume;
        public String channel_crm;
        public String channel_log;

    }
}
