/*
 * Receives the result of saving a guest and one guest's detail data.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.GuestDetailBean;
import com.welvador.nfunc.bean.ManageGuestBean;

public interface SaveGuestView {
    void returnSaveGuest(ManageGuestBean manageGuestBean);

    void returnGuestDetail(GuestDetailBean guestDetailBean);
}
