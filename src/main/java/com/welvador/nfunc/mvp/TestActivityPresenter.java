/*
 * Concrete presenter for TestActivity; httpTest is the hook that initData calls.
 */
package com.welvador.nfunc.mvp;

public class TestActivityPresenter extends ITestActivityContract.Presenter {

    @Override
    public void httpTest() {

    }

}
