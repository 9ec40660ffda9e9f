/*
 * Gson model of an order detail reply: ids, status, guest, check-in date, night count, fee and
 * remark, read through getters only.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * order/get_xiaozhu_order_detail: {ota_order_id, channel_code, order_status_name, guest_name,
 * checkin_date, total_room_nights, room_fee, remark}.
 */
public class XiaoZhuDetailEntity {
    @SerializedName("ota_order_id")
    private String otaOrderId;
    @SerializedName("channel_code")
    private String channelCode;
    /** "need_confirm" while the order waits for the inn. */
    @SerializedName("order_status_name")
    private String orderStatusName;
    @SerializedName("guest_name")
    private String guestName;
    @SerializedName("checkin_date")
    private String checkinDate;
    /**
     * total_room_nights and room_fee default to 0 when absent, so a missing fee reads as 0.0.
     */
    @SerializedName("total_room_nights")
    private int totalRoomNights;
    /**
     * room_fee is a double, so an amount such as 0.1 is held in binary floating point and may not
     * be exact.
     */
    @SerializedName("room_fee")
    private double roomFee;
    /**
     * remark maps by field name and is null when absent.
     */
    private String remark;

    public String getOtaOrderId() {
        return otaOrderId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public int getTotalRoomNights() {
        return totalRoomNights;
    }

    public double getRoomFee() {
        return roomFee;
    }

    public String getRemark() {
        return remark;
    }
}
