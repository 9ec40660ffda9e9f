package com.welvador.servicemodel;

//多订单入住

public class SaveMultiGuestRes extends BaseRes {

}
