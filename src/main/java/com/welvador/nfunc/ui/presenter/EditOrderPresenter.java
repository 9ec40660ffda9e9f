/*
 * Declares loading an order from three request maps, saving it, or saving it and checking in
 * together.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface EditOrderPresenter {
    void requestOrder(HashMap<String, Object> orderInfoMap, HashMap<String, Object> editMap, HashMap<String, Object> paySettingMap);

    void requestSaveOrder(HashMap<String, Object> checkInMap);

    void requestSaveOrderAndCheckIn(HashMap<String, Object> checkInMap);
}
