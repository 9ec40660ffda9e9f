/*
 * Activity side of the ITestActivityContract pair: CreatePresenterAnnotation names
 * TestActivityPresenter, initData calls its httpTest, and the view methods the contract requires
 * are answered here.
 */
package com.welvador.nfunc.mvp;

import android.os.Bundle;

import com.welvador.R;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.orhanobut.logger.Logger;

@CreatePresenterAnnotation(TestActivityPresenter.class)
public class TestActivity extends BaseConfigActivity<ITestActivityContract.View, TestActivityPresenter> implements ITestActivityContract.View {
    @Override
    protected void initData() {
        getMvpPresenter().httpTest();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_test2;
    }

    @Override
    public TestActivity getThis() {
        Logger.d("getThis");
        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    @Override
    public void onEventType(EventType eventType) {
        super.onEventType(eventType);
    }
}
