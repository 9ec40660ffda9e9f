/*
 * Generic RxJava Observer restricted to BaseResult subtypes. All four callbacks have empty bodies,
 * so subscribing with it accepts emissions, errors and completion without acting on any of them.
 */
package com.welvador.nfunc.retrofit;

import android.app.Activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DefaultObserver <T extends BaseResult> implements Observer<T>
{

    private boolean isAddInShop = false;
    private Activity activity;

    @Override
    public void onSubscribe(Disposable d)
    {
    }

    @Override
    public void onNext(T result)
    {

    }

    @Override
    public void onError(Throwable e)
    {

    }

    @Override
    public void onComplete()
    {

    }
}
