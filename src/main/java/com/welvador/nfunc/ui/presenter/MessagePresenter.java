/*
 * Declares one request: a check for new messages using the given parameter map.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface MessagePresenter {
    void requestNewMessages(HashMap<String, Object> requestMap);
}
