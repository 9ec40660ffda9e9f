/*
 * Pairs an abstract presenter for editing a bill with its view. The presenter declares four
 * map-based requests: bill types, rooms, update and delete. The view has one callback per request.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.EditBillEntity;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.EditBillActivity;

import java.util.HashMap;
import java.util.List;

public interface EditBillContract {
    abstract class IEditBillPresenter extends BasePresenter<EditBillView> {

        public abstract void getJournalTypeList(HashMap<String, Object> params);

        public abstract void getJournalRooms(HashMap<String, Object> params);


        public abstract void updateJournal(HashMap<String, Object> params);

        public abstract void deleteJournal(HashMap<String, Object> params);


    }

    interface EditBillView extends IBaseView {

        EditBillActivity getJournalTypeListReturn(BillTypeList typeList);

        EditBillActivity getJournalRoomsReturn(List<JournalRoomEntity> roomEntities);


        /**
         * Delete and update both deliver an EditBillEntity. Which callback fires, not the payload
         * type, tells the view which request finished.
         */
        EditBillActivity deleteJournalReturn(EditBillEntity addBillEntity);

        EditBillActivity updateJournalReturn(EditBillEntity addBillEntity);

    }

}
