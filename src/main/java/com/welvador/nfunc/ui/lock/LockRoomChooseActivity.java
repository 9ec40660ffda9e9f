/*
 * Shows the inn's room types and rooms as a selectable list and hands the chosen rooms back over
 * EventBus. initData asks the presenter for room types keyed by the stored inn id, and the
 * callback getRoomTypesAndRoomReturn marks the rooms whose ids appear in the "choose_room" intent
 * extra, then builds the adapter and item decoration over roomTypesList. Taps on a room, a type
 * header or the select-all button all flip choose flags on the same RoomTypesBean objects,
 * recompute the per-type and overall flags, refresh the button text and notify both the adapter
 * and the decoration. Confirming collects the chosen rooms, may ask for confirmation, posts one
 * event and finishes.
 */
package com.welvador.nfunc.ui.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.LockRoomChooseContract;
import com.welvador.nfunc.ui.contract.presenter.LockRoomChoosePresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenterAnnotation(LockRoomChoosePresenter.class)
public class LockRoomChooseActivity
        extends BaseConfigActivity<LockRoomChooseContract.LockRoomChooseView,LockRoomChoosePresenter>
        implements LockRoomChooseContract.LockRoomChooseView
{
    @BindView(R.id.tv_normal_title)
    TextView tvTitle;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.ib_choose_all)
    AppCompatImageButton ibAll;
    @BindView(R.id.rv_room_list)
    RecyclerView rvRoomList;
    @BindView(R.id.btn_choose_room)
    AppCompatButton btnChooseRoom;
    /**
     * True only when every room type in roomTypesList is fully chosen, and it drives both the
     * select-all icon and the event code sent on confirm.
     */
    private boolean isChooseAll ;
    /**
     * Once loaded, this holds only types that have at least one room. It is passed to both the
     * adapter and the decoration, and every change to it is followed by resetList and
     * notifyDataSetChanged.
     */
    private List<RoomTypesBean> roomTypesList;
    private LockChooseRoomAdapter lockChooseRoomAdapter;
    private LockChooseRoomDecoration lockChooseRoomDecoration;

    public LockRoomChooseActivity() {
        roomTypesList = new ArrayList<>();
        isChooseAll = false;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_lock_room_choose;
    }

    @OnClick({R.id.ib_normal_back, R.id.ib_choose_all, R.id.btn_choose_room})
    public void onClick(View view) {
        // One handler serves the three ids wired in the view binding, and any other id falls
        // through with no effect.
        switch (view.getId()){
            case R.id.ib_normal_back:
                finish();
                break;
            case R.id.ib_choose_all:
                setChooseAll();
                break;
            case R.id.btn_choose_room:
                chooseRoom();
                break;
        }
    }

    @Override
    protected void initData() {
        context = this;
        getRoomTypesAndRooms();
    }

    /**
     * 确定选择房间
     */
    private void chooseRoom(){
        //判断房间是否有绑定的包厢
        List<RoomTypesBean.Room> chooseRoomList = new ArrayList<>();
        // Gathers chosen rooms across all types in list order, e.g. types holding rooms A1
        // (chosen), A2 and B1 (chosen) yield [A1, B1].
        for(int i = 0; i < roomTypesList.size(); i++){
            List<RoomTypesBean.Room> roomList = roomTypesList.get(i).getRoomList();
            for(int h = 0; h < roomList.size(); h++) {
                RoomTypesBean.Room room = roomList.get(h);
                if (room.getChoose()) {
                    chooseRoomList.add(room);
                }
            }
        }
        // With nothing chosen, a failure toast is shown and no event is posted, so the screen
        // stays open.
        if(chooseRoomList.size() == 0){
            ToastManager.getManager().showRectangleFail(context,"请先添加房间");
            return;
        }
        boolean isSelectedBh = false;
        // If any chosen room has rtType 2, the user must confirm before the event is posted.
        for(int i = 0; i < chooseRoomList.size(); i++){
            if(chooseRoomList.get(i).getRtType() == 2){
                isSelectedBh = true;
            }
        }
        if(isSelectedBh){
            new AlertDialog.Builder(context)
                .setTitle("锁房提示")
                .setMessage("所选房间已关联包厢，锁房后包厢将不能售卖，是否继续？")
                .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendEventBus(isChooseAll,chooseRoomList);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
        } else {
            sendEventBus(isChooseAll,chooseRoomList);
        }

    }

    private void sendEventBus(boolean isChooseAll ,List<RoomTypesBean.Room> chooseRoomList){
        // Posts code 701 when every room is chosen and 700 otherwise. In both cases the content is
        // the chosen room list, and the activity then finishes.
        if(isChooseAll){
            EventType eventType = new EventType(701);
            eventType.setContent(chooseRoomList);
            EventBus.getDefault().post(eventType);
        } else {
            EventType eventType = new EventType(700);
            eventType.setContent(chooseRoomList);
            EventBus.getDefault().post(eventType);
        }
        finish();
    }

    private void getRoomTypesAndRooms(){
        // The dialog is kept in loadingDialog so the presenter callback can dismiss it when the
        // result arrives.
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "加载中...");
        HashMap<String,Object> map = new HashMap<>();
        // The request carries only the inn id read from SharePreferencesUtils, and its result
        // comes back through getRoomTypesAndRoomReturn.
        map.put("innid", SharePreferencesUtils.getInnId());
        getMvpPresenter().getRoomTypesAndRoom(map);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ibAdd.setVisibility(View.GONE);
        tvTitle.setText("指定房间");
    }

    @Override
    public LockRoomChooseActivity getRoomTypesAndRoomReturn(List<RoomTypesBean> roomTypesList) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // Types with no rooms are dropped from the list that is shown, but the flag loop below
        // still walks every type in the incoming list.
        List<RoomTypesBean> roomTypesBeansList = new ArrayList<>();
        Intent intent = getIntent();
        // Holds room ids passed in by the caller, and a room starts chosen only if its id is in
        // this list.
        List<String> selectedRoomIdList = intent.getStringArrayListExtra("choose_room");
        for(int i = 0; i < roomTypesList.size(); i++){
            RoomTypesBean roomTypesBean = roomTypesList.get(i);
            if(roomTypesBean.getRoomList().size() != 0){
                roomTypesBeansList.add(roomTypesBean);
            }
        }
        // Starts true and turns false at the first unchosen room. A type is marked chosen only
        // when all its rooms are, e.g. ids [r1, r2] against a type with rooms r1, r2 and r3 leave
        // both that type and isChooseAll false.
        boolean isChooseAll = true;
        for(int i = 0; i < roomTypesList.size(); i++){
            RoomTypesBean roomTypesBean = roomTypesList.get(i);
            boolean isChooseSameType = true;
            for(int h = 0; h < roomTypesList.get(i).getRoomList().size(); h++){
                RoomTypesBean.Room room = roomTypesList.get(i).getRoomList().get(h);
                if(selectedRoomIdList.contains(room.getRoomId())){
                    room.setChoose(true);
                } else {
                    room.setChoose(false);
                    isChooseAll = false;
                    isChooseSameType = false;
                }
            }
            roomTypesBean.setChoose(isChooseSameType);
        }
        // The filtered list replaces the field here, and until the adapter below exists,
        // setChooseAll returns early.
        this.roomTypesList = roomTypesBeansList;
        this.isChooseAll = isChooseAll;//初始化只有都选中时才会是 true
        showIsAll();//展示是否全选
        getChooseCount();
        Logger.d(this.roomTypesList);
        // Room taps come back as a room id and are handled by setChooseRoomStatus.
        lockChooseRoomAdapter = new LockChooseRoomAdapter(context, this.roomTypesList, new LockChooseRoomAdapter.OnLockChooseRoomAdapterListener() {
            @Override
            public void onChooseRoom(String roomId) {
                setChooseRoomStatus(roomId);
            }
        });
        rvRoomList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        lockChooseRoomDecoration = new LockChooseRoomDecoration(this.roomTypesList, context,
                getResources(), new LockChooseRoomDecoration.DecorationCallback() {
                    @Override
                    public void onRoomTypeNameClicked(String roomTypeId) {
                        List<RoomTypesBean> typesList = LockRoomChooseActivity.this.roomTypesList;
                        boolean isChooseAll = true;
                        for(int i = 0; i < typesList.size(); i++){
                            RoomTypesBean roomTypesBean = typesList.get(i);
                            if(roomTypesBean.getRoomTypeId().equals(roomTypeId)){
                                boolean isChooseType = !roomTypesBean.getChoose();
                                typesList.get(i).setChoose(isChooseType);
                                List<RoomTypesBean.Room> roomList = roomTypesBean.getRoomList();
                                //全选中时点击全取消，全不选时点击全选中
                                for(int h = 0; h < roomList.size(); h++){
                                    RoomTypesBean.Room room = roomList.get(h);
                                    room.setChoose(isChooseType);
                                }
                            }

                            // This is checked after the toggle, so the overall flag reflects the
                            // new state of every type.
                            if(!roomTypesBean.getChoose()){
                                isChooseAll = false;
                            }
                        }
                        LockRoomChooseActivity.this.isChooseAll = isChooseAll;
                        showIsAll();
                        getChooseCount();
                        // Both the decoration and the adapter are told after each change so that
                        // headers and rows agree.
                        lockChooseRoomDecoration.resetList(LockRoomChooseActivity.this.roomTypesList);
                        lockChooseRoomAdapter.notifyDataSetChanged();
                    }
                });
        rvRoomList.addItemDecoration(lockChooseRoomDecoration);
        rvRoomList.setAdapter(lockChooseRoomAdapter);
        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    /**
     * 计算当前已选择房间
     */
    private void getChooseCount(){
        // Counts over the shown types only, e.g. types with 3 and 2 rooms and 2 of them chosen
        // make the button show the confirm label followed by 2/5.
        int chooseCount = 0;
        int totalRoomCount = 0;
        for(int i = 0; i < roomTypesList.size(); i++){
            List<RoomTypesBean.Room> roomList = roomTypesList.get(i).getRoomList();
            for(int h = 0; h < roomList.size(); h++) {
                RoomTypesBean.Room room = roomList.get(h);
                totalRoomCount++;
                if (room.getChoose()) {
                    chooseCount++;
                }
            }
        }
        btnChooseRoom.setText("确定"+chooseCount + "/" + totalRoomCount);
    }

    /**
     * 切换指定房间的选中状态，其余不做改变，如果全选中则设置全选
     * @param roomId
     */
    private void setChooseRoomStatus(String roomId){
        //更改房间状态
        boolean isChooseAll = true;
        for(int i = 0; i < roomTypesList.size(); i++){
            RoomTypesBean roomTypesBean = roomTypesList.get(i);
            List<RoomTypesBean.Room> roomList = roomTypesBean.getRoomList();
            boolean isTypeChooseAll = true;
            for(int h = 0; h < roomList.size(); h++){
                RoomTypesBean.Room room = roomList.get(h);
                // Every room whose id matches is toggled, then the type flag is recomputed from
                // all of its rooms, e.g. with rooms A (chosen) and B, tapping B marks the type
                // chosen.
                if(room.getRoomId().equals(roomId)){
                    room.setChoose(!room.getChoose());
                }
                if(!room.getChoose()){
                    isTypeChooseAll = false;
                }
            }
            roomTypesBean.setChoose(isTypeChooseAll);
            if(!isTypeChooseAll){
                isChooseAll = false;
            }
        }
        this.isChooseAll = isChooseAll;//是否是全选
        showIsAll();//是否全选UI展示
        getChooseCount();//计算当前选中房间并显示
        lockChooseRoomDecoration.resetList(roomTypesList);//告知已改变dec展示表
        lockChooseRoomAdapter.notifyDataSetChanged();//告知adapter展示已改变
    }

    /**
     * 全选/不全选房间
     */
    private void setChooseAll(){
        // Until the presenter callback has built the adapter and decoration, there is nothing to
        // toggle.
        if(lockChooseRoomAdapter == null || lockChooseRoomDecoration == null){
            return;
        }
        // Inverts the current overall flag rather than checking rooms, so a partial selection
        // (flag false) becomes select-all.
        isChooseAll = !isChooseAll;
        for(int i = 0; i < roomTypesList.size(); i++){
            RoomTypesBean roomTypesBean = roomTypesList.get(i);
            this.roomTypesList.get(i).setChoose(isChooseAll);
            List<RoomTypesBean.Room> roomList = roomTypesBean.getRoomList();
            //全选中时点击全取消，全不选时点击全选中
            for(int h = 0; h < roomList.size(); h++){
                RoomTypesBean.Room room = roomList.get(h);
                room.setChoose(isChooseAll);
            }
        }
        showIsAll();//是否全选UI展示
        getChooseCount();//计算当前选中房间并显示
        lockChooseRoomDecoration.resetList(roomTypesList);//告知已改变dec展示表
        lockChooseRoomAdapter.notifyDataSetChanged();//告知adapter展示已改变
    }

    /**
     * 是否全选UI展示
     */
    private void showIsAll(){
        // The icon mirrors isChooseAll, so callers set the field before calling this.
        ibAll.setImageResource(isChooseAll ? R.drawable.icon_radio_selected : R.drawable.icon_radio_un_selected);
    }
}
