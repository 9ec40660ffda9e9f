/*
 * Shows one appended payment on an order as a row that can expand into an editor for its amount
 * and payment channel, and turns the edited values back into a SingleRoomrateInfo with paytype
 * "pay". The four-argument constructor drives the setup: it inflates the layout, binds views in
 * initUI, fills parallel code and name lists from the given pay types, applies edit or read-only
 * mode, then pushes the bean's title, type label, amount and pay type code into the views. The
 * edit button toggles the editor panel with animations. getPayInfo later reads back the typed
 * amount and the spinner position.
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
import com.welvador.servicemodel.SingleRoomrateInfo;
import com.welvador.utils.EditTextFilter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class EditOrderEventItem extends LinearLayout {

    private Context context;

    private LinearLayout llEditEventDisplay, llEditEventEdit;
    private EditText etEventMoney;
    private Spinner spEventMoneyType;
    private ImageView ivEditArrow1;
    private TextView tvEventDetail, tvEventMoneyDesp;
    private ImageButton btnEventEdit;
    private boolean isShown = false;
    private Animation closeAnimate, shownAnimate;
    /**
     * Record shown by this row; set only by the four-argument constructor and read again by
     * getPayInfo for its id and from fields.
     */
    private OrderInfo.OrderDetail.AccountBean.AppendmoneyBean accountMoney;


    private ArrayAdapter<String> channelAdapter;
    /**
     * Replaced by APPDATA.payTypes in the four-argument constructor; the item-selected listener
     * records a code only when this list is non-empty.
     */
    private ArrayList<PayChannelInfo> payChannelInfos = new ArrayList<>();
    /**
     * Parallel to payChannelCodes, so index i of both lists is the same channel; it is also the
     * adapter's backing list, so it is cleared and refilled in place rather than replaced.
     */
    private List<String> payChannelNames = new ArrayList<>();
    private List<String> payChannelCodes = new ArrayList<>();
    private String selectedChannelCode = "";
    private final int BG_NORMAL_MODE = 0xfffefae3;

    /**
     * Layout-inflation constructor: binds views and sets read-only mode, but leaves accountMoney
     * null and the channel lists empty.
     */
    public EditOrderEventItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        initUI();
        setEditMode(false);
    }

    /**
     * @param context
     * @param isEdit  是否为编辑模式
     */
    public EditOrderEventItem(Context context, boolean isEdit, OrderInfo.OrderDetail.AccountBean.AppendmoneyBean money
            , List<PaySetting.DataBean.PaytypelistBean> paytypelist) {
        super(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_neweditevent, this);
        this.context = context;
        this.accountMoney = money;
        payChannelInfos = APPDATA.payTypes;
        // initUI creates the adapter that initPayChannelInfo notifies, and setEventMoneyMethod
        // needs the filled code list for its indexOf, so this order must hold.
        initUI();
        initPayChannelInfo(paytypelist);
        setEditMode(isEdit);
        setEventDetail(money.getTitle());
        // Type "1" gets the room-fee label and any other value gets the deposit label; getType()
        // must not be null here.
        setEventMoneyType(money.getType().equals("1") ? "支付房费" : "支付押金");
        // Concatenating with "" turns whatever getAmount returns into its string form.
        setEventMoneyAmount(money.getAmount() + "");
        setEventMoneyMethod(money.getPaytypecode());
    }

    private void initUI() {
        llEditEventDisplay = (LinearLayout) findViewById(R.id.llEditEventDisplay);
        llEditEventEdit = (LinearLayout) findViewById(R.id.llEditEventEdit);
        ivEditArrow1 = (ImageView) findViewById(R.id.ivEditArrow1);
        tvEventDetail = (TextView) findViewById(R.id.tvEventDetail);
        btnEventEdit = (ImageButton) findViewById(R.id.btnEventEdit);
        tvEventMoneyDesp = (TextView) findViewById(R.id.tvEventMoneyDesp);
        etEventMoney = (EditText)findViewById(R.id.etEventMoney);
        etEventMoney.setFilters(new InputFilter[]{EditTextFilter.getLengthfilter()});
        spEventMoneyType = (Spinner) findViewById(R.id.spEventMoneyType);

        btnEventEdit.setOnClickListener(clickListener);
        ivEditArrow1.setOnClickListener(clickListener);

        // ArrayAdapter keeps a reference to payChannelNames, so in-place edits to that list
        // followed by notifyDataSetChanged refresh the spinner.
        channelAdapter = new ArrayAdapter<>(context, R.layout.spinner_custom, payChannelNames);
        channelAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spEventMoneyType.setAdapter(channelAdapter);
        spEventMoneyType.setOnItemSelectedListener(spChannelSelectedListener);

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnEventEdit:
                    showHideEditSection();
                    break;
                case R.id.ivEditArrow1:
                    // Tapping the arrow opens the spinner's drop-down by simulating a click on it.
                    spEventMoneyType.performClick();
                    break;
            }
        }
    };

    AdapterView.OnItemSelectedListener spChannelSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {

            // Spinner also reports programmatic selections such as the one made in
            // setEventMoneyMethod, so selectedChannelCode follows the initial code as well as user
            // picks.
            if ((payChannelInfos != null && payChannelInfos.size() > 0)
                    && payChannelCodes.get(position) != null) {
                selectedChannelCode = payChannelCodes.get(position);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {


        }
    };


    private void showHideEditSection() {

        // isShown stays true until the hide animation ends, so a tap while closing runs this
        // branch again and restarts the hide.
        if (isShown) {
            // 编辑板块打开了 需要关闭
            closeAnimate = AnimationUtils.loadAnimation(context,
                    R.anim.widget_hide);
            // fillAfter keeps the hidden end state on screen until the end callback sets the panel
            // GONE.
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
                    // 切换图标
                    btnEventEdit.setImageResource(R.drawable.icon_orderevent_edit);
                }
            });
        } else {
            // 编辑板块没开 需要打开
            shownAnimate = AnimationUtils.loadAnimation(context,
                    R.anim.widget_show);
            // The panel must be VISIBLE before the show animation starts, or nothing would be
            // drawn while it runs.
            llEditEventEdit.setVisibility(View.VISIBLE);
            shownAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(shownAnimate);
            btnEventEdit.setImageResource(R.drawable.icon_orderevent_collpse);
            isShown = true;
        }


    }

    /**
     * 设置账务明细
     *
     * @param des 描述
     */
    public void setEventDetail(String des) {
        // Full-width yen signs become the normal yen sign and the text is trimmed, e.g. "￥100 "
        // shows as "¥100". Null or empty input keeps the previous text; whitespace-only input
        // passes the check and ends up empty after trim.
        String text = des == null ? null : des.replace("￥", "¥");
        if (text != null && !text.equals("")) {
            tvEventDetail.setText(text.trim());
        }
    }

    /**
     * 设置账务类型
     *
     * @param type 类型 比如“支付房费”、“支付押金” eg
     */
    public void setEventMoneyType(String type) {
        if (type != null && !type.equals("")) {
            tvEventMoneyDesp.setText(type.trim());
        }
    }

    /**
     * 设置金额
     *
     * @param amount 金额
     */
    public void setEventMoneyAmount(String amount) {
        // Null or empty amounts show as "0", so the field is not left blank by this call.
        if (amount != null && !amount.equals("")) {
            etEventMoney.setText(amount);
        } else {
            etEventMoney.setText("0");
        }
    }

    /**
     * 设置收款方式
     *
     * @param paytypecode paytypecode
     */
    private void setEventMoneyMethod(String paytypecode) {

        // Unknown codes fall back to the first channel: with codes [A, B, C], "C" selects position
        // 2 and "Z" selects position 0.
        int index = payChannelCodes.indexOf(paytypecode) != -1 ? payChannelCodes.indexOf(paytypecode) : 0;
        spEventMoneyType.setSelection(index);
    }

    private void initPayChannelInfo(List<PaySetting.DataBean.PaytypelistBean> paytypelist) {
        payChannelNames.clear();
        payChannelCodes.clear();
        // Code and name are added together, so both lists keep equal length and matching indexes,
        // which getPayInfo relies on.
        for (PaySetting.DataBean.PaytypelistBean paytype : paytypelist) {
            payChannelCodes.add(paytype.getPaytypecode());
            payChannelNames.add(paytype.getPaytypename());
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * 设置editMode
     *
     * @param isEditMode 是否切换为edit模式
     */
    private void setEditMode(boolean isEditMode) {
        // Both modes start with the editor panel hidden; only edit mode shows the toggle button,
        // so in read-only mode the panel cannot be opened.
        if (isEditMode) {
            llEditEventDisplay.setBackgroundResource(R.drawable.board_edittext_yellow);
            btnEventEdit.setVisibility(VISIBLE);
            llEditEventEdit.setVisibility(GONE);
        } else {
            llEditEventDisplay.setBackgroundColor(getResources().getColor(android.R.color.white));
            btnEventEdit.setVisibility(GONE);
            llEditEventEdit.setVisibility(GONE);
        }
    }

    public SingleRoomrateInfo getPayInfo() {
        SingleRoomrateInfo payInfo = new SingleRoomrateInfo();
        payInfo.id = accountMoney.getId();
        payInfo.amount = etEventMoney.getText().toString();
        Logger.d("payChannelCodes:" + payChannelCodes.size());
        // Code and name come from the same spinner position in the parallel lists; at least one
        // channel is needed, since an empty spinner reports position -1.
        payInfo.paytypecode = payChannelCodes.get(spEventMoneyType.getSelectedItemPosition());
        payInfo.paytypename = payChannelNames.get(spEventMoneyType.getSelectedItemPosition());
        payInfo.from = accountMoney.getFrom();
        // Marks the record as a payment, while EditRefundItem builds the same structure with
        // "refund".
        payInfo.paytype = "pay";
        return payInfo;
    }
}
