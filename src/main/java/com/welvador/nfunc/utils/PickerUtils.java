package com.welvador.nfunc.utils;

import android.app.Activity;

import java.util.Locale;

import cn.qqtheme.framework.picker.DatePicker;

public class PickerUtils {

    public interface onDatePickerPicked {
        void onChanged(int year, int month, int day);
    }

    /**
     * A year-month-day picker starting on the given date (month 1-based); a pick is handed to
     * listener as numbers.
     */
    public static DatePicker createDatePicker(Activity activity, int year, int month, int day, final onDatePickerPicked listener) {
        final DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(2100, 12, 31);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String y, String m, String d) {
                int pickedYear = Integer.parseInt(y);
                int pickedMonth = Integer.parseInt(m);
                int pickedDay = Integer.parseInt(d);
                picker.setSelectedItem(pickedYear, pickedMonth, pickedDay);
                listener.onChanged(pickedYear, pickedMonth, pickedDay);
            }
        });
        return picker;
    }

    /**
     * yyyy-MM-dd, month 1-based: (2024, 3, 5) gives "2024-03-05".
     */
    public static String assembleDate(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
