/*
 * Pairs the test screen's view interface with its presenter base class, binding BasePresenter to
 * that View.
 */
package com.welvador.nfunc.mvp;

public interface ITestActivityContract {

    interface View extends IBaseView {
        TestActivity getThis();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void httpTest();
    }
}
