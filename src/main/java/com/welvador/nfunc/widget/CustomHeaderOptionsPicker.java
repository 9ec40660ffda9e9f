/*
 * Single-list option picker with a custom cancel/submit header. It reports the selected index and
 * item to one caller-set listener. As in the date picker, a submit sets isWheeling, and further
 * submits are ignored until the wheel moves and onWheeled clears the flag. The listener must be
 * set before either button is used, because its calls are not null-checked.
 */
package com.welvador.nfunc.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CustomHeaderOptionsPicker extends OptionPicker implements OptionPicker.OnWheelListener {

    private Button btnCancel, btnSubmit;
    private onButtonClickedListener onButtonClickedListener;
    //提交后置为true，滚轮再次滚动前忽略重复提交
    private boolean isWheeling = false;

    public CustomHeaderOptionsPicker(Activity activity, List<String> list) {
        super(activity, list);
        // Self-registration routes wheel movement to onWheeled, which is the only place the submit
        // gate is reset.
        setOnWheelListener(this);
    }

    /**
     * Left empty, so the base class's showAfter step does not run for this picker.
     */
    @Override
    protected void showAfter() {

    }

    @Override
    public void dismiss() {
        // Only delegates, so dismissal behaves exactly as in OptionPicker.
        super.dismiss();
    }


    @Override
    protected View makeHeaderView() {
        // The header layout is shared with the date picker. Its buttons call this class's onSubmit
        // and onCancel.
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
    public void onWheeled(int index, String item) {
        // Clears the gate but forwards nothing, so the listener learns of a selection only through
        // submit or cancel.
        isWheeling = false;
        Logger.d("滚完了");
    }


    @Override
    public void onSubmit() {
        // Example: two quick submits deliver one onSubmited. Moving the wheel to index 2 and
        // submitting delivers (2, item) again.
        if (isWheeling) {
            return;
        }
        onButtonClickedListener.onSubmited(getSelectedIndex(), getSelectedItem());
        isWheeling = true;
    }

    @Override
    protected void onCancel() {
        // The base cancel handling runs first, and then the listener gets the current index and
        // item. Cancel is never gated.
        super.onCancel();
        onButtonClickedListener.onCanceled(getSelectedIndex(), getSelectedItem());
    }

    public void setOnButtonClickedListener(CustomHeaderOptionsPicker.onButtonClickedListener onButtonClickedListener) {
        this.onButtonClickedListener = onButtonClickedListener;
    }

    public interface onButtonClickedListener {
        void onSubmited(int index, String item);

        void onCanceled(int index, String item);

    }
}
