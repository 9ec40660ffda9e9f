/*
 * Builds one deposit row: an amount field and a spinner of payment types, filled from pay-type
 * beans and a SingleDepositInfo. The constructor fills parallel code and name lists so that one
 * spinner position indexes both. initUI pre-fills the row when the info has an id. getPayInfo
 * writes the field and the chosen type back into the same object, and the remove button hands the
 * row to a DepositItemListener.
 */
package com.welvador.controls;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.SingleDepositInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 押金项
 */
public class DepositItem extends LinearLayout {

    private Context context;
    private EditText etPayRoomMoney;
    private Spinner spPayRoomMoneyType;
    private ImageView ivEditArrow3;
    /**
     * Parallel to payNameList: position j holds the code of the type named at position j.
     */
    private List<String> payCodeList;
    private List<String> payNameList;
    private SingleDepositInfo singleDepositInfo;
    private DepositItemListener depositItemListener;
    private ImageButton ibRemove;
    private TextView tvPayType;

    /**
     * Leaves singleDepositInfo and the listener null and both lists empty, so getPayInfo and the
     * remove button need the other constructor.
     */
    public DepositItem(Context context) {
        super(context);
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();

        LayoutInflater.from(context).inflate(R.layout.widget_paytypeitem, this, true);
        this.context = context;
        initUI();
    }

    public DepositItem(Context context, SingleDepositInfo singleDepositInfo, DepositItemListener depositItemListener, List<PaySetting.DataBean.PaytypelistBean> paytypelistBeans) {
        super(context);
        this.singleDepositInfo = singleDepositInfo;
        this.context = context;
        this.depositItemListener = depositItemListener;
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();
        // Code and name are appended together, which keeps the two lists index-aligned.
        for (PaySetting.DataBean.PaytypelistBean bean : paytypelistBeans
        ) {
            payCodeList.add(bean.getPaytypecode());
            payNameList.add(bean.getPaytypename());
        }

        LayoutInflater.from(context).inflate(R.layout.widget_paytypeitem, this, true);
        initUI();
    }

    private void initUI() {
        etPayRoomMoney = (EditText) findViewById(R.id.etPayRoomMoney);
        spPayRoomMoneyType = (Spinner) findViewById(R.id.spPayRoomMoneyType);
        tvPayType = (TextView) findViewById(R.id.tvPayType);
        tvPayType.setText("押金");
        ivEditArrow3 = (ImageView) findViewById(R.id.ivEditArrow3);
        // The spinner shows names; positions map back to codes through payCodeList.
        ArrayAdapter<String> aspot = new ArrayAdapter<String>(context, R.layout.spinner_custom_gray, payNameList);
        aspot.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spPayRoomMoneyType.setAdapter(aspot);
        etPayRoomMoney.setFilters(new InputFilter[]{EditTextFilter.getLengthfilter()});

        // Only an existing deposit, one whose id is non-null and non-empty, pre-fills the amount
        // and type.
        if (singleDepositInfo != null && !(singleDepositInfo.id == null || singleDepositInfo.id.equals(""))) {
            etPayRoomMoney.setText(singleDepositInfo.amount);
            spPayRoomMoneyType.setSelection(findIndex());
        }

        //删除按钮
        ibRemove = findViewById(R.id.btnRemoveItem);
        ibRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                depositItemListener.onClickRemoveButton(DepositItem.this);
            }
        });

        // Tapping the arrow opens the spinner's dropdown.
        ivEditArrow3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                spPayRoomMoneyType.performClick();
            }
        });

    }

    /**
     * Returns the position of the first code equal to paytypecode, or 0 on no match or a null
     * code. Example: codes [A, B] with paytypecode B gives 1.
     */
    private int findIndex() {
        int i = 0;
        for (int j = 0; j < payCodeList.size(); j++
        ) {
            if (singleDepositInfo.paytypecode != null
                    && singleDepositInfo.paytypecode.equals(payCodeList.get(j))) {
                i = j;
                break;
            }
        }
        return i;
    }

    public SingleDepositInfo getPayInfo() {
        // Mutates and returns the constructor's object; with an empty type list the spinner
        // position is -1 and the list lookup throws.
        singleDepositInfo.amount = etPayRoomMoney.getText().toString();
        singleDepositInfo.paytypecode = payCodeList.get(spPayRoomMoneyType.getSelectedItemPosition());
        singleDepositInfo.paytypename = payNameList.get(spPayRoomMoneyType.getSelectedItemPosition());
        return singleDepositInfo;
    }

    public void hideRemoveButton() {
        ibRemove.setVisibility(GONE);
    }

    public interface DepositItemListener {
        void onClickRemoveButton(DepositItem depositItem);
    }

}
