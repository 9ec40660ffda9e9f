/*
 * Pairs the bill overview view with its presenter. The view must accept a FlowSummaryEntity, which
 * is null on failure, and the presenter is bound to that view through BasePresenter.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.entity.FlowSummaryEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.BillOverViewsActivity;

import java.util.HashMap;

public interface BillOverViewContract {

    public interface BillOverView extends IBaseView {
        /**
         * This is declared to return the activity type, but BillOverViewPresenter ignores the
         * returned value.
         */
        BillOverViewsActivity getAccountFlowSummaryReturn(FlowSummaryEntity response);
    }

    public abstract static class IBillOverPresenter extends BasePresenter<BillOverView> {
        public abstract void getAccountFlowSummary(HashMap<String, Object> map);
    }

}
