/*
 * Pairs an abstract order-editing presenter with its view. The presenter declares five requests
 * and the view declares five callbacks. Most requests take one parameter map, while the
 * detail-plus-rooms request takes two.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.entity.Entity;
import com.welvador.nfunc.entity.OrderDetailAndBookableRoomEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.EditOrderActivity;

import java.util.HashMap;

public interface EditOrderActivityContract {

    abstract class IEditorOrderPresenter extends BasePresenter<EditOrderView> {

        public abstract void editDeleteOrder(HashMap<String, Object> params);

        /**
         * Two separate maps are passed, one for the order details and one for the bookable rooms.
         * Both results arrive together in one OrderDetailAndBookableRoomEntity.
         */
        public abstract void getOrderDetailAndBookableRoom(HashMap<String, Object> paramsOrderDetail,
                                                           HashMap<String, Object> paramsBookableRoom);

        public abstract void getHourOrderDetail(HashMap<String, Object> params);

        public abstract void editOrdeAndCheckIn(HashMap<String, Object> params);

        public abstract void editOrder(HashMap<String, Object> params);

    }

    interface EditOrderView extends IBaseView {

        /**
         * This callback takes the general Entity type, not EditOrderEntity, and has the same name
         * as the presenter's request.
         */
        EditOrderActivity editDeleteOrder(Entity object);

        EditOrderActivity getOrderDetailAndBookableRoomReturn(OrderDetailAndBookableRoomEntity entity);

        EditOrderActivity getHourOrderDetailReturn(OrderDetailEntity orderDetailEntity);

        EditOrderActivity editOrderAndCheckInReturn(EditOrderEntity orderEntity);

        EditOrderActivity editOrderReturn(EditOrderEntity orderEntity);

    }

}
