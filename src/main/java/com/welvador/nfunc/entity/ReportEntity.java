/*
 * Gson model of an operating report in four parts: a summary object, a finance object, a list of
 * per-date revenue rows and a list of per-channel rate rows. Each part is a static nested class
 * read through plain getters, and no value is computed or checked here. Amounts are doubles, while
 * the rate fields and the nights counts are kept as Strings exactly as the response sends them.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 经营报告的实体
 */
public class ReportEntity {
    /**
     * summary, finance and revenue have no SerializedName, so under Gson's default naming they
     * bind to keys spelled like the fields. A missing key leaves the field null.
     */
    private SummaryEntity summary;
    private FinanceEntity finance;
    private List<RevenueEntity> revenue;
    /**
     * Null, not an empty list, when channel_rate is absent, so check it before iterating.
     */
    @SerializedName("channel_rate")
    private List<ChannelRateEntity> channelRate;

    public SummaryEntity getSummary() {
        return summary;
    }

    public void setSummary(SummaryEntity summary) {
        this.summary = summary;
    }

    public FinanceEntity getFinance() {
        return finance;
    }

    public void setFinance(FinanceEntity finance) {
        this.finance = finance;
    }

    public List<RevenueEntity> getRevenue() {
        return revenue;
    }

    public void setRevenue(List<RevenueEntity> revenue) {
        this.revenue = revenue;
    }

    public List<ChannelRateEntity> getChannelRate() {
        return channelRate;
    }

    public void setChannelRate(List<ChannelRateEntity> channelRate) {
        this.channelRate = channelRate;
    }

    /**
     * Headline figures. The double fields default to 0.0 when absent, so a zero cannot show
     * whether a figure was sent.
     */
    public static class SummaryEntity {
        @SerializedName("total_occupied_room_num")
        private double totalOccupiedRoomNum;
        @SerializedName("total_room_rate")
        private double totalRoomRate;
        /**
         * Occupancy rates are Strings, not numbers. Any formatting the response applies is kept,
         * and arithmetic needs parsing first.
         */
        @SerializedName("occupancy_rate")
        private String occupancyRate;
        @SerializedName("average_room_rate")
        private double averageRoomRate;
        @SerializedName("total_valid_room_rate")
        private double totalValidRoomRate;
        @SerializedName("total_consume_amount")
        private double totalConsumeAmount;
        /**
         * Holds whatever the response sends under delete_order_income. Nothing here adds it to or
         * subtracts it from the other totals.
         */
        @SerializedName("delete_order_income")
        private double deleteOrderIncome;
        @SerializedName("normal_order_occupancy_rate")
        private String normalOrderOccupancyRate;

        public double getTotalOccupiedRoomNum() {
            return totalOccupiedRoomNum;
        }

        public void setTotalOccupiedRoomNum(double totalOccupiedRoomNum) {
            this.totalOccupiedRoomNum = totalOccupiedRoomNum;
        }

        public double getTotalRoomRate() {
            return totalRoomRate;
        }

        public void setTotalRoomRate(double totalRoomRate) {
            this.totalRoomRate = totalRoomRate;
        }

        public double getTotalValidRoomRate() {
            return totalValidRoomRate;
        }

        public void setTotalValidRoomRate(double totalValidRoomRate) {
            this.totalValidRoomRate = totalValidRoomRate;
        }

        public double getDeleteOrderIncome() {
            return deleteOrderIncome;
        }

        public void setDeleteOrderIncome(double deleteOrderIncome) {
            this.deleteOrderIncome = deleteOrderIncome;
        }

        public double getTotalConsumeAmount() {
            return totalConsumeAmount;
        }

        public void setTotalConsumeAmount(double totalConsumeAmount) {
            this.totalConsumeAmount = totalConsumeAmount;
        }

        public String getOccupancyRate() {
            return occupancyRate;
        }

        public void setOccupancyRate(String occupancyRate) {
            this.occupancyRate = occupancyRate;
        }

        public String getNormalOrderOccupancyRate() {
            return normalOrderOccupancyRate;
        }

        public void setNormalOrderOccupancyRate(String normalOrderOccupancyRate) {
            this.normalOrderOccupancyRate = normalOrderOccupancyRate;
        }

        public double getAverageRoomRate() {
            return averageRoomRate;
        }

        public void setAverageRoomRate(double averageRoomRate) {
            this.averageRoomRate = averageRoomRate;
        }
    }

    /**
     * Revenue split into order, goods and account parts, with a share for each part. The class
     * stores the numbers as sent and does not check that the parts sum to total_revenue.
     */
    public static class FinanceEntity {
        @SerializedName("total_revenue")
        private double totalRevenue;
        @SerializedName("total_order_revenue")
        private double totalOrderRevenue;
        @SerializedName("total_goods_revenue")
        private double totalGoodsRevenue;
        @SerializedName("total_account_revenue")
        private double totalAccountRevenue;
        /**
         * The three share fields are Strings, like the summary's occupancy rates, so they cannot
         * be used as numbers without parsing.
         */
        @SerializedName("total_order_revenue_rate")
        private String totalOrderRevenueRate;
        @SerializedName("total_goods_revenue_rate")
        private String totalGoodsRevenueRate;
        @SerializedName("total_account_revenue_rate")
        private String totalAccountRevenueRate;

        public double getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(double totalRevenue) {
            this.totalRevenue = totalRevenue;
        }

        public double getTotalOrderRevenue() {
            return totalOrderRevenue;
        }

        public void setTotalOrderRevenue(double totalOrderRevenue) {
            this.totalOrderRevenue = totalOrderRevenue;
        }

        public double getTotalGoodsRevenue() {
            return totalGoodsRevenue;
        }

        public void setTotalGoodsRevenue(double totalGoodsRevenue) {
            this.totalGoodsRevenue = totalGoodsRevenue;
        }

        public double getTotalAccountRevenue() {
            return totalAccountRevenue;
        }

        public void setTotalAccountRevenue(double totalAccountRevenue) {
            this.totalAccountRevenue = totalAccountRevenue;
        }

        public String getTotalOrderRevenueRate() {
            return totalOrderRevenueRate;
        }

        public void setTotalOrderRevenueRate(String totalOrderRevenueRate) {
            this.totalOrderRevenueRate = totalOrderRevenueRate;
        }

        public String getTotalGoodsRevenueRate() {
            return totalGoodsRevenueRate;
        }

        public void setTotalGoodsRevenueRate(String totalGoodsRevenueRate) {
            this.totalGoodsRevenueRate = totalGoodsRevenueRate;
        }

        public String getTotalAccountRevenueRate() {
            return totalAccountRevenueRate;
        }

        public void setTotalAccountRevenueRate(String totalAccountRevenueRate) {
            this.totalAccountRevenueRate = totalAccountRevenueRate;
        }
    }

    /**
     * One row per date. date and nights are Strings bound by their field names, and room_rate is a
     * double.
     */
    public static class RevenueEntity {
        private String date;
        /**
         * nights is text rather than a numeric count, so summing nights across rows means parsing
         * each value first.
         */
        private String nights;
        @SerializedName("room_rate")
        private double roomRate;

        public String getNights() {
            return nights;
        }

        public void setNights(String nights) {
            this.nights = nights;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getRoomRate() {
            return roomRate;
        }

        public void setRoomRate(double roomRate) {
            this.roomRate = roomRate;
        }
    }

    /**
     * One row per channel. Only channel_code has a SerializedName, while name, nights, rate and
     * sales bind by field name under Gson's default naming.
     */
    public static class ChannelRateEntity {
        @SerializedName("channel_code")
        private String channelCode;
        private String name;
        private String nights;
        /**
         * rate and sales are doubles that default to 0.0 when absent, and nights is a String as in
         * RevenueEntity.
         */
        private double rate;
        private double sales;

        /**
         * The accessors are declared in a different order from the fields. Gson binds through the
         * fields by reflection, so the accessor order does not matter.
         */
        public double getSales() {
            return sales;
        }

        public void setSales(double sales) {
            this.sales = sales;
        }

        public String getNights() {
            return nights;
        }

        public void setNights(String nights) {
            this.nights = nights;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
