// Stand-in for AndroidPicker (cn.qqtheme.framework): a year-month-day hour:minute picker
// (24-hour wheels).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DateTimePicker extends DateWheelPicker {
    private OnYearMonthDayTimePickListener onDateTimePickListener;
    private OnWheelListener onWheelListener;

    /** The hour wheel runs 0-23 whatever time mode is given. */
    public DateTimePicker(Activity activity, int timeMode) {
        // AndroidPicker's DateTimePicker instead reads the time mode, giving 12-hour hour wheels
        // under its HOUR_12 mode.
        super(activity, true);
    }

    public void setDateRangeStart(int year, int month, int day) { setRangeStart(year, month, day); }

    public void setDateRangeEnd(int year, int month, int day) { setRangeEnd(year, month, day); }

    public void setTimeRangeStart(int hour, int minute) { setTimeRange(start(), hour, minute); }

    public void setTimeRangeEnd(int hour, int minute) { setTimeRange(end(), hour, minute); }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        select(year, month, day, hour, minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void wheeled(int field, int index, String value) {
        if (onWheelListener == null) return;
        switch (field) {
            case YEAR: onWheelListener.onYearWheeled(index, value); break;
            case MONTH: onWheelListener.onMonthWheeled(index, value); break;
            case DAY: onWheelListener.onDayWheeled(index, value); break;
            case HOUR: onWheelListener.onHourWheeled(index, value); break;
            default: onWheelListener.onMinuteWheeled(index, value);
        }
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(getSelectedYear(), getSelectedMonth(),
                    getSelectedDay(), getSelectedHour(), getSelectedMinute());
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
