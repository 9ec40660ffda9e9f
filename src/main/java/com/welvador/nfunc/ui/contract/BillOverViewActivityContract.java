/*
 * Declares only a view interface with one no-argument method; no presenter type is paired with it.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.BillOverViewsActivity;

public interface BillOverViewActivityContract {

    interface BillOverView extends IBaseView {

        BillOverViewsActivity getAccountFlowSummary();

    }

}
