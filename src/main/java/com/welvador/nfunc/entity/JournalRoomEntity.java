/*
 * Feeds a two-level linkage picker. Each room type is a first-column item whose getSeconds hands
 * its rooms to the second column. Each room returns an empty third-column list, so the picker
 * stops at two levels.
 */
package com.welvador.nfunc.entity;

import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One room type of finance/get_journal_rooms: {id, name, rooms: [{id, room_name}]}; the first
 * column of the room picker.
 */
public class JournalRoomEntity implements LinkageFirst<JournalRoomEntity.RoomsBean> {
    private int id;
    private String name;
    private List<RoomsBean> rooms;

    public int getid() {
        return id;
    }

    /**
     * Implements the picker interface by boxing the int id as an Object; getid returns the same
     * value unboxed.
     */
    @Override
    public Object getId() {
        return id;
    }

    @Override
    public List<RoomsBean> getSeconds() {
        return rooms;
    }

    public String getName() {
        return name;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public static class RoomsBean implements LinkageSecond<String> {
        private int id;
        @SerializedName("room_name")
        private String roomName;

        public int getid() {
            return id;
        }

        @Override
        public Object getId() {
            return id;
        }

        @Override
        public String getName() {
            return roomName;
        }

        /**
         * Builds a new empty list on each call, so no room ever offers a third column.
         */
        @Override
        public List<String> getThirds() {
            return new ArrayList<>();
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
