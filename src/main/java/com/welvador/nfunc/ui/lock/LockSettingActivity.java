/*
 * Lets the user lock or unlock rooms over a date range. The start and end dates both open on
 * today, a pair of radio-style image buttons picks the direction, and the room selection comes
 * back from LockRoomChooseActivity as EventBus events rather than as an activity result. The edit
 * button, throttled to one click per second, builds a request map from the rooms, dates, remark
 * and range and passes it to the presenter. The presenter's success callback,
 * updateRoomLockStatusReturn, shows a toast, sends a broadcast and closes the screen. EventBus
 * registration in initView must already be in place when the chooser posts its selection.
 */
package com.welvador.nfunc.ui.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.welvador.R;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.LockSettingContract;
import com.welvador.nfunc.ui.contract.presenter.LockSettingPresenter;
import com.welvador.nfunc.utils.PickerUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 锁房设置
 */

@CreatePresenterAnnotation(LockSettingPresenter.class)
public class LockSettingActivity extends BaseConfigActivity<LockSettingContract.LockSettingView,LockSettingPresenter> implements LockSettingContract.LockSettingView {

    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.tv_start_date)
    AppCompatTextView tvStartDate;
    @BindView(R.id.ib_start_date)
    AppCompatImageButton ibStartDate;
    @BindView(R.id.tv_end_date)
    AppCompatTextView tvEndDate;
    @BindView(R.id.ib_end_date)
    AppCompatImageButton ibEndDate;
    @BindView(R.id.tv_room_list)
    AppCompatTextView tvRoomList;
    @BindView(R.id.ib_room_list)
    AppCompatImageButton ibRoomList;
    @BindView(R.id.ib_lock)
    AppCompatImageButton ibLock;
    @BindView(R.id.ib_un_lock)
    AppCompatImageButton ibUnLock;
    @BindView(R.id.btn_edit_lock)
    AppCompatButton btnEditLock;
    @BindView(R.id.tv_normal_title)
    TextView tvTitle;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    /**
     * Starts as CLOSE, so the screen defaults to locking; it drives the radio icons, the
     * "lock_status" request value and the toast texts.
     */
    private LOCK_STATUS lockStatus=LOCK_STATUS.CLOSE;

    /**
     * Months are stored 1-based (Calendar.MONTH + 1 in initView). These fields seed each new
     * picker and are overwritten by the picker callbacks.
     */
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    /**
     * Set only by onEventType: event 700 sets 0 and event 701 sets 1. It is sent unchanged as
     * "operation_range".
     */
    private int operationRange=0;//操作范围,0所选房间，1全部房间

    /**
     * 所选的房间
     */
    private List<RoomTypesBean.Room> chooseRoom = new ArrayList<>();

    /**
     * 开始日期选择器
     */
    private DatePicker startPicker;
    /**
     * 结束日期选择器
     */
    private DatePicker endPicker;

    /**
     * CLOSE is sent as "close" and OPEN as "open" in the request map.
     */
    private enum LOCK_STATUS{
        CLOSE,//锁房
        OPEN//解锁
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_lock_setting;
    }


    /**
     * throttleFirst passes the first click and drops any further clicks in the following second,
     * so a double tap sends one request.
     */
    @Override
    protected void initData() {
        //修改按钮
        RxView.clicks(btnEditLock).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        updateRoomLockStatus();
                    }
                });
    }

    /**
     * 更新锁房状态
     */
    private void updateRoomLockStatus() {
        // With no rooms chosen, the method shows a failure toast and returns before any dialog or
        // request is created. Event 701 also fills chooseRoom, so "all rooms" passes this check
        // too.
        if(chooseRoom.size()==0){
            ToastManager.getManager().showRectangleFail(context,"请先添加房间");
            return;
        }

        // Room IDs keep the order of chooseRoom, which is the order the event delivered.
        List<String> roomIds=new ArrayList<>();
        for(int i=0;i<chooseRoom.size();i++){
            roomIds.add(chooseRoom.get(i).getRoomId());
        }
        String title;
        if(lockStatus==LOCK_STATUS.CLOSE){
            title="锁房中...";
        }else{
            title="解锁中...";
        }

        // The dialog is assigned to the inherited loadingDialog field.
        loadingDialog= CustomProgressDialog.createLoadingDialog(context, title);

        HashMap<String,Object> map=new HashMap<>();
        map.put("innid", SharePreferencesUtils.getInnId());
        map.put("lock_status",lockStatus==LOCK_STATUS.CLOSE?"close":"open");
        // Dates are sent as the displayed label text, so their format is whatever
        // PickerUtils.assembleDate produces.
        map.put("start_date",tvStartDate.getText().toString());
        map.put("end_date",tvEndDate.getText().toString());
        map.put("remark",etRemark.getText().toString());
        // toArray() gives an Object[], so the presenter receives an array rather than a List.
        map.put("room_ids",roomIds.toArray());
        map.put("operation_range",operationRange);
        getMvpPresenter().updateRoomLockStatus(map);

    }

    /**
     * The isRegistered check is needed because EventBus throws if the same subscriber registers
     * twice.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ibAdd.setVisibility(View.GONE);
        tvTitle.setText("锁房设置");
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        // Start and end both become today. Calendar.MONTH is 0-based, so for March it returns 2
        // and 3 is stored.
        startYear = endYear = calendar.get(Calendar.YEAR);
        startMonth = endMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = endDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvStartDate.setText(PickerUtils.assembleDate(startYear, startMonth, startDay));
        // This uses the start fields, which at this point equal the end fields because both were
        // just set to today.
        tvEndDate.setText(PickerUtils.assembleDate(startYear, startMonth, startDay));
        // Brings the radio icons in line with the default CLOSE status.
        setLockStatus();
    }


    @OnClick({R.id.ib_start_date, R.id.tv_start_date, R.id.ib_end_date, R.id.tv_end_date,
            R.id.ib_room_list, R.id.tv_room_list, R.id.ib_lock, R.id.ib_un_lock,R.id.ib_normal_back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_start_date:
            case R.id.tv_start_date:
                // A new picker is built on each click, so it opens on the last date chosen rather
                // than on a stale one.
                initStartPicker();
                startPicker.show();
                break;

            case R.id.ib_end_date:
            case R.id.tv_end_date:
                initEndPicker();
                endPicker.show();
                break;
            case R.id.ib_room_list:
            case R.id.tv_room_list:
                // The chooser receives the current room IDs under "choose_room" to preselect them.
                // Its answer returns later through onEventType.
                intent = new Intent(this, LockRoomChooseActivity.class);
                ArrayList<String> previewData = new ArrayList<>();
                for (int i = 0; i < chooseRoom.size(); i++) {
                    previewData.add(chooseRoom.get(i).getRoomId());
                }
                //预选数据
                intent.putStringArrayListExtra("choose_room", previewData);
                startActivity(intent);
                break;
            // The lock and unlock buttons change only local state and icons. Nothing is sent until
            // the edit button is pressed.
            case R.id.ib_lock:
                lockStatus=LOCK_STATUS.CLOSE;
                setLockStatus();
                break;
            case R.id.ib_un_lock:
                lockStatus=LOCK_STATUS.OPEN;
                setLockStatus();
                break;
            case R.id.ib_normal_back:
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    @Subscribe
    public void onEventType(EventType eventType) {
        switch (eventType.getmType()) {
            // The event content is cast unchecked to a room list and replaces the previous
            // selection rather than adding to it.
            case 700://选择部分房间
                chooseRoom = (List<RoomTypesBean.Room>) eventType.getContent();
                operationRange=0;
                joinRoomList();
                break;
            case 701://选择全部房间
                // The label shows "全部房间" (all rooms) instead of the joined names, but chooseRoom
                // still holds the delivered list, whose IDs are sent.
                chooseRoom = (List<RoomTypesBean.Room>) eventType.getContent();
                operationRange=1;
                tvRoomList.setText("全部房间");
                break;

        }
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public LockSettingActivity updateRoomLockStatusReturn() {
        // lockStatus is read when the response arrives, so the toast follows the radio choice
        // current at that moment.
        if(lockStatus==LOCK_STATUS.CLOSE){
            ToastManager.getManager().showRectangleSuccess(context,"锁房成功");
        }else{
            ToastManager.getManager().showRectangleSuccess(context,"解锁成功");
        }
        // The broadcast goes out before finish(), so receivers are told of the change while this
        // screen closes.
        sendBroadcast(new Intent("delelte_order_action"));
        finish();
        return this;
    }

    /**
     * 拼接所选房间名称
     */
    private void joinRoomList() {
        // Each name is followed by "、" and the last character is then cut off. For rooms A and B
        // this gives "A、B、" and then "A、B".
        String test = "";
        for (int i = 0; i < chooseRoom.size(); i++) {
            test += chooseRoom.get(i).getRoomName() + "、";
        }

        String res = test.substring(0, test.length() - 1);
        tvRoomList.setText(res);
    }

    /**
     *设置锁房状态
     */
    private void setLockStatus(){
        // Exactly one of the two icons is shown as selected, mirroring lockStatus.
        if(lockStatus==LOCK_STATUS.OPEN){
            ibLock.setImageResource(R.drawable.icon_radio_un_selected);
            ibUnLock.setImageResource(R.drawable.icon_radio_selected);
        }else if(lockStatus==LOCK_STATUS.CLOSE){
            ibLock.setImageResource(R.drawable.icon_radio_selected);
            ibUnLock.setImageResource(R.drawable.icon_radio_un_selected);
        }
    }

    /**
     * 初始化开始时间选择器
     */
    private void initStartPicker() {
        // The callback writes both the fields and the label, so the next picker and the request
        // both use the chosen date.
        startPicker = PickerUtils.createDatePicker(this, startYear, startMonth, startDay, new PickerUtils.onDatePickerPicked() {
            @Override
            public void onChanged(int year, int month, int day) {
                startYear = year;
                startMonth = month;
                startDay = day;
                tvStartDate.setText(PickerUtils.assembleDate(startYear, startMonth, startDay));
            }
        });
    }

    /**
     * 初始化结束时间选择器
     */
    private void initEndPicker() {
        // The end fields are independent of the start fields. Each picker changes only its own
        // set.
        endPicker = PickerUtils.createDatePicker(this, endYear, endMonth, endDay, new PickerUtils.onDatePickerPicked() {
            @Override
            public void onChanged(int year, int month, int day) {
                endYear = year;
                endMonth = month;
                endDay = day;
                tvEndDate.setText(PickerUtils.assembleDate(endYear, endMonth, endDay));
            }
        });
    }
}
