/*
 * Holds one hourly-room order: arrival and required-departure times as Calendars, the room's name
 * and id, delay hours with a delay price, the hourly price, child and parent order ids, and an
 * hour-setting id. Values come in through the ten-argument constructor or the setters. Nothing
 * here computes delay, end time or price, so callers must keep checkOutDate, delayHour and
 * delayPrice consistent themselves.
 */
package com.welvador.nfunc.bean;

import java.util.Calendar;

public class HourOrder {
    /**
     * Each new instance gets its own Calendar set to the moment of construction in the default
     * time zone. The constructor and setCheckInDate store the caller's Calendar itself, so a later
     * add or set on that object also changes this order.
     */
    private Calendar checkInDate=Calendar.getInstance();    //房间抵店时间
    private Calendar checkOutDate=Calendar.getInstance();   //房间需要离店时间
    private String roomName="";         //房间号
    private String roomId="";         //房间id
    /**
     * The int fields start at 0, so an order built with the no-argument constructor reports 0 for
     * delay hours and for both order ids.
     */
    private int delayHour=0;              //延迟的小时数
    /**
     * Prices are kept as text, starting as 0.00, and must be parsed before any arithmetic.
     */
    private String delayPrice="0.00";           //延迟价格
    private String roomPrice="0.00";            //钟点房价格
    private int sonOrderId=0;             //钟点房子订单id
    private int parentOrderId=0;          //钟点房主订单id
    private int hourSettingId=0;

    public int getHourSettingId() {
        return hourSettingId;
    }

    public void setHourSettingId(int hourSettingId) {
        this.hourSettingId = hourSettingId;
    }

    public HourOrder(){}

    /**
     * Argument order matters: roomName comes before roomId and both are Strings, so swapped
     * arguments still compile. hourSettingId comes last, and null arguments are stored as given.
     */
    public HourOrder(Calendar checkInDate, Calendar checkOutDate, String roomName, String roomId, int delayHour, String delayPrice, String roomPrice, int sonOrderId, int parentOrderId, int hourSettingId) {
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.roomName = roomName;
        this.roomId = roomId;
        this.delayHour = delayHour;
        this.delayPrice = delayPrice;
        this.roomPrice = roomPrice;
        this.sonOrderId = sonOrderId;
        this.parentOrderId = parentOrderId;
        this.hourSettingId=hourSettingId;
    }

    public Calendar getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Calendar checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Calendar getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getDelayHour() {
        return delayHour;
    }

    public void setDelayHour(int delayHour) {
        this.delayHour = delayHour;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public int getSonOrderId() {
        return sonOrderId;
    }

    public void setSonOrderId(int sonOrderId) {
        this.sonOrderId = sonOrderId;
    }

    public int getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(int parentOrderId) {
        this.parentOrderId = parentOrderId;
    }
}
