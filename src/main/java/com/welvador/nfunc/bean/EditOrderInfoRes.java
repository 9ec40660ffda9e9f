package com.welvador.nfunc.bean;

import com.welvador.servicemodel.EditOrderInfo;

/**
 * Reply of Order/geteditorderdetail (older API): the order data for editing, EditOrderInfo.
 */
public class EditOrderInfoRes extends EditOrderInfo {
}
