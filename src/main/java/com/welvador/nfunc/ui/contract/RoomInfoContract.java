/*
 * Declares the view and presenter pair for RoomInfoFragment: room status, door-lock editing and
 * lookup, order detail and deletion, rooms filtered by status, room-cleaning updates and
 * hourly-room order detail. Each of the eight presenter requests takes its own HashMap of
 * parameters and has a matching view callback that carries the result entity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.entity.UpdateRoomCleanEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.fragment.RoomInfoFragment;

import java.util.HashMap;

public interface RoomInfoContract {
    interface RoomInfoView extends IBaseView {

        //获取房间状态
        RoomInfoFragment getRoomStatusReturn(RoomStatusEntity entity);

        //修改锁的状态
        RoomInfoFragment editRoomLock(EmptyBean entity);

        //查询门锁的状态
        RoomInfoFragment getLockDetailReturn(LockDetailEntity entity);

        //获取订单详情
        RoomInfoFragment getOrderedDetailReturn(OrderDetailEntity entity);

        //删除订单
        RoomInfoFragment deleteOrderReturn(OrderDeleteEntity entity);

        //按房间状态查询房间
        RoomInfoFragment getInnRoomStatus(InnRoomStatusEntity entity);

        //更新房间卫生
        RoomInfoFragment updateRoomCleanReturn(UpdateRoomCleanEntity entity);

        //获取钟点房详情
        RoomInfoFragment getHourOrderDetailReturn(OrderDetailEntity entity);
    }

    abstract class IRoomInfoPresenter extends BasePresenter<RoomInfoView> {
        //获取房间状态
        public abstract void getRoomStatus(HashMap<String, Object> params);

        //修改锁的状态
        public abstract void editRoomLock(HashMap<String, Object> params);

        //查询门锁的状态
        public abstract void getLockDetail(HashMap<String, Object> lockParams);

        //获取订单详情
        public abstract void getOrderedDetail(HashMap<String, Object> detailParams);

        //删除订单
        public abstract void deleteOrder(HashMap<String, Object> deleteParams);

        //按房间状态查询房间
        public abstract void getInnRoomStatus(HashMap<String,Object> innStatucParams);

        //更新房间卫生
        public abstract void updateRoomClean(HashMap<String,Object> params);

        //获取钟点房详情
        public abstract void getHourOrderDetail(HashMap<String, Object> hourParams);
    }
}
