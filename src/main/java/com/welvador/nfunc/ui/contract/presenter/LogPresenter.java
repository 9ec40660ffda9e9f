/*
 * Loads order logs, either alone through getLog or together with the account list through initLog.
 * initLog runs both requests and merges them with Observable.zip into one
 * BaseResult<OrderAllEntity>, then passes the payload to the view's initLog. getLog passes just
 * the OrderLogEntity to getLogReturn. Both use a ProgressObserver bound to this presenter, and
 * each failure runs the base onFailure, prints the stack trace and toasts msg.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.AccountEntity;
import com.welvador.nfunc.entity.OrderAllEntity;
import com.welvador.nfunc.entity.OrderLogEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.ui.contract.LogActivityContract;
import com.welvador.nfunc.widget.dialog.ToastManager;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class LogPresenter extends LogActivityContract.ILogPresenter {
    /**
     * Reloads only the order log with the given params, leaving out the account list.
     */
    @Override
    public void getLog(HashMap<String, Object> params) {
        BaseModule.createRetrofit().getOrderLog(params)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<OrderLogEntity>(this) {
                    @Override
                    public void onSuccess(OrderLogEntity entity) {
                        getView().getLogReturn(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        super.onFailure(e, errorCode, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    /**
     * Each parameter map goes to its own endpoint, and the view is called only once, after both
     * responses have arrived.
     */
    @Override
    public void initLog(HashMap<String, Object> logParams, HashMap<String, Object> accountParams) {
        // An identity map passes each BaseResult through unchanged, so zip sees the retCode of
        // each response.
        Observable<BaseResult<OrderLogEntity>> orderLogEntityObservable = BaseModule.createRetrofit().getOrderLog(logParams).compose(RxSchedulers.observableToMain(getView())).map(new Function<BaseResult<OrderLogEntity>, BaseResult<OrderLogEntity>>() {
            @Override
            public BaseResult<OrderLogEntity> apply(BaseResult<OrderLogEntity> orderLogEntityBaseResult) throws Exception {
                return orderLogEntityBaseResult;
            }
        });

        Observable<BaseResult<AccountEntity>> accountEntityObservable = BaseModule.createRetrofit().getAccountList(accountParams).compose(RxSchedulers.observableToMain(getView())).map(new Function<BaseResult<AccountEntity>, BaseResult<AccountEntity>>() {
            @Override
            public BaseResult<AccountEntity> apply(BaseResult<AccountEntity> accountEntityBaseResult) throws Exception {
                return accountEntityBaseResult;
            }
        });

        // zip pairs the single emission of each request; an error from either stream fails the
        // whole call.
        Observable.zip(orderLogEntityObservable, accountEntityObservable, new BiFunction<BaseResult<OrderLogEntity>, BaseResult<AccountEntity>, BaseResult<OrderAllEntity>>() {


            @Override
            public BaseResult<OrderAllEntity> apply(BaseResult<OrderLogEntity> orderLogEntityBaseResult, BaseResult<AccountEntity> accountEntityBaseResult) throws Exception {
                BaseResult<OrderAllEntity> results = new BaseResult<OrderAllEntity>();
                // When both codes are 0, the result carries code 0, an empty message and an
                // OrderAllEntity holding the log and the accounts.
                if (orderLogEntityBaseResult.getRetCode() == 0 && accountEntityBaseResult.getRetCode() == 0) {
                    results.setRetCode(0);
                    results.setRetMsg("");
                    results.setRetData(new OrderAllEntity(orderLogEntityBaseResult.getRetData(), accountEntityBaseResult.getRetData()));
                } else if (accountEntityBaseResult.getRetCode() != 0) {
                    // The account error is checked before the log error, the reverse of
                    // EditOrderPresenter: log code 3 with account code 7 gives combined code 7 and
                    // the account message.
                    results.setRetCode(accountEntityBaseResult.getRetCode());
                    results.setRetMsg(accountEntityBaseResult.getRetMsg());
                    results.setRetData(null);
                } else if (orderLogEntityBaseResult.getRetCode() != 0) {
                    // This branch is reached only when the account list returned 0, so the log's
                    // code and message are reported.
                    results.setRetCode(orderLogEntityBaseResult.getRetCode());
                    results.setRetMsg(orderLogEntityBaseResult.getRetMsg());
                    results.setRetData(null);
                }
                return results;
            }
        }).subscribe(new ProgressObserver<OrderAllEntity>(this) {
            // Unlike getOrderDetailAndBookableRoom, this merged result goes through a
            // ProgressObserver bound to this presenter.
            @Override
            public void onSuccess(OrderAllEntity entity) {
                getView().initLog(entity);
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                super.onFailure(e, errorCode, msg);
                e.printStackTrace();
                ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
            }
        });
    }
}
