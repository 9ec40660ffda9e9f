/*
 * Calendar day cell holding display flags, a price string and a Date, with two methods that format
 * that date and return an empty string when date is null.
 */
package com.welvador.servicemodel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarDay {

    public String day;
    public String dayTimeStamp;
    public boolean canOpeator;
    public boolean isToday;
    public boolean isSelected;
    public boolean isNull;
    public String price;
    public Date date;



    public String getShowTitle() {
        String resutl = "";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            SimpleDateFormat format;
            // Day one of a month shows month and day, e.g. month 3 day 1 gives 3月1日; any other day
            // shows only its number, e.g. 15.
            if (1 == calendar.get(Calendar.DAY_OF_MONTH)) {
                format = new SimpleDateFormat("M月d日");
            } else {
                format = new SimpleDateFormat("d");
            }
            resutl = format.format(date);
        }
        return resutl;
    }

    public String getDateStr() {
        String result = "";
        // Zero-padded year-month-day in the default time zone; a new formatter is built on each
        // call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (null != date) {
            result = format.format(date);
        }
        return result;
    }
}
