// Stand-in for AndroidPicker (cn.qqtheme.framework): a year-month-day picker.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateWheelPicker {
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity, false);
    }

    /** The mode is year-month-day whatever is given; the int is accepted for callers that pass one. */
    public DatePicker(Activity activity, int mode) {
        // AndroidPicker's DatePicker instead uses the mode to show only year-month or month-day
        // wheels.
        this(activity);
    }

    public void setSelectedItem(int year, int month, int day) {
        select(year, month, day, 0, 0);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void wheeled(int field, int index, String value) {
        if (onWheelListener == null) return;
        if (field == YEAR) onWheelListener.onYearWheeled(index, value);
        else if (field == MONTH) onWheelListener.onMonthWheeled(index, value);
        else onWheelListener.onDayWheeled(index, value);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
