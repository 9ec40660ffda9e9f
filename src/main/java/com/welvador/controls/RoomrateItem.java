/*
 * A form row that pairs an amount field with a pay-type spinner, built from a list of pay
 * settings. The constructor copies each setting's code and name into two parallel lists, so one
 * spinner position indexes both. initUI binds the names to the spinner and, for a record with a
 * non-empty id, fills in its amount and pay type. getPayInfo writes the current entry back into
 * that same record. The remove button reports this row to the listener, and the arrow icon opens
 * the spinner.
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
import com.welvador.servicemodel.SingleRoomrateInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

public class RoomrateItem extends LinearLayout {
    private Context context;
    private List<String> payCodeList;
    private List<String> payNameList;
    private Spinner spPayRoomMoneyType;
    private EditText etPayRoomMoney;
    private TextView tvPayType;
    private ImageView ivEditArrow3;

    private RoomrateItemListener roomrateItemListener;
    private ImageButton ibRemove;

    private SingleRoomrateInfo singleRoomrateInfo;

    public RoomrateItem(Context context, SingleRoomrateInfo singleRoomrateInfo,
                        RoomrateItemListener roomrateItemListener,
                        List<PaySetting.DataBean.PaytypelistBean> paytypelistBeanList) {
        super(context);

        this.context = context;
        this.singleRoomrateInfo = singleRoomrateInfo;

        this.roomrateItemListener = roomrateItemListener;

        // Both lists are filled in the same loop, so index i in each refers to the same pay type.
        // The spinner shows names, and its selected position is mapped back to the code through
        // this shared order.
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();

        for (PaySetting.DataBean.PaytypelistBean p : paytypelistBeanList) {
            payCodeList.add(p.getPaytypecode());
            payNameList.add(p.getPaytypename());
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the layout as children of this view, so findViewById in initUI can
        // find the widgets; inflation must therefore happen before initUI.
        inflater.inflate(R.layout.widget_paytypeitem, this, true);

        initUI();
    }

    public RoomrateItem(Context context) {
        super(context);

        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_paytypeitem, this, true);
        this.context = context;
        initUI();
    }

    private void initUI() {
        etPayRoomMoney = (EditText) findViewById(R.id.etPayRoomMoney);
        spPayRoomMoneyType = (Spinner) findViewById(R.id.spPayRoomMoneyType);

        tvPayType = (TextView) findViewById(R.id.tvPayType);
        ivEditArrow3 = (ImageView) findViewById(R.id.ivEditArrow3);
        tvPayType.setText("收款");

        ArrayAdapter<String> paytypeAdapter = new ArrayAdapter(context, R.layout.spinner_custom_gray, payNameList);
        paytypeAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spPayRoomMoneyType.setAdapter(paytypeAdapter);

        etPayRoomMoney.setFilters(new InputFilter[]{EditTextFilter.getLengthfilter()});

        // Only a record with a non-empty id is pre-filled. Otherwise the amount stays blank and
        // the spinner keeps its first entry.
        if (singleRoomrateInfo != null && singleRoomrateInfo.id != null && !singleRoomrateInfo.id.equals("")) {
            etPayRoomMoney.setText(singleRoomrateInfo.amount);
            // For example, with codes [A, B, C] and a stored code of B, findIndex returns 1.
            spPayRoomMoneyType.setSelection(findIndex());
        }

        ibRemove = (ImageButton) findViewById(R.id.btnRemoveItem);
        ibRemove.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                roomrateItemListener.onClickRemoveButton(RoomrateItem.this);
            }
        });

        ivEditArrow3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the arrow opens the spinner's dropdown as if the spinner itself were
                // tapped.
                spPayRoomMoneyType.performClick();
            }
        });
    }

    // Position of the stored pay type code in the spinner, 0 if not found
    private int findIndex() {
        int index = 0;
        for (int i = 0; i < payCodeList.size(); i++) {
            // A null stored code matches nothing, so index stays 0.
            if (singleRoomrateInfo.paytypecode != null && singleRoomrateInfo.paytypecode.equals(payCodeList.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    public SingleRoomrateInfo getPayInfo() {
        // This fills in and returns the same record object given to the constructor rather than a
        // new one. Both lookups use the one spinner position, which relies on the lists' parallel
        // order.
        singleRoomrateInfo.amount = etPayRoomMoney.getText().toString();
        singleRoomrateInfo.paytypecode = payCodeList.get(spPayRoomMoneyType.getSelectedItemPosition());
        singleRoomrateInfo.paytypename = payNameList.get(spPayRoomMoneyType.getSelectedItemPosition());
        // The paytype is set to "pay" whatever entry is selected.
        singleRoomrateInfo.paytype = "pay";
        return singleRoomrateInfo;
    }

    public interface RoomrateItemListener {
        void onClickRemoveButton(RoomrateItem item);
    }

    public void setZhiFuPay() {
        if (payNameList != null && payNameList.size() > 0) {
            // Selects the first entry only when at least one exists; setCashPay below needs two
            // entries to select the second. Otherwise the selection is left as it is.
            spPayRoomMoneyType.setSelection(0);
        }
    }

    public void setCashPay(){
        if(payNameList != null && payNameList.size() > 1){
            spPayRoomMoneyType.setSelection(1);
        }
    }

    public void hideRemoveButton() {
        // GONE also frees the button's space in the row's layout.
        ibRemove.setVisibility(View.GONE);
    }
}
