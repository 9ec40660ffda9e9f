/*
 * A left-column date cell that shows a date, a weekday and a remaining room count. Callers set the
 * date text first. setDate replaces a date that matches today in "M/dd" form with the today label
 * and icon, and setRemainRooms then reads the displayed text to decide whether to prefix the
 * count. initDate stores a separate Date that only getDateStr uses.
 */
package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeftCell extends LinearLayout {
    private ImageView ivCurrent;
    public TextView tvDate;
    private TextView tvWeek;
    private TextView tvRemainRooms;
    private ImageView ivTopLine;
    private RelativeLayout rlLeftCellBg;
    public int row;
    public int column;
    private Date date;
    public int todayOffset;
    public int roomOffset;


    public boolean isToday = false;

    public LeftCell(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.leftdatecell, this);
        this.initUI();
    }

    public LeftCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.leftdatecell, this);
        this.initUI();
    }

    public LeftCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.leftdatecell, this);
        this.initUI();
    }

    private void initUI() {

        tvDate = (TextView) findViewById(R.id.tv_leftcell_date);
        tvWeek = (TextView) findViewById(R.id.tv_leftcell_week);
        tvRemainRooms = (TextView) findViewById(R.id.tv_leftcell_remainrooms);
        ivCurrent = (ImageView) findViewById(R.id.iv_leftcell_current);
        ivTopLine = (ImageView) findViewById(R.id.iv_leftcell_topline);
        rlLeftCellBg = (RelativeLayout) findViewById(R.id.rlLeftCellBg);
    }

    /*设置日期*/
    public void setDate(String date) {
        tvDate.setText(date);
        this.isToday();
    }

    /*设置日期*/
    public void initDate(Date date) {
        this.date = date;
    }

    /**
     * Precondition: initDate must have been called first; the stored Date is formatted as a
     * four-digit year, a two-digit month and a two-digit day, joined by hyphens.
     */
    public String getDateStr() {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        return ft.format(date);
    }


    /*设置星期*/
    public void setWeek(String week) {
        // Both weekday prefixes are stripped so that only the day character remains; the weekend
        // top line is used only when that remainder is exactly "一".
        week = week.replace("星期", "");
        week = week.replace("週", "");
        tvWeek.setText(week);
        if (week.equals("一")) {
            ivTopLine.setImageResource(R.drawable.kz_cell_topline_weekend);
        } else {
            ivTopLine.setImageResource(R.drawable.kz_cell_topline);
        }
    }

    /*设置剩余房数目*/
    public void setRemainRooms(String remainRooms) {
        // The "剩" prefix is added only when the displayed text matches today's date in "M/dd"
        // form or is the "今天" label.
        SimpleDateFormat ft = new SimpleDateFormat("M/dd");
        // The pattern has an unpadded month and a two-digit day, so the shown text matches today
        // only if it uses the same form, with no leading zero on a single-digit month.
        Date today = Calendar.getInstance().getTime();
        String todayStr = ft.format(today);
        String shownDate = tvDate.getText().toString();
        if (todayStr.equals(shownDate) || "今天".equals(shownDate)) {
            tvRemainRooms.setTextColor(getResources().getColor(R.color.black));
            tvRemainRooms.setText("剩" + remainRooms + "间");
        } else {
            tvRemainRooms.setTextColor(getResources().getColor(R.color.black));
            tvRemainRooms.setText(remainRooms + "间");
        }
        // A count of exactly "0" overrides both branches above: the text becomes "满" in an opaque
        // red, and the today prefix is dropped.
        if (remainRooms.equals("0")) {
            tvRemainRooms.setTextColor(0xFFE00008);
            tvRemainRooms.setText("满");
        }
    }


    /**
     * Compares against the current clock on each call; once it matches, the text becomes "今天",
     * which setRemainRooms also accepts as today.
     */
    private void isToday() {
        SimpleDateFormat ft = new SimpleDateFormat("M/dd");
        Date today = Calendar.getInstance().getTime();
        String todayStr = ft.format(today);
        if (todayStr.equals(tvDate.getText().toString())) {
            ivCurrent.setImageResource(R.drawable.icon_today);
            tvDate.setText("今天");
        }
    }

    /**
     * Changes only the background; the texts and icons are left as they are.
     */
    public void setHorizontalBG() {
        rlLeftCellBg.setBackgroundResource(R.drawable.kz_topbar);
    }
}
