package com.welvador.nfunc.widget.roominfo;

import java.io.Serializable;
import java.util.Date;

/**
 * One day column of the room status board: the day, its day of week (Calendar.DAY_OF_WEEK) and
 * the number of rooms still free that day, as text.
 */
public class DateInfo implements Serializable {
    private Date date;
    private int week;
    private String remainRooms;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getRemainRooms() {
        return remainRooms;
    }

    public void setRemainRooms(String remainRooms) {
        this.remainRooms = remainRooms;
    }
}
