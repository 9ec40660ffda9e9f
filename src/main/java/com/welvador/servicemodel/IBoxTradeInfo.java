/*
 * Serializable trade record whose only constructor sets all eleven fields, so every instance
 * starts with the full set.
 */
package com.welvador.servicemodel;

import java.io.Serializable;

public class IBoxTradeInfo implements Serializable {
    public String orderNo;
    public String ordSerial;
    public String outTradeNo;
    public String money;
    public String dealTime;
    public String deviceNo;
    public String cardNo;
    public String merchantName;
    public String merchantNo ;
    public String signedImage;
    public int payStatus;
    /**
     * Argument order differs from field order: payStatus, orderNo, ordSerial, outTradeNo, cardNo,
     * dealTime, deviceNo, merchantName, merchantNo, money, signedImage; swapping two String
     * arguments still compiles.
     */
    public IBoxTradeInfo(int payStatus,String orderNo, String ordSerial, String outTradeNo,String cardNo,String dealTime, String deviceNo,String merchantName,String merchantNo, String money, String signedImage) {
        this.payStatus = payStatus;
        this.orderNo = orderNo;
        this.ordSerial = ordSerial;
        this.outTradeNo = outTradeNo;
        this.cardNo = cardNo;
        this.dealTime = dealTime;
        this.deviceNo = deviceNo;
        this.merchantName = merchantName;
        this.merchantNo = merchantNo;
        this.money = money;
        this.signedImage = signedImage;
    }



}
