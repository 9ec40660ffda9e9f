/*
 * Holds one hourly-room setting that Gson binds from JSON. Snake_case keys such as delay_price and
 * room_type_id land in camelCase fields through @SerializedName, while hour binds under its own
 * name. Prices and start and end times stay as text; hour, room type and delay unit are Integers.
 */
package com.welvador.nfunc.bean;

import com.google.gson.annotations.SerializedName;

public class HourSetBean {
    @SerializedName("delay_price")
    private String delayPrice;
    @SerializedName("delay_unit")
    private Integer delayUnit;//单位钟
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("fee_price")
    private String feePrice;
    /**
     * The Integer fields stay null when their key is absent, so assigning getHour() or
     * getDelayUnit() to an int throws NullPointerException on unboxing.
     */
    private Integer hour;
    @SerializedName("room_type_id")
    private Integer roomTypeId;
    @SerializedName("start_time")
    private String startTime;

    public Integer getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(String feePrice) {
        this.feePrice = feePrice;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public Integer getDelayUnit() {
        return delayUnit;
    }

    public void setDelayUnit(Integer delayUnit) {
        this.delayUnit = delayUnit;
    }
}
