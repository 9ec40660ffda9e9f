/*
 * Static helpers that convert between yyyy-MM-dd strings, Date and Calendar values. They build
 * lists of date ranges and labels counted from the current time, and they compare dates or measure
 * the gap between them. The class has no fields, and each call creates its own Calendar and
 * SimpleDateFormat, so calls share no state and need no order. Most parsing helpers catch
 * ParseException and fall back to an empty string, an empty list, false, 0, null or the current
 * time, so callers have to check for those values.
 */
package com.welvador.utils;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Returns count strings of the form first#last, one per calendar month, both as yyyy-MM-dd.
     * The list starts with the current month and walks back one month per entry. A count of zero
     * or less gives an empty list.
     */
    public static ArrayList<String> getDateStringArrayBefore(int count) {
        ArrayList<String> dateStringArray = new ArrayList<String>();

        Calendar curCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < count; i++) {

            int curYear = curCal.get(Calendar.YEAR);
            int curMonth = curCal.get(Calendar.MONTH);

            // Each pass resets the day to 1 before reading the month's length, so the month
            // carried over from the previous pass does not affect the range.
            curCal.set(Calendar.DAY_OF_MONTH, 1);
            String firstDayStr = sdf.format(curCal.getTime());

            int maxDay = curCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day sits on the month's last day when a month is subtracted below. Calendar
            // clamps it into the shorter previous month, for example from the 31st to the 28th or
            // 29th, so the month still steps back by exactly one.
            curCal.set(Calendar.DAY_OF_MONTH, maxDay);
            String lastDayStr = sdf.format(curCal.getTime());

            String dateStrItem = firstDayStr + "#" + lastDayStr;
            curCal.add(Calendar.MONTH, -1);

            dateStringArray.add(dateStrItem);
        }


        return dateStringArray;
    }

    /**
     * Builds month labels in the same order as getDateStringArrayBefore, newest first. Index i of
     * both lists refers to the same month when both are called in the same month.
     */
    public static ArrayList<String> getDateDisplayArrayBefore(int count) {

        ArrayList<String> dateStringArray = new ArrayList<String>();
        Calendar curCal = Calendar.getInstance();

        for (int i = 0; i < count; i++) {
            int month = curCal.get(Calendar.MONTH) + 1; //从0开始，所以加1
            String strItem = month + "月";
            dateStringArray.add(strItem);
            curCal.add(Calendar.MONTH, -1);
        }

        return dateStringArray;
    }

    /**
     * Compares year, month and day of month in the default time zone, so any time on the current
     * day matches. A null argument gives false.
     */
    public static boolean isToday(Calendar cal) {
        if (cal == null)
            return false;
        else {
            Calendar curCal = Calendar.getInstance();
            return curCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && curCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && curCal.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
        }
    }

    public static boolean isYesterDay(Calendar cal) {
        if (cal == null)
            return false;
        else {
            Calendar curCal = Calendar.getInstance();
            // Rolling DAY_OF_YEAR back crosses year boundaries. On the first day of a year it
            // lands on the last day of the previous year, and the YEAR check then compares against
            // that previous year.
            curCal.add(Calendar.DAY_OF_YEAR, -1);
            return curCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && curCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && curCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
        }
    }

    /**
     * 是否尚未到6点
     */
    public static boolean canDawnBooking() {
        // HOUR_OF_DAY runs from 0 to 23, so this is true from midnight through 05:59 and false
        // from 06:00 onward. It is the exact opposite of the hour test in isCanCheckIn.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6;
    }

    /**
     * Compares against the current instant, not against the start of today, so an earlier time on
     * the current day also returns true. The argument must not be null, because toString is called
     * on it before the comparison.
     */
    public static boolean isBeforeToday(Calendar cal) {
        Calendar curCal = Calendar.getInstance();
        Logger.d(cal.toString());
        Logger.d(curCal.toString());
        if (cal.before(curCal)) {
            Logger.d("isBofore");
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBeforeYesterday(Calendar cal) {
        Calendar curCal = Calendar.getInstance();
        // The reference point is the same clock time on the previous calendar day. A cal from
        // earlier on that day returns true, and a cal from later on that day returns false.
        curCal.add(Calendar.DAY_OF_MONTH, -1);
        if (curCal.after(cal)) {
            return true;
        } else {
            return false;
        }
    }

    public static int calulateBetweenDays(Date firstDay, Date secondDay) {
        // Subtracts secondDay from firstDay and truncates toward zero. For example, 36 hours gives
        // 1 and minus 36 hours gives -1. The divisor 86,400,000 still fits in an int.
        return (int) ((firstDay.getTime() - secondDay.getTime()) / (1000 * 3600 * 24));
    }

    //生成Menu的上下表格的时间字符串
    public static ArrayList<String> generateMenuDateDisplayArray(int count) {
        ArrayList<String> sortedDisplayArray = new ArrayList<String>();
        ArrayList<String> beforeDisplayArray = new ArrayList<String>();
        ArrayList<String> afterDisplayArray = new ArrayList<String>();

        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
        SimpleDateFormat specialSDF = new SimpleDateFormat("yyyy");

        Calendar curDate = Calendar.getInstance();
        curDate.add(Calendar.DAY_OF_YEAR, -7);
        String startDateStr = sdf.format(curDate.getTime());
        // The window starts at now-7 and moves forward 29 days, ending at now+22 and covering 30
        // inclusive days. The year appended to the label comes from the end date.
        curDate.add(Calendar.DAY_OF_YEAR, 29);
        String endDateStr = sdf.format(curDate.getTime());
        String specialYear = specialSDF.format(curDate.getTime());
        String curMonthDateDisplayStr = startDateStr + "~" + endDateStr + " " + specialYear + "(本月)";

        Calendar curDate1 = Calendar.getInstance();
        // Starts at now-8, the day before the current window begins, because this walk builds the
        // past ranges end-first.
        curDate1.add(Calendar.DAY_OF_YEAR, -8);
        for (int i = 0; i < count; i++) {
            String enStr = sdf.format(curDate1.getTime()) + " " + specialSDF.format(curDate1.getTime());
            // Moving back 29 days from the end date gives a 30-day inclusive range, matching the
            // current window.
            curDate1.add(Calendar.DAY_OF_YEAR, -29);
            String stStr = sdf.format(curDate1.getTime());
            String displayItem = stStr + "~" + enStr;
            // Stepping back one more day puts the next range's end on the day before this range's
            // start.
            curDate1.add(Calendar.DAY_OF_YEAR, -1);
            beforeDisplayArray.add(displayItem);
        }

        Calendar curDate2 = Calendar.getInstance();
        // Day +23 is the day after the current window's end at +22. Each future range is +23 to
        // +52, then +53 to +82, and so on.
        curDate2.add(Calendar.DAY_OF_YEAR, 23);
        for (int i = 0; i < count; i++) {
            String stStr = sdf.format(curDate2.getTime());
            curDate2.add(Calendar.DAY_OF_YEAR, 29);
            String enStr = sdf.format(curDate2.getTime()) + " " + specialSDF.format(curDate2.getTime());
            String displayItem = stStr + "~" + enStr;
            curDate2.add(Calendar.DAY_OF_YEAR, 1);
            afterDisplayArray.add(displayItem);
        }

        // The past ranges were collected newest first, so this loop reverses them to keep the
        // whole result in chronological order.
        for (int i = 0; i < beforeDisplayArray.size(); i++) {
            sortedDisplayArray.add(beforeDisplayArray.get(beforeDisplayArray.size() - 1 - i));
        }

        sortedDisplayArray.add(curMonthDateDisplayStr);

        for (int i = 0; i < afterDisplayArray.size(); i++) {
            sortedDisplayArray.add(afterDisplayArray.get(i));
        }

        return sortedDisplayArray;
    }

    //生成Menu的上下表格的时间参数
    public static ArrayList<String> generateMenuDateParamArray(int count) {
        ArrayList<String> sortedParamArray = new ArrayList<String>();
        ArrayList<String> beforeParamArray = new ArrayList<String>();
        ArrayList<String> afterParamArray = new ArrayList<String>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat specialSDF = new SimpleDateFormat("yyyy");

        Calendar curDate = Calendar.getInstance();
        curDate.add(Calendar.DAY_OF_YEAR, -7);
        String startDateStr = sdf.format(curDate.getTime());
        curDate.add(Calendar.DAY_OF_YEAR, 29);
        String endDateStr = sdf.format(curDate.getTime());
        String curMonthDateParamStr = startDateStr + "~" + endDateStr;

        Calendar curDate1 = Calendar.getInstance();
        curDate1.add(Calendar.DAY_OF_YEAR, -8);
        for (int i = 0; i < count; i++) {
            String enStr = sdf.format(curDate1.getTime());
            curDate1.add(Calendar.DAY_OF_YEAR, -29);
            String stStr = sdf.format(curDate1.getTime());
            String paramItem = stStr + "~" + enStr;
            curDate1.add(Calendar.DAY_OF_YEAR, -1);
            beforeParamArray.add(paramItem);
        }

        Calendar curDate2 = Calendar.getInstance();
        curDate2.add(Calendar.DAY_OF_YEAR, 23);
        for (int i = 0; i < count; i++) {
            String stStr = sdf.format(curDate2.getTime());
            curDate2.add(Calendar.DAY_OF_YEAR, 29);
            String enStr = sdf.format(curDate2.getTime());
            String displayItem = stStr + "~" + enStr;
            curDate2.add(Calendar.DAY_OF_YEAR, 1);
            afterParamArray.add(displayItem);
        }

        for (int i = 0; i < beforeParamArray.size(); i++) {
            sortedParamArray.add(beforeParamArray.get(beforeParamArray.size() - 1 - i));
        }

        sortedParamArray.add(curMonthDateParamStr);

        for (int i = 0; i < afterParamArray.size(); i++) {
            sortedParamArray.add(afterParamArray.get(i));
        }

        return sortedParamArray;
    }

    //生成排房中的入住时间
    public static String generateRoomCellCheckInDisplayTime(String inDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
        String ret = "";
        try {
            Date date = sdf.parse(inDateStr);
            ret = sdf2.format(date);
        } catch (Exception e) {
        }

        return ret;

    }

    // dateStr:yyyy-MM-dd
    public static String getDateStringByOffset(String dateStr, int offset) {
        String ret = "";
        if (dateStr == null || dateStr.equals("")) {
            return ret;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar cal = Calendar.getInstance();
            Date d = sdf.parse(dateStr);
            cal.setTime(d);
            cal.add(Calendar.DAY_OF_YEAR, offset);
            ret = sdf.format(cal.getTime());
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Returns 11 consecutive yyyy-MM-dd strings, starting offset days from dateStr. A parse
     * failure happens before the loop and so leaves the list empty.
     */
    public static ArrayList getCheckinDateCodeArrayByOffset(String dateStr, int offset) {
        ArrayList ret = new ArrayList();

        if (dateStr == null || dateStr.equals("")) {
            return ret;
        }

        try {
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            Date d = sdf0.parse(dateStr);
            cal.setTime(d);
            cal.add(Calendar.DAY_OF_YEAR, offset);

            // The count of 11 matches getCheckinDateDisplayArrayByOffset, so the code and label
            // lists line up index by index for the same arguments.
            for (int i = 0; i < 11; i++) {
                ret.add(sdf.format(cal.getTime()));
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Builds the same 11 days as getCheckinDateCodeArrayByOffset, but as labels with an unpadded
     * month and a padded day, followed by the 入住 suffix.
     */
    public static ArrayList getCheckinDateDisplayArrayByOffset(String dateStr, int offset) {
        ArrayList ret = new ArrayList();

        if (dateStr == null || dateStr.equals("")) {
            return ret;
        }

        try {
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("M/dd入住");
            Calendar cal = Calendar.getInstance();
            Date d = sdf0.parse(dateStr);
            cal.setTime(d);
            cal.add(Calendar.DAY_OF_YEAR, offset);

            for (int i = 0; i < 11; i++) {
                ret.add(sdf.format(cal.getTime()));
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (Exception e) {

        }

        return ret;
    }


    public static String generateCurrentDateString() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(now.getTime());
    }

    /**
     * Today's date moved back two days, formatted as yyyy-MM-dd in the default time zone.
     */
    public static String generateCurrentDateStringMinus() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        now.add(Calendar.DAY_OF_YEAR, -2);
        return sdf.format(now.getTime());
    }


    /**
     * True only when dateStr parses to the current day and the hour is 6 or later. A past or
     * future date, a time before 06:00 or an unparseable string all give false.
     */
    public static boolean isCanCheckIn(String dateStr) {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();

        try {
            day.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        int hour = now.get(Calendar.HOUR_OF_DAY);
        int curDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int checkInDayOfYear = day.get(Calendar.DAY_OF_YEAR);

        if (isToday(day) && hour >= 6) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * A null or empty input gives null. An unparseable input gives a Calendar still set to the
     * current time, because the failed parse never replaces the time from getInstance.
     */
    public static Calendar getCal(String dateStr) {
        if (dateStr == null || dateStr.equals("")) {
            return null;
        }

        Calendar day = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            day.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    /**
     * Same contract as getCal, but the string must include the time in yyyy-MM-dd HH:mm:ss form.
     */
    public static Calendar getCalWithHour(String dateHourStr) {
        if (dateHourStr == null || dateHourStr.equals("")) {
            return null;
        }

        Calendar day = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            day.setTime(sdf.parse(dateHourStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    /**
     * Adds 30 days to startDate, so the range from the start date to the result covers 31 days
     * inclusive. A parse failure gives "".
     */
    public static String getEndDate(String startDate) {
        try {
            Calendar day = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            day.setTime(sdf.parse(startDate));
            day.add(Calendar.DAY_OF_YEAR, 30);

            String endDate = sdf.format(day.getTime());
            Logger.d("startDate:" + startDate);
            Logger.d("endDate:" + endDate);
            return endDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets the time to midnight of the given yyyy-MM-dd day. Unlike getCal, it passes
     * ParseException to the caller instead of falling back.
     */
    public static Calendar getCalFromStr(String day) throws ParseException {
        day += " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = (Date) sdf.parse(day);
        //建立日历对象
        Calendar cal = Calendar.getInstance();
        //将日历对象中的时间设置成 curDate 所指定的时间
        cal.setTime(curDate);

        return cal;
    }

    /**
     * Computes end minus begin in whole days, truncated toward zero, so the argument order decides
     * the sign. It is the same arithmetic as calulateBetweenDays with the two arguments swapped.
     */
    public static int getDaysBetweenCal(Calendar begin, Calendar end) {
        long days = (end.getTime().getTime() - begin.getTime().getTime()) / (1000 * 3600 * 24);
        return (int) days;
    }


    public static boolean isNightsIn(Date checkInDay, Date checkOutDay, int nights) {
        long interval = checkOutDay.getTime() - checkInDay.getTime();
        // The 24L literal makes the product a long, so large night counts cannot overflow int. For
        // example, with nights=2 a stay of 48 hours is true and 49 hours is false. A check-out
        // earlier than check-in is also true.
        if (interval <= nights * 24L * 60 * 60 * 1000) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Both bounds are parsed to midnight and compared inclusively. A target at noon on endDate is
     * therefore after the end and returns false. A parse failure also gives false.
     */
    public static boolean isBetweenTwoDays(Date target, String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date startD = sdf.parse(startDate);
            Date endD = sdf.parse(endDate);

            Calendar targetCal = Calendar.getInstance();
            targetCal.setTime(target);

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startD);

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endD);

            if (targetCal.getTimeInMillis() >= startCal.getTimeInMillis()
                    && targetCal.getTimeInMillis() <= endCal.getTimeInMillis()) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * If the date is the first of a month, returns that month's length, from 28 to 31. Otherwise
     * it returns 30, and a parse failure also returns 30.
     */
    public static int getMonthDays(String currentDate) {
        try {
            Calendar cal = DateTimeUtils.getCalFromStr(currentDate);
            Logger.d(cal);
            if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 30;
    }

    public static String getStringDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Converts yyyy-MM-dd to zero-padded MM-dd. A parse failure gives "".
     */
    public static String getMonthAndDay(String dateString) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            return format.format(formatter.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns null when parsing fails, so callers must check for null before using the result.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date strtodate = null;
        try {
            strtodate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strtodate;
    }

    /**
     * Parses with the pattern the caller gives. On failure it returns the current time, not null,
     * so a bad string cannot be told apart from "now".
     */
    public static Calendar getCalFromString(String format, String dateString) {
        Calendar calendar = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date date = formatter.parse(dateString);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            calendar = Calendar.getInstance();
        }

        return calendar;
    }

    public static String getStringFromCal(String format, Calendar cal) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(cal.getTime());
        return dateString;
    }

    public static String getCurrentDateString(String format) {
        // An empty or null pattern falls back to the full yyyy-MM-dd HH:mm:ss timestamp, formatted
        // in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format, Locale.getDefault());
        System.out.println("getCurrentDateString = " + formatter.format(new Date()));
        return formatter.format(new Date());
    }

    /**
     * An empty bound is replaced by the current time, formatted and then parsed back with the same
     * pattern, so it only keeps the precision the pattern holds. A bound that fails to parse stays
     * at the current time from getInstance.
     */
    public static int[] getTimeIntervalArray(String fDate, String lDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        try {
            cal.setTime(formatter.parse(TextUtils.isEmpty(fDate) ? getCurrentDateString(format) : fDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            cal1.setTime(formatter.parse(TextUtils.isEmpty(lDate) ? getCurrentDateString(format) : lDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTimeIntervalArray(cal, cal1);
    }

    /**
     * 得到两个日期相差的年月日时分秒
     *
     * @param fTime 当前日期
     */
    public static int[] getTimeIntervalArray(Calendar fTime, Calendar lTime) {
        int[] retTimeInterval = new int[6];
        int year = fTime.get(Calendar.YEAR) - lTime.get(Calendar.YEAR);
        int month = fTime.get(Calendar.MONTH) - lTime.get(Calendar.MONTH);
        int day = fTime.get(Calendar.DAY_OF_MONTH) - lTime.get(Calendar.DAY_OF_MONTH);
        int hour = fTime.get(Calendar.HOUR_OF_DAY) - lTime.get(Calendar.HOUR_OF_DAY);
        int minute = fTime.get(Calendar.MINUTE) - lTime.get(Calendar.MINUTE);
        int second = fTime.get(Calendar.SECOND) - lTime.get(Calendar.SECOND);

        if (second < 0) {
            second += 60;
            minute--;
        }
        if (minute < 0) {
            minute += 60;
            hour--;
        }
        boolean timeChange = false;
        if (hour < 0) {
            hour += 24;
            day--;
            timeChange = true;
        }
        // A day borrow adds the length of the month before fTime's month. For example, with fTime
        // on day 5 at 10:00 and lTime on day 28 of the previous 30-day month at 12:00, the hour
        // borrow leaves day at -24. Adding 30 gives 6, and month goes from 1 to 0, so the result
        // is 6 days and 22 hours.
        if (day < 0) {
            Calendar cal = (Calendar) fTime.clone();
            cal.add(Calendar.MONTH, -1);
            day += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // With no hour borrow, fTime on the last day of its month, and the borrowed days
            // reaching that month's length, the gap is treated as whole months. For example, going
            // from day 31 of a 31-day month to day 30 of the following 30-day month, at the same
            // time, gives one month and zero days.
            if (timeChange || !(fTime.get(Calendar.DAY_OF_MONTH) == fTime.getActualMaximum(Calendar.DAY_OF_MONTH)
                    && day >= fTime.getActualMaximum(Calendar.DAY_OF_MONTH))) {
                month--;
            } else {//如果时间充足为相差30天的整区间数
                day = 0;
            }
        }
        if (month < 0) {
            month += 12;
            year--;
        }

        retTimeInterval[0] = year;
        retTimeInterval[1] = month;
        retTimeInterval[2] = day;
        retTimeInterval[3] = hour;
        retTimeInterval[4] = minute;
        retTimeInterval[5] = second;

        return retTimeInterval;
    }

    //比较两个日期对象的先后顺序
    public static int compareDate(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * True when cal1 is at least 60,000 ms after cal2. When cal2 is the later one, the interval is
     * negative and the result is false.
     */
    public static boolean isLongerThanMinute(Calendar cal1, Calendar cal2) {
        long interval = cal1.getTimeInMillis() - cal2.getTimeInMillis();
        long minute = 60 * 1000;
        if (interval >= minute) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据 Calendar.DAY_OF_WEEK 的值返回星期几的中文
     */
    public static String getWeekOfDay(int day) {
        String weekOfDay = "";
        switch (day) {
            case 1:
                weekOfDay = "日";
                break;
            case 2:
                weekOfDay = "一";
                break;
            case 3:
                weekOfDay = "二";
                break;
            case 4:
                weekOfDay = "三";
                break;
            case 5:
                weekOfDay = "四";
                break;
            case 6:
                weekOfDay = "五";
                break;
            case 7:
                weekOfDay = "六";
                break;

        }
        return weekOfDay;
    }
}
