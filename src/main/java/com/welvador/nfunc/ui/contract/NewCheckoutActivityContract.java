/*
 * Declares the view and presenter pair for NewCheckOutActivity, laid out like the check-in
 * contract: parameter-map requests for order detail and check-out, each with a view callback typed
 * to return the activity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.NewCheckOutActivity;

import java.util.HashMap;

public interface NewCheckoutActivityContract {
    interface NewCheckOutView extends IBaseView{

        /**
         * This is the callback for getOrderedDetail, with the same entity type as on the check-in
         * screen.
         */
        NewCheckOutActivity getOrderedDetailReturn(OrderDetailEntity entity);

        /**
         * This is the callback for checkOut; its name is spelled checkoutReturn, with a lowercase
         * o.
         */
        NewCheckOutActivity checkoutReturn(CheckOutEntity entity);
    }
    abstract class ICheckOutPresenter extends BasePresenter<NewCheckOutView> {
        //获取订单详情
        public abstract void getOrderedDetail(HashMap<String,Object> params);

        //办理退房
        public abstract void  checkOut(HashMap<String,Object> params);
    }
}
