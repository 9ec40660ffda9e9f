/*
 * Response with a date list created empty and a report of channel rows; report itself starts null.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class NewChannelReportRes extends BaseRes {
    public ArrayList<DateInfo> datelist = new ArrayList<>();
    public ReportClass report;

    public static class ReportClass{
        public ArrayList<NewChannelInfo> channeldetail = new ArrayList<>();
    }

}
