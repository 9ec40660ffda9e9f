/*
 * Requests hourly room status through HourRoomStatusModelImpl and pushes each non-null result to
 * the HourRoomStatusView given at construction. Unlike the presenters built on contract base
 * classes, it holds its own view and model references. It subscribes with a plain RxJava Observer,
 * and no scheduler transformer or progress observer is applied in this class.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.HourRoomStatusEntity;
import com.welvador.nfunc.ui.contract.HourRoomStatusModelImpl;
import com.welvador.nfunc.ui.contract.HourRoomStatusView;
import com.welvador.nfunc.widget.dialog.ToastManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class HourRoomStatusPresenterImpl implements HourRoomStatusPresenter {

    private HourRoomStatusModelImpl hourRoomStatusModel;

    private HourRoomStatusView hourRoomStatusView;
    /**
     * Each presenter instance creates its own model, so nothing is shared between presenters.
     */
    public HourRoomStatusPresenterImpl(HourRoomStatusView hourRoomStatusView) {
        this.hourRoomStatusView = hourRoomStatusView;
        this.hourRoomStatusModel = new HourRoomStatusModelImpl();
    }


    @Override
    public void requestHourRoomStatus(HashMap<String, Object> params) {
        hourRoomStatusModel.getHourRoomStatus(params)
                .subscribe(new Observer<HourRoomStatusEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HourRoomStatusEntity hourRoomStatusEntity) {
                        // A null entity shows a fixed network-error toast instead of reaching the
                        // view.
                        if (hourRoomStatusEntity == null) {
                            //给出提示
                            ToastManager.getManager().showRectangleFail(MyApp.myApp,"网络请求出问题啦~");

                        }else {
                            hourRoomStatusView.returnHourRoomStatus(hourRoomStatusEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the exception's own message rather than a server message,
                        // and the view is not called.
                        e.printStackTrace();
                        //给出提示
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
