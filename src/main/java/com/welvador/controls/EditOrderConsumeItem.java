/*
 * Builds one "other consumption" row of an order: it inflates its layout, fills the amount and the
 * selected-item label from an optional ConsumeInfo, and opens a two-column LinkagePicker of
 * consume types and their items. The public fields p and pname hold the chosen type's code and
 * name, and consumecode and consumename hold the chosen item's. They start from the ConsumeInfo
 * and are overwritten by each pick. The pencil button expands and collapses the edit section with
 * animations, and the isShown flag tracks which state it is in. The picker's remembered selection
 * lives in consumeType and consumeTypeItem, which only a pick sets.
 */
package com.welvador.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.welvador.R;
import com.welvador.adapter.ConsumeTypeItemWheelAdapter;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.ConsumeInfo;
import com.welvador.servicemodel.SingleConsumeInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

public class EditOrderConsumeItem extends LinearLayout {

    private LinearLayout llEditEventDisplay;
    private LinearLayout llEditEventEdit;
    private TextView tvEventDetail;
    private TextView tvPayType;
    private TextView tvPayType2;
    private ImageButton btnEventEdit;
    private EditText etPayRoomMoney;
    private TextView spPayRoomMoneyType;
    private Animation closeAnimate;
    private Animation shownAnimate;
    /**
     * Set to true as soon as the show animation starts, but set to false only when the hide
     * animation ends, so a tap during the hide animation runs the hide branch again.
     */
    private boolean isShown = false;
    private Context context;
    private DisplayMetrics dm;
    private Activity activity;
    private WindowManager wm;

    private View btnConfirm, btnCancel;
    private WheelView wwConsumeType,wwConsumeTypeItem;
    private ConsumeTypeItemWheelAdapter consumeTypeItemWheelAdapter;

    /**
     * The objects last chosen in the picker, used to preselect it on the next open; they stay null
     * until the first pick, so a row prefilled from ConsumeInfo opens the picker at its default
     * position.
     */
    private PaySetting.DataBean.ConsumetypelistBean consumeType;
    private PaySetting.DataBean.ConsumetypelistBean.ListBean consumeTypeItem;
    /**
     * The item-level code and name; p and pname below hold the parent type's code and name, seeded
     * from consumecode2/consumename2.
     */
    public String consumecode;
    public String consumename;
    public String p;
    public String pname;

    private ConsumeInfo consumeInfo;
    private List<PaySetting.DataBean.ConsumetypelistBean> consumetypelist;

    /**
     * With this constructor consumeInfo and consumetypelist stay null, so initUI fills nothing and
     * tapping the type label only shows the "no options" toast.
     */
    public EditOrderConsumeItem(Context context) {
        super(context);
        LayoutInflater iniflater = LayoutInflater.from(context);
        iniflater.inflate(R.layout.widget_editorderconsumeitem, this, true);
        this.context = context;
        initUI();
    }

    /**
     * The fields are assigned before inflating and calling initUI because initUI reads consumeInfo
     * to prefill the views.
     */
    public EditOrderConsumeItem(Context context, ConsumeInfo info, DisplayMetrics metrics, List<PaySetting.DataBean.ConsumetypelistBean> consumetypelist, Activity activity) {
        super(context);
        this.consumeInfo = info;
        this.context = context;
        dm = metrics;
        this.consumetypelist = consumetypelist;
        this.activity = activity;
        LayoutInflater iniflater = LayoutInflater.from(context);
        iniflater.inflate(R.layout.widget_editorderconsumeitem, this, true);
        initUI();
    }

    private void initUI() {

        llEditEventDisplay = (LinearLayout) findViewById(R.id.llEditEventDisplay);
        llEditEventEdit = (LinearLayout) findViewById(R.id.llEditEventEdit);
        tvEventDetail = (TextView) findViewById(R.id.tvEventDetail);


        btnEventEdit = (ImageButton) findViewById(R.id.btnEventEdit);
        btnEventEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {

                showHideEditSection();
            }
        });

        etPayRoomMoney = (EditText) findViewById(R.id.etPayRoomMoney);
        etPayRoomMoney.setFilters(new InputFilter[] {EditTextFilter.getLengthfilter()});
        spPayRoomMoneyType = (TextView) findViewById(R.id.spPayRoomMoneyType);
        tvPayType = (TextView) findViewById(R.id.tvPayType);
        tvPayType.setText("其他消费");
        tvPayType2 = (TextView) findViewById(R.id.tvPayType2);
        tvPayType2.setText("消费项目");

        spPayRoomMoneyType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                showConsumePicker(paramView);

            }
        });

        // Prefill runs only when a ConsumeInfo was supplied; the amount is written whenever it is
        // non-null, which also covers the empty-id case above. For example, amount "50" gives the
        // summary "其他消费 ¥50".
        if (consumeInfo != null) {
            p = consumeInfo.consumecode2;
            pname = consumeInfo.consumename2;
            consumecode = consumeInfo.consumecode1;
            consumename = consumeInfo.consumename1;
            if(consumeInfo.id != null) {
                if (consumeInfo.id.equals("")) {
                    etPayRoomMoney.setText(consumeInfo.amount);
                }
            }
            if(consumename != null) {
                spPayRoomMoneyType.setText(consumename);
            }

            if (consumeInfo.amount != null) {

                etPayRoomMoney.setText(consumeInfo.amount);
                tvEventDetail.setText("其他消费 " + '\u00A5' + consumeInfo.amount);
            }
        }
        // This row always starts in edit mode: the edit button is visible and the edit section is
        // collapsed.
        setEditMode(true);
    }

    /**
     * Both branches collapse the edit section; only true shows the edit button and the yellow
     * border.
     */
    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            llEditEventDisplay.setBackgroundResource(R.drawable.board_edittext_yellow);
            btnEventEdit.setVisibility(View.VISIBLE);
            llEditEventEdit.setVisibility(View.GONE);
        } else {

            llEditEventDisplay.setBackgroundColor(android.R.color.white);
            btnEventEdit.setVisibility(View.GONE);
            llEditEventEdit.setVisibility(View.GONE);

        }
    }



    private void showHideEditSection() {
        if (isShown) {

            closeAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_hide);
            // Fill-after keeps the faded-out end state drawn until onAnimationEnd sets the section
            // to GONE and swaps the icon back.
            closeAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(closeAnimate);
            closeAnimate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation paramAnimation) {

                    llEditEventEdit.setVisibility(View.GONE);
                    isShown = false;
                    btnEventEdit.setImageResource(R.drawable.icon_orderevent_edit);
                }

                @Override
                public void onAnimationRepeat(Animation paramAnimation) {
                }

                @Override
                public void onAnimationStart(Animation paramAnimation) {

                }
            });
        } else {

            shownAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_show);
            // The section must be VISIBLE before the show animation starts, or a GONE view would
            // animate without being drawn.
            llEditEventEdit.setVisibility(View.VISIBLE);
            shownAnimate.setFillAfter(true);
            llEditEventEdit.startAnimation(shownAnimate);
            btnEventEdit.setImageResource(R.drawable.icon_orderevent_collpse);
            isShown = true;
        }
    }

    /**
     * Returns a newly created SingleConsumeInfo on each call; no state from this row is copied
     * into it here.
     */
    public SingleConsumeInfo getPayInfo() {

        SingleConsumeInfo singleConsumeInfo = new SingleConsumeInfo();

        return singleConsumeInfo;
    }

    /**
     * Opens only when the type list is non-empty; otherwise a toast is shown and nothing else
     * changes.
     */
    private void showConsumePicker(View v) {

        if (consumetypelist != null && consumetypelist.size() > 0) {
            // The first column lists the consume types, and the second lists the items of the type
            // at firstIndex; isOnlyTwo returning true and the empty third list make it a
            // two-column picker.
            LinkagePicker.Provider<?,?,?> provider = new LinkagePicker.Provider<PaySetting.DataBean.ConsumetypelistBean, PaySetting.DataBean.ConsumetypelistBean.ListBean, String>() {
                @Override
                public List<PaySetting.DataBean.ConsumetypelistBean> initFirstData() {
                    return consumetypelist;
                }

                @Override
                public List<PaySetting.DataBean.ConsumetypelistBean.ListBean> linkageSecondData(int firstIndex) {
                    return consumetypelist.get(firstIndex).getList();
                }

                @Override
                public List<String> linkageThirdData(int firstIndex, int secondIndex) {
                    return new ArrayList<>();
                }

                @Override
                public boolean isOnlyTwo() {
                    return true;
                }
            };
            LinkagePicker picker = new LinkagePicker(this.activity, provider);
            // Preselects the picker only when the label has text and both remembered objects are
            // still found by equals. For example, a type at index 2 whose item sits at index 0 of
            // its list opens the picker at (2, 0).
            String txt = spPayRoomMoneyType.getText().toString();
            if (txt != null && !"".equals(txt)) {
                int firstIndex = consumetypelist.indexOf(consumeType);
                if (firstIndex != -1) {
                    int secondIndex = consumetypelist.get(firstIndex).getList().indexOf(consumeTypeItem);
                    if (secondIndex != -1) {
                        picker.setSelectedIndex(firstIndex, secondIndex);
                    }
                }
            }
            picker.setCycleDisable(true);
            picker.setUseWeight(true);
            // The shadow uses the green resource colour at full alpha (255).
            picker.setShadowColor(this.getResources().getColor(R.color.bg_green), 255);
            picker.setCancelTextColor(this.getResources().getColor(R.color.cancelColor));
            picker.setSubmitTextColor(this.getResources().getColor(R.color.bg_green));
            picker.setTextColor(Color.WHITE);
            picker.setTextSize(20);
            // Equal weights give the two columns the same width.
            picker.setColumnWeight(1.0f, 1.0f);

            picker.setOnPickListener(new LinkagePicker.OnPickListener() {
                @Override
                public void onPicked(Object first, Object secend, Object third) {
                    // The casts match the Provider's first and second types; the third value is
                    // ignored because the picker has only two columns.
                    consumeType = (PaySetting.DataBean.ConsumetypelistBean)first;
                    p = consumeType.getCode();
                    pname = consumeType.getName();
                    consumeTypeItem = (PaySetting.DataBean.ConsumetypelistBean.ListBean)secend;
                    consumecode = consumeTypeItem.getCode();
                    consumename = consumeTypeItem.getName();
                    // The label shows the item name, which also turns on preselection the next
                    // time the picker opens.
                    spPayRoomMoneyType.setText(consumename);
                }
            });
            picker.show();

        } else {
            Toast.makeText(this.context, "无其他消费选项", Toast.LENGTH_SHORT).show();
        }
    }
}
