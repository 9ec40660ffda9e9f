/*
 * Builds one removable row for entering an extra consumption charge, made of an amount field and a
 * two-level category picker. The category text and its arrow both open the same picker: its first
 * column is the consume type list and its second column is the chosen type's sub-items. Picking an
 * entry stores the parent code and name in p and pname, and the child code and name in consumecode
 * and consumename. getPayInfo copies the child code, the child name and the typed amount back into
 * the SingleConsumeInfo given at construction. The remove button passes this view to the listener.
 */
package com.welvador.controls;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.welvador.R;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.SingleConsumeInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

public class NewConsumeItem extends LinearLayout {

	private Activity context;
	private SingleConsumeInfo singleConsumeInfo;
	private EditText etPayRoomMoney;
	private TextView spPayRoomMoneyType, tvPayType, tvPayType2;
	private ImageButton ibRemove;
	private NewConsumeItemListener newConsumeItemListener;
	private ImageView ivEditArrow3;
	public String p, pname;
	public String consumecode, consumename;

	private List<PaySetting.DataBean.ConsumetypelistBean> consumetypelist;
	private PaySetting.DataBean.ConsumetypelistBean ct;
	private PaySetting.DataBean.ConsumetypelistBean.ListBean cti;
	private String TAG = getClass().getSimpleName();

	public interface NewConsumeItemListener {
		void onClickRemoveButton(NewConsumeItem item);
	}

	/**
	 * Leaves the info, listener and type list unset, so opening the picker only shows the
	 * no-options toast.
	 */
	public NewConsumeItem(Activity context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.widget_consumeitem, this,
				true);
		this.context = context;
		initUI();
	}

	public NewConsumeItem(Activity context,
			SingleConsumeInfo singleConsumeInfo,
			NewConsumeItemListener newConsumeItemListener,
			List<PaySetting.DataBean.ConsumetypelistBean> consumetypelist) {
		super(context);
		// The fields are assigned before initUI runs, because initUI reads singleConsumeInfo to
		// prefill the row.
		this.singleConsumeInfo = singleConsumeInfo;
		this.context = context;
		this.newConsumeItemListener = newConsumeItemListener;
		this.consumetypelist = consumetypelist;
		LayoutInflater.from(context).inflate(R.layout.widget_consumeitem, this,
				true);
		initUI();
	}

	private void initUI() {
		etPayRoomMoney = (EditText) this.findViewById(R.id.etPayRoomMoney);
		spPayRoomMoneyType = (TextView) this
				.findViewById(R.id.spPayRoomMoneyType);
		tvPayType = (TextView) this.findViewById(R.id.tvPayType);
		ivEditArrow3 = (ImageView) this.findViewById(R.id.ivEditArrow3);
		tvPayType.setText("其他消费");
		tvPayType2 = (TextView) findViewById(R.id.tvPayType2);
		tvPayType2.setText("消费项目");

		spPayRoomMoneyType.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showConsumePicker();

			}

		});

		ibRemove = (ImageButton) findViewById(R.id.btnRemoveItem);

		ibRemove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				newConsumeItemListener.onClickRemoveButton(NewConsumeItem.this);
			}
		});

		// Seeds the code and name from the existing record, so getPayInfo returns them unchanged
		// if the picker is never used.
		if (singleConsumeInfo != null) {
			consumecode = singleConsumeInfo.consumecode;
			consumename = singleConsumeInfo.consumename;
		}

		// Applies the shared length filter from EditTextFilter to the amount input.
		etPayRoomMoney.setFilters(new InputFilter[] { EditTextFilter
				.getLengthfilter() });

		// The amount is restored only for a record that has a non-empty id; a record whose id is
		// null or empty starts with a blank field.
		if (singleConsumeInfo != null && singleConsumeInfo.id != null
				&& !singleConsumeInfo.id.equals("")) {
			etPayRoomMoney.setText(singleConsumeInfo.amount);
		}
		ivEditArrow3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showConsumePicker();
			}
		});
	}

	/**
	 * 获取消费信息
	 */
	public SingleConsumeInfo getPayInfo() {
		singleConsumeInfo.amount = etPayRoomMoney.getText().toString();
		singleConsumeInfo.consumecode = consumecode;
		singleConsumeInfo.consumename = consumename;
		return singleConsumeInfo;
	}

	/**
	 * 二级联动
	 */
	private void showConsumePicker() {
		// With a null or empty type list, no picker is built and a short toast is shown instead.
		if (consumetypelist == null || consumetypelist.size() <= 0) {
			Toast.makeText(context, "无其他消费选项", Toast.LENGTH_SHORT).show();
			return;
		}
		LinkagePicker.Provider provider3 = new LinkagePicker.Provider<PaySetting.DataBean.ConsumetypelistBean, PaySetting.DataBean.ConsumetypelistBean.ListBean, String>() {

			@Override
			public boolean isOnlyTwo() {
				return true;
			}

			@Override
			public List<PaySetting.DataBean.ConsumetypelistBean> initFirstData() {
				return consumetypelist;
			}

			@Override
			public List<PaySetting.DataBean.ConsumetypelistBean.ListBean> linkageSecondData(
					int firstIndex) {
				List<PaySetting.DataBean.ConsumetypelistBean.ListBean> ttt = consumetypelist.get(firstIndex).getList();
				return ttt;
			}

			@Override
			public List<String> linkageThirdData(int firstIndex, int secondIndex) {
				List<String> ttt1 = new ArrayList<>();
				return ttt1;
			}
		};

		LinkagePicker picker = new LinkagePicker(context, provider3);
		// The previous choice is restored only when the label has text and both remembered beans
		// are still found with indexOf. If either lookup gives -1, the picker opens at its default
		// position. Because ct and cti are set only in onPicked, a row prefilled from a record
		// opens at the default until the user picks once.
		String v = spPayRoomMoneyType.getText().toString();
		if (v != null && !"".equals(v)) {
			int firstIndex = consumetypelist.indexOf(ct);
			if (firstIndex != (-1)) {
				int secondIndex = consumetypelist.get(firstIndex).getList()
						.indexOf(cti);
				if (secondIndex != (-1)) {
					picker.setSelectedIndex(firstIndex, secondIndex);
				}
			}
		}
		picker.setCycleDisable(true);
		picker.setUseWeight(true);
		picker.setShadowColor(getResources().getColor(R.color.bg_green), 255);
		picker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
		picker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
		picker.setTextColor(Color.WHITE);
		picker.setTextSize(20);
		picker.setColumnWeight(1f, 1f);
		// The third argument is ignored because the picker has only two columns.
		picker.setOnPickListener(new LinkagePicker.OnPickListener() {
			@Override
			public void onPicked(Object first, Object second, Object third) {
				ct = (PaySetting.DataBean.ConsumetypelistBean) first;
				p = ct.getCode();
				pname = ct.getName();
				cti = (PaySetting.DataBean.ConsumetypelistBean.ListBean) second;
				consumecode = cti.getCode();
				consumename = cti.getName();
				spPayRoomMoneyType.setText(consumename);
			}
		});
		picker.show();
	}

	public void hideRemoveButton() {
		ibRemove.setVisibility(View.GONE);
	}
}
