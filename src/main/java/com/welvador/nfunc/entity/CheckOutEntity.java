package com.welvador.nfunc.entity;

/**
 * Reply of order/checkout_order: the same shape as CheckInEntity ({finance_info: {flow_id,
 * pay_type_code}}).
 */
public class CheckOutEntity extends CheckInEntity {
}
