package com.welvador.nfunc.entity;

/**
 * Reply of order/edit_order and edit_order_and_checkin: the same shape as CheckInEntity
 * ({finance_info: {flow_id, pay_type_code}}).
 */
public class EditOrderEntity extends CheckInEntity {
}
