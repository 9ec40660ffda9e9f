/*
 * Limits numeric input to amounts with at most two digits after the point. A leading zero may be
 * followed only by a decimal part; otherwise up to five integer digits are allowed. The filter
 * builds the text the edit would produce, then keeps or drops the typed characters depending on
 * whether that text matches.
 */
package com.welvador.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText筛选器
 */


public class EditTextFilter {
    static InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source means a deletion. Returning null keeps the edit as it is, so
            // removing characters is never blocked.
            if ("".equals(source.toString())) {//删除等特殊字符，直接返回
                return null;
            }
            String value = dest.toString().substring(0, dstart) + source + dest.toString().substring(dend);
            // Examples: typing 5 after 0 gives 05, which fails the one-digit pattern and is
            // dropped; typing a point gives 0., which matches and is kept.
            if (value.startsWith("0")) {
                //第一个数字等于0，第二个数字必须为小数点
                Pattern compile;
                if (value.contains(".")) {
                    compile = Pattern.compile("^\\d{1}+(.\\d{0,2})?$");
                } else {
                    compile = Pattern.compile("^\\d{1}?$");
                }
                Matcher firstNumberMatcher = compile.matcher(value);
                if (firstNumberMatcher.matches()) {
                    return source.subSequence(0, end);
                } else {
                    return source.subSequence(0, 0);
                }

            } else {
                //第一个数不等于0，第二个数不限制
                Pattern compile;
                if (value.contains(".")) {
                    // Example: 12345.67 is kept, while a sixth integer digit, as in 123456, is
                    // rejected.
                    compile = Pattern.compile("^\\d{1,5}+(.\\d{0,2})?$");
                } else {
                    compile = Pattern.compile("^\\d{1,5}?$");
                }
                Matcher firstNumberMatcher = compile.matcher(value);
                if (firstNumberMatcher.matches()) {
                    return source.subSequence(0, end);
                } else {
                    return source.subSequence(0, 0);
                }
            }
        }
    };

    public static InputFilter getLengthfilter() {
        return lengthfilter;
    }
}
