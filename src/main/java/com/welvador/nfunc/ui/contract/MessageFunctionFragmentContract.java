/*
 * Declares the view and presenter pair for MessageFunctionFragment. The presenter has a
 * parameterless list fetch and a batch-read request that takes a parameter map, and the view has
 * one callback for each, named after it with a Return suffix.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.fragment.MessageFunctionFragment;

import java.util.HashMap;
import java.util.List;

public interface MessageFunctionFragmentContract {
    interface MessageFunctionView extends IBaseView {
        //返回新功能列表
        MessageFunctionFragment getNewFunctionListReturn(List<NewFunctionBean> entity);

        //批量已读新功能
        MessageFunctionFragment readNewFunctionBatchReturn();
    }

    /**
     * BasePresenter's type parameter ties this presenter to MessageFunctionView; the batch-read
     * callback carries no data.
     */
    abstract class IMessageFunctionFragmentPresenter extends BasePresenter<MessageFunctionView> {
        //获取新功能列表
        public abstract void getNewFunctionList();


        //批量已读新功能
        public abstract void readNewFunctionBatch(HashMap<String,Object> params);

    }

}
