/*
 * Declares the view and presenter pair for NewCheckInActivity. The presenter takes parameter maps
 * for an order-detail request and a check-in request, and the view has a Return callback for each,
 * carrying OrderDetailEntity or CheckInEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.NewCheckInActivity;

import java.util.HashMap;

public interface NewCheckInActivityContract {
    interface NewCheckInView extends IBaseView{
        //获取订单详情
        NewCheckInActivity getOrderedDetailReturn(OrderDetailEntity entity);

        //办理入住
        NewCheckInActivity checkInReturn(CheckInEntity entity);
    }
    abstract class INewCheckInPresenter extends BasePresenter<NewCheckInView> {
        //获取订单详情
        public abstract void getOrderedDetail(HashMap<String,Object> params);

        //办理入住
        public abstract void  checkIn(HashMap<String,Object> params);
    }
}
