/*
 * Holds one room status reply as three lists linked by room type id: rooms name their type,
 * price_list gives each type its prices per date, and order_price_list carries prices on their
 * own. Gson fills them through the annotated keys, and nothing here joins the lists, so finding a
 * room's price for a date means matching roomTypeId and then date.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * room/get_room_status: {room_list: [{room_id, room_name, room_type_id, max_nights}], price_list:
 * [{room_type_id, date_prices: [{date, price}]}], order_price_list: [{price}]}.
 */
public class BookAbleRoomEntity {
    @SerializedName("room_list")
    private List<RoomListEntity> roomList;
    @SerializedName("price_list")
    private List<PriceListEntity> priceList;
    @SerializedName("order_price_list")
    private List<OrderPriceListEntity> orderPriceList;

    public List<RoomListEntity> getRoomList() {
        return roomList;
    }

    public List<PriceListEntity> getPriceList() {
        return priceList;
    }

    public List<OrderPriceListEntity> getOrderPriceList() {
        return orderPriceList;
    }

    public static class RoomListEntity {
        @SerializedName("room_id")
        private int roomId;
        @SerializedName("room_name")
        private String roomName;
        /**
         * Numeric here, while BookableRooms keeps its room type id as text, so the two cannot be
         * compared without converting.
         */
        @SerializedName("room_type_id")
        private int roomTypeId;
        /** How many nights from the first date the room stays free. */
        @SerializedName("max_nights")
        private int maxNights;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public int getMaxNights() {
            return maxNights;
        }
    }

    public static class PriceListEntity {
        @SerializedName("room_type_id")
        private int roomTypeId;
        @SerializedName("date_prices")
        private List<DatePricesEntity> datePrices;

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public List<DatePricesEntity> getDatePrices() {
            return datePrices;
        }

        public static class DatePricesEntity {
            private String date;
            /**
             * A number, unlike OrderPriceListEntity's price, which is text.
             */
            private double price;

            public String getDate() {
                return date;
            }

            public double getPrice() {
                return price;
            }
        }
    }

    /**
     * Holds only a price, with no date or room type to tie it to a room.
     */
    public static class OrderPriceListEntity {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
