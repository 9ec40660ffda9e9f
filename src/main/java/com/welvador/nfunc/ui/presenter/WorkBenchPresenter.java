/*
 * Declares one request: the workbench's new-message check from a parameter map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface WorkBenchPresenter {

    void requestNewMessages(HashMap<String, Object> requestMap);
}
