/*
 * Ties a fragment's presenter, views, event subscription and request streams to its lifecycle in a
 * fixed order. onAttach keeps the host activity, onCreate makes the presenter, onCreateView
 * inflates and binds the views, and onViewCreated runs the subclass hooks and then registers.
 * onDestroy tears these down in reverse. Views are unbound in onDestroyView, but the presenter and
 * the EventBus registration last until onDestroy, so they outlive a view that is rebuilt.
 */
package com.welvador.nfunc.mvp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.PresenterFactory;
import com.welvador.nfunc.ui.fragment.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment with a presenter: made from CreatePresenterAnnotation and attached in onCreate,
 * detached in onDestroy. The layout comes from getFragmentLayout; initView and initData run once
 * its views are bound; then EventType posts reach onEventType until the fragment is destroyed (the
 * host screen handles 99999).
 */
public abstract class BaseMvpFragment<V extends IBaseView, P extends BasePresenter<V>> extends BaseFragment {

    protected Activity mActivity;
    protected Dialog loadingDialog;

    private P mvpPresenter;
    private Unbinder unbinder;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate, so the presenter exists before onCreateView and the subclass
        // hooks run.
        mvpPresenter = PresenterFactory.createPresenter(getClass());
        if (mvpPresenter != null) {
            mvpPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // After initView and initData, so sticky events find the views they use. A fragment may
        // have registered itself already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract int getFragmentLayout();

    protected abstract void initView();

    protected abstract void initData();

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    /**
     * The method is empty, but EventBus refuses to register a class with no Subscribe method. This
     * lets register succeed for subclasses that handle no events; subclasses override it to handle
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventType(EventType eventType) {
    }

    public void showProgress() {
        // The isAdded check keeps the dialog from showing once the fragment has left its activity.
        if (loadingDialog != null && !loadingDialog.isShowing() && isAdded()) {
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends a request's stream when the fragment is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // takeUntil only sees emissions that happen after subscribing, so a stream
                // subscribed after onDestroy is never ended through this.
                return upstream.takeUntil(destroyed);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder keeps a second onDestroyView from unbinding twice, which
            // ButterKnife rejects.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events reaching a fragment in the middle of teardown. While
        // only the view is gone, events still arrive, and the bound view fields are null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideProgress();
        // Bound streams end here, before detachView runs.
        destroyed.onNext(this);
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter.onDestroyPersenter();
        }
        super.onDestroy();
    }
}
