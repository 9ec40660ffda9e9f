/*
 * Date picker whose header is replaced by a custom layout with cancel and submit buttons. It
 * forwards the selected year, month and day strings and every wheel movement to two caller-set
 * listeners. Both listeners must be set before the picker is used, because no call is
 * null-checked. The isWheeling flag gates submits: after one submit, further submits are ignored
 * until any wheel moves again.
 */
package com.welvador.nfunc.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.qqtheme.framework.picker.DatePicker;

import com.welvador.R;

public class CustomHeaderDatePicker extends DatePicker implements DatePicker.OnWheelListener {

    private Button btnCancel, btnSubmit;
    /**
     * Receives submit and cancel, each with the wheels' current year, month and day strings.
     */
    private onButtonClickedListener onButtonClickedListener;
    /**
     * Receives every wheel movement. Each call also re-arms submit.
     */
    private onSelectedListener onSelectedListener;
    //提交后置为true，滚轮再次滚动前忽略重复提交
    private boolean isWheeling = false;

    /**
     * Registering itself as the wheel listener is what lets scrolling reset the submit gate. Both
     * constructors do this.
     */
    public CustomHeaderDatePicker(Activity activity) {
        super(activity);
        setOnWheelListener(this);
    }

    public CustomHeaderDatePicker(Activity activity, int textSizeLevel) {
        super(activity, textSizeLevel);
        setOnWheelListener(this);
    }


    @Override
    protected View makeHeaderView() {
        // Overriding the header swaps in this layout's buttons. They call the onSubmit and
        // onCancel overrides below rather than the base header's behaviour.
        View mainView = LayoutInflater.from(activity).inflate(R.layout.picker_custom_option, null);
        btnCancel = mainView.findViewById(R.id.btn_option_cancel);
        btnSubmit = mainView.findViewById(R.id.btn_option_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });
        return mainView;
    }

    @Override
    protected void onSubmit() {
        // Example: submit fires and sets the flag, and a second tap is ignored. Scrolling the day
        // wheel clears the flag, so the next submit fires again.
        if (isWheeling) {
            return;
        }
        onButtonClickedListener.onSubmited(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        isWheeling = true;
    }

    @Override
    protected void onCancel() {
        // Cancel is not gated and leaves the flag unchanged. It reports the current selection just
        // as submit does.
        onButtonClickedListener.onCanceled(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public void setOnSelectedListener(CustomHeaderDatePicker.onSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setOnButtonClickedListener(CustomHeaderDatePicker.onButtonClickedListener onButtonClickedListener) {
        this.onButtonClickedListener = onButtonClickedListener;
    }

    @Override
    public void onYearWheeled(int index, String year) {
        // Any wheel movement re-arms submit before the change is forwarded.
        isWheeling = false;
        onSelectedListener.onYearWheeled(index, year);
    }

    @Override
    public void onMonthWheeled(int index, String month) {
        isWheeling = false;
        onSelectedListener.onMonthWheeled(index, month);
    }

    @Override
    public void onDayWheeled(int index, String day) {
        isWheeling = false;
        onSelectedListener.onDayWheeled(index, day);
    }


    public interface onButtonClickedListener {
        void onSubmited(String selectedYear, String selectedMonth, String selectedDate);

        void onCanceled(String selectedYear, String selectedMonth, String selectedDate);
    }

    public interface onSelectedListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }


}
