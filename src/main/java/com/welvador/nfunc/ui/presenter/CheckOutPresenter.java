/*
 * Declares how checkout loads its order data from three request maps and then submits the
 * checkout.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface CheckOutPresenter {
    void requestOrder(HashMap<String, Object> orderInfoMap, HashMap<String, Object> editMap, HashMap<String, Object> paySettingMap);

    void requestCheckOut(HashMap<String, Object> checkOutMap);
}
