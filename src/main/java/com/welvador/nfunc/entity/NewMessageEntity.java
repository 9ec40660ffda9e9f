/*
 * Gson model holding one int flag read from has_msg, where a missing key leaves 0.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

public class NewMessageEntity {
    @SerializedName("has_msg")
    private int hasMsg;

    public int getHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(int hasMsg) {
        this.hasMsg = hasMsg;
    }
}
