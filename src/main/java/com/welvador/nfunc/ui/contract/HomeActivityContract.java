/*
 * Pairs an abstract presenter with one map-based staff list request and a view callback that
 * receives the list as LoginEntity.EmployeeEntity items.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.HomeActivity;

import java.util.HashMap;
import java.util.List;

public interface HomeActivityContract {
    abstract class IHomePresenter extends BasePresenter<HomeView> {

        public abstract void getStaffList(HashMap<String, Object> params);

    }

    interface HomeView extends IBaseView {

        HomeActivity getStaffListReturn(List<LoginEntity.EmployeeEntity> employeeEntities);

    }

}
