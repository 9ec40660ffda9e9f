/*
 * Adapts an RxJava observer to upload callbacks. onNext goes to onUploadSuccess, onError goes to
 * onUploadFail, and completion is ignored.
 */
package com.welvador.nfunc.retrofit;

public abstract class FileUploadObserver<T> extends io.reactivex.observers.DefaultObserver<T>
{
    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        onUploadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUploadFail(e);
    }

    public abstract void onProgress(int progress);

    public abstract void onUploadSuccess(T t);

    public abstract void onUploadFail(Throwable e);

    public void onProgressChange(long current,long total) {
        // The multiplication happens in long before the division, so 512 of 2048 gives 25. A total
        // of zero throws ArithmeticException.
        onProgress((int)(100*current/total));
    }
}
