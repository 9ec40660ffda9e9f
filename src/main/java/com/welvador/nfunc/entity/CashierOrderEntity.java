/*
 * Holds the cashier order reply as four read-only text values. Each value is null when its key is
 * absent, and amount stays text, so any sum needs parsing first.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * pay/get_cashier_order: {pay_qr, guest_name, bill_id, amount}.
 */
public class CashierOrderEntity {
    /** Address of the payment QR image. */
    @SerializedName("pay_qr")
    private String payQr;
    @SerializedName("guest_name")
    private String guestName;
    @SerializedName("bill_id")
    private String billId;
    private String amount;

    public String getPayQr() {
        return payQr;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getBillId() {
        return billId;
    }

    public String getAmount() {
        return amount;
    }
}
