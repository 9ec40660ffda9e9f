/*
 * Renders one deposit row of an order with a title, a fixed label, an editable amount and a
 * pay-type spinner, and returns the edited values through getPayInfo. The four-argument
 * constructor inflates the layout and binds the views. It then fills parallel code and name lists
 * from the given pay types and applies the mode, title, amount and pay-type code in that order.
 * The attribute constructor leaves those lists empty and starts in view mode. The pencil button
 * toggles an animated edit section, and the arrow opens the spinner's dropdown.
 */
package com.welvador.nfunc.widget;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.PayChannelInfo;
import com.welvador.servicemodel.SingleDepositInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

public class EditOrderDepostiItem extends LinearLayout {
    private Context context;

    private LinearLayout llEditEventDisplay;
    private LinearLayout llEditEventEdit;
    private TextView tvEventDetail;
    private ImageView ivEditArrow1;
    private ImageButton btnEventEdit;
    private Animation shownAnimate;
    private Animation closeAnimate;
    private boolean isShown = false;
    private TextView tvEventMoneyDesp;
    private EditText etEventMoney;
    private Spinner spEventMoneyType;
    /**
     * Replaced by APPDATA.payTypes in the four-argument constructor and read only as a non-empty
     * gate in the selection listener.
     */
    private ArrayList<PayChannelInfo> payChannelInfos = new ArrayList<>();
    /**
     * Names and codes are kept index-aligned, so spinner position i maps to payChannelNames.get(i)
     * and payChannelCodes.get(i).
     */
    private ArrayList<String> payChannelNames = new ArrayList<>();
    private ArrayList<String> payChannelCodes = new ArrayList<>();
    /**
     * Updated by the selection listener, but getPayInfo reads the spinner position instead of this
     * value.
     */
    private String selectedChannelCode = "";

    private ArrayAdapter<String> channelAdapter;
    private OrderInfo.OrderDetail.AccountBean.DepositlistBean depositInfo;

    public EditOrderDepostiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        initUI();
        setEditMode(false);
    }

    /**
     * Order matters: initUI must create the adapter before initPayChannelInfo notifies it, and the
     * pay-type code can only be matched after the code list is filled.
     */
    public EditOrderDepostiItem(Context context, boolean isEdit, OrderInfo.OrderDetail.AccountBean.DepositlistBean depositInfo, List<PaySetting.DataBean.PaytypelistBean> paytypelist) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        this.depositInfo = depositInfo;
        this.payChannelInfos = APPDATA.payTypes;
        initUI();
        initPayChannelInfo(paytypelist);
        setEditMode(isEdit);
        // depositInfo must be non-null because its title, amount, pay-type code and later its id
        // are read directly.
        setEventDetail(depositInfo.getTitle());
        setEventMoneyType("支付押金");
        setEventMoneyAmount(depositInfo.getAmount() + "");
        setEventMoneyMethod(depositInfo.getPaytypecode());
    }

    private void initUI() {
        llEditEventDisplay = (LinearLayout) findViewById(R.id.llEditEventDisplay);
        llEditEventEdit = (LinearLayout) findViewById(R.id.llEditEventEdit);
        ivEditArrow1 = (ImageView) findViewById(R.id.ivEditArrow1);
        tvEventDetail = (TextView) findViewById(R.id.tvEventDetail);
        btnEventEdit = (ImageButton) findViewById(R.id.btnEventEdit);
        tvEventMoneyDesp = (TextView) findViewById(R.id.tvEventMoneyDesp);
        etEventMoney = (EditText) findViewById(R.id.etEventMoney);
        etEventMoney.setFilters(new InputFilter[]{EditTextFilter.getLengthfilter()});
        spEventMoneyType = (Spinner) findViewById(R.id.spEventMoneyType);
        btnEventEdit.setOnClickListener(clickListener);
        ivEditArrow1.setOnClickListener(clickListener);
        // The adapter wraps the payChannelNames list object itself, so clearing and refilling it
        // plus notifyDataSetChanged updates the spinner.
        channelAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom, payChannelNames);
        channelAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spEventMoneyType.setAdapter(channelAdapter);
        spEventMoneyType.setOnItemSelectedListener(spChannelSelectedListener);
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.btnEventEdit) {
                showHideEditSection();
            } else if (i == R.id.ivEditArrow1) {
                // The arrow opens the spinner's dropdown as if the spinner itself were tapped.
                spEventMoneyType.performClick();
            }
        }
    };

    /**
     * Same toggle as the consume row: the hide path resets the flag and icon only when the
     * animation ends, and the show path does so at once.
     */
    private void showHideEditSection() {
        if (isShown) {//如果当前状态时展开
            closeAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_hide);
            closeAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(closeAnimate);
            closeAnimate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llEditEventEdit.setVisibility(View.GONE);
                    isShown = false;
                    btnEventEdit.setImageResource(R.drawable.icon_orderevent_edit);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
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

    public void setEventDetail(String detail) {
        // Swaps the full-width yen sign for ¥ and trims; an empty result leaves the previous title
        // in place.
        String text = detail.replace("￥", "¥");
        if (text != null && !text.equals("")) {
            tvEventDetail.setText(text.trim());
        }
    }

    public void setEventMoneyType(String method) {
        if (method != null && !method.equals("")) {
            tvEventMoneyDesp.setText(method.trim());
        }
    }

    /**
     * Null or empty input shows "0" rather than a blank field.
     */
    public void setEventMoneyAmount(String moneyString) {
        if (moneyString != null && !moneyString.equals("")) {
            etEventMoney.setText(moneyString);
        } else {
            etEventMoney.setText("0");
        }
    }

    /**
     * Unknown codes fall back to the first entry, e.g. codes [A, B] select position 1 for "B" and
     * position 0 for "X".
     */
    private void setEventMoneyMethod(String methodCode) {
        int position = 0;
        if (payChannelCodes.indexOf(methodCode) != -1)
            position = payChannelCodes.indexOf(methodCode);
        spEventMoneyType.setSelection(position);
    }

    private void initPayChannelInfo(List<PaySetting.DataBean.PaytypelistBean> payTypePojo) {
        payChannelNames.clear();
        payChannelCodes.clear();
        // Codes and names are added in the same loop, which keeps the two lists index-aligned.
        for (PaySetting.DataBean.PaytypelistBean payChannelInfo : payTypePojo) {
            payChannelCodes.add(payChannelInfo.getPaytypecode());
            payChannelNames.add(payChannelInfo.getPaytypename());
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Neither mode opens the edit section; edit mode only adds the highlighted background and
     * shows the toggle button.
     */
    private void setEditMode(boolean mode) {
        if (mode) {//编辑模式
            llEditEventDisplay.setBackgroundResource(R.drawable.board_edittext_yellow);
            btnEventEdit.setVisibility(View.VISIBLE);
            llEditEventEdit.setVisibility(View.GONE);
        } else { //查看模式
            llEditEventDisplay.setBackgroundResource(android.R.color.white);
            btnEventEdit.setVisibility(View.GONE);
            llEditEventEdit.setVisibility(View.GONE);
        }

    }

    private final int BG_NORMAL_MODE = 0xfffefae3;

    AdapterView.OnItemSelectedListener spChannelSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The code is recorded only when APPDATA.payTypes is non-empty; otherwise
            // selectedChannelCode keeps its last value, initially "".
            if (payChannelInfos != null && payChannelInfos.size() > 0) {
                if (payChannelCodes.get(i) != null) {
                    selectedChannelCode = payChannelCodes.get(i);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * 返回当前支出项目的用户输入信息
     */
    public SingleDepositInfo getPayInfo() {
        SingleDepositInfo info = new SingleDepositInfo();
        info.id = depositInfo.getId();
        info.amount = etEventMoney.getText().toString();
        // Both values come from the spinner position into the parallel lists, so at least one pay
        // type must be loaded for a valid selection.
        info.paytypecode = payChannelCodes.get(spEventMoneyType.getSelectedItemPosition());
        info.paytypename = payChannelNames.get(spEventMoneyType.getSelectedItemPosition());
        return info;
    }
}
