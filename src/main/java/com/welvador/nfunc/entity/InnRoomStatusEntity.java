/*
 * Gson model of three room setup flags, each bound to a snake_case key.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

public class InnRoomStatusEntity {

    /**
     * These are boxed Booleans, so an absent key leaves null, and unboxing that null in an if or
     * with ! throws NullPointerException.
     */
    @SerializedName("has_set_hour_room")
    private Boolean hasSetHourRoom;
    @SerializedName("has_set_baodong_room")
    private Boolean hasSetBaodongRoom;
    @SerializedName("has_set_room")
    private Boolean hasSetRoom;

    /**
     * Returns the boxed value as stored. Boolean.TRUE.equals(...) on the result treats null as
     * false.
     */
    public Boolean getHasSetHourRoom() {
        return hasSetHourRoom;
    }

    public void setHasSetHourRoom(Boolean hasSetHourRoom) {
        this.hasSetHourRoom = hasSetHourRoom;
    }

    public Boolean getHasSetBaodongRoom() {
        return hasSetBaodongRoom;
    }

    public void setHasSetBaodongRoom(Boolean hasSetBaodongRoom) {
        this.hasSetBaodongRoom = hasSetBaodongRoom;
    }

    public Boolean getHasSetRoom() {
        return hasSetRoom;
    }

    public void setHasSetRoom(Boolean hasSetRoom) {
        this.hasSetRoom = hasSetRoom;
    }
}
