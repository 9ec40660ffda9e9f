package com.welvador.nfunc.mvp.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.PresenterFactory;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen with a presenter: the presenter named by CreatePresenterAnnotation is made and attached
 * before the layout is set, and detached when the screen is destroyed. Once set up, the screen
 * receives EventType posts until it is destroyed; 99999 (the session has expired) sends the user
 * to sign in again.
 */
public abstract class BaseConfigActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity {

    /** The login screen; named, not imported, so this base does not depend on a screen. */
    private static final String LOGIN_ACTIVITY = "com.welvador.nfunc.ui.LoginActivity";

    /**
     * Made by the screen before a request; showProgress shows it and hideProgress dismisses it.
     */
    protected Dialog loadingDialog;

    private P mvpPresenter;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = PresenterFactory.createPresenter(getClass());
        if (mvpPresenter != null) {
            mvpPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
        // After initView and initData, so sticky events find the views and lists they fill. A
        // screen may have registered itself already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventType(EventType eventType) {
        // Only the screen in front answers, so one login screen opens however many screens live.
        if (eventType.getmType() == 99999 && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            hideProgress();
            SPUtils.setToken("");
            ToastManager.getManager().showRectangleFail(this, "请重新登录");
            Intent intent = new Intent().setClassName(this, LOGIN_ACTIVITY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void showProgress() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends a request's stream when the screen is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideProgress();
        destroyed.onNext(this);
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter.onDestroyPersenter();
        }
        super.onDestroy();
    }
}
