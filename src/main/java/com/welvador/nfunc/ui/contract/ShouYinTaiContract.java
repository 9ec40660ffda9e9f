/*
 * Declares the view and presenter pair for ShouYinTaiActivity. One parameter-map request checks a
 * third-party channel's payment status and another fetches a cashier order, each with a view
 * callback that receives PayStatusEntity or CashierOrderEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.CashierOrderEntity;
import com.welvador.nfunc.entity.PayStatusEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.ShouYinTaiActivity;

import java.util.HashMap;

public interface ShouYinTaiContract {
    interface ShouYinTaiView extends IBaseView{

        //查询第三方渠道收款状态
        ShouYinTaiActivity getPayStatusReturn(PayStatusEntity entity);

        //获取订单详情
        ShouYinTaiActivity getCashierOrderReturn(CashierOrderEntity entity);
    }
    abstract class  IShouYinTaiPresenter extends BasePresenter<ShouYinTaiView> {
        // 查询第三方渠道收款状态
        public abstract void getPayStatus(HashMap<String,Object> params);

        //获取订单详情
        public abstract void getCashierOrder(HashMap<String,Object> params);
    }
}
