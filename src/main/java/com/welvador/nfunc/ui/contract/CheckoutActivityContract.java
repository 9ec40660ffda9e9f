/*
 * Pairs an abstract check-out presenter with its view. The presenter declares two map-based
 * requests, order details and check-out. The view has one callback for each:
 * getOrderedDetailReturn takes an OrderDetailEntity and checkoutReturn takes a CheckOutEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.CheckOutActivity;

import java.util.HashMap;

public interface CheckoutActivityContract {

    abstract class ICheckOutPresenter extends BasePresenter<CheckOutView> {

        public abstract void checkOut(HashMap<String, Object> params);

        public abstract void getOrderedDetail(HashMap<String, Object> params);

    }

    interface CheckOutView extends IBaseView {

        CheckOutActivity getOrderedDetailReturn(OrderDetailEntity orderDetailEntity);

        CheckOutActivity checkoutReturn(CheckOutEntity checkOutEntity);

    }

}
