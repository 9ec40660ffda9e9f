/*
 * Holds one room lock's details from the reply as read-only text. It is Serializable and every
 * field is a String, so the whole object can go through Java serialization as it is.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * room/get_room_lock_detail: {room_id, unique_id, room_name, start_date, end_date, remark}.
 */
public class LockDetailEntity implements Serializable {
    /**
     * room_id is text here, while HourRoomStatusEntity and OrderDetailEntity hold room ids as
     * ints.
     */
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("room_name")
    private String roomName;
    /** yyyy-MM-dd */
    @SerializedName("start_date")
    private String startDate;
    /** yyyy-MM-dd */
    @SerializedName("end_date")
    private String endDate;
    private String remark;

    public String getRoomId() {
        return roomId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRemark() {
        return remark;
    }
}
