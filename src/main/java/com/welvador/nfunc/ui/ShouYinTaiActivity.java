/*
 * Cashier screen that loads one order, shows the image at its pay QR URL and its amount, then
 * polls the payment status until a final result arrives. initData reads cashier_id and is_back
 * from the intent and asks the presenter for the order. The presenter answers through
 * getCashierOrderReturn, which starts polling with the order's bill id, and each poll result comes
 * back through getPayStatusReturn. Status 1 or 3 stops polling and shows the payment dialog, while
 * other values leave the timer running. onDestroy stops polling and sends the DELTET_ORDER_ACTION
 * broadcast.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvador.R;
import com.welvador.nfunc.dialog.PayMentDialog;
import com.welvador.nfunc.entity.CashierOrderEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.PayStatusEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.ShouYinTaiContract;
import com.welvador.nfunc.ui.contract.presenter.ShouYinTaiPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.StatusBarUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@CreatePresenterAnnotation(ShouYinTaiPresenter.class)//设置Presenter
public class ShouYinTaiActivity extends   BaseConfigActivity<ShouYinTaiContract.ShouYinTaiView , ShouYinTaiPresenter> implements ShouYinTaiContract.ShouYinTaiView  {

    private Boolean isBack;
    @BindView(R.id.iv_pay_code)
    ImageView ivPayCode;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    private PayMentDialog payMentDialog;
    private int cashierId;
    /**
     * Subscription of the polling timer, and null whenever no poll is running. startRequest sets
     * it and stopRequest disposes and clears it.
     */
    private Disposable disposable;

    @Override
    public int setLayoutId() {
        return R.layout.activity_shou_yin_tai;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    @Override
    protected void initData() {
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.color_green1));

        context = this;
        // With no cashier_id extra this is 0, and that 0 is still sent as order_id.
        cashierId = getIntent().getIntExtra("cashier_id",0);
        isBack = getIntent().getBooleanExtra("is_back",false);
        Logger.d("cashierId",cashierId);

        // The order request pairs the order id with the inn id stored in shared preferences.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",cashierId);
        params.put("innid",SharePreferencesUtils.getInnId());
        getMvpPresenter().getCashierOrder(params);
    }

    /**
     * Clearing the field makes later calls do nothing, which matters because both
     * getPayStatusReturn and onDestroy call this.
     */
    private void stopRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    // Polls the payment status every 3 seconds until stopped
    private void startRequest(String billId) {
       // interval fires immediately and then every 3 seconds on RxJava's computation scheduler, so
       // getPayStatus is called from a background thread rather than the UI thread. Each tick
       // builds fresh params with the bill id and the fixed type "cashier".
       disposable = Flowable.interval(0, 3, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bill_id",billId);
                        params.put("bill_type","cashier");
                        getMvpPresenter().getPayStatus(params);
                    }
                }).subscribe();
    }
    /**
     * Polling can only start here, because the bill id it needs comes from the loaded order. The
     * amount is shown after a yuan sign, passed through the project's TextUtils.isNull.
     */
    @Override
    public ShouYinTaiActivity getCashierOrderReturn(CashierOrderEntity entity) {
        String imgUrl = entity.getPayQr();
        String guestName = entity.getGuestName();
        String billId = entity.getBillId();

        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPayCode);
        tvPayment.setText("¥"+TextUtils.isNull(entity.getAmount()));
        startRequest(billId);
        return this;
    }

    /**
     * Status 1 leads to the dialog with true and status 3 with false, and polling is stopped first
     * in both cases so no further results arrive. Any other status returns without change, and the
     * next tick polls again.
     */
    @Override
    public ShouYinTaiActivity getPayStatusReturn(PayStatusEntity entity) {
        if (entity.getPayStatus() == 1) {
            stopRequest();
            showPaymentDialog(true);

        } else if (entity.getPayStatus()  == 3) {
            stopRequest();
            showPaymentDialog(false);
        }
        return this;
    }

    /**
     * Returns early while an earlier dialog is still showing, so a late poll result cannot create
     * a second dialog over the first.
     */
    private void showPaymentDialog(boolean isSuccess) {
        Logger.d("isSuccess:" + isSuccess);
        if (payMentDialog != null && payMentDialog.isShowing()) {
            return;
        }
        payMentDialog = new PayMentDialog(context,ShouYinTaiActivity.this);
        Window window = payMentDialog.getWindow();
        /** 在中间显示提示框 */
        window.setGravity(Gravity.CENTER);
        payMentDialog.setPayStatus(isSuccess);
        WindowManager.LayoutParams params = window.getAttributes();
        /** 设置提示框背景变暗 */
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Stopping the timer keeps it from calling the presenter after the screen is gone. The
     * broadcast is sent on every destroy, whatever the payment outcome.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRequest();

        Intent i = new Intent(RoomInfoActivity.DELTET_ORDER_ACTION);
        context.sendBroadcast(i);
    }
}
