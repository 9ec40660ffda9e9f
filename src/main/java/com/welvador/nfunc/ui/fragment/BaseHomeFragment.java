/*
 * Abstract base for home-screen fragments on top of the MVP fragment base; it adds no behaviour of
 * its own.
 */
package com.welvador.nfunc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;

/**
 * 首页 Fragment 基类
 *
 */
public abstract class BaseHomeFragment<V extends IBaseView, P extends BasePresenter<V>>
        extends BaseMvpFragment {

    /**
     * Only delegates to the parent, so the view comes entirely from BaseMvpFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
