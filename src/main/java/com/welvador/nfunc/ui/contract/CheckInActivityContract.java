/*
 * Pairs an abstract check-in presenter with its view. The presenter declares two map-based
 * requests, one for order details and one for the check-in itself. The view has a separate
 * callback for each: an OrderDetailEntity and a CheckInEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.CheckInActivity;

import java.util.HashMap;

public interface CheckInActivityContract {

    abstract class ICheckInPresenter extends BasePresenter<CheckInView> {

        public abstract void getOrderedDetail(HashMap<String, Object> params);

        public abstract void checkIn(HashMap<String, Object> params);

    }

    interface CheckInView extends IBaseView {

        CheckInActivity checkInReturn(CheckInEntity checkInEntity);

        CheckInActivity getOrderedDetailReturn(OrderDetailEntity orderDetailEntity);

    }

}
