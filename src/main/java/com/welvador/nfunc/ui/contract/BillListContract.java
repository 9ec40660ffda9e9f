/*
 * Pairs an abstract presenter with a single map-based request for account flow details and a view
 * callback taking a BillListEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.BillListEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.BillListActivity;

import java.util.HashMap;

public interface BillListContract {

    abstract class IBillListPresenter extends BasePresenter<BillListView> {

        public abstract void getAccountFlowDetails(HashMap<String, Object> params);

    }

    interface BillListView extends IBaseView {

        BillListActivity getAccountFlowDetailsReturn(BillListEntity listEntity);

    }

}
