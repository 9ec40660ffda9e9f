/*
 * Maps the account flow summary reply to a nested Summary of three totals. getSummary returns null
 * when the reply has no summary object, so check it before reading any total.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * report/get_account_flow_summary: {summary: {total_income, total_expend, total_surplus}}.
 */
public class FlowSummaryEntity {
    private Summary summary;

    public Summary getSummary() {
        return summary;
    }

    public static class Summary {
        /**
         * The totals are doubles, so an absent key reads as 0.0, not null.
         */
        @SerializedName("total_income")
        private double totalIncome;
        @SerializedName("total_expend")
        private double totalExpend;
        @SerializedName("total_surplus")
        private double totalSurplus;

        public double getTotalIncome() {
            return totalIncome;
        }

        public double getTotalExpend() {
            return totalExpend;
        }

        public double getTotalSurplus() {
            return totalSurplus;
        }
    }
}
