/*
 * Row view for one refund entry of an order. It uses the same layout and flow as the order event
 * row, but always shows a fixed refund label. The data constructor inflates the layout, binds the
 * views and the channel adapter in initUI, and fills parallel code and name lists for the spinner.
 * It then sets the display mode, copies the entry into the views and preselects the entry's
 * channel. getPayInfo marks its result as a refund, and generateEditAccount returns id, channel
 * code, amount and source.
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
import com.welvador.servicemodel.AccountMoney;
import com.welvador.servicemodel.EditAccount;
import com.welvador.servicemodel.PayChannelInfo;
import com.welvador.servicemodel.SingleRoomrateInfo;
import com.welvador.utils.EditTextFilter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class EditRefundItem extends LinearLayout {
    /**
     * Display is the always-visible header; Edit is the collapsible body with the amount field and
     * channel spinner.
     */
    private LinearLayout llEditEventDisplay, llEditEventEdit;

    private Animation shownAnimate, closeAnimate;

    /**
     * True while the edit body is expanded; the collapse branch clears it only after its animation
     * ends.
     */
    private boolean isShown = false;

    private TextView tvEventDetail, tvEventMoneyDesp;

    private EditText etEventMoney;

    private ImageButton btnEventEdit;
    private Spinner spEventMoneyType;

    /**
     * Replaced by the shared APPDATA.payTypes in the data constructor; the spinner listener only
     * checks that it is non-empty.
     */
    private ArrayList<PayChannelInfo> payChannelInfos = new ArrayList<>();

    /**
     * Parallel lists: index i of each comes from the same pay type entry, so a spinner position
     * maps to both a name and a code.
     */
    private List<String> payChannelNames = new ArrayList<>();
    private List<String> payChannelCodes = new ArrayList<>();
    private String selectedChannelCode = "";

    private ArrayAdapter<String> channelAdapter;

    private final int BG_NORMAL_MODE = 0xFFFEFAE3;

    private Context context;

    /**
     * Set only by the data constructor; the read-back methods take id and from from it.
     */
    private AccountMoney accountMoney;

    /**
     * Layout-inflation constructor: views are bound and the edit button hidden, but accountMoney
     * stays unset and the channel lists stay empty.
     */
    public EditRefundItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        initUI();
        setEditMode(false);
    }

    /**
     * initUI must come before initPayChannelInfo, because that call notifies the adapter initUI
     * creates. The money label is fixed rather than taken from the entry's type. The spinner is
     * preselected last, once its entries exist.
     */
    public EditRefundItem(Context context, boolean isFocus, AccountMoney accountMoney, List<PaySetting.DataBean.PaytypelistBean> payTypeList) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        this.accountMoney = accountMoney;
        this.payChannelInfos = APPDATA.payTypes;
        initUI();
        initPayChannelInfo(payTypeList);
        setEditMode(isFocus);

        setEventDetail(accountMoney.title);
        setEventMoneyType("退款");
        setEventMoneyAmount(accountMoney.amount);
        setEventMoneyMethod(accountMoney.paytypecode);
    }

    private void initUI() {
        llEditEventDisplay = (LinearLayout) findViewById(R.id.llEditEventDisplay);
        llEditEventEdit = (LinearLayout) findViewById(R.id.llEditEventEdit);

        tvEventDetail = (TextView) findViewById(R.id.tvEventDetail);

        btnEventEdit = (ImageButton) findViewById(R.id.btnEventEdit);

        tvEventMoneyDesp = (TextView) findViewById(R.id.tvEventMoneyDesp);

        etEventMoney = (EditText) findViewById(R.id.etEventMoney);
        etEventMoney.setFilters(new InputFilter[]{EditTextFilter.getLengthfilter()});

        spEventMoneyType = (Spinner) findViewById(R.id.spEventMoneyType);

        btnEventEdit.setOnClickListener(clickListener);

        channelAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom, payChannelNames);

        channelAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spEventMoneyType.setAdapter(channelAdapter);
        spEventMoneyType.setOnItemSelectedListener(spChannelSelectedListener);
    }

    OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnEventEdit:
                    showHideEditSection();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Expanding shows the body before animating it. Collapsing animates first and only on
     * animation end hides the body, clears isShown and restores the edit icon, so isShown stays
     * true during the hide animation.
     */
    private void showHideEditSection() {
        if (isShown) {
            closeAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_hide);
            closeAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(closeAnimate);
            closeAnimate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llEditEventEdit.setVisibility(View.GONE);
                    isShown = false;
                    btnEventEdit.setImageResource(R.drawable.icon_orderevent_edit);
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

    /**
     * Full-width yen signs become regular yen signs, for example "￥50 " is shown as "¥50". Null or
     * empty input keeps the old text.
     */
    public void setEventDetail(String detail) {
        if (detail == null) {
            return;
        }
        detail = detail.replace("￥", "¥");
        if (detail.equals("")) {
            return;
        }
        tvEventDetail.setText(detail.trim());
    }

    public void setEventMoneyType(String type) {
        if (type == null || type.equals("")) {
            return;
        }

        tvEventMoneyDesp.setText(type.trim());
    }

    /**
     * Null or empty amounts are shown as "0".
     */
    public void setEventMoneyAmount(String amount) {
        if (amount == null || amount.equals("")) {
            etEventMoney.setText("0");
            return;
        }
        etEventMoney.setText(amount);
    }

    /**
     * Unknown or null codes select position 0. For example, with codes [a, b], "b" selects 1 and
     * "x" selects 0.
     */
    private void setEventMoneyMethod(String paytypecode) {

        int po = payChannelCodes.indexOf(paytypecode) == -1 ? 0 : payChannelCodes.indexOf(paytypecode);
        spEventMoneyType.setSelection(po);
    }

    AdapterView.OnItemSelectedListener spChannelSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // No update while the shared pay type list is null or empty.
            if (payChannelInfos == null || payChannelInfos.size() <= 0) {
                return;
            }
            if (payChannelCodes.get(position) != null) {
                selectedChannelCode = payChannelCodes.get(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Refills both lists in payTypeList order, then notifies the adapter that shares
     * payChannelNames.
     */
    private void initPayChannelInfo(List<PaySetting.DataBean.PaytypelistBean> payTypeList) {
        payChannelNames.clear();
        payChannelCodes.clear();

        for (PaySetting.DataBean.PaytypelistBean paytypelistBean : payTypeList) {
            payChannelCodes.add(paytypelistBean.getPaytypecode());
            payChannelNames.add(paytypelistBean.getPaytypename());
        }

        channelAdapter.notifyDataSetChanged();
    }

    /**
     * true gives the yellow bordered background and a visible edit button; false gives white with
     * no button. The edit body starts collapsed either way.
     */
    private void setEditMode(boolean isDisplay) {
        if (isDisplay) {
            llEditEventDisplay.setBackgroundResource(R.drawable.board_edittext_yellow);
            btnEventEdit.setVisibility(View.VISIBLE);
            llEditEventEdit.setVisibility(View.GONE);
        } else {
            llEditEventDisplay.setBackgroundResource(android.R.color.white);
            btnEventEdit.setVisibility(View.GONE);
            llEditEventEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Code and name share the selected spinner position, which must be valid within the lists.
     * paytype is fixed to "refund", which separates this row from the order event row.
     */
    public SingleRoomrateInfo getPayInfo() {
        SingleRoomrateInfo payInfo = new SingleRoomrateInfo();
        payInfo.id = accountMoney.id;
        payInfo.amount = etEventMoney.getText().toString();

        Logger.d("payChannelCodes:" + payChannelCodes.size());

        payInfo.paytypecode = payChannelCodes.get(spEventMoneyType.getSelectedItemPosition());
        payInfo.paytypename = payChannelNames.get(spEventMoneyType.getSelectedItemPosition());
        payInfo.from = accountMoney.from;
        payInfo.paytype = "refund";

        return payInfo;
    }

    /**
     * Channel code comes from the spinner's current position; the amount is the raw field text.
     */
    public EditAccount generateEditAccount() {
        EditAccount ea = new EditAccount();
        ea.id = accountMoney.id;
        ea.paytypecode = payChannelCodes.get(spEventMoneyType.getSelectedItemPosition());
        ea.amount = etEventMoney.getText().toString();
        ea.from = accountMoney.from;
        return ea;
    }

}
