/*
 * Declares an empty view and presenter pair for WorkBenchFragment, with no methods beyond the base
 * types.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;

public interface WorkBenchFragmentContract {
    interface WorkBenchView extends IBaseView {

    }

    abstract class IWorkBenchPresenter extends BasePresenter<WorkBenchView> {

    }
}
