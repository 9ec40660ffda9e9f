package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * order/checkin_order, and the same reply of checkout_order, create_order(_and_checkin) and
 * edit_order(_and_checkin): {finance_info: {flow_id, pay_type_code}}; a "shouyintai" pay type opens
 * the cashier for that flow.
 */
public class CheckInEntity {
    @SerializedName("finance_info")
    private FinanceInfo financeInfo;

    public FinanceInfo getFinanceInfo() {
        return financeInfo;
    }

    public static class FinanceInfo {
        @SerializedName("flow_id")
        private int flowId;
        @SerializedName("pay_type_code")
        private String payTypeCode;

        public int getFlowId() {
            return flowId;
        }

        public String getPayTypeCode() {
            return payTypeCode;
        }
    }
}
