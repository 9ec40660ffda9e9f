package com.welvador.nfunc.entity;

/**
 * Reply of order/create_order and create_order_and_checkin: the same shape as CheckInEntity
 * ({finance_info: {flow_id, pay_type_code}}).
 */
public class CreateOrderEntity extends CheckInEntity {
}
