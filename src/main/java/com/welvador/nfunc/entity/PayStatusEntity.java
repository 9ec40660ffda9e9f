package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * pay/get_pay_status: {pay_status}; 1 paid, 3 failed, anything else still waiting.
 */
public class PayStatusEntity {
    @SerializedName("pay_status")
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
