/*
 * Shows one inn's income and expense entries for a date span in a RecyclerView. initData reads the
 * range and the inn id from the intent. onResume sends them as a request map to the presenter's
 * getAccountFlowDetails. The presenter answers through getAccountFlowDetailsReturn, which refills
 * the one bills list the adapter was built on.
 */
package com.welvador.nfunc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.adapter.BillAdapter;
import com.welvador.nfunc.entity.BillListEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.BillListContract;
import com.welvador.nfunc.ui.contract.presenter.BillListPresenter;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The bills of one inn over the overview's date range ("startDate", "endDate" and "innid" extras).
 * A tap on a bill opens EditBillActivity; the list is asked for again on every resume, so an edit
 * or a delete shows on return.
 */
@CreatePresenterAnnotation(BillListPresenter.class)
public class BillListActivity extends BaseConfigActivity<BillListContract.BillListView, BillListPresenter>
        implements BillListContract.BillListView {

    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;

    /**
     * Final and only ever refilled in place, so the list object handed to BillAdapter in initView
     * stays the one that getAccountFlowDetailsReturn updates.
     */
    private final List<BillListEntity.ListBean> bills = new ArrayList<>();
    private BillAdapter billAdapter;
    private String startDate;
    private String endDate;
    private int innid;

    @Override
    public int setLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvNormalTitle.setText("收支明细");
        ibAdd.setVisibility(View.GONE);
        billAdapter = new BillAdapter(this, bills);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(billAdapter);
    }

    @Override
    protected void initData() {
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // Defaults to 0 when the extra is absent; a missing date extra stays null, and all three
        // values are sent as they are.
        innid = getIntent().getIntExtra("innid", 0);
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request keys are innid, start_date and end_date. The values come from initData, so
        // it must have run first; otherwise innid goes out as 0 and the dates as null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", innid);
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        getMvpPresenter().getAccountFlowDetails(params);
    }

    @OnClick(R.id.ib_normal_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public BillListActivity getAccountFlowDetailsReturn(BillListEntity listEntity) {
        // Clearing before adding makes a reload replace the old rows rather than append to them. A
        // null list in the answer leaves the screen empty instead of failing, and
        // notifyDataSetChanged redraws every row because the whole content may have changed.
        bills.clear();
        if (listEntity.getList() != null) {
            bills.addAll(listEntity.getList());
        }
        billAdapter.notifyDataSetChanged();
        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }
}
