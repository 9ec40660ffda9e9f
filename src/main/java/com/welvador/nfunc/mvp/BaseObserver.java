/*
 * Turns each BaseResult into a success or failure callback. Return code 0 passes the wrapped data
 * to onSuccess, while any other code, a null result or a transport error goes to onFailure.
 * Subclasses implement onSuccess and may override onFailure. They must call super.onFailure to
 * keep the EventType(99999) post for code 101, which happens only in this base method.
 */
package com.welvador.nfunc.mvp;

import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.retrofit.BaseResult;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> implements Observer<BaseResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResult<T> result) {
        if (result==null){
            onFailure(new Exception("返回参数为空"),10000,"");
            return;
        }
        int retCode = result.getRetCode();
        switch (retCode) {
            case 0:
                onSuccess(result.getRetData());
                break;
            case 101:
                onFailure(new Exception(result.getRetMsg()), result.getRetCode(), result.getRetMsg());
                break;
            default:
                onFailure(new Exception(result.getRetMsg()), result.getRetCode(), result.getRetMsg());
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Transport errors and null results share code 10000, so onFailure can tell them apart
        // only by the message: "" for a null result, this text for an error.
        onFailure(new Exception(e),10000,"网络请求出问题了");//请求异常/网络异常等情况
    }

    @Override
    public void onComplete() {
        Logger.d("onComplete");
    }


    public abstract void onSuccess(T result);

    public void onFailure(Throwable e, int errorCode, String msg) {
        if (errorCode == 101) {
            EventBus.getDefault().post(new EventType(99999));
        }
    }

}
