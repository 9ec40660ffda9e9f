/*
 * Pairs an abstract order log presenter with its view. initLog takes two maps, one for the details
 * and one for the log, and its callback takes an OrderAllEntity. getLog takes one map and reports
 * an OrderLogEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.OrderAllEntity;
import com.welvador.nfunc.entity.OrderLogEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.LogActivity;

import java.util.HashMap;

public interface LogActivityContract {

    abstract class ILogPresenter extends BasePresenter<LogView> {

        public abstract void initLog(HashMap<String, Object> paramsDetail,
                                     HashMap<String, Object> params);

        public abstract void getLog(HashMap<String, Object> params);

    }

    interface LogView extends IBaseView {

        LogActivity initLog(OrderAllEntity entity);

        LogActivity getLogReturn(OrderLogEntity entity);

    }

}
