/*
 * Pairs an abstract presenter for adding a bill with its view. Through BasePresenter, the
 * presenter is typed to AddBillView and declares three requests, each taking a string-keyed
 * parameter map. The view declares one callback per request, taking the type list, the room list
 * or the saved entry.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.AddBillEntity;
import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.AddBillActivity;

import java.util.HashMap;
import java.util.List;

public interface AddBillContract {

    abstract class IAddBillPresenter extends BasePresenter<AddBillView> {

        public abstract void getJournalTypeList(HashMap<String, Object> params);

        public abstract void getJournalRooms(HashMap<String, Object> params);

        public abstract void saveJournal(HashMap<String, Object> params);

    }

    interface AddBillView extends IBaseView {

        AddBillActivity getJournalTypeListReturn(BillTypeList typeList);

        AddBillActivity getJournalRoomsReturn(List<JournalRoomEntity> roomEntities);

        AddBillActivity saveJournalReturn(AddBillEntity addBillEntity);

    }

}
