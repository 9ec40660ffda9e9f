/*
 * Uploads a log with attached files: requestUploadLog passes the multipart parts and five text
 * fields to SettingModelImpl unchanged and gives the raw ResponseBody to SettingView. The response
 * is not parsed here, so interpreting it is left to the view; on error the view gets null after
 * the stack trace is printed.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.ui.model.impl.SettingModelImpl;
import com.welvador.nfunc.ui.presenter.SettingPresenter;
import com.welvador.nfunc.ui.view.SettingView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SettingPresenterImpl implements SettingPresenter {

    private SettingModelImpl settingModel;
    private SettingView settingView;

    public SettingPresenterImpl(SettingView view){
        this.settingView = view;
        settingModel = new SettingModelImpl();
    }

    @Override
    public void requestUploadLog(List<MultipartBody.Part> list, RequestBody hotel_id, RequestBody createdate, RequestBody name, RequestBody color, RequestBody infotime) {
        settingModel.uploadLog(list,hotel_id,createdate,name,color,infotime)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        settingView.returnUploadLog(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        settingView.returnUploadLog(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
