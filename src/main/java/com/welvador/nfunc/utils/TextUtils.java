/*
 * Static helpers that style part of a TextView's text, format doubles to two decimals, shorten
 * long strings, split a total into rounded shares, build rounded solid backgrounds and replace
 * null strings with defaults. The methods keep no state and do not call each other.
 */
package com.welvador.nfunc.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TextUtils {

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse. The
     * range start to end must lie inside title, and with exclusive-exclusive flags, text later
     * inserted at either edge is not colored.
     */
    public static void setColorSpan(TextView view, String title, String color, int start, int end) {
        SpannableString styled = new SpannableString(title);
        styled.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(styled);
    }

    public static void setColorAndSizeSpan(TextView view, String title, String color, int size, int start, int end) {
        SpannableString styled = new SpannableString(title);
        // Passing true makes size a dip value rather than raw pixels.
        styled.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(styled);
    }

    public static String formatNumber(Double number) {
        // The leading # signs do not cap the integer digits, so the output matches remainNumbers:
        // 1234.5 gives "1234.50" and 0.456 gives "0.46". Separators follow the default locale.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String eps = df.format(number);
        return eps;
    }

    public static String remainNumbers(Double number) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String eps = df.format(number);
        return eps;
    }

    public static String subString(String s) {
        String result = "";
        // Null, and strings of 10 characters or fewer, come back unchanged; a 12-character string
        // becomes its first 10 characters plus "...", 13 in all.
        if (s != null && s.length() > 10) {
            result = s.substring(0, 10) + "...";
            return result;
        } else {
            return s;
        }
    }

    public static double getAverageNumber(double average, double counts) {
        BigDecimal a = new BigDecimal("" + average);
        BigDecimal b = new BigDecimal("" + counts);

        // Each double goes through its string form, so the BigDecimal holds the printed value. For
        // example, 10 over 3 gives 3.33, and a count of 0 throws ArithmeticException.
        return a.divide(b, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double getLastNumber(double total, double counts, double averageNumber) {
        BigDecimal a = new BigDecimal("" + total);
        BigDecimal b = new BigDecimal("" + (counts - 1));
        BigDecimal c = new BigDecimal("" + averageNumber);
        // This gives what is left for the last share: total 10, counts 3 and average 3.33 give 10
        // - 3.33 × 2 = 3.34, so the shares add back up to the total.
        return a.subtract(c.multiply(b)).doubleValue();
    }

    public static GradientDrawable setTextViewBg(float radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static String isNull(String str) {
        if (str == null) return "";
        else return str;
    }

    public static String isNullZero(String str) {
        if (str == null) return "0";
        else return str;
    }

}
