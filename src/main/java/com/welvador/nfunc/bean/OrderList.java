package com.welvador.nfunc.bean;

import com.welvador.servicemodel.BaseRes;

/**
 * Reply of Order/getOrderList (older API); only its status ("success" or not) is read.
 */
public class OrderList extends BaseRes {

    public String getStatus() {
        return status;
    }
}
