/*
 * Single callback delivering payment settings, the same PaySetting type that SubmitOrderView
 * receives.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.bean.PaySetting;

public interface OrderEditView {
    void returnPaySetting(PaySetting result);
}
