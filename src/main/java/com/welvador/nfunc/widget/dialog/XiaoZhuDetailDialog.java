/*
 * Shows one order's details in a dialog and, for orders awaiting confirmation, lets the user
 * accept or reject them through a callback from the caller. The constructor stores the entity, the
 * callback and the current channel code. onCreate inflates the layout, then initUi binds views and
 * click listeners, then initData fills the views from the entity. Accept and reject clicks pass
 * the OTA order id, an operation string and the inn id from SharePreferencesUtils to
 * onButtonClicked; the close button dismisses the dialog.
 */
package com.welvador.nfunc.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.dialog.BaseDialog;
import com.welvador.nfunc.entity.XiaoZhuDetailEntity;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.utils.OtherUtils;
import com.welvador.utils.RoomStatusUtils;

import java.util.Calendar;

public class XiaoZhuDetailDialog extends BaseDialog implements View.OnClickListener {
	TextView ivInnCustomLogo, tvGuestName, tvGuestPhone, tvGuestPhoneArea, tvRoomName, tvArriveTime,
			dialogCheckDeleteTxtprice, dialogCheckDeleteTxtcar, dialogCheckDeleteTxtnights;
	ImageButton ibAboutOrder, ivCloseBtn;
	View widgetAboutOrder;
	LinearLayout llAboutOrder;
	RelativeLayout rlTopNavi;
	private Context context;

	private XiaoZhuDetailEntity xiaoZhuDetailEntity;
	TextView tvComment, dialogCheckDeleteDanbao;
	ImageView dialogCheckDeleleIvpaystatus;
	Button btnOrderTaking, btnOrderRefused;
	TextView tvYaJin;
	TextView tvConsume;
	/**
	 * Receives the accept and reject actions; the dialog stays open after calling it.
	 */
	private onButtonClicked onButtonClicked;
	/**
	 * Channel the caller is currently showing. It must be non-null, since initData calls equals on
	 * it.
	 */
	private String currentChannelCode;
	RelativeLayout centerRl, bottomRl;
	TextView dialogCheckDeleteTxtpaystatus;
	ImageView ivInnLogo;
	ImageView ivMulitplePeople;// 多人
	ImageView dialogIvPaymoneyInfo;
	private Activity activity;

	public XiaoZhuDetailDialog(Context context, XiaoZhuDetailEntity xiaoZhuDetailEntity,
			onButtonClicked onButtonClicked2, Activity activity, String currentChannelCode) {
		super(context, R.style.dialogStyle);
		this.context = context;
		this.xiaoZhuDetailEntity = xiaoZhuDetailEntity;
		this.onButtonClicked = onButtonClicked2;
		this.activity = activity;
		this.currentChannelCode = currentChannelCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_detail);
		// initUi must run first, because initData writes to the view fields it assigns, which are
		// null before then.
		initUi();
		initData();
	}

	private void initData() {
		tvRoomName.setVisibility(View.GONE);
		// Without a check-in date the arrival line is hidden. Otherwise it shows month and day, so
		// 8 March gives 3月8日入住, using MONTH + 1 because Calendar months start at 0.
		if (Utils.isNull(xiaoZhuDetailEntity.getCheckinDate())) {
			tvArriveTime.setVisibility(View.GONE);
		} else {
			Calendar c = Utils.getCalendar(xiaoZhuDetailEntity.getCheckinDate());
			int mouth = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DAY_OF_MONTH);
			tvArriveTime.setText(mouth + "月" + day + "日入住");
			tvArriveTime.setVisibility(View.VISIBLE);
		}

		tvGuestName.setText(xiaoZhuDetailEntity.getGuestName()==null?"":xiaoZhuDetailEntity.getGuestName());

		// Nights show as the count followed by 晚, so 2 becomes 2晚.
		dialogCheckDeleteTxtnights.setText(xiaoZhuDetailEntity.getTotalRoomNights() + "晚");
		dialogCheckDeleteTxtnights.setVisibility(View.VISIBLE);

		// The room fee is shown after a ¥ sign, formatted by OtherUtils.formatTwoDecimal.
		dialogCheckDeleteTxtprice.setText("¥" + OtherUtils.formatTwoDecimal(xiaoZhuDetailEntity.getRoomFee()));

		dialogCheckDeleteTxtcar.setVisibility(View.GONE);

		// 备注
		if (!Utils.isNull(xiaoZhuDetailEntity.getRemark())) {
			// A remark that Utils.isNull accepts as present is shown wrapped in double quotes;
			// otherwise the line is hidden.
			tvComment.setText("\"" + xiaoZhuDetailEntity.getRemark() + "\"");
			tvComment.setVisibility(View.VISIBLE);
		} else {
			tvComment.setVisibility(View.GONE);
		}

		tvGuestPhoneArea.setText("");

		// 设置渠道logo
		RoomStatusUtils.setChannelLogo(ivInnLogo, xiaoZhuDetailEntity.getChannelCode(), ivInnCustomLogo, getContext());

		// 隐藏‘关于这个订单’
		widgetAboutOrder.setVisibility(View.GONE);

		// accept/reject buttons only for xiaozhu orders waiting for confirmation
		if ("xiaozhu".equals(xiaoZhuDetailEntity.getChannelCode()) && "need_confirm".equals(xiaoZhuDetailEntity.getOrderStatusName()) && currentChannelCode.equals("xiaozhu")) {
			// Reached only when the entity's channel code and the caller's current channel are
			// both "xiaozhu" and the status name is "need_confirm". Because the literals call
			// equals, the entity getters may return null here.
			bottomRl.setVisibility(View.VISIBLE);
		} else {
			bottomRl.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up every view in dialog_detail. findViewById returns null for ids absent from that
	 * layout, so each id here must exist there.
	 */
	private void initUi() {
		ivInnCustomLogo = (TextView) findViewById(R.id.ivInnCustomLogo);
		ivInnLogo = (ImageView) findViewById(R.id.ivInnLogo);
		tvGuestName = (TextView) findViewById(R.id.tvGuestName);
		ivMulitplePeople = (ImageView) findViewById(R.id.ivMulitplePeople);
		tvGuestPhone = (TextView) findViewById(R.id.tvGuestPhone);
		tvGuestPhoneArea = (TextView) findViewById(R.id.tvGuestPhoneArea);
		ivCloseBtn = (ImageButton) findViewById(R.id.ivCloseBtn);
		rlTopNavi = (RelativeLayout) findViewById(R.id.rlTopNavi);
		tvRoomName = (TextView) findViewById(R.id.tvRoomName);
		tvArriveTime = (TextView) findViewById(R.id.tvArriveTime);
		dialogCheckDeleteTxtnights = (TextView) findViewById(R.id.dialog_check_delete_txtnights);
		ibAboutOrder = (ImageButton) findViewById(R.id.ibAboutOrder);
		llAboutOrder = (LinearLayout) findViewById(R.id.llAboutOrder);
		tvComment = (TextView) findViewById(R.id.tvComment);

		dialogCheckDeleteTxtcar = (TextView) findViewById(R.id.dialog_check_delete_txtcar);
		dialogCheckDeleteTxtprice = (TextView) findViewById(R.id.dialog_check_delete_txtprice);
		dialogCheckDeleteDanbao = (TextView) findViewById(R.id.dialog_check_delete_danbao);
		dialogIvPaymoneyInfo = (ImageView) findViewById(R.id.dialog_ivPaymoneyInfo);

		dialogCheckDeleteTxtpaystatus = (TextView) findViewById(R.id.dialog_check_delete_txtpaystatus);
		tvYaJin = (TextView) findViewById(R.id.tvYaJin);

		dialogCheckDeleleIvpaystatus = (ImageView) findViewById(R.id.dialog_check_delele_ivpaystatus);
		tvConsume = (TextView) findViewById(R.id.tvConsume);

		centerRl = (RelativeLayout) findViewById(R.id.centerRl);
		btnOrderTaking = (Button) findViewById(R.id.btn_order_taking);
		btnOrderRefused = (Button) findViewById(R.id.btn_order_refused);
		bottomRl = (RelativeLayout) findViewById(R.id.bottomRl);
		widgetAboutOrder = findViewById(R.id.widgetAboutOrder);
		ivCloseBtn.setOnClickListener(this);// 点击关闭窗口
		tvGuestPhone.setOnClickListener(this);

		ibAboutOrder.setOnClickListener(this);
		btnOrderTaking.setOnClickListener(this);
		btnOrderRefused.setOnClickListener(this);
		dialogIvPaymoneyInfo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Close dismisses the dialog. Accept and reject forward to the callback without
		// dismissing, so closing is left to the caller or the close button.
		switch (v.getId()) {
		case R.id.ivCloseBtn:
			dismiss();
			break;
		case R.id.btn_order_taking:
			// operateType is "confirm" for the accept button and "reject" for the refuse button;
			// the inn id is read at click time.
			onButtonClicked.onHandleXiaoZhu(xiaoZhuDetailEntity.getOtaOrderId(), "confirm", SharePreferencesUtils.getInnId());
			break;
		case R.id.btn_order_refused:
			onButtonClicked.onHandleXiaoZhu(xiaoZhuDetailEntity.getOtaOrderId(), "reject", SharePreferencesUtils.getInnId());
			break;
		default:
			break;
		}
	}

	private void showPayMoneyInfo() {
	}

	/**
	 * Implemented by whoever opens the dialog; both buttons call this one method, told apart by
	 * operateType.
	 */
	public interface onButtonClicked {
		/**
		 * 小猪接单，拒单处理
		 * 
		 * @param otaOrderId
		 *            订单id
		 * @param operateType
		 *            处理方式
		 * @param innId
		 *            旅店Id
		 */
		void onHandleXiaoZhu(String otaOrderId, String operateType, String innId);
	}

}
