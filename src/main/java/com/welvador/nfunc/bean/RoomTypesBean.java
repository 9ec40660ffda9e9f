/*
 * Pairs each room type with its rooms as Gson maps them through the annotated keys, and adds a
 * choose flag at both levels that no JSON key sets, so it starts false and changes only through
 * setChoose. The type flag and the room flags are separate fields and setting one never changes
 * another, so a caller that wants a type to follow its rooms must update both.
 */
package com.welvador.nfunc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One room type of room/room_types_and_rooms: {room_type_id, room_type_name, room_list: [{room_id,
 * room_name, rt_type}]}; choose is this side's state.
 */
public class RoomTypesBean {
    @SerializedName("room_type_id")
    private String roomTypeId;
    @SerializedName("room_type_name")
    private String roomTypeName;
    @SerializedName("room_list")
    private List<Room> roomList;
    private boolean choose;

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public static class Room {
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("room_name")
        private String roomName;
        /**
         * An integer kind for the room, 0 when rt_type is absent.
         */
        @SerializedName("rt_type")
        private int rtType;
        private boolean choose;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRtType() {
            return rtType;
        }

        public boolean getChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
