/*
 * Restricts what can be typed into numeric EditText fields. setDotFilter attaches a TextWatcher
 * whose onTextChanged trims extra decimals and normalises a leading "." or "0", then saves the
 * result in temp. Its afterTextChanged then uses that saved text to cap the integer part at five
 * digits. setPriceInputFilter installs an InputFilter that passes input through unchanged.
 */
package com.welvador.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextUtils {
    /**
     * num is the number of digits allowed after the dot. Each setText call inside the watcher
     * fires the watcher again with the corrected text.
     */
    public static void setDotFilter(final EditText edittext, final int  num) {
        edittext.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 删除"."后面超过指定位数后的数据
                if (s.toString().contains(".")) {
                    // Example with num 2: "12.345" has its dot at index 2, and 6 - 1 - 2 = 3
                    // decimals exceeds 2. The text is cut at index 2 + 2 + 1 = 5 to "12.34", and
                    // the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > num) {
                        s = s.toString()
                                .subSequence(
                                        0,
                                        s.toString().indexOf(".") + num + 1);
                        edittext.setText(s);
                        edittext.setSelection(s.length());
                    }
                }
                // 如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edittext.setText(s);
                    edittext.setSelection(2);
                }

                // 如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" is reset to "0" with the cursor at 1. The return skips the temp update
                    // for this pass.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edittext.setText(s.subSequence(0, 1));
                        edittext.setSelection(1);
                        return;
                    }
                }
                // Saved so that afterTextChanged sees the text as corrected here.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edittext.getSelectionStart();
                selectionEnd = edittext.getSelectionEnd();
                // Checks are made on temp. With a dot and digits after it, an integer part longer
                // than five ("123456.7") deletes the character just before the cursor. Without a
                // dot, any text longer than five characters ("123456") is trimmed the same way,
                // which removes the sixth digit typed.
                if (temp.toString().contains(".")) {
                    String[] values = temp.toString().split("\\.");
                    if (values.length > 1) {
                        System.out.println(values[0]);
                        System.out.println(values[1]);
                        if (values[0].length() > 5) {
                            s.delete(selectionStart - 1, selectionEnd);
                            edittext.setText(s);
                        }
                    }
                } else {
                    System.out.println("s" + s.toString());
                    System.out.println("temp" + temp.toString());
                    if (temp.toString().length() > 5
                            && !temp.toString().contains(".")) {
                        s.delete(selectionStart - 1, selectionEnd);
                        edittext.setText(s);
                    }
                }
            }
        });

    }

    /**
     * setFilters replaces any filters already on the field. Returning null for an empty source (a
     * deletion) keeps the edit as it is, and every other source is accepted as typed.
     */
    public static void setPriceInputFilter(EditText editText, final int min, final int max){
        editText.setFilters(new InputFilter[]{new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend){
                if ("".equals(source.toString())) {
                    return null;
                }
                dest.toString();
                System.out.println("dstart"+dstart + "dend" +dend);
                return source;
            }
        }
        });
    }
}
