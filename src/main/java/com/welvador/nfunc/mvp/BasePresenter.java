/*
 * Holds a presenter's link to its view and re-runs login when the token must be refreshed.
 * attachView keeps the view only through a WeakReference and hands out a dynamic proxy as
 * getView(). Presenter code can therefore call view methods after the view is detached or
 * collected without a null check; those calls do nothing and return null. regainToken logs in
 * again with the saved credentials, stores the returned access token and reports it back through
 * the view. It posts EventType(99999) on every failure path, including a success response without
 * a token.
 */
package com.welvador.nfunc.mvp;

import com.welvador.app.APPDATA;
import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.utils.MD5Utils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter<V extends IBaseView> {

    /**
     * Created in attachView and kept after detachView, so getView() stays non-null once attached
     * but returns null before the first attachView.
     */
    private V mProxyView;
    /**
     * The only reference to the real view. The proxy's handler reads it on every call, so clearing
     * it in detachView or losing it to garbage collection turns all proxied calls into no-ops.
     */
    private WeakReference<V> mWeakReference;


    /**
     * Presenter与View弱引用绑定
     */
    public void attachView(V view) {
        mWeakReference = new WeakReference<V>(view);
        MvpViewHandler mvpViewHandler = new MvpViewHandler(mWeakReference.get());
        // The proxy implements only the interfaces declared directly by the view's runtime class,
        // so that class itself must list V, as TestActivity lists ITestActivityContract.View.
        // After erasure the unchecked cast checks only IBaseView, so a missing V surfaces as a
        // ClassCastException wherever getView() is used as V.
        mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view
                .getClass().getInterfaces(), mvpViewHandler);
    }

    /**
     * Presenter与View是否绑定
     */
    public boolean isViewAttached() {
        return mWeakReference != null && mWeakReference.get() != null;
    }

    /**
     * Presenter与View解除绑定
     */
    public void detachView() {
        // Does nothing when called twice or before attachView, because the check skips clearing
        // when no live reference exists.
        if (isViewAttached()) {
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    public void onDestroyPersenter() {
        Logger.d("perfect-mvp","P onDestroy = ");
    }

    public V getView() {
        return mProxyView;
    }

//    重新登陆
    public void regainToken(){
        Logger.d("regainToken");

        Calendar instance = Calendar.getInstance();
        // One millisecond value feeds both the sign and the timestamp header passed to login, so
        // the two describe the same instant.
        long timeInMillis = instance.getTimeInMillis();
        String timeString = "" + timeInMillis;//当前时间
        String key = "SIGN_KEY_PLACEHOLDER";
        String sign = MD5Utils.generateEncrypt(key,timeInMillis);
        String password = APPDATA.getSavedPassword(MyApp.myApp);
        String userName = APPDATA.getSavedUsername(MyApp.myApp);

        HashMap<String, Object> params = new HashMap<>();
        params.put("login_account", userName);
        params.put("password", password);
        params.put("device_token", "");
        params.put("sign", sign);
        //获取token+存储token
        BaseModule.createRetrofit().login(params, timeString)
                .compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<LoginEntity>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        // A response with return code 0 can still lack a token. A null token
                        // object, a null access token or an empty string counts as a failed login
                        // and raises the same EventType(99999) as the failure paths.
                        if (loginEntity.getToken() == null || loginEntity.getToken().getAccessToken() == null || "".equals(loginEntity.getToken().getAccessToken())) {
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, "登录失败，token为空");
                            EventBus.getDefault().post(new EventType(99999));
                        } else {
                            // The token is saved before the view is told because RetrofitManager
                            // reads SPUtils.getToken() only when it builds a client. A request the
                            // view starts from returnRegainToken then gets a new client carrying
                            // the new token.
                            SPUtils.setToken(loginEntity.getToken().getAccessToken());
                            getView().returnRegainToken(loginEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // super posts 99999 for code 101. This override then posts it for every
                        // other failure.
                        super.onFailure(e,errorCode,msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                        if (errorCode != 101) {
                            EventBus.getDefault().post(new EventType(99999));
                        }

                    }
                });
    }


    /**
     * 动态代理，解析View层调用Presenter方法时，
     * 如果View层已经与Presenter解除绑定，则Presenter层代码不执行
     */
    private class MvpViewHandler implements InvocationHandler {

        MvpViewHandler(IBaseView mvpView) {
            // The view is read through mWeakReference on each call, so it is not kept here.
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            Object result = null;
            try {
                // The reference is re-read on each call rather than captured at construction,
                // since the constructor ignores its argument. Once the view is detached or
                // collected, void methods do nothing and others return null. A view method
                // returning a primitive would then throw NullPointerException when the proxy
                // unboxes null.
                V view = mWeakReference != null ? mWeakReference.get() : null;
                if (view != null) {
                    result = method.invoke(view, args);
                }
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the exception the view method
                // threw, not InvocationTargetException.
                throw e.getCause();
            }
            return result;
        }
    }
}
