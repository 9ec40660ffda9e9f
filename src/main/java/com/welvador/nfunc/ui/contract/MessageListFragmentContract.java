/*
 * Declares the view and presenter pair for MessageListFragment: one parameterless presenter
 * request, and a view callback that takes the resulting NewFunctionBean list and is typed to
 * return the fragment.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.fragment.MessageListFragment;

import java.util.List;

public interface MessageListFragmentContract {
    interface MessageListView extends IBaseView {
        //返回新功能
        MessageListFragment getNewFunctionReturn(List<NewFunctionBean> entity);
    }

    abstract class IMessageListFragmentPresenter extends BasePresenter<MessageListView> {
        //获取新功能
        public abstract void getNewFunction();
    }
}
