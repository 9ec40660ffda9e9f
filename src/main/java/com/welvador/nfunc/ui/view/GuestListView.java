/*
 * Single callback delivering a guest list result as a GuestBean.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.GuestBean;

public interface GuestListView {
    void returnGuestList(GuestBean result);
}
