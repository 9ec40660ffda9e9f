/*
 * Screen for one existing room lock. It reads a LockDetailEntity from the intent extra
 * "lock_detail", shows the room name, remark and both dates, and lets the user pick new start and
 * end dates. Both buttons go through editLock, which checks the dates and passes the lock's unique
 * id, room id, remark and a status of "edit" or "open" to the presenter. Success comes back
 * through editRoomLock, which shows a toast for that status, broadcasts "delelte_order_action" and
 * closes the screen.
 */
package com.welvador.nfunc.ui.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.welvador.R;
import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.LockDetailContract;
import com.welvador.nfunc.ui.contract.presenter.LockDetailPresenter;
import com.welvador.nfunc.utils.PickerUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.DateTimeUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@CreatePresenterAnnotation(LockDetailPresenter.class)
public class LockDetailActivity extends BaseConfigActivity<LockDetailContract.LockDetailView, LockDetailPresenter> implements LockDetailContract.LockDetailView {

    @BindView(R.id.ib_start_date)
    AppCompatImageButton ibStartDate;
    @BindView(R.id.ib_end_date)
    AppCompatImageButton ibEndDate;
    @BindView(R.id.tv_start_date)
    AppCompatTextView tvStartDate;
    @BindView(R.id.tv_end_date)
    AppCompatTextView tvEndDate;
    @BindView(R.id.tv_room_name)
    AppCompatTextView tvRoomName;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    @BindView(R.id.ib_un_lock)
    AppCompatButton ibUnLock;
    @BindView(R.id.btn_edit_lock)
    AppCompatButton btnEditLock;
    /**
     * The current start and end date parts: set from the entity in initData, replaced by picker
     * choices, and read by editLock when it builds the request.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Rebuilt from the current date parts before each show, so a picker opens on the last chosen
     * date.
     */
    private DatePicker startPicker;
    private DatePicker endPicker;
    private LockDetailEntity lockDetailEntity;

    @OnClick({R.id.ib_back, R.id.ib_start_date, R.id.tv_start_date, R.id.ib_end_date, R.id.tv_end_date})
    public void onClick(View view) {
        // The start date icon and text both open the start picker, and the end date icon and text
        // both open the end picker.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_start_date:
            case R.id.tv_start_date:
                initStartPicker();
                startPicker.show();
                break;
            case R.id.ib_end_date:
            case R.id.tv_end_date:
                initEndPicker();
                endPicker.show();
                break;
        }
    }

    private void editLock(String status) {
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "加载中...");
        // The parts are joined with hyphens as plain ints with no zero padding, so single-digit
        // months and days stay one digit.
        String start_date = startYear + "-" + startMonth + "-" + startDay;
        String end_date = endYear + "-" + endMonth + "-" + endDay;
        // Only a result of exactly 1 stops the request and shows a toast; any other result goes
        // on.
        if (DateTimeUtils.compareDate(start_date, end_date) == 1) {
            ToastUtils.showSingleLongToast("开始时间需要小于结束时间");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // innid comes from stored preferences, not from the entity.
        params.put("innid", SharePreferencesUtils.getInnId());
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("room_id", lockDetailEntity.getRoomId());
        params.put("remark", etRemark.getText().toString().trim());
        params.put("lock_status", status);
        params.put("unique_id", lockDetailEntity.getUniqueId());
        getMvpPresenter().editRoomLock(params);
    }

    @Override
    protected void initData() {
        lockDetailEntity = (LockDetailEntity) getIntent().getSerializableExtra("lock_detail");
        // Dates must arrive as at least three hyphen-separated integer parts; fewer parts, or
        // parts that are not numbers, throw here.
        String[] start = lockDetailEntity.getStartDate().split("-");
        String[] end = lockDetailEntity.getEndDate().split("-");
        startYear = Integer.parseInt(start[0]);
        startMonth = Integer.parseInt(start[1]);
        startDay = Integer.parseInt(start[2]);

        endYear = Integer.parseInt(end[0]);
        endMonth = Integer.parseInt(end[1]);
        endDay = Integer.parseInt(end[2]);

        tvStartDate.setText(lockDetailEntity.getStartDate());
        tvEndDate.setText(lockDetailEntity.getEndDate());

        tvRoomName.setText(lockDetailEntity.getRoomName());
        etRemark.setText(lockDetailEntity.getRemark());

        initStartPicker();
        initEndPicker();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading dialog and toasts created later use this context.
        context = this;
        // throttleFirst passes the first tap and drops any further taps for 2 seconds, so a quick
        // double tap sends only one request.
        RxView.clicks(ibUnLock)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The unlock button sends status "open", and the edit button below sends
                        // "edit".
                        editLock("open");
                    }
                });
        RxView.clicks(btnEditLock)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        editLock("edit");
                    }
                });
    }

    private void initStartPicker() {
        // The callback stores the picked parts and shows them in the start date text, formatted by
        // PickerUtils.assembleDate.
        startPicker =
                PickerUtils.createDatePicker(this, startYear, startMonth, startDay, new PickerUtils.onDatePickerPicked() {
                    @Override
                    public void onChanged(int year, int month, int day) {
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        tvStartDate.setText(PickerUtils.assembleDate(startYear,
                                startMonth, startDay));
                    }
                });
    }

    private void initEndPicker() {
        endPicker =
                PickerUtils.createDatePicker(this, endYear, endMonth, endDay, new PickerUtils.onDatePickerPicked() {
                    @Override
                    public void onChanged(int year, int month, int day) {
                        endYear = year;
                        endMonth = month;
                        endDay = day;
                        tvEndDate.setText(PickerUtils.assembleDate(endYear,
                                endMonth, endDay));
                    }
                });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_lock_detail;
    }

    @Override
    public void returnRegainToken(LoginEntity loginBean) {

    }

    @Override
    public LockDetailActivity editRoomLock(EmptyBean response, String status) {
        // Closes the loading dialog opened by editLock before the toast appears.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The status tells which button started the request: "edit" shows a changed-successfully
        // message and "open" an unlocked-successfully one.
        if (status.equals("edit")) {
            ToastManager.getManager().showRectangleSuccess(context, "修改成功");
        } else if (status.equals("open")) {
            ToastManager.getManager().showRectangleSuccess(context, "解锁成功");
        }
        // Sent before finish, so any receiver registered for this action string learns that the
        // lock changed.
        sendBroadcast(new Intent("delelte_order_action"));
        finish();
        return this;
    }
}
