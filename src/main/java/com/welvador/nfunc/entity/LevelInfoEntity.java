/*
 * Maps the user's membership level reply: the level, end date and date type as text, plus a nested
 * pair of hotel counts. getPayHotelCount is null when pay_hotel_count is missing.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * v2 user/get_user_member_info: {level, end_date, date_type, pay_hotel_count: {total, use}}.
 */
public class LevelInfoEntity {
    private String level;
    @SerializedName("end_date")
    private String endDate;
    /** "permanent" when the level never ends. */
    @SerializedName("date_type")
    private String dateType;
    @SerializedName("pay_hotel_count")
    private PayHotelCount payHotelCount;

    public String getLevel() {
        return level;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDateType() {
        return dateType;
    }

    public PayHotelCount getPayHotelCount() {
        return payHotelCount;
    }

    /**
     * Both counts are ints that read 0 when absent; for example {"total":5,"use":2} gives getTotal
     * 5 and getUse 2.
     */
    public static class PayHotelCount {
        private int total;
        private int use;

        public int getTotal() {
            return total;
        }

        public int getUse() {
            return use;
        }
    }
}
