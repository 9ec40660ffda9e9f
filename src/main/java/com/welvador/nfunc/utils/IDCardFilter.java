package com.welvador.nfunc.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 身份证号输入: digits, and an X (typed as x or X) only as the 18th character.
 */
public class IDCardFilter implements InputFilter {

    private static final int ID_LENGTH = 18;

    public IDCardFilter(EditText editText) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        int position = dstart;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
                position++;
            } else if ((c == 'x' || c == 'X') && position == ID_LENGTH - 1 && dend == dest.length()) {
                sb.append('X');
                position++;
            }
        }
        if (sb.length() == end - start && sb.toString().contentEquals(source.subSequence(start, end))) {
            return null;
        }
        return sb.toString();
    }
}
