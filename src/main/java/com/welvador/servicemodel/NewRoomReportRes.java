/*
 * Report response with a date list created empty and three sections, operate, channel and finance,
 * each null until assigned. Operate holds totals and per-day DateDetailInfo rows, channel holds
 * NewChannelInfo rows, and finance holds income strings.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class NewRoomReportRes extends BaseRes {
    public ArrayList<DateInfo> datelist = new ArrayList<>();
    public ReportClass operate;
    public ChannelClass channel;
    public FinanceClass finance;

    public static class ReportClass {
        public String adr;
        public String rates;
        /**
         * totalnights is an int, while the other totals here are strings.
         */
        public int totalnights;
        public String totalprice;


        public ArrayList<DateDetailInfo> datedetail = new ArrayList<>();

    }

    public static class ChannelClass {
        public ArrayList<NewChannelInfo> channeldetail = new ArrayList<>();
    }

    public static class FinanceClass {
        public String alltotal;
        public String otherincome;
        public String roomincome;
        public String not_auth;
    }


}
