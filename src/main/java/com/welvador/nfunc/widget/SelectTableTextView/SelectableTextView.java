/*
 * A selectable TextView that replaces the default text drawing in onDraw: it paints the selection
 * highlight, then draws each layout line by hand. Lines that do not end in a newline, other than
 * the very last line, are justified by spreading the leftover width. The spread goes between words
 * when the line holds Latin letters, and between characters otherwise. onDraw refreshes
 * mViewTextWidth and mViewTextHeight before the helpers run, and the justify code reads the width,
 * so it relies on that order.
 */
package com.welvador.nfunc.widget.SelectTableTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvador.R;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectableTextView extends AppCompatTextView {

    private CustomActionMenuCallBack mCustomActionMenuCallBack;
    private OnClickListener mOnClickListener;
    /**
     * Content width inside horizontal padding, recomputed on every draw; justification spreads
     * mViewTextWidth minus a line's measured width.
     */
    private int mViewTextWidth;
    private int mViewTextHeight;
    private Context mContext;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The styled attributes are obtained and recycled at once, so no custom attribute changes
        // the view here.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SelectableTextView);
        // 这里可获取自定义属性，得到相应的值
        array.recycle();
        init();
    }

    private void init() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        // Selection must be enabled for getSelectionStart/End to return the range that
        // drawSelectionHighlight paints.
        setTextIsSelectable(true);
        setCursorVisible(false);

    }

    //透明度#40

    public void setTextHighlightColor(int textHighlightColor) {
        // Keeps the RGB part of the colour and forces alpha 0x40; e.g. 0xFFFF0000 formats as
        // "FFFF0000", loses "FF", and becomes "#40FF0000", red at about 25% opacity.
        setHighlightColor(Color.parseColor("#40" + String.format("%08X", textHighlightColor).substring(2)));
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // A null listener still reaches super, but the previously kept listener stays in
        // mOnClickListener.
        if (l != null){
            mOnClickListener = l;
        }
    }

    //得到view的宽和高
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what the two helpers paint appears; the highlight
        // goes first so that the text lands on top of it.
        Log.d("SelectableTextView", "onDraw");
        mViewTextWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        mViewTextHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        Logger.d("mViewTextHeight:" + mViewTextHeight);
        drawSelectionHighlight(canvas);
        drawTextWithJustify(canvas);

    }

    /**
     * 绘制选中文字的高亮背景
     */
    private void drawSelectionHighlight(Canvas canvas) {
        Layout layout = getLayout();
        int selStart = getSelectionStart();
        int selEnd = getSelectionEnd();
        // Nothing is drawn without a layout, without a selection (negative start) or with an empty
        // selection.
        if (layout == null || selStart < 0 || selStart == selEnd) {
            return;
        }
        Path highlightPath = new Path();
        // A selection dragged backwards has start greater than end, so min and max order the range
        // before the path is built.
        layout.getSelectionPath(Math.min(selStart, selEnd), Math.max(selStart, selEnd), highlightPath);
        Paint highlightPaint = new Paint();
        highlightPaint.setColor(getHighlightColor());
        canvas.save();
        // The path is in layout coordinates, so the canvas is shifted by the same padding offsets
        // that TextView uses to place its layout.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.drawPath(highlightPath, highlightPaint);
        canvas.restore();
    }

    /**
     * 绘制两端对齐的文字
     */
    private void drawTextWithJustify(Canvas canvas) {
        // Uses the view's own TextPaint, set to the current text colour and drawable state.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final String text = getText().toString();
        final int textPadding = getPaddingTop();
        final Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            Logger.d("文字高度:" + layout.getHeight());

            // Layout offsets index into the plain string, so the substring is exactly this line,
            // including any trailing newline.
            String lineString = text.substring(lineStart, lineEnd);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            //参考Textview中深入文字坐标
            //计算文字的基线应该所在位置：
            //一行文字的真实高度（FontMetrics算出来之后向上取整，再除以2） - descent + 一行文字的系统高度 / 2
            int baseLine = (int) ((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2.0F);
            // The baseline steps by lineSpacingExtra plus the rounded font height per line, and
            // the line spacing multiplier plays no part; e.g. paddingTop 10, extra 4, height 25,
            // i=2 gives 10+8+50+19=87.
            float lineBaseLine = textPadding + (getLineSpacingExtra()) * i + ((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent)) * i + baseLine;
            // A line ending in '\n' closes a paragraph and is drawn left-aligned, as is an empty
            // line.
            if (isLineNeedJustify(lineString)) {//段落的最后一行不要两端对齐
                if (i == layout.getLineCount() - 1) {//最后一行开始绘制文字
                    canvas.drawText(lineString, getPaddingLeft(), lineBaseLine, paint);
                } else {
                    // The baseline is truncated to int on the way in.
                    drawJustifyTextForLine(canvas, lineString, width, (int) lineBaseLine);
                }
            } else {
                canvas.drawText(lineString, getPaddingLeft(), lineBaseLine, paint);
            }
            Logger.d("getLineSpacingMultiplier:" + getLineSpacingExtra());
            float lineHeight=getLineHeight();

        }
    }


    /**
     * Returns the height of the tight glyph bounds of the text, not the font's line height.
     */
    private int getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * @param canvas
     * @param lineString 包含\n 的一行字
     * @param width      //字符串宽度
     * @param i          //基线位置
     */
    private void drawJustifyTextForLine(Canvas canvas, String lineString, float width, int i) {
        // x starts at the left padding and advances after each piece drawn; y is the baseline
        // passed in.
        float x = getPaddingLeft();
        float y = i;
        //首行缩进
        if (isFirstLineOfParagraph(lineString)) {
            String blanks = "  ";
            canvas.drawText(blanks, x, y, getPaint());
            float bw = StaticLayout.getDesiredWidth(blanks, getPaint());
            x += bw;
            lineString = lineString.substring(3);
        }
        //判断中英文混合文本编写算法
        if (isContentABC(lineString)) {
            String[] words = lineString.split(" "); //格式化文字
            //计算每个空格需要增加的宽度
            float requiredWidth = mViewTextWidth - width;
            float i_SpaceWidth = requiredWidth;
            if (words.length > 1) {
                //获取真实的空格大小
                i_SpaceWidth = (mViewTextWidth - width) / (words.length - 1);
            }
            //循环遍历所有的文字并按照均分的空格排列
            for (int j = 0; j < words.length; j++) {
                // Each word, including the last, is drawn with a trailing space.
                String word = words[j] + " ";
                // A line of one word, or a non-last word holding a Han character, gets its gap
                // spread across its characters; e.g. "你好 " has length 3, so a 10 px gap gives 5 px
                // after each character.
                if (words.length == 1 || (isContentHanZi(word) && j < words.length - 1)) {
                    //计算每个字即每个字符的平均间距
                    float j_SpaceWidth = i_SpaceWidth;
                    if (word.length() > 1) {
                        j_SpaceWidth = i_SpaceWidth / (word.length() - 1);
                    }
                    for (int k = 0; k < word.length(); k++) {
                        String ks = String.valueOf(word.charAt(k));
                        float kw = StaticLayout.getDesiredWidth(ks, getPaint());
                        canvas.drawText(ks, x, y, getPaint());
                        x += kw + j_SpaceWidth;
                    }
                } else {
                    // Other words are drawn whole, followed by one full gap.
                    float ww = StaticLayout.getDesiredWidth(word, getPaint());
                    canvas.drawText(word, x, y, getPaint());
                    x += ww + i_SpaceWidth;
                }
            }
        } else {
            //每个字符间应该增加的宽度
            float w = (mViewTextWidth - width) / (lineString.length() - 1);
            for (int j = 0; j < lineString.length(); j++) {
                //循环遍历所有的文字并按照均分的空格排列
                String letter = String.valueOf(lineString.charAt(j));
                float wBlank = StaticLayout.getDesiredWidth(letter, getPaint()); //Paint的measureText方法也可以将字符串的长度实测出来
                canvas.drawText(letter, x, y, getPaint());
                x += wBlank + w;
            }
        }

    }

    /**
     * 计算某个字符最左边距离起始位置X的长度 TextPaint
     */
    private float calculatorCharPositionToLeft(int lineNum, int plainTextCharPosition) {
        String plainText = getText().toString();
        Layout layout = getLayout();
        int lineStart = layout.getLineStart(lineNum);
        int lineEnd = layout.getLineEnd(lineNum);
        String lineString = plainText.substring(lineStart, lineEnd);
        //空行
        if (lineString.equals("\n")) {
            return getPaddingLeft();
        } else if (lineStart == plainTextCharPosition) {//是每行的首字符
            return getPaddingLeft();
        } else if (plainTextCharPosition == lineEnd - 1) {//是每行的最后一个字符
            return mViewTextWidth + getPaddingLeft();
        } else {
            float width = StaticLayout.getDesiredWidth(plainText, lineStart, lineEnd, getPaint());
            float j_SpaceWidth = (mViewTextWidth - width) / (lineString.length() - 1);
            // For example, a 2 px gap, a character 5 past the line start, a preceding width of 70
            // and padding 16 give 10+70+16 = 96.
            return j_SpaceWidth * (plainTextCharPosition - lineStart) + StaticLayout.getDesiredWidth(plainText.substring(lineStart,
                    plainTextCharPosition), getPaint()) + getPaddingLeft();
        }
    }

    /**
     * 是否是第一行段落
     */
    private boolean isFirstLineOfParagraph(String lineString) {
        // Requires more than three characters, so that the substring(3) in the justify code leaves
        // text.
        return lineString.length() > 3 && lineString.charAt(0) == ' ' && lineString.charAt(1) == ' ';
    }

    /**
     * 计算是否需要两端对齐
     */
    private boolean isLineNeedJustify(String lineString) {

        if (lineString.length() == 0) {
            return false;
        }
        // A line is justified only when its last character is not a newline.
        return lineString.charAt(lineString.length() - 1) != '\n' ? true : false;
    }

    /**
     * 包含字母
     */
    private boolean isContentABC(String text) {
        // '.' excludes line terminators, so a string holding '\n' never matches; the lines
        // justified here never end in one.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * 包含汉字
     */
    private boolean isContentHanZi(String text) {
        // Matches when any character falls in U+4E00 to U+9FA5, the CJK unified ideograph block.
        Pattern p = Pattern.compile(".*[\\u4e00-\\u9fa5]+.*");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * 所有的特殊字符
     */
    private boolean isUnicodeSymbol(String text) {
        Pattern p = Pattern.compile(".*[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$+.*");
        Matcher m = p.matcher(text);
        return m.matches();
    }


    /**
     * Replaces any callback set earlier.
     */
    public void setCustomActionMenuCallBack(CustomActionMenuCallBack callback) {
        mCustomActionMenuCallBack = callback;
    }




}
