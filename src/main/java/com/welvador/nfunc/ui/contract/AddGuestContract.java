/*
 * Pairs an abstract presenter for guest records with its view. The presenter declares three
 * map-based requests: load details, add and edit. Each request has its own callback on
 * AddGuestView.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.AddGuestEntity;
import com.welvador.nfunc.entity.EditGuestEntity;
import com.welvador.nfunc.entity.GuestDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.AddGuestActivity;

import java.util.HashMap;

public interface AddGuestContract {

    abstract class IAddGuestPresenter extends BasePresenter<AddGuestView> {

        /**
         * The details loaded here come back through guestDetailReturn on the view.
         */
        public abstract void getGuestDetail(HashMap<String, Object> params);

        public abstract void addGuest(HashMap<String, Object> params);

        public abstract void editGuest(HashMap<String, Object> params);

    }

    interface AddGuestView extends IBaseView {

        AddGuestActivity addGuestReturn(AddGuestEntity addGuestEntity);

        AddGuestActivity editGuestReturn(EditGuestEntity editGuestEntity);

        AddGuestActivity guestDetailReturn(GuestDetailEntity guestDetailEntity);

    }

}
