/*
 * Small keyboard and input-type helpers for activities and edit texts.
 */
package com.welvador.utils;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.welvador.nfunc.utils.KeyboardUtils;

public class InputUtil {

    /**
     * 关闭软键盘
     */
    public static void closeInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view stands in, so the hide call always gets a view.
            view = activity.getWindow().getDecorView();
        }
        KeyboardUtils.hideKeyBoard(activity, view);
    }

    /**
     * 只允许数字输入
     */
    public static void setInputNumberType(EditText editText) {
        // Replaces any earlier type and flags; with no signed or decimal flag, only digits can be
        // typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 允许完整输入
     */
    public static void setInputCompleteType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
