/*
 * A LinearLayout row for one payment entry on an order. It inflates a layout with a cashier-type
 * selector, a pay-type selector, an amount field and a delete button, fills them from a
 * SingleRoomrateInfo, and reports user actions through CashierItemListener. Cashier types come
 * from the stored pay settings collections minus the "consume" key, and pay types come from the
 * stored pay-type map, kept as parallel code and name lists. The selectedCashier and
 * selectedPayType indices are shared by the labels and the OptionPicker wheels, which are
 * recreated before each show so they match the current lists. A record with a non-empty id is
 * treated as an existing entry: its cashier type is locked, and it may become read-only.
 */
package com.welvador.nfunc.widget.orderItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.servicemodel.SingleRoomrateInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CashierItem extends LinearLayout {

    private Context context;
    private Activity activity;
    private LinearLayout llCashierType;
    private EditText etCashier;
    private TextView tvPayType, tvCashier;
    private ImageButton ibDelete, ibChannel;
    private SingleRoomrateInfo singleRoomrateInfo;
    private OptionPicker cashierPicker;
    private OptionPicker payTypePicker;
    /**
     * Parallel to payNameList: the same index pairs a pay code with its display name.
     * ShowShouYinTai and HideShouYinTai replace both lists wholesale, so a picker built on the old
     * list must be rebuilt.
     */
    private List<String> payCodeList;//支付代号的列表
    private List<String> payNameList;//支付名称的列表
    /**
     * Display names of cashier types, parallel to cashierCodeList and filled once in initUI in the
     * settings map's iteration order.
     */
    private List<String> cashierTypeList = new ArrayList<>();
    private List<String> cashierCodeList = new ArrayList();
    /**
     * Indices into cashierTypeList and payNameList. They seed each newly built picker and are
     * updated when the user confirms a pick.
     */
    private int selectedCashier = 0;
    private int selectedPayType = 0;
    /**
     * When true, "cardpay" and "shouyintai" stay in the pay list even for new rows and refunds.
     */
    private boolean hasShouAndCardPay = false;
    private boolean canDelete = true;
    private CashierItemListener cashierItemListener;

    /**
     * The layout is inflated into this view before initUI, because initUI finds its child views by
     * id. The flags and the record must be set first, since ShowShouYinTai reads hasShouAndCardPay
     * and singleRoomrateInfo.id.
     */
    public CashierItem(Context context, Activity activity, SingleRoomrateInfo singleRoomrateInfo, final CashierItemListener cashierItemListener, boolean canDelete, boolean hasShouAndCardPay) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.singleRoomrateInfo = singleRoomrateInfo;
        this.cashierItemListener = cashierItemListener;
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();
        this.canDelete = canDelete;
        this.hasShouAndCardPay = hasShouAndCardPay;
        LayoutInflater.from(context).inflate(R.layout.layout_submit_cashier, this, true);
        initUI();

    }

    /**
     * Order matters here. The lists are filled before the labels read index 0. The pickers exist
     * before the stored record selects indices on them. The lock-down steps come last, so they can
     * remove listeners that were attached earlier.
     */
    private void initUI() {
        llCashierType = (LinearLayout) findViewById(R.id.ll_cashier_type);
        etCashier = (EditText) findViewById(R.id.et_cashier);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvCashier = (TextView) findViewById(R.id.tv_cashier);
        ibDelete = (ImageButton) findViewById(R.id.ib_delete);
        ibChannel = (ImageButton) findViewById(R.id.ib_guest_channel);

        LinkedHashMap<String, String> payTypeCollectionson = SPUtils.getPaySetingCollections();
        for (Map.Entry<String, String> paytype : payTypeCollectionson.entrySet()) {
            // Skipping "consume" keeps the remaining entries in map order, so the positions used
            // by the paytype mapping below refer to this filtered list.
            if (!paytype.getKey().equals("consume")) {
                cashierTypeList.add(paytype.getValue());
                cashierCodeList.add(paytype.getKey());
            }
        }
        // Builds the pay lists that the next lines read at index 0. Both the cashier and pay lists
        // need at least one entry here.
        ShowShouYinTai();

        tvCashier.setText(cashierTypeList.get(0));
        tvPayType.setText(payNameList.get(0));
        initCashierPicker();
        initPayTypePicker();
        llCashierType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cashier picker only opens for a new row (id null or empty). It is rebuilt
                // first so it starts at the current selectedCashier.
                if (!(singleRoomrateInfo.id != null && !singleRoomrateInfo.id.equals(""))) {
                    initCashierPicker();
                    cashierPicker.show();
                }
            }
        });
        tvPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the very first tap, as recorded in preferences, the listener's showFunctions
                // runs instead of the picker, and the flag is cleared. Later taps open a freshly
                // built pay-type picker. The channel button below behaves the same way.
                boolean isFirstClickPayType = SharePreferencesUtils.getFirstClickPaytype();
                Logger.d("isFirstClickPayType:" + isFirstClickPayType);
                if (isFirstClickPayType) {
                    cashierItemListener.showFunctions();
                    SharePreferencesUtils.setFirstClickPaytype();
                } else {
                    initPayTypePicker();
                    payTypePicker.show();
                }
            }
        });
        ibChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFirstClickPayType = SharePreferencesUtils.getFirstClickPaytype();
                Logger.d("isFirstClickPayType:" + isFirstClickPayType);
                if (isFirstClickPayType) {
                    cashierItemListener.showFunctions();
                    SharePreferencesUtils.setFirstClickPaytype();
                } else {
                    initPayTypePicker();
                    payTypePicker.show();
                }
            }
        });

        if (canDelete) {
            ibDelete.setVisibility(VISIBLE);
        } else {
            ibDelete.setVisibility(GONE);
        }


        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cashierItemListener.onDeleteCashierItem(CashierItem.this);
            }
        });


        // Existing rows lose the compound drawables on the cashier label. New rows keep them,
        // because the first branch is empty.
        if (!(singleRoomrateInfo.id != null && !singleRoomrateInfo.id.equals(""))) {

        } else {
            tvCashier.setCompoundDrawables(null, null, null, null);
        }


        etCashier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change notifies the listener. A lone "." is cleared first, which re-enters
                // this method with empty text, so typing "." calls onChanged twice: once from the
                // nested call and once here.
                if (s.toString().length() == 0) {
                    cashierItemListener.onChanged();
                } else {
                    if (s.toString().equals(".")) {
                        etCashier.setText("");
                        cashierItemListener.onChanged();
                    } else {
                        cashierItemListener.onChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Setting the text fires the watcher above, so onChanged already runs during construction
        // and the listener must be ready.
        etCashier.setText(singleRoomrateInfo == null ? "" : singleRoomrateInfo.amount);
        if (singleRoomrateInfo.paytypecode != null) {
            // Finds the stored pay code in payCodeList, and the last match wins. If the code is
            // absent, position 0 is used. Example: with codes [a, b, c] and stored code c,
            // payPosition becomes 2.
            int payPosition = 0;
            for (int i = 0; i < payCodeList.size(); i++) {
                if (singleRoomrateInfo.paytypecode.equals(payCodeList.get(i))) {
                    payPosition = i;
                }
            }
            selectedPayType = payPosition;
            payTypePicker.setSelectedIndex(payPosition);
            Logger.d(singleRoomrateInfo.paytypecode);

            Logger.d(payCodeList);
            Logger.d(payPosition);

            tvPayType.setText(payNameList.get(payPosition));
        }

        // Maps paytype "1", "2" and "3" to cashier positions 0, 1 and 2. This assumes the filtered
        // cashier list keeps that order and has at least three entries for "3". Any other value
        // leaves position 0.
        if (singleRoomrateInfo.paytype != null) {
            if ("1".equals(singleRoomrateInfo.paytype)) {
                cashierPicker.setSelectedIndex(0);
                selectedCashier = 0;
                tvCashier.setText(cashierTypeList.get(0));
            } else if ("3".equals(singleRoomrateInfo.paytype)) {
                cashierPicker.setSelectedIndex(2);
                selectedCashier = 2;
                tvCashier.setText(cashierTypeList.get(2));
            } else if ("2".equals(singleRoomrateInfo.paytype)) {
                cashierPicker.setSelectedIndex(1);
                selectedCashier = 1;
                tvCashier.setText(cashierTypeList.get(1));
            }
        }


        // Dims the delete icon to alpha 150 of 255 while pressed and restores it on any other
        // action. Returning false lets the click listener still fire.
        ibDelete.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    ibDelete.getDrawable().setAlpha(150);
                } else {
                    ibDelete.getDrawable().setAlpha(255);
                }
                return false;
            }
        });

        // Records paid through "cardpay" or "shouyintai" become read-only: the pickers can't open,
        // the amount can't take focus, and the channel button is hidden. Delete visibility is
        // unchanged.
        if (singleRoomrateInfo.paytypecode != null) {
            if (singleRoomrateInfo.paytypecode.equals("cardpay") || singleRoomrateInfo.paytypecode.equals("shouyintai")) {
                llCashierType.setOnClickListener(null);
                tvPayType.setOnClickListener(null);
                etCashier.setFocusable(false);
                etCashier.setFocusableInTouchMode(false);
                ibChannel.setOnClickListener(null);
                ibChannel.setVisibility(GONE);
            }
        }


        // For existing rows, a per-inn edit flag keyed by the current inn id decides editability.
        // Only the value "0" locks the row in the same way as above, while a missing key leaves it
        // editable.
        if (singleRoomrateInfo != null && singleRoomrateInfo.id != null && !singleRoomrateInfo.id.equals("")) {

            HashMap<String, String> hashMap = SharePreferencesUtils.getOrderAccountEdit();
            Logger.d(hashMap);
            String accountEdit = hashMap.get(SharePreferencesUtils.getInnId());
            if ("0".equals(accountEdit)) {
                llCashierType.setOnClickListener(null);
                tvPayType.setOnClickListener(null);
                etCashier.setFocusable(false);
                etCashier.setFocusableInTouchMode(false);
                ibChannel.setOnClickListener(null);
                ibChannel.setVisibility(GONE);
            }
        }


    }

    /**
     * Returns the cashier type's display name, while getType returns its code.
     */
    public String getCashierType() {
        return cashierPicker.getSelectedItem();
    }

    /**
     * Empty text counts as 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException on text it cannot read.
     */
    public double getMoney() {
        if (etCashier.getText().toString().length() == 0) {
            return 0;
        } else {
            return Double.parseDouble(etCashier.getText().toString());
        }
    }

    /**
     * Builds a new picker from the current payNameList each time, so selectedPayType must be a
     * valid index into it. A confirmed pick updates selectedPayType and the label without calling
     * onChanged, while scrolling only changes the title.
     */
    private void initPayTypePicker() {
        Logger.d(payNameList);
        payTypePicker = new OptionPicker(activity, payNameList);
        payTypePicker.setCanceledOnTouchOutside(true);
        payTypePicker.setDividerRatio(0);
        payTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        payTypePicker.setSelectedIndex(selectedPayType);
        payTypePicker.setCycleDisable(true);
        payTypePicker.setTextSize(18);
        payTypePicker.setTitleText(payNameList.get(selectedPayType));
        payTypePicker.setTextColor(Color.WHITE);
        payTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        payTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        payTypePicker.setUseWeight(true);
        payTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectedPayType = index;
                tvPayType.setText(payNameList.get(index));
            }
        });

        payTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                payTypePicker.setTitleText(payNameList.get(index));
            }
        });
    }

    /**
     * Builds a new cashier picker preselected at selectedCashier. Confirming a type may rebuild
     * the pay lists, so the pay selection is re-resolved by code afterwards.
     */
    private void initCashierPicker() {
        cashierPicker = new OptionPicker(activity, cashierTypeList);
        cashierPicker.setCanceledOnTouchOutside(true);
        cashierPicker.setDividerRatio(0);
        cashierPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        cashierPicker.setSelectedIndex(selectedCashier);
        cashierPicker.setCycleDisable(true);
        cashierPicker.setTextSize(18);
        cashierPicker.setTitleText(cashierTypeList.get(selectedCashier));
        cashierPicker.setTextColor(Color.WHITE);
        cashierPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        cashierPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        cashierPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        cashierPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        cashierPicker.setUseWeight(true);
        cashierPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectedCashier = index;
                String cashierCode = cashierCodeList.get(index);
                Logger.d("cashierCode", cashierCode);
                // The code is captured before the lists are replaced, because the old index may
                // point to a different entry in the new list.
                String selectedPayCode = payCodeList.get(selectedPayType);
                if (cashierCode.equals("refund")) {
                    //如果是退款，需要在支付类型去除收银台
                    boolean isShowToastAndClear = payCodeList.get(selectedPayType).equals("shouyintai");
                    HideShouYinTai();
                    if (isShowToastAndClear) {
                        selectedPayType = 0;
                        tvPayType.setText(payNameList.get(selectedPayType));
                        initPayTypePicker();
                    }
                } else {
                    // Any type other than refund restores the full pay list. The selection keeps
                    // its pay code and the pay picker is rebuilt from the new list below.
                    ShowShouYinTai();
                }
                // Restores the previous pay code at its new position, falling back to 0 if it was
                // removed. Example: with list [x, shouyintai, y] and y selected at 2, choosing
                // refund yields [x, y], and indexOf(y) gives 1. If shouyintai had been selected,
                // indexOf returns -1 and Math.max gives 0.
                selectedPayType = Math.max(0, payCodeList.indexOf(selectedPayCode));
                tvPayType.setText(payNameList.get(selectedPayType));
                initPayTypePicker();
                tvCashier.setText(cashierTypeList.get(index));
                cashierItemListener.onChanged();
            }
        });

        cashierPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                cashierPicker.setTitleText(cashierTypeList.get(index));
            }
        });
    }

    /**
     * onDeleteCashierItem receives this row when its delete button is tapped. onChanged follows
     * amount edits and confirmed cashier-type picks. showFunctions runs on the first pay-type tap.
     */
    public interface CashierItemListener {
        void onDeleteCashierItem(CashierItem cashierItem);

        void onChanged();

        void showFunctions();
    }

    /**
     * Overrides the delete button visibility that canDelete set at construction.
     */
    public void setIsShowDelete(boolean isShow) {
        if (isShow) {
            ibDelete.setVisibility(VISIBLE);
        } else {
            ibDelete.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds both pay lists from the stored pay-type map in its order. "cardpay" is dropped only
     * when hasShouAndCardPay is false and the row is new, and "shouyintai" is kept.
     */
    private void ShowShouYinTai() {
        LinkedHashMap<String, String> payTypeCollections = SPUtils.getPaySetingPayType();
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();
        for (Map.Entry<String, String> paytype : payTypeCollections.entrySet()) {
            if (!hasShouAndCardPay && paytype.getKey().equals("cardpay") && (singleRoomrateInfo.id == null || singleRoomrateInfo.id.equals(""))) {
            } else {
                payNameList.add(paytype.getValue());
                payCodeList.add(paytype.getKey());
            }
        }
    }


    /**
     * Unlike ShowShouYinTai, this drops both "cardpay" and "shouyintai" whenever hasShouAndCardPay
     * is false, whether or not the row has an id.
     */
    private void HideShouYinTai() {
        LinkedHashMap<String, String> payTypeCollections = SPUtils.getPaySetingPayType();
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();
        for (Map.Entry<String, String> paytype : payTypeCollections.entrySet()) {
            if (!hasShouAndCardPay && (paytype.getKey().equals("cardpay") || paytype.getKey().equals("shouyintai"))) {

            } else {
                payNameList.add(paytype.getValue());
                payCodeList.add(paytype.getKey());
            }
        }
    }

    /**
     * Uses the picker's own selected index, not selectedPayType. It relies on payTypePicker having
     * been built from the current payCodeList.
     */
    public String getPayFrom() {
        return payCodeList.get(payTypePicker.getSelectedIndex());
    }

    public String getType() {
        return cashierCodeList.get(cashierPicker.getSelectedIndex());
    }

    public String getNum() {
        return etCashier.getText().toString();
    }

    /**
     * Null or empty for rows that are not yet saved, which is the same test the code uses to tell
     * new rows from existing ones.
     */
    public String getFeeId() {
        return singleRoomrateInfo.id;
    }

}
