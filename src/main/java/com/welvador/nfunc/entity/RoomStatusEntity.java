/*
 * Gson model of the room status board reply: a fold flag and one RoomStatusListEntity per room.
 * Each room carries three lists: its orders as RoomStatusDataEntity, its locks as LockDaysEntity
 * and its hour-room orders as HourRoomStatusData. Parsing fills every field, but the three lists
 * also have setters, so a caller can replace them after parsing and later getters return the
 * replacement. Absent keys leave ints at 0 and strings and lists null.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * order/get_room_status_list: {room_fold_status, room_status_list: [{room_id, room_name,
 * room_type_id, room_type_name, clean_status, room_status_data: [...], lock_days: [...],
 * hour_room_status_data: [...]}]}.
 */
public class RoomStatusEntity {
    /** 1 when the board shows rooms folded by type. */
    @SerializedName("room_fold_status")
    private int roomFoldStatus;
    /**
     * Null when room_status_list is absent; an empty array gives an empty list instead.
     */
    @SerializedName("room_status_list")
    private List<RoomStatusListEntity> roomStatusList;

    public int getRoomFoldStatus() {
        return roomFoldStatus;
    }

    public List<RoomStatusListEntity> getRoomStatusList() {
        return roomStatusList;
    }

    /**
     * One room on the board, with the orders, locks and hour-room orders that fall on it. Ids are
     * ints and names are strings as sent.
     */
    public static class RoomStatusListEntity {
        @SerializedName("room_id")
        private int roomId;
        @SerializedName("room_name")
        private String roomName;
        @SerializedName("room_type_id")
        private int roomTypeId;
        @SerializedName("room_type_name")
        private String roomTypeName;
        /** 0 dirty, otherwise clean (the board shows the cleaning mark on 0). */
        @SerializedName("clean_status")
        private int cleanStatus;
        /**
         * Each of the three lists below is null when its key is absent, so any code reading them
         * checks each one before use.
         */
        @SerializedName("room_status_data")
        private List<RoomStatusDataEntity> roomStatusData;
        @SerializedName("lock_days")
        private List<LockDaysEntity> lockDays;
        @SerializedName("hour_room_status_data")
        private List<HourRoomStatusData> hourRoomStatusData;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        /**
         * An absent clean_status parses as 0, so a room the reply says nothing about reads as
         * dirty.
         */
        public int getCleanStatus() {
            return cleanStatus;
        }

        public List<RoomStatusDataEntity> getRoomStatusData() {
            return roomStatusData;
        }

        /**
         * Replaces the parsed list outright. Nothing is merged or copied, so the caller's list
         * becomes the one getRoomStatusData returns.
         */
        public void setRoomStatusData(List<RoomStatusDataEntity> roomStatusData) {
            this.roomStatusData = roomStatusData;
        }

        public List<LockDaysEntity> getLockDays() {
            return lockDays;
        }

        /**
         * Follows the same replace-in-place rule as setRoomStatusData, here for the locks.
         */
        public void setLockDays(List<LockDaysEntity> lockDays) {
            this.lockDays = lockDays;
        }

        public List<HourRoomStatusData> getHourRoomStatusData() {
            return hourRoomStatusData;
        }

        public void setHourRoomStatusData(List<HourRoomStatusData> hourRoomStatusData) {
            this.hourRoomStatusData = hourRoomStatusData;
        }

        /**
         * One order on the room: {son_order_id, parent_order_id, innid, order_status, checkin_date,
         * checkout_date, nights, style, channel_code, channel_name, guest_name, corner_marker,
         * append_money, need_car, need_car_to, color_style, font_style, room_name}.
         */
        public static class RoomStatusDataEntity {
            @SerializedName("son_order_id")
            private int sonOrderId;
            @SerializedName("parent_order_id")
            private int parentOrderId;
            /**
             * innid, nights and style carry no SerializedName, so their field names are the keys
             * read; renaming any of them drops its value.
             */
            private int innid;
            @SerializedName("order_status")
            private String orderStatus;
            /**
             * This class reads checkin_date and checkout_date, while HourRoomStatusData reads
             * check_in_date. Each annotation must match its own reply key exactly, or the field
             * stays null.
             */
            @SerializedName("checkin_date")
            private String checkinDate;
            @SerializedName("checkout_date")
            private String checkoutDate;
            /**
             * nights is an int and defaults to 0 when absent, so a stay with no nights key reads
             * as zero nights.
             */
            private int nights;
            private String style;
            @SerializedName("channel_code")
            private String channelCode;
            @SerializedName("channel_name")
            private String channelName;
            @SerializedName("guest_name")
            private String guestName;
            @SerializedName("corner_marker")
            private String cornerMarker;
            /**
             * append_money is kept as a string, with no number parsing here.
             */
            @SerializedName("append_money")
            private String appendMoney;
            /**
             * need_car and need_car_to are ints and read as 0 when absent.
             */
            @SerializedName("need_car")
            private int needCar;
            @SerializedName("need_car_to")
            private int needCarTo;
            /**
             * color_style and font_style are kept as the server's strings; nothing here checks
             * their form.
             */
            @SerializedName("color_style")
            private String colorStyle;
            @SerializedName("font_style")
            private String fontStyle;
            /**
             * Each order carries its own room_name beside the enclosing room's roomName. The two
             * are parsed separately, and nothing here checks that they match.
             */
            @SerializedName("room_name")
            private String roomName;

            public int getSonOrderId() {
                return sonOrderId;
            }

            public int getParentOrderId() {
                return parentOrderId;
            }

            public int getInnid() {
                return innid;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getCheckinDate() {
                return checkinDate;
            }

            public String getCheckoutDate() {
                return checkoutDate;
            }

            public int getNights() {
                return nights;
            }

            public String getStyle() {
                return style;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getGuestName() {
                return guestName;
            }

            public String getCornerMarker() {
                return cornerMarker;
            }

            public String getAppendMoney() {
                return appendMoney;
            }

            public int getNeedCar() {
                return needCar;
            }

            public int getNeedCarTo() {
                return needCarTo;
            }

            public String getColorStyle() {
                return colorStyle;
            }

            public String getFontStyle() {
                return fontStyle;
            }

            public String getRoomName() {
                return roomName;
            }
        }

        /**
         * One lock on the room: {innid, unique_id, room_id, action, date, nights}.
         */
        public static class LockDaysEntity {
            /**
             * As in the order rows, innid, action, date and nights map by field name.
             */
            private int innid;
            /**
             * unique_id is a string, unlike the int ids elsewhere in this reply.
             */
            @SerializedName("unique_id")
            private String uniqueId;
            /**
             * Each lock repeats a room id; the enclosing room's roomId is parsed separately from
             * it.
             */
            @SerializedName("room_id")
            private int roomId;
            private String action;
            /**
             * date is the server's string and nights an int that defaults to 0; no date range is
             * computed from them here.
             */
            private String date;
            private int nights;

            public int getInnid() {
                return innid;
            }

            public String getUniqueId() {
                return uniqueId;
            }

            public int getRoomId() {
                return roomId;
            }

            public String getAction() {
                return action;
            }

            public String getDate() {
                return date;
            }

            public int getNights() {
                return nights;
            }
        }

        /**
         * One hour-room order on the room: {son_order_id, parent_order_id, innid, order_status,
         * check_in_date, guest_name, hour_order_color}.
         */
        public static class HourRoomStatusData {
            /**
             * Hour-room orders carry only a check-in date, with no checkout date or night count.
             */
            @SerializedName("son_order_id")
            private int sonOrderId;
            @SerializedName("parent_order_id")
            private int parentOrderId;
            private int innid;
            @SerializedName("order_status")
            private String orderStatus;
            @SerializedName("check_in_date")
            private String checkInDate;
            @SerializedName("guest_name")
            private String guestName;
            /**
             * hour_order_color is a string as sent, or null when absent.
             */
            @SerializedName("hour_order_color")
            private String hourOrderColor;

            public int getSonOrderId() {
                return sonOrderId;
            }

            public int getParentOrderId() {
                return parentOrderId;
            }

            public int getInnid() {
                return innid;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getCheckInDate() {
                return checkInDate;
            }

            public String getGuestName() {
                return guestName;
            }

            public String getHourOrderColor() {
                return hourOrderColor;
            }
        }
    }
}
