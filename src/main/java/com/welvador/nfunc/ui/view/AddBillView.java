/*
 * Single callback delivering the AddBillEntity result of a journal save.
 */
package com.welvador.nfunc.ui.view;

import com.welvador.nfunc.entity.AddBillEntity;

public interface AddBillView {
    void saveJournalReturn(AddBillEntity result);
}
