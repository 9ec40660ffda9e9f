/*
 * Gson model of one page of order log entries plus the last page number; every field is set only
 * by parsing and read through getters.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * log/get_order_log: {data: [{user_id, user_name, ua, action, inn_name, create_on, detail}],
 * last_page}.
 */
public class OrderLogEntity {
    private List<OrderEntity> data;
    /**
     * Stays 0 when the reply omits last_page, so a caller comparing it with the current page sees
     * 0 rather than an error.
     */
    @SerializedName("last_page")
    private int lastPage;

    public List<OrderEntity> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }

    public static class OrderEntity {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("user_name")
        private String userName;
        /**
         * ua and action have no SerializedName, so the field names themselves are the keys read.
         */
        private String ua;
        private String action;
        @SerializedName("inn_name")
        private String innName;
        @SerializedName("create_on")
        private String createOn;
        /** HTML. */
        private String detail;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUa() {
            return ua;
        }

        public String getAction() {
            return action;
        }

        public String getInnName() {
            return innName;
        }

        public String getCreateOn() {
            return createOn;
        }

        public String getDetail() {
            return detail;
        }
    }
}
