/*
 * Response with a date list created empty and a report of total, room and other income strings;
 * report starts null.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class NewIncomeReportRes extends BaseRes {
    public ArrayList<DateInfo> dateList = new ArrayList<>();
    public ReportClass report;

    public static  class  ReportClass{
        public String alltotal;
        public String roomincome;
        public String otherincome;

    }

}
