/*
 * Bundles an OrderInfo, an EditOrderInfoRes and a PaySetting so the three travel together. The
 * only constructor takes all three and stores each reference as given, with no null check. The
 * setters replace each one separately.
 */
package com.welvador.nfunc.bean;

public class OrderEditBean {
    private OrderInfo orderInfo;
    private EditOrderInfoRes editOrderInfo;
    private PaySetting paySetting;

    public OrderEditBean(OrderInfo orderInfo, EditOrderInfoRes editOrderInfo, PaySetting paySetting) {
        this.orderInfo = orderInfo;
        this.editOrderInfo = editOrderInfo;
        this.paySetting = paySetting;
    }

    public PaySetting getPaySetting() {
        return paySetting;
    }

    public void setPaySetting(PaySetting paySetting) {
        this.paySetting = paySetting;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public EditOrderInfoRes getEditOrderInfo() {
        return editOrderInfo;
    }

    public void setEditOrderInfo(EditOrderInfoRes editOrderInfo) {
        this.editOrderInfo = editOrderInfo;
    }
}
