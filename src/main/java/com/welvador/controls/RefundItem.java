/*
 * Builds one removable refund row from an amount field and a spinner of payment types. The payment
 * type beans are flattened into two parallel lists, codes and names, whose shared index is the
 * spinner position. For an existing record with an id, the amount is restored and the spinner is
 * set to the matching code. getPayInfo writes back the amount, the code and name at the selected
 * position, and the paytype "refund" into the same SingleRoomrateInfo.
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

public class RefundItem extends LinearLayout {

    private Context context;
    private SingleRoomrateInfo singleRoomrateInfo;
    private EditText etPayRoomMoney;
    private Spinner spPayRoomMoneyType;
    private TextView tvPayType;
    private ImageButton ibRemove;
    private RefundListener refundListener;
    private List<String> payCodeList;
    private List<String> payNameList;
    private ImageView ivEditArrow3;
    
    public interface RefundListener {
        void onClickRemoveButton(RefundItem item);
    }

    /**
     * Inflates widget_refund_item and leaves the code and name lists and the record null, unlike
     * the full constructor.
     */
    public RefundItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_refund_item, this, true);
        this.context = context;
        initUI();
    }

    public RefundItem(Context context, SingleRoomrateInfo singleRoomrateInfo, RefundListener refundListener, List<PaySetting.DataBean.PaytypelistBean> paytypelist) {
        super(context);
        this.context = context;
        this.singleRoomrateInfo = singleRoomrateInfo;
        this.refundListener = refundListener;
        payCodeList = new ArrayList<>();
        payNameList = new ArrayList<>();
        // paytypelist must be non-null. Index i of both lists comes from the same bean, which
        // keeps a code paired with its name.
        for(PaySetting.DataBean.PaytypelistBean item : paytypelist) {
            payCodeList.add(item.getPaytypecode());
            payNameList.add(item.getPaytypename());
        }
        // The layout is inflated after the lists are filled, because initUI hands payNameList to
        // the spinner adapter.
        LayoutInflater.from(context).inflate(R.layout.widget_paytypeitem, this, true);
        initUI();
    }

    private void initUI() {
        etPayRoomMoney = (EditText) findViewById(R.id.etPayRoomMoney);
        spPayRoomMoneyType = (Spinner) findViewById(R.id.spPayRoomMoneyType);
        tvPayType = (TextView) findViewById(R.id.tvPayType);
        ivEditArrow3 = (ImageView) findViewById(R.id.ivEditArrow3);
        tvPayType.setText("退款");

        ArrayAdapter payTypeAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom_gray, payNameList);
        payTypeAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spPayRoomMoneyType.setAdapter(payTypeAdapter);

        // 设置房费输入限制
        etPayRoomMoney.setFilters(new InputFilter[] { EditTextFilter.getLengthfilter()});
        
        // Only a record with a non-empty id is prefilled; a record with a null or empty id keeps
        // the blank amount and the spinner's first entry.
        if(singleRoomrateInfo != null && singleRoomrateInfo.id != null && !singleRoomrateInfo.id.equals(""))
        {
        	etPayRoomMoney.setText(singleRoomrateInfo.amount);
        	spPayRoomMoneyType.setSelection(findIndex());
        }

        ibRemove = (ImageButton) findViewById(R.id.btnRemoveItem);

        ibRemove.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                refundListener.onClickRemoveButton(RefundItem.this);
            }
        });

        // The arrow opens the spinner dropdown as if the spinner itself were tapped.
        ivEditArrow3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				spPayRoomMoneyType.performClick();
			}
		});
    }
    
    /**
     * 找到index索引
     */
    private int findIndex() {
    	// Returns the first position whose code equals the record's paytypecode, or 0 when none
    	// matches. For example, codes [x, y, z] with paytypecode y give 1, and a code that is not
    	// in the list gives 0.
    	int pos = 0;
    	for (int i = 0; i < payCodeList.size(); i++) {
    		
			if(payCodeList.get(i) != null && payCodeList.get(i).equals(singleRoomrateInfo.paytypecode))
			{
				pos = i;
				break;
			}
		}
    	return pos;
    }

    /**
     * 获取退款信息
     */
    public SingleRoomrateInfo getPayInfo() {
        singleRoomrateInfo.amount = etPayRoomMoney.getText().toString();
        // One spinner position indexes both parallel lists, so the code and name stay paired.
        singleRoomrateInfo.paytypecode = payCodeList.get(spPayRoomMoneyType.getSelectedItemPosition());
        singleRoomrateInfo.paytypename = payNameList.get(spPayRoomMoneyType.getSelectedItemPosition());
        singleRoomrateInfo.paytype = "refund";

        return singleRoomrateInfo;
    }

    /**
     * Selects the first payment type, but only if at least one exists.
     */
    public void setZhiFuPay() {
        if (payNameList != null && payNameList.size() > 0) {
            spPayRoomMoneyType.setSelection(0);
        }
    }

    /**
     * Selects the second payment type, but only if at least two exist.
     */
    public void setCashPay() {
        if (payNameList != null && payNameList.size() > 1) {
            spPayRoomMoneyType.setSelection(1);
        }
    }

    public void hideRemoveButton() {
        ibRemove.setVisibility(View.GONE);
    }
}
