package com.welvador.servicemodel;

//订单编辑信息

public class OrderEditInfo {
}
