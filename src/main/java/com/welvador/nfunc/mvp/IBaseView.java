/*
 * Callbacks every MVP view offers its presenter; presenters reach them through BasePresenter's
 * proxy, which drops calls once the view is gone.
 */
package com.welvador.nfunc.mvp;

import com.welvador.nfunc.entity.LoginEntity;

import io.reactivex.ObservableTransformer;

public interface IBaseView {

    //    显示进度条
    void showProgress();

    //    隐藏进度条
    void hideProgress();

    //    重新获取到token之后
    void returnRegainToken(LoginEntity entity);

    //    activity生命周期绑定
    <T> ObservableTransformer<T, T> bindLifeCycle();
}
