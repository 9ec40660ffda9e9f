/*
 * Fetches the staff list and passes the list of LoginEntity.EmployeeEntity to the view's
 * getStaffListReturn, using a ProgressObserver bound to this presenter.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.ui.contract.HomeActivityContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

public class HomePresenter extends HomeActivityContract.IHomePresenter {

    /**
     * The observer's type argument must match the element type that getStaffList returns. The view
     * receives the list exactly as decoded, with no filtering or sorting here.
     */
    @Override
    public void getStaffList(HashMap<String, Object> params) {


        BaseModule.createRetrofit().getStaffList(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<List<LoginEntity.EmployeeEntity>>(this) {
                    @Override
                    public void onSuccess(List<LoginEntity.EmployeeEntity> employeeEntities) {
                        getView().getStaffListReturn(employeeEntities);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // The base handling runs first, then the stack trace is printed and a
                        // toast shows msg.
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }


}
