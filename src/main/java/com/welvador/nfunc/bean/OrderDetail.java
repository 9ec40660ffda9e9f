package com.welvador.nfunc.bean;

import com.welvador.servicemodel.OrderDetailRes;

/**
 * Reply of Order/orderdetail (older API): the order detail reply, OrderDetailRes.
 */
public class OrderDetail extends OrderDetailRes {

    public String getStatus() {
        return status;
    }
}
