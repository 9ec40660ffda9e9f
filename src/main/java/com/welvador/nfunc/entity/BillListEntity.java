/*
 * Holds the account flow lines of a report as read-only beans that Gson fills, mapping snake_case
 * keys through the annotations and the rest by field name. Each ListBean is Serializable and its
 * fields are only Strings and ints, so a whole line can be passed in an Intent or Bundle.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * report/get_account_flow_details: {list: [{id, innid, type, type_id, type_name, pay_type_code,
 * pay_type_name, amount, remark, room_id, room_name, water_date}]}.
 */
public class BillListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private int innid;
        /** 1 income, 2 expense. */
        private int type;
        @SerializedName("type_id")
        private int typeId;
        @SerializedName("type_name")
        private String typeName;
        @SerializedName("pay_type_code")
        private String payTypeCode;
        @SerializedName("pay_type_name")
        private String payTypeName;
        /**
         * Money stays text here; parse it before adding lines up, and expect null when the key is
         * missing.
         */
        private String amount;
        private String remark;
        /**
         * Numeric, so an absent room_id reads as 0, which cannot be told apart from a real id of
         * 0.
         */
        @SerializedName("room_id")
        private int roomId;
        @SerializedName("room_name")
        private String roomName;
        /** yyyy-MM-dd HH:mm:ss */
        @SerializedName("water_date")
        private String waterDate;

        public int getId() {
            return id;
        }

        public int getInnid() {
            return innid;
        }

        public int getType() {
            return type;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPayTypeCode() {
            return payTypeCode;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getWaterDate() {
            return waterDate;
        }
    }
}
