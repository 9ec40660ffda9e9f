/*
 * Declares the view and presenter pair for OrderActivity: order listing, order detail, handling
 * XiaoZhu orders and fetching their detail, and order deletion. Each of the five presenter
 * requests takes a HashMap of parameters, and the view declares a Return callback for each, with
 * its own entity type and OrderActivity as the result.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.HandleXiaoZhuEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.OrderListEntity;
import com.welvador.nfunc.entity.XiaoZhuDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.OrderActivity;

import java.util.HashMap;

public interface OrderActivityContract {
    interface OrderView extends IBaseView{

        //获取订单列表
        OrderActivity getOrderListReturn(OrderListEntity entity);

        //获取订单详情
        OrderActivity getOrderDetailReturn(OrderDetailEntity entity);

        //处理小猪订单
        OrderActivity handleXiaoZhuOrderReturn(HandleXiaoZhuEntity entity);

        //获取小猪订单详情
        OrderActivity getXiaoZhuDetailReturn(XiaoZhuDetailEntity entity);

        //删除订单
        OrderActivity deleteOrderReturn(OrderDeleteEntity entity);
    }
    /**
     * Its five methods match the five OrderView callbacks one to one, in the same order.
     */
    abstract class IOrderPresenter extends BasePresenter<OrderView>{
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
