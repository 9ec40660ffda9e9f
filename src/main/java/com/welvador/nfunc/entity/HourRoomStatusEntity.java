/*
 * Maps the hour-room status reply into a list of rooms, each with its hour-rate settings in a
 * nested HourSetBean. Data flows from roomList to each RoomListBean and then to getHourSet, which
 * is null when a room has no hour_set object. HourSetBean is the only mutable part: its setters
 * change hour, delay unit and delay price on the parsed object in place, so every holder of that
 * same object sees the change.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * room/get_hour_room_status: {room_list: [{room_id, room_name, hour_set: {id, hour, fee_price,
 * delay_unit, delay_price}}]}.
 */
public class HourRoomStatusEntity {
    @SerializedName("room_list")
    private List<RoomListBean> roomList;

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public static class RoomListBean {
        @SerializedName("room_id")
        private int roomId;
        @SerializedName("room_name")
        private String roomName;
        @SerializedName("hour_set")
        private HourSetBean hourSet;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public HourSetBean getHourSet() {
            return hourSet;
        }

        public static class HourSetBean {
            private int id;
            private int hour;
            /**
             * fee_price and delay_price are text, while hour and delay_unit are ints that read 0
             * when absent.
             */
            @SerializedName("fee_price")
            private String feePrice;
            @SerializedName("delay_unit")
            private int delayUnit;
            @SerializedName("delay_price")
            private String delayPrice;

            public int getId() {
                return id;
            }

            public int getHour() {
                return hour;
            }

            /**
             * Changes only this object in memory; nothing in this class sends it back.
             */
            public void setHour(int hour) {
                this.hour = hour;
            }

            public String getFeePrice() {
                return feePrice;
            }

            public int getDelayUnit() {
                return delayUnit;
            }

            public void setDelayUnit(int delayUnit) {
                this.delayUnit = delayUnit;
            }

            public String getDelayPrice() {
                return delayPrice;
            }

            public void setDelayPrice(String delayPrice) {
                this.delayPrice = delayPrice;
            }
        }
    }
}
