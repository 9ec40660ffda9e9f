/*
 * Pairs an abstract presenter with one map-based report request and a view whose single callback
 * takes a ReportEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.ReportEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.fragment.AnalysisFragment;

import java.util.HashMap;

public interface AnalysisFragmentContract {

    abstract class IAnalysisPresenter extends BasePresenter<AnalysisView> {

        public abstract void getReport(HashMap<String, Object> params);

    }

    interface AnalysisView extends IBaseView {

        AnalysisFragment getReportReturn(ReportEntity entity);

    }

}
