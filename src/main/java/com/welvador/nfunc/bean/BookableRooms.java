/*
 * Holds one date's bookable rooms and their prices as two parallel lists that share only
 * roomtypeid, so a room's prices are found by matching its roomtypeid against each PricelistBeanX.
 * Nothing here joins or checks them, and a room type with no price entry simply has no match.
 */
package com.welvador.nfunc.bean;

import java.util.List;

/**
 * Bookable rooms of one date: {roomlist: [{id, roomname, roomtypeid, fromdate, realmaxnights}],
 * pricelist: [{roomtypeid, pricelist: [{price}]}]}.
 */
public class BookableRooms {
    private List<RoomlistBean> roomlist;
    private List<PricelistBeanX> pricelist;

    public List<RoomlistBean> getRoomlist() {
        return roomlist;
    }

    public List<PricelistBeanX> getPricelist() {
        return pricelist;
    }

    public static class RoomlistBean {
        private String id;
        private String roomname;
        private String roomtypeid;
        private String fromdate;
        /**
         * A count of nights, 0 when the field is missing from the reply.
         */
        private int realmaxnights;

        public String getId() {
            return id;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getRoomtypeid() {
            return roomtypeid;
        }

        public String getFromdate() {
            return fromdate;
        }

        public int getRealmaxnights() {
            return realmaxnights;
        }
    }

    public static class PricelistBeanX {
        private String roomtypeid;
        private List<PricelistBean> pricelist;

        public String getRoomtypeid() {
            return roomtypeid;
        }

        public List<PricelistBean> getPricelist() {
            return pricelist;
        }

        public static class PricelistBean {
            /**
             * Price is text here, unlike the numeric date prices of BookAbleRoomEntity.
             */
            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
