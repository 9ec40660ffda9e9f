/*
 * Gson model for one page of the order list reply: the orders as ListEntity rows, status and code
 * pairs as ConfigOrderStatusEntity, and the last_info marker. Gson fills the private fields by
 * reflection and the class exposes only getters, so callers can read a parsed page but cannot
 * change it. A key missing from the reply leaves its String and List fields null and its int
 * fields 0.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * order/get_order_list_for_app: {list: [...], config_order_status: [{status, code}], last_info}.
 */
public class OrderListEntity {
    /**
     * Null, not empty, when the reply has no list key, so callers check it before iterating.
     */
    private List<ListEntity> list;
    @SerializedName("config_order_status")
    private List<ConfigOrderStatusEntity> configOrderStatus;
    /** Where the next page starts; sent back as is. */
    private String last_info;

    public List<ListEntity> getList() {
        return list;
    }

    public List<ConfigOrderStatusEntity> getConfigOrderStatus() {
        return configOrderStatus;
    }

    /**
     * The getter keeps the field's snake-case name because the field has no SerializedName, so its
     * own name is the key Gson reads. Renaming the field would drop the value.
     */
    public String getLast_info() {
        return last_info;
    }

    /**
     * One order row. Ids and counts are ints, while dates, the booking time and the status stay as
     * the server's strings and are not parsed here.
     */
    public static class ListEntity {
        @SerializedName("son_order_id")
        private int sonOrderId;
        @SerializedName("parent_order_id")
        private int parentOrderId;
        @SerializedName("order_status")
        private String orderStatus;
        @SerializedName("order_category")
        private String orderCategory;
        @SerializedName("channel_code")
        private String channelCode;
        @SerializedName("channel_name")
        private String channelName;
        @SerializedName("guest_name")
        private String guestName;
        @SerializedName("room_type_name")
        private String roomTypeName;
        @SerializedName("room_num")
        private int roomNum;
        @SerializedName("check_in_date")
        private String checkInDate;
        @SerializedName("check_out_date")
        private String checkOutDate;
        /**
         * An absent check_in_hour reads as 0, the same as an hour of 0, so the two cases cannot be
         * told apart here.
         */
        @SerializedName("check_in_hour")
        private int checkInHour;
        @SerializedName("book_at")
        private String bookAt;

        public int getSonOrderId() {
            return sonOrderId;
        }

        public int getParentOrderId() {
            return parentOrderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderCategory() {
            return orderCategory;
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

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public int getCheckInHour() {
            return checkInHour;
        }

        public String getBookAt() {
            return bookAt;
        }
    }

    public static class ConfigOrderStatusEntity {
        private String status;
        private String code;

        public String getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }
    }
}
