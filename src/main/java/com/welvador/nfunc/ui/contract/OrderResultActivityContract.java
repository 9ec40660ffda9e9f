/*
 * Declares the view and presenter pair for OrderResultActivity, with the same five operations and
 * entity types as OrderActivityContract: order list, order detail, XiaoZhu order handling and
 * detail, and order deletion. The view callbacks differ only in returning OrderResultActivity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.HandleXiaoZhuEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.OrderListEntity;
import com.welvador.nfunc.entity.XiaoZhuDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.OrderResultActivity;

import java.util.HashMap;

public interface OrderResultActivityContract {
    interface OrderResultView extends IBaseView{

        //获取订单列表
        OrderResultActivity getOrderListReturn(OrderListEntity entity);

        //获取订单详情
        OrderResultActivity getOrderDetailReturn(OrderDetailEntity entity);

        //处理小猪订单
        OrderResultActivity handleXiaoZhuOrderReturn(HandleXiaoZhuEntity entity);

        //获取小猪订单详情
        OrderResultActivity getXiaoZhuDetailReturn(XiaoZhuDetailEntity entity);

        //删除订单
        OrderResultActivity deleteOrderReturn(OrderDeleteEntity entity);
    }
    /**
     * Each abstract request takes a HashMap of parameters and pairs by name with a view callback
     * that has a Return suffix; deleteOrder, for example, pairs with deleteOrderReturn, which
     * receives OrderDeleteEntity.
     */
    abstract class IOrderResultPresenter extends BasePresenter<OrderResultView>{
        //获取订单列表
        public abstract void getOrderList(HashMap<String,Object> params);

        //获取订单详情
        public abstract void getOrderDetail(HashMap<String,Object> params);

        //处理小猪订单
        public abstract void handleXiaoZhuOrder(HashMap<String,Object> params);

        //获取小猪订单详情
        public abstract void getXiaoZhuDetail(HashMap<String,Object> params);

        //删除订单
        public abstract void deleteOrder(HashMap<String, Object> params);
    }
}
