/*
 * Declares the profile screen's requests for level info and new-message status.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface MinePresenter {
    void getLevelInfo(HashMap<String, Object> requestMap);

    void requestNewMessages(HashMap<String, Object> requestMap);
}
