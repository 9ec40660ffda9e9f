/*
 * Gson model carrying a cashier id and an inn id, each with a plain getter and setter.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

public class AddBillEntity {
    /**
     * A boxed Long, so it stays null when the JSON has no cashier_id key.
     */
    @SerializedName("cashier_id")
    Long CashierId;
    int innid;

    public Long getCashierId() {
        return CashierId;
    }

    public void setCashierId(Long cashierId) {
        CashierId = cashierId;
    }

    public int getInnid() {
        return innid;
    }

    public void setInnid(int innid) {
        this.innid = innid;
    }
}
