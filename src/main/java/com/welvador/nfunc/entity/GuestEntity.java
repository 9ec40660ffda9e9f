/*
 * Maps the member list reply into summary rows, one per entry, kept in the order the server sends
 * them. getGuestList returns null, not an empty list, when guest_list is absent.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * guest/list_members: {guest_list: [{id, guest_name, phone, last_date, total_price}]}.
 */
public class GuestEntity {
    @SerializedName("guest_list")
    private List<GuestListEntity> guestList;

    public List<GuestListEntity> getGuestList() {
        return guestList;
    }

    public static class GuestListEntity {
        private int id;
        @SerializedName("guest_name")
        private String guestName;
        private String phone;
        @SerializedName("last_date")
        private String lastDate;
        /**
         * total_price stays text, like last_date, so sorting or summing by either needs parsing
         * first.
         */
        @SerializedName("total_price")
        private String totalPrice;

        public int getId() {
            return id;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getPhone() {
            return phone;
        }

        public String getLastDate() {
            return lastDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
