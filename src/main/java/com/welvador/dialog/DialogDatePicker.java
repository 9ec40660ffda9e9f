/*
 * Date picker dialog with an optional 24-hour time picker. The shown date starts from a yyyy-MM-dd
 * string given to the constructor, or from today when that string is missing or cannot be parsed.
 * The picker's change listener keeps mYear, mMonthOfYear and mDayOfMonth current. Pressing OK
 * dismisses the dialog and reports the date to OnSelectedDateListener; once setTimePicker has run,
 * it also reports hour and minute to onSelectHourListener.
 */
package com.welvador.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welvador.R;
import com.welvador.utils.OtherUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DialogDatePicker extends BaseDialog {
    private DatePicker dpDatePicker;
    private TextView tvPickerTitle;
    private Button btnDateOk;
    private ImageButton ivCloseBtn;
    private int dayOfHour;
    private int dayOfMinute;
    public TimePicker timePicker;
    private boolean isTimePiker = false;
    private android.view.View.OnClickListener clickListener;
    private OnSelectedDateListener onSelectedDateListener;
    private onSelectHourListener onSelectHourListener;
    private String selectedDate;
    private boolean isSetMinDate = true;
    public interface OnSelectedDateListener {
        public void onSelectedDate(int year, int monthOfYear,
                                   int dayOfMonth);
    }
    public interface onSelectHourListener{
        public void onSelectedHour(int dayOfHour, int dayOfMinute);
    }
    /**
     * Last date held for the picker, with the month zero-based as Calendar and DatePicker use it,
     * so March is held as 2.
     */
    private int mYear ;
    private int mMonthOfYear ;
    private int mDayOfMonth ;

    /**
     * Keeps the date fields in step with each change the picker reports.
     */
    private DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener (){

        @Override
        public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("year"+year+"monthOfYear"+monthOfYear+"dayOfMonth"+dayOfMonth);
            mYear = year ;
            mDayOfMonth = dayOfMonth ;
            mMonthOfYear = monthOfYear ;
        }
    };
    public DialogDatePicker(Context context, int theme) {
        super(context, theme);
    }
    /**
     * @param onSelectHourListener the onSelectHourListener to set
     */
    public void setSelectedHourListener(onSelectHourListener onSelectHourListener) {
        this.onSelectHourListener = onSelectHourListener;
    }
    /**
     * selectedDate must be in yyyy-MM-dd form for the picker to start on it.
     */
    public DialogDatePicker(Context context, int theme, String selectedDate) {
        super(context, theme);
        this.selectedDate = selectedDate;
    }

    public void setOnSelectedDateListener(
            OnSelectedDateListener onSelectedDateListener) {
        this.onSelectedDateListener = onSelectedDateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datepicker);
        initUI();
    }

    private void initUI() {
        this.dpDatePicker = (DatePicker) findViewById(R.id.dpDatePicker);
        this.tvPickerTitle = (TextView)findViewById(R.id.tvPickerTitle);
        this.btnDateOk = (Button) findViewById(R.id.btnDateOk);

        this.btnDateOk.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dpDatePicker.clearFocus();
                btnDateOk.requestFocus();
                dismiss();
                // The date listener must be set before the button is used; the dialog is already
                // dismissed when this call runs.
                onSelectedDateListener.onSelectedDate(mYear, mMonthOfYear, mDayOfMonth);
                // Hour and minute are seeded from the time picker and then follow its listener,
                // so an untouched time picker reports the time it shows.
                if (isTimePiker) {
                    // The hour listener must be set whenever setTimePicker has been called.
                    onSelectHourListener.onSelectedHour(dayOfHour, dayOfMinute);
                }
            }

        });

        Calendar calendar = null;

        if (OtherUtils.stringIsNotEmpty(selectedDate)) {
            calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendar.setTime(sdf.parse(selectedDate));
                setCurrent(calendar, dateChangedListener, dpDatePicker);
            } catch (ParseException e) {
                e.printStackTrace();
                // A string that does not parse falls back to today, so the picker is never left
                // uninitialised.
                setCurrent(Calendar.getInstance(), dateChangedListener, dpDatePicker);
            }
        } else {
            calendar = Calendar.getInstance();
            setCurrent(calendar, dateChangedListener, dpDatePicker);
        }

    }
    private void setCurrent(Calendar calendar, DatePicker.OnDateChangedListener dateChangedListener, DatePicker dpDatePicker) {

        // Calendar.MONTH is zero-based, the same as DatePicker.init expects, so the month passes
        // through unchanged.
        final  int initYear = calendar.get(Calendar.YEAR) ;
        final int initMonthOfYear = calendar.get( Calendar.MONTH );
        final int initDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dpDatePicker.init( initYear , initMonthOfYear , initDayOfMonth, dateChangedListener ) ;
        // Seeds the fields here, so pressing OK without touching the picker still returns the date
        // it shows.
        mYear = initYear ;
        mDayOfMonth = initDayOfMonth ;
        mMonthOfYear = initMonthOfYear;
    }
    /**
     * Must be called after the dialog has been shown, because the time picker is found in the
     * layout set during onCreate. Calling it also makes the OK button report the time.
     */
    public void setTimePicker(){
        isTimePiker = true;
        timePicker = (TimePicker) findViewById(R.id.mtimepicker);
        timePicker.setVisibility(View.VISIBLE);
        timePicker.setIs24HourView(true);				//设置24小时制
        dayOfHour = timePicker.getCurrentHour();
        dayOfMinute = timePicker.getCurrentMinute();
        timePicker.setOnTimeChangedListener (new TimePicker.OnTimeChangedListener(){
            public void onTimeChanged(TimePicker picker, int hourOfDay, int minute){
                dayOfHour = hourOfDay;
                dayOfMinute = minute;
            }
        });
    }

    public void setMinDate(boolean val){
        isSetMinDate = val;
    }

}
