/*
 * Builds one editable reminder row for an order form, with a reminder type chosen from an option
 * wheel, a date and time chosen from a date-time wheel, a free-text remark and a delete button.
 * The type names and their codes come from two parallel lists read from shared preferences, so one
 * index picks both a name and its code. Each picker is rebuilt from the stored selection fields
 * before it is shown, and its pick callback writes back into those fields and the visible text
 * views. setData fills a row from a stored reminder, setNoPlugin makes it read-only, and the
 * getters return the code, the time text and the remark.
 */
package com.welvador.nfunc.widget.orderItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RemindItem extends LinearLayout {

    private LinearLayout llRemindType;
    private TextView tvRemindTime;
    private EditText etRemindRemark;
    private ImageButton ibDelete;
    private Activity activity;
    private Context context;
    /**
     * Told when the delete button is clicked, so the owner can remove this row from its layout.
     */
    private RemindItemListener remindItemListener;
    //提醒类型
    private List<String> remindTypeList = new ArrayList<>();
    /**
     * Parallel to remindTypeList: the entry at index i is the code for the display name at index
     * i, so both lists must keep the same length and order.
     */
    private List<String> remindCodeList = new ArrayList<>();
    //提醒类型
    private String remindType = "";
    //提醒代码
    private String remindCode = "";
    //提醒类型下标
    private int remindIndex = 0;
    /**
     * Shows the chosen type name; the clickable area is the llRemindType container, not this view.
     */
    private TextView tvRemindType;
    /**
     * Recreated by initCardPicker on every open, so it always starts on remindIndex.
     */
    private OptionPicker remindPicker;

    //选择日期时间
    private DateTimePicker datePicker;
    /**
     * The five selected* fields are the single source for the date picker's start position and
     * title; initDatePicker reads them and the pick callback overwrites them.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;
    /**
     * Hour and minute stay 0 until a pick or setData sets them, because init only fills year,
     * month and day.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;

    /**
     * Inflates the row layout into this view before init, because init looks up the child views by
     * id.
     */
    public RemindItem(Context context, Activity activity, RemindItemListener itemListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_submit_remind, this, true);
        this.activity = activity;
        this.context = context;
        this.remindItemListener = itemListener;
        init();
    }

    private void init() {
        llRemindType = (LinearLayout) findViewById(R.id.ll_remind_type);
        tvRemindTime = (TextView) findViewById(R.id.tv_remind_time);
        etRemindRemark = (EditText) findViewById(R.id.et_remind_remark);
        ibDelete = (ImageButton) findViewById(R.id.ib_delete);
        tvRemindType = (TextView) findViewById(R.id.tv_remind_type);

        // Both lists must be non-empty: initCardPicker calls get(remindIndex) with index 0, which
        // throws on an empty list.
        remindTypeList = SharePreferencesUtils.getRemindTypeList();
        remindCodeList = SharePreferencesUtils.getRemindCodeList();

        initCardPicker();

        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are read from this calendar, so the zone only decides which
        // calendar day counts as today.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar months run 0 to 11 while the picker and the displayed text use 1 to 12.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;  //月份从0开始
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        llRemindType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding before each show makes the wheel open on the last confirmed type
                // instead of wherever it was scrolled and cancelled.
                initCardPicker();
                remindPicker.show();
            }
        });

        tvRemindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker();
                datePicker.show();
            }
        });

        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindItemListener.onDeleteRemindItem(RemindItem.this);
            }
        });

        // Dims the icon while pressed; any other action, including moves, restores full opacity.
        // Returning false leaves the event unconsumed, so the click listener above still fires.
        ibDelete.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ibDelete.getDrawable().setAlpha(150);
                } else {
                    ibDelete.getDrawable().setAlpha(255);

                }
                return false;
            }
        });
    }

    /**
     * Turns the row read-only by removing the picker and delete listeners, hiding the delete
     * button and disabling remark editing.
     */
    public void setNoPlugin() {
        llRemindType.setOnClickListener(null);
        tvRemindTime.setOnClickListener(null);
        ibDelete.setOnClickListener(null);
        ibDelete.setVisibility(GONE);
        etRemindRemark.setEnabled(false);
    }

    /**
     * Fills the row from a stored reminder: the remark, then the type matched by code, then the
     * time if one is present.
     */
    public void setData(OrderDetailEntity.RemindListEntity remindList) {
        etRemindRemark.setText(TextUtils.isNull(remindList.getRemindRemark()));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        // With no matching code the index stays 0, so an unknown type shows the first entry; if
        // codes repeat, the last match wins.
        int index = 0;
        for (int j = 0; j < remindCodeList.size(); j++) {
            if (remindCodeList.get(j).equals(remindList.getRemindType())) {
                index = j;
            }
        }
        remindPicker.setSelectedIndex(index);
        remindPicker.setTitleText(remindTypeList.get(index));
        remindType = remindTypeList.get(index);
        remindCode = remindCodeList.get(index);

        tvRemindType.setText(remindTypeList.get(index));
        remindIndex = index;

        try {
            // A null time leaves the text empty, so getRemindTime returns an empty string and the
            // selected* fields keep their current values.
            if (remindList.getRemindTime() == null){
                initDatePicker();
                tvRemindTime.setText("");
            }else {
                d = sf.parse(remindList.getRemindTime());
                // Starts at the current moment and is only moved to the parsed date when the text
                // is a real time, so an empty or all-zero time leaves the selected* fields set to
                // now.
                Calendar c1 = Calendar.getInstance();
                //判断是不是没有提示
                String remindTime = remindList.getRemindTime();
                Logger.d(remindTime);
                if (!remindTime.equals("") && !remindTime.equals("0000-00-00 00:00:00")) {
                    c1.setTime(d);
                }
                Logger.d(c1);
                int year = c1.get(Calendar.YEAR);
                int month = c1.get(Calendar.MONTH) + 1;
                int day = c1.get(Calendar.DAY_OF_MONTH);
                int hour = c1.get(Calendar.HOUR_OF_DAY);
                int minute = c1.get(Calendar.MINUTE);

                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;
                selectedHour = hour;
                selectedMinute = minute;

                String selectedHourStr = "" + selectedHour;
                String selectedMinuteStr = "" + selectedMinute;
                String selectedMonthStr = "" + selectedMonth;
                String selectedDayStr = "" + selectedDay;

                // Pads single digits for display, for example hour 9 and minute 5 become "09:05".
                if (hour < 10) {
                    selectedHourStr = "0" + hour;
                }

                if (minute < 10) {
                    selectedMinuteStr = "0" + minute;
                }

                if (month < 10) {
                    selectedMonthStr = "0" + month;
                }

                if (day < 10) {
                    selectedDayStr = "0" + day;
                }

                // Only a real time is shown and set on the picker; otherwise the text keeps
                // whatever it held before this call.
                if (!remindTime.equals("") && !remindTime.equals("0000-00-00 00:00:00")) {
                    initDatePicker();
                    datePicker.setSelectedItem(year, month, day, hour, minute);
                    tvRemindTime.setText(year + "-" + selectedMonthStr + "-" + selectedDayStr + " " + selectedHourStr + ":" + selectedMinuteStr);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initCardPicker() {
        remindPicker = new OptionPicker(activity, remindTypeList);
        remindPicker.setCanceledOnTouchOutside(true);
        remindPicker.setDividerRatio(0);
        remindPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        remindPicker.setSelectedIndex(remindIndex);
        // The title shows the selected name and is updated while scrolling by the wheel listener
        // below.
        remindPicker.setTitleText(remindTypeList.get(remindIndex));
        remindPicker.setCycleDisable(true);
        remindPicker.setTextSize(18);
        remindPicker.setTitleText(remindTypeList.get(remindIndex));
        remindPicker.setTextColor(Color.WHITE);

        remindPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        remindPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        remindPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        remindPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        remindPicker.setUseWeight(true);

        remindPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Saving the index lets the next rebuild open on this choice; the name and code
                // are taken from the same index of their parallel lists.
                remindIndex = index;
                remindType = remindTypeList.get(index);
                remindCode = remindCodeList.get(index);
                tvRemindType.setText(remindTypeList.get(index));
            }
        });

        remindPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                remindPicker.setTitleText(remindTypeList.get(index));
            }
        });
    }

    /**
     * Returns the code, not the display name, because the code is what the parallel code list
     * stores for the chosen type.
     */
    public String getRemindType() {
        return remindCode;
    }

    /**
     * Returns the displayed text, so it is empty when no time was picked or loaded.
     */
    public String getRemindTime() {
        return tvRemindTime.getText().toString();
    }

    public String getRemindRemark() {
        return etRemindRemark.getText().toString();
    }

    /**
     * True when the row has a time or a remark but no type yet. remindType is set only by setData
     * or a pick, so a row with only a remark typed in returns true.
     */
    public boolean isSetType() {
        String remindTime = tvRemindTime.getText().toString();
        String remindMark = etRemindRemark.getText().toString();
        if ((remindType == null || remindType.equals("")) && (!remindTime.equals("") || !remindMark.equals(""))) {
            return true;
        } else {
            return false;
        }
    }


    private void initDatePicker() {
        Logger.d("selectedYear:" + selectedYear);
        Logger.d("selectedMonth:" + selectedMonth);
        Logger.d("selectedDay:" + selectedDay);
        Logger.d("selectedHour:" + selectedHour);
        Logger.d("selectedMinute:" + selectedMinute);

        // Built anew on each open, with its start position and title taken from the selected*
        // fields.
        datePicker = new DateTimePicker(activity, 3);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setDividerRatio(0);

        //日期
        datePicker.setDateRangeEnd(2500, 1, 1);
        // Wheel years are limited to 2000 through 2500, so a loaded year outside this span cannot
        // be matched by the wheel.
        datePicker.setDateRangeStart(2000, 1, 1);

        //时间限制
        datePicker.setTimeRangeStart(00, 00);
        datePicker.setTimeRangeEnd(23, 59);

        //字体等设置
        datePicker.setSelectedItem(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
        datePicker.setTextSize(20);
        String selectedMonthStr = "";
        String selectedDayStr = "";
        String selectedHourStr = "";
        String selectedMinuteStr = "";

        // Pads each part to two digits for the title, for example month 3 and minute 7 give "03"
        // and "07".
        if (selectedMonth < 10) {
            selectedMonthStr = "0" + selectedMonth;
        } else {
            selectedMonthStr = selectedMonth + "";
        }

        if (selectedDay < 10) {
            selectedDayStr = "0" + selectedDay;
        } else {
            selectedDayStr = selectedDay + "";
        }

        if (selectedHour < 10) {
            selectedHourStr = "0" + selectedHour;
        } else {
            selectedHourStr = selectedHour + "";
        }

        if (selectedMinute < 10) {
            selectedMinuteStr = "0" + selectedMinute;
        } else {
            selectedMinuteStr = selectedMinute + "";
        }

        datePicker.setTitleText(selectedYear + "-" + selectedMonthStr + "-" + selectedDayStr + " " + selectedHourStr + ":" + selectedMinuteStr);
        datePicker.setTextColor(getResources().getColor(R.color.bg_green));
        datePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        datePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));


        datePicker.setUseWeight(true);
        datePicker.setResetWhileWheel(false);

        datePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, final String month, final String day, final String hour, final String minute) {
                // Only a confirmed pick updates the fields, so scrolling and then cancelling
                // leaves the previous selection in place for the next rebuild.
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                selectedHour = Integer.parseInt(hour);
                selectedMinute = Integer.parseInt(minute);
                // The picker's own strings are joined unchanged into the displayed time, which
                // getRemindTime then returns.
                tvRemindTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });

        // Each handler rebuilds the title from the picker's current selections, using the new
        // value passed in for the wheel that moved.
        datePicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay() + " " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay() + " " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day + " " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay() + " " + hour + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay() + " " + datePicker.getSelectedHour() + ":" + minute);
            }
        });
    }

    /**
     * Implemented by the row's owner, which receives this row when its delete button is clicked.
     */
    public interface RemindItemListener {
        void onDeleteRemindItem(RemindItem remindItem);
    }
}
