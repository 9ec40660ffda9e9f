/*
 * Row view for one account money entry of an order. It shows the entry's title and a label chosen
 * from its type, and an expandable section where the amount and payment channel can be edited. The
 * data constructor inflates the layout, binds the views and the channel adapter in initUI, and
 * fills the parallel code and name lists. It then sets the display mode, copies the entry into the
 * views and preselects the spinner from the entry's channel code. getPayInfo and
 * generateEditAccount read the current amount text and spinner position back into request objects,
 * together with the id and source kept from the entry.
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

public class EditOrderEventItem extends LinearLayout {
    /**
     * Display is the always-visible header; Edit is the collapsible body holding the amount field
     * and channel spinner.
     */
    private LinearLayout llEditEventDisplay, llEditEventEdit;

    private Animation shownAnimate, closeAnimate;

    /**
     * Tracks whether the edit body is expanded; the collapse branch resets it only when its
     * animation ends.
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
     * payChannelNames and payChannelCodes are parallel: index i of each comes from the same pay
     * type entry, so a spinner position selects both a name and a code.
     */
    private List<String> payChannelNames = new ArrayList<>();
    private List<String> payChannelCodes = new ArrayList<>();
    private String selectedChannelCode = "";

    /**
     * Backed directly by payChannelNames, so refilling that list and notifying the adapter updates
     * the spinner.
     */
    private ArrayAdapter<String> channelAdapter;

    private final int BG_NORMAL_MODE = 0xFFFEFAE3;

    private Context context;

    /**
     * Set only by the data constructor; getPayInfo and generateEditAccount read its id and from
     * fields.
     */
    private AccountMoney accountMoney;

    /**
     * Layout-inflation constructor: it binds the views and hides the edit button, but leaves
     * accountMoney unset and the channel lists empty.
     */
    public EditOrderEventItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        initUI();
        setEditMode(false);
    }

    /**
     * initUI must run before initPayChannelInfo, because that call notifies channelAdapter, which
     * initUI creates. Type "1" gets the first label and any other type gets the second.
     * setEventMoneyMethod runs last so the spinner already has its entries.
     */
    public EditOrderEventItem(Context context, boolean isFocus, AccountMoney accountMoney, List<PaySetting.DataBean.PaytypelistBean> payTypeList) {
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
        setEventMoneyType(accountMoney.type.equals("1") ? "支付房费" : "支付押金");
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
        // Length limit comes from the shared EditTextFilter helper.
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
     * Toggles the edit body. Expanding makes it visible before animating so the show animation is
     * drawn. Collapsing keeps it visible until the hide animation ends, then sets it GONE and
     * restores the edit icon. setFillAfter keeps each animation's last frame on screen.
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
     * Converts full-width yen signs to the regular yen sign before trimming, so "￥200 " is shown
     * as "¥200". Null or empty input leaves the current text unchanged.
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
     * Empty or null amounts show as "0", so the amount field never starts blank.
     */
    public void setEventMoneyAmount(String amount) {
        if (amount == null || amount.equals("")) {
            etEventMoney.setText("0");
            return;
        }
        etEventMoney.setText(amount);
    }

    /**
     * Finds the position of the entry's channel code in payChannelCodes. An unknown or null code
     * selects position 0. For example, with codes [a, b, c], "c" selects 2 and "z" selects 0.
     */
    private void setEventMoneyMethod(String paytypecode) {

        int po = payChannelCodes.indexOf(paytypecode) == -1 ? 0 : payChannelCodes.indexOf(paytypecode);
        spEventMoneyType.setSelection(po);
    }

    AdapterView.OnItemSelectedListener spChannelSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Ignores selections while the shared pay type list is null or empty, even though the
            // spinner itself is fed from payChannelCodes.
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
     * Rebuilds both parallel lists in the order of payTypeList, then notifies the adapter so the
     * spinner shows the new names.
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
     * true gives the yellow bordered background and shows the edit button; false gives a white
     * background with no button. Both start with the edit body collapsed.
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
     * The selected position indexes both lists, so code and name always come from the same pay
     * type entry. This requires the spinner to have a valid selection within the lists; paytype is
     * fixed to "pay".
     */
    public SingleRoomrateInfo getPayInfo() {
        SingleRoomrateInfo payInfo = new SingleRoomrateInfo();
        payInfo.id = accountMoney.id;
        payInfo.amount = etEventMoney.getText().toString();

        Logger.d("payChannelCodes:" + payChannelCodes.size());

        payInfo.paytypecode = payChannelCodes.get(spEventMoneyType.getSelectedItemPosition());
        payInfo.paytypename = payChannelNames.get(spEventMoneyType.getSelectedItemPosition());
        payInfo.from = accountMoney.from;
        payInfo.paytype = "pay";

        return payInfo;
    }

    /**
     * Same read-back as getPayInfo, but without the channel name or paytype.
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
