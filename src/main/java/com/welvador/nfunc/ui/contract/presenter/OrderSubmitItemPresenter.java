/*
 * Declares the single bookable-room request contract used by OrderSubmitItemPresenterImpl.
 */
package com.welvador.nfunc.ui.contract.presenter;

import java.util.HashMap;

public interface OrderSubmitItemPresenter {
    void requestBookableRooms(HashMap<String , Object> params);
}
