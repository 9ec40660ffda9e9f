/*
 * Holds the values a submission passes on: a son order id, a parent order id, an innid and an
 * order status string. All four are set in the constructor, and each has a plain getter and
 * setter.
 */
package com.welvador.event;

/**
 * 统计钟点房的提交
 */

public class HourDialogEvent {

    private int sonOrderId;
    private int parentOrderId;
    private int innid;
    private String orderStatus;

    /**
     * The first three parameters are all int, so passing them in the wrong order still compiles
     * and silently mixes up the ids.
     */
    public HourDialogEvent(int sonOrderId, int parentOrderId, int innid, String orderStatus) {
        this.sonOrderId = sonOrderId;
        this.parentOrderId = parentOrderId;
        this.innid = innid;
        this.orderStatus = orderStatus;
    }

    public int getSonOrderId() {
        return sonOrderId;
    }

    public void setSonOrderId(int sonOrderId) {
        this.sonOrderId = sonOrderId;
    }

    public int getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(int parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public int getInnid() {
        return innid;
    }

    public void setInnid(int innid) {
        this.innid = innid;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
