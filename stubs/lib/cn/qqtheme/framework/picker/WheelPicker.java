// Stand-in for AndroidPicker (cn.qqtheme.framework): the base of its pickers, a plain dialog
// built in code with a header (cancel, title, submit) over one NumberPicker wheel per column.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.entity.LinkageItem;

import java.util.List;

public abstract class WheelPicker {
    protected Activity activity;
    protected boolean cycleDisable;
    protected boolean useWeight = true;
    protected int textSize = 16;
    protected int textColor = Color.BLACK;
    /**
     * This colour and dividerRatio are only stored and never reach the NumberPicker wheels,
     * whereas the library's own wheel view draws its labels and divider with them.
     */
    protected int labelTextColor = Color.BLACK;
    protected float dividerRatio;
    private int shadowColor = Color.TRANSPARENT;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCycleDisable(boolean cycleDisable) { this.cycleDisable = cycleDisable; }

    public void setUseWeight(boolean useWeight) { this.useWeight = useWeight; }

    public void setTextSize(int textSize) { this.textSize = textSize; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public void setLabelTextColor(int labelTextColor) { this.labelTextColor = labelTextColor; }

    public void setDividerRatio(float dividerRatio) { this.dividerRatio = dividerRatio; }

    /** The wheels' background: the colour with the given alpha (0-255). */
    public void setShadowColor(int color, int alpha) {
        shadowColor = (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public void setTitleTextColor(int color) { titleTextColor = color; }

    public void setCancelTextColor(int color) { cancelTextColor = color; }

    public void setSubmitTextColor(int color) { submitTextColor = color; }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) titleView.setText(text);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(makeHeaderView());
            View center = makeCenterView();
            center.setBackgroundColor(shadowColor);
            root.addView(center);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
        showAfter();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Header row: cancel, title, submit. The buttons close the dialog, then call onCancel/onSubmit. */
    protected View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setTextColor(cancelTextColor);
        cancel.setOnClickListener(v -> { dismiss(); onCancel(); });
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        titleView.setTextColor(titleTextColor);
        Button submit = new Button(activity);
        submit.setText("确定");
        submit.setTextColor(submitTextColor);
        submit.setOnClickListener(v -> { dismiss(); onSubmit(); });
        header.addView(cancel);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(submit);
        return header;
    }

    protected abstract View makeCenterView();

    protected void onSubmit() {
    }

    protected void onCancel() {
    }

    protected void showAfter() {
    }

    /** A wheel in a row of columns, weighted as given when useWeight is set. */
    protected NumberPicker addWheel(LinearLayout row, float weight) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker only accepts a text colour and size from API 29, so on older devices
        // setTextSize and setTextColor have no effect here, unlike the library, whose own wheel
        // view applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        row.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Puts the items' names on the wheel and selects index (kept within the items). */
    protected void fill(NumberPicker wheel, List<?> items, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = nameOf(items.get(i));
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setValue(Math.max(0, Math.min(index, items.size() - 1)));
    }

    protected static String nameOf(Object item) {
        return item instanceof LinkageItem ? ((LinkageItem) item).getName() : String.valueOf(item);
    }
}
