// Stand-in for AndroidPicker (cn.qqtheme.framework): the date (and time) wheels shared by
// DatePicker and DateTimePicker. Values are handed out as strings, month to minute two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Keeps one selected value per field, year to minute, starting at the current date and time, and
 * clamps each field to what the fields before it allow: month and day narrow only while every
 * earlier date field sits on the range start or end, and minutes only while the hour does. Moving
 * a wheel refills the later wheels; with resetWhileWheel set, their values first drop to month or
 * day 1 and hour or minute 0, then clamp into range. Wheels are Android NumberPicker views, not
 * the library's own wheel view.
 */
public abstract class DateWheelPicker extends WheelPicker {
    protected static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    private final boolean withTime;
    private final int[] start = {2000, 1, 1, 0, 0};
    private final int[] end = {2100, 12, 31, 23, 59};
    private final int[] selected;
    private boolean resetWhileWheel = true;
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final List<List<Integer>> shown = new ArrayList<>();

    protected DateWheelPicker(Activity activity, boolean withTime) {
        super(activity);
        this.withTime = withTime;
        Calendar now = Calendar.getInstance();
        selected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
        for (int i = 0; i < 5; i++) shown.add(new ArrayList<>());
    }

    protected void setDateRange(int[] bound, int year, int month, int day) {
        bound[YEAR] = year;
        bound[MONTH] = month;
        bound[DAY] = day;
    }

    public void setRangeStart(int year, int month, int day) { setDateRange(start, year, month, day); }

    public void setRangeEnd(int year, int month, int day) { setDateRange(end, year, month, day); }

    protected void setTimeRange(int[] bound, int hour, int minute) {
        bound[HOUR] = hour;
        bound[MINUTE] = minute;
    }

    protected int[] start() { return start; }

    protected int[] end() { return end; }

    public void setResetWhileWheel(boolean resetWhileWheel) { this.resetWhileWheel = resetWhileWheel; }

    protected void select(int year, int month, int day, int hour, int minute) {
        selected[YEAR] = year;
        selected[MONTH] = month;
        selected[DAY] = day;
        selected[HOUR] = hour;
        selected[MINUTE] = minute;
        for (int f = YEAR; f <= MINUTE; f++) clamp(f);
        if (wheels[YEAR] != null) refresh(YEAR);
    }

    public String getSelectedYear() { return String.valueOf(selected[YEAR]); }

    public String getSelectedMonth() { return two(selected[MONTH]); }

    public String getSelectedDay() { return two(selected[DAY]); }

    public String getSelectedHour() { return two(selected[HOUR]); }

    public String getSelectedMinute() { return two(selected[MINUTE]); }

    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    /** Lowest and highest value a field may take, given the fields before it. */
    private int[] bounds(int f) {
        boolean atStart = true, atEnd = true;
        for (int i = YEAR; i < f && i <= DAY; i++) {
            atStart &= selected[i] == start[i];
            atEnd &= selected[i] == end[i];
        }
        switch (f) {
            case YEAR: return new int[]{start[YEAR], end[YEAR]};
            case MONTH: return new int[]{atStart ? start[MONTH] : 1, atEnd ? end[MONTH] : 12};
            case DAY:
                int days = new GregorianCalendar(selected[YEAR], selected[MONTH] - 1, 1)
                        .getActualMaximum(Calendar.DAY_OF_MONTH);
                return new int[]{atStart ? start[DAY] : 1, atEnd ? Math.min(end[DAY], days) : days};
            case HOUR: return new int[]{start[HOUR], end[HOUR]};
            default:
                return new int[]{selected[HOUR] == start[HOUR] ? start[MINUTE] : 0,
                        selected[HOUR] == end[HOUR] ? end[MINUTE] : 59};
        }
    }

    private void clamp(int f) {
        int[] b = bounds(f);
        selected[f] = Math.max(b[0], Math.min(b[1], selected[f]));
    }

    /** Refills the wheels from field f on, each keeping its value where the range allows. */
    private void refresh(int f) {
        for (int i = f; i <= (withTime ? MINUTE : DAY); i++) {
            clamp(i);
            int[] b = bounds(i);
            List<Integer> values = shown.get(i);
            values.clear();
            List<String> names = new ArrayList<>();
            for (int v = b[0]; v <= b[1]; v++) {
                values.add(v);
                names.add(i == YEAR ? String.valueOf(v) : two(v));
            }
            fill(wheels[i], names, selected[i] - b[0]);
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        for (int f = YEAR; f <= (withTime ? MINUTE : DAY); f++) {
            final int field = f;
            wheels[f] = addWheel(row, 1f);
            wheels[f].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[field] = shown.get(field).get(newVal);
                if (field < (withTime ? MINUTE : DAY)) {
                    if (resetWhileWheel) {
                        for (int i = field + 1; i <= MINUTE; i++) selected[i] = i <= DAY ? 1 : 0;
                    }
                    refresh(field + 1);
                }
                String value = field == YEAR ? getSelectedYear() : two(selected[field]);
                wheeled(field, newVal, value);
            });
        }
        refresh(YEAR);
        return row;
    }

    /** Called as wheel field (YEAR..MINUTE) moves to index, showing value. */
    protected abstract void wheeled(int field, int index, String value);
}
