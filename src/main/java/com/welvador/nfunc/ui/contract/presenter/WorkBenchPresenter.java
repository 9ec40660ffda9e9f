/*
 * Adds no members to the workbench contract presenter it extends.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.nfunc.ui.contract.WorkBenchFragmentContract;

public class WorkBenchPresenter extends WorkBenchFragmentContract.IWorkBenchPresenter {
}
