/*
 * Callback interface that receives one HourRoomStatusEntity; unlike the contract views, it does
 * not extend IBaseView.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.HourRoomStatusEntity;

public interface HourRoomStatusView {

    void returnHourRoomStatus(HourRoomStatusEntity entity);

}
