/*
 * Shows one deposit entry of an order: a title, a fixed money-type label, an editable amount and a
 * spinner of pay types, and turns the current inputs into a SingleDepositInfo. The spinner is
 * backed by two parallel lists of pay-type codes and names, filled in the same order, so one
 * spinner position indexes both. The full constructor needs its steps in order: initUI binds the
 * adapter to the name list, initPayChannelInfo refills that list, and only then does
 * setEventMoneyMethod select an entry by code. The edit section expands and collapses with
 * animations, and the isShown flag tracks which state it is in.
 */
package com.welvador.controls;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.DepositInfo;
import com.welvador.servicemodel.PayChannelInfo;
import com.welvador.servicemodel.SingleDepositInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

public class EditOrderDepostiItem extends LinearLayout {

    private LinearLayout llEditEventDisplay;
    private LinearLayout llEditEventEdit;
    private TextView tvEventDetail;
    private TextView tvEventMoneyDesp;
    private ImageButton btnEventEdit;
    private EditText etEventMoney;
    private Spinner spEventMoneyType;
    private Animation closeAnimate;
    private Animation shownAnimate;
    private boolean isShown = false;
    private Context context;
    private ArrayAdapter<String> channelAdapter;
    private DepositInfo depositInfo;
    /**
     * The full constructor replaces this with APPDATA.payTypes, and it is read only as a non-empty
     * check in the selection listener.
     */
    private ArrayList<PayChannelInfo> payChannelInfos = new ArrayList<PayChannelInfo>();
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList<String> payChannelNames = new ArrayList<String>();
    private ArrayList<String> payChannelCodes = new ArrayList<String>();
    @SuppressWarnings("deprecation")
    private final int BG_NORMAL_MODE = android.graphics.Color.argb(255,254,250,227);
    /**
     * Holds the code of the last spinner selection, updated only while payChannelInfos is
     * non-empty.
     */
    private String selectedChannelCode = "";

    /**
     * The layout constructor loads no pay types or deposit, so the spinner is empty and the row
     * stays in display mode.
     */
    public EditOrderDepostiItem(Context context, AttributeSet ats) {
        super(context, ats);
        LayoutInflater iniflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iniflater.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        initUI();
        setEditMode(false);
    }

    /**
     * Both info and paytypelist must be non-null, since info's fields are read and the list is
     * iterated; isTarget chooses between edit and display mode.
     */
    public EditOrderDepostiItem(Context ctx, boolean isTarget, DepositInfo info, List<PaySetting.DataBean.PaytypelistBean> paytypelist) {
        super(ctx);
        LayoutInflater iniflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iniflater.inflate(R.layout.widget_neweditevent, this);
        context = ctx;
        depositInfo = info;
        payChannelInfos = APPDATA.payTypes;
        initUI();
        initPayChannelInfo(paytypelist);
        setEditMode(isTarget);

        setEventDetail(info.title);
        setEventMoneyType("支付押金");
        setEventMoneyAmount(info.amount);
        setEventMoneyMethod(info.paytypecode);
    }

    private void initUI() {

        llEditEventDisplay = (LinearLayout) findViewById(R.id.llEditEventDisplay);
        llEditEventEdit = (LinearLayout) findViewById(R.id.llEditEventEdit);
        tvEventDetail = (TextView) findViewById(R.id.tvEventDetail);
        btnEventEdit = (ImageButton) findViewById(R.id.btnEventEdit);
        tvEventMoneyDesp = (TextView) findViewById(R.id.tvEventMoneyDesp);
        etEventMoney = (EditText) findViewById(R.id.etEventMoney);
        etEventMoney.setFilters(new InputFilter[] {EditTextFilter.getLengthfilter()});
        spEventMoneyType = (Spinner) findViewById(R.id.spEventMoneyType);
        btnEventEdit.setOnClickListener(clickListener);

        channelAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom, payChannelNames);
        channelAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spEventMoneyType.setAdapter(channelAdapter);
        spEventMoneyType.setOnItemSelectedListener(spChannelSelectedListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnEventEdit: {
                    showHideEditSection();
                    break;
                }
            }
        }
    };


    private void showHideEditSection() {
        if (isShown) {

            closeAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_hide);
            closeAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(closeAnimate);
            closeAnimate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation paramAnimation) {

                    llEditEventEdit.setVisibility(View.GONE);
                    isShown = false;
                    btnEventEdit.setImageResource(R.drawable.icon_orderevent_edit);
                }

                @Override
                public void onAnimationRepeat(Animation paramAnimation) {
                }

                @Override
                public void onAnimationStart(Animation paramAnimation) {

                }
            });
        } else {

            shownAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_show);
            llEditEventEdit.setVisibility(View.VISIBLE);
            shownAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(shownAnimate);
            btnEventEdit.setImageResource(R.drawable.icon_orderevent_collpse);
            isShown = true;
        }
    }

    public void setEventDetail(String txt) {
        // Replaces the full-width yen sign with the standard one, so " 押金 ￥100 " is shown as "押金
        // ¥100". A null or empty title leaves the current text as it is.
        String s = txt == null ? null : txt.replace("￥", "¥");
        if (s != null && !s.equals("")) {
            tvEventDetail.setText(s.trim());
        }
    }

    public void setEventMoneyType(String moneyType) {
        if (moneyType != null && !moneyType.equals("")) {
            tvEventMoneyDesp.setText(moneyType.trim());
        }
    }

    public void setEventMoneyAmount(String amount) {
        // A null or empty amount is shown as "0", so getPayInfo then reports "0".
        if (amount != null && !amount.equals("")) {
            etEventMoney.setText(amount);
        } else {
            etEventMoney.setText("0");
        }
    }

    /**
     * A code that is null or not in the list falls back to the first entry. For example, with
     * codes [A, B], "B" selects 1 and "C" selects 0.
     */
    private void setEventMoneyMethod(String code) {
        int index = -1;
        if (payChannelCodes.indexOf(code) != -1) {
            index = payChannelCodes.indexOf(code);
        } else {
            index = 0;
        }
        spEventMoneyType.setSelection(index);
    }

    /**
     * Codes and names are appended in pairs, so both lists stay the same length and stay aligned
     * with the spinner.
     */
    private void initPayChannelInfo(List<PaySetting.DataBean.PaytypelistBean> paytypelist) {
        payChannelNames.clear();
        payChannelCodes.clear();
        for (PaySetting.DataBean.PaytypelistBean info : paytypelist) {
            payChannelCodes.add(info.getPaytypecode());
            payChannelNames.add(info.getPaytypename());
        }

        // Without this notification the spinner would keep showing the state it had before the
        // list was cleared.
        channelAdapter.notifyDataSetChanged();
    }

    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            llEditEventDisplay.setBackgroundResource(R.drawable.board_edittext_yellow);
            btnEventEdit.setVisibility(View.VISIBLE);
            llEditEventEdit.setVisibility(View.GONE);
        } else {

            llEditEventDisplay.setBackgroundColor(android.graphics.Color.WHITE);
            btnEventEdit.setVisibility(View.GONE);
            llEditEventEdit.setVisibility(View.GONE);

        }
    }

    /**
     * Requires a non-null depositInfo and a selected spinner entry, because the selected position
     * is used directly as an index into both parallel lists.
     */
    public SingleDepositInfo getPayInfo() {

        SingleDepositInfo singleDepositInfo = new SingleDepositInfo();
        singleDepositInfo.id = depositInfo.id;
        singleDepositInfo.amount = etEventMoney.getText().toString();
        singleDepositInfo.paytypecode = payChannelCodes.get(spEventMoneyType.getSelectedItemPosition());
        singleDepositInfo.paytypename = payChannelNames.get(spEventMoneyType.getSelectedItemPosition());

        return singleDepositInfo;
    }
    AdapterView.OnItemSelectedListener spChannelSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The position indexes payChannelCodes, which has as many entries as the adapter's
            // name list.
            if (payChannelInfos != null && payChannelInfos.size() > 0 && payChannelCodes.get(arg2) != null) {
                selectedChannelCode = payChannelCodes.get(arg2);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    };
}
