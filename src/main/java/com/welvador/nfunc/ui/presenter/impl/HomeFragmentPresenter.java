/*
 * Concrete home fragment presenter that adds nothing to the contract's presenter.
 */
package com.welvador.nfunc.ui.presenter.impl;

import com.welvador.nfunc.ui.presenter.IHomeFragmentContract;

public class HomeFragmentPresenter extends IHomeFragmentContract.Presenter {

}
