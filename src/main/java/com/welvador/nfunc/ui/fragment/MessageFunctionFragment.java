package com.welvador.nfunc.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvador.R;
import com.welvador.nfunc.adapter.FunctionListAdapter;
import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.MessageFunctionFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.MessageFunctionFragmentPresenter;
import com.welvador.nfunc.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心-新功能: the list of new functions; a tap opens or closes an item's picture. Once the
 * list is shown, its items are reported read in one batch.
 */
@CreatePresenterAnnotation(MessageFunctionFragmentPresenter.class)
public class MessageFunctionFragment extends BaseMvpFragment<MessageFunctionFragmentContract.MessageFunctionView, MessageFunctionFragmentPresenter>
        implements MessageFunctionFragmentContract.MessageFunctionView, FunctionListAdapter.onFunctionListClick {

    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    private List<NewFunctionBean> functionList = new ArrayList<>();
    private FunctionListAdapter functionListAdapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_message_function;
    }

    @Override
    protected void initView() {
        rvFunction.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initData() {
        getMvpPresenter().getNewFunctionList();
    }

    @Override
    public MessageFunctionFragment getNewFunctionListReturn(List<NewFunctionBean> entity) {
        functionList = entity;
        if (functionList.size() == 0) {
            Utils.setDefaultPage(llDefault, rvFunction, ivDefaultIcon, tvDefaultText, 6, "暂无新功能");
            return this;
        }
        Utils.setDefaultPage(llDefault, rvFunction, ivDefaultIcon, tvDefaultText, 1);
        functionListAdapter = new FunctionListAdapter(getContext(), functionList, this);
        rvFunction.setAdapter(functionListAdapter);
        //批量已读新功能
        List<String> titles = new ArrayList<>();
        for (NewFunctionBean item : functionList) {
            titles.add(item.getTitle());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title_list", titles);
        getMvpPresenter().readNewFunctionBatch(params);
        return this;
    }

    @Override
    public MessageFunctionFragment readNewFunctionBatchReturn() {
        // The list already shows every item; nothing on screen changes.
        return this;
    }

    @Override
    public void showImage(int position) {
        NewFunctionBean item = functionList.get(position);
        item.setExpand(!item.isExpand());
        functionListAdapter.notifyItemChanged(position);
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {
    }
}
