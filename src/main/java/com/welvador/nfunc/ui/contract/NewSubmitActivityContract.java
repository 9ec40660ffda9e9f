/*
 * Declares the view and presenter pair for NewSubmitActivity with four parameter-map requests:
 * editing an order, creating one, listing bookable room types, and creating an order with check-in
 * in a single call. Each request has a view callback with a Return suffix, and the create and
 * create-with-check-in callbacks both receive CreateOrderEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.entity.CreateOrderEntity;
import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.NewSubmitActivity;

import java.util.HashMap;

public interface NewSubmitActivityContract {
    interface NewSubmitView extends IBaseView{
       //修改订单
        NewSubmitActivity editOrderReturn(EditOrderEntity entity);

        //创建订单
        NewSubmitActivity createOrderReturn(CreateOrderEntity entity);

        //获取可售房型
        NewSubmitActivity getRoomStatusListReturn(BookAbleRoomEntity entity);

        //新建订单并办理入住
        NewSubmitActivity createOrderAndCheckInReturn(CreateOrderEntity entity);
    }
    /**
     * Every request takes a HashMap of parameters and returns void, and the matching result types
     * are declared on the NewSubmitView callbacks.
     */
    abstract class INewSubmitPresenter extends BasePresenter<NewSubmitView> {
        //修改订单
        public abstract void editOrder(HashMap<String,Object> params);

        //创建订单
        public abstract void  createOrder(HashMap<String,Object> params);

        //获取可售房型
        public abstract void getRoomStatusList(HashMap<String,Object> params);

        //新建订单并办理入住
        public abstract void createOrderAndCheckIn(HashMap<String,Object> params);
    }
}
