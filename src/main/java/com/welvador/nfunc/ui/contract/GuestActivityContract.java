/*
 * Pairs an abstract presenter with one map-based guest list request and a view callback that takes
 * a single GuestEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.GuestEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.GuestActivity;

import java.util.HashMap;

public interface GuestActivityContract {

    abstract class IGuestPresenter extends BasePresenter<GuestView> {

        public abstract void getGuestList(HashMap<String, Object> params);

    }

    interface GuestView extends IBaseView {

        GuestActivity guestListReturn(GuestEntity guestEntities);

    }

}
