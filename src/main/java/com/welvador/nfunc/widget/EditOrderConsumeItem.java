/*
 * Builds one editable "other consumption" row of an order: it inflates a layout, fills the amount
 * and chosen item from the order's consume record, and lets the user choose a category and then an
 * item from a two-column linkage picker. Each pick is stored in the public fields p and pname for
 * the category and consumecode and consumename for the item, and in ct and cti so the picker can
 * reopen on the same entries. A pencil button toggles an animated edit section. getPayInfo reads
 * the amount text and the chosen item back into a SingleConsumeInfo.
 */
package com.welvador.nfunc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.welvador.R;
import com.welvador.adapter.ConsumeTypeItemWheelAdapter;
import com.welvador.controls.WheelView;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.servicemodel.SingleConsumeInfo;
import com.welvador.utils.EditTextFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Values arrive only through the four-argument constructor; the one-argument form leaves
 * consumeInfo and consumetypelist null, so tapping the selector just shows the empty-list toast.
 */
public class EditOrderConsumeItem extends LinearLayout{


    private LinearLayout llEditEventDisplay;
    private LinearLayout llEditEventEdit;
    private TextView tvEventDetail;
    private ImageView ivEditArrow3;
    private ImageButton btnEventEdit;
    private Animation shownAnimate;
    private Animation closeAnimate;
    /**
     * Set to true as soon as the show animation starts, but cleared only when the hide animation
     * ends, so a tap during hiding runs the hide branch again.
     */
    private boolean isShown = false;
    private Context context;
    private ConsumeTypeItemWheelAdapter consumeTypeItemWheelAdapter;

    private TextView spPayRoomMoneyType;
    private TextView tvPayType;
    private TextView tvPayType2;
    private EditText etPayRoomMoney;
    private WheelView wwConsumeTypeItem;
    private WheelView wwConsumeType;
    private OrderInfo.OrderDetail.AccountBean.ConsumeBean consumeInfo;
    private List<PaySetting.DataBean.ConsumetypelistBean> consumetypelist;
    private WindowManager wm;
    /**
     * Category chosen in the picker; null until onPicked first runs, and read only to preselect
     * the first wheel.
     */
    private PaySetting.DataBean.ConsumetypelistBean ct;
    /**
     * Category code and name, seeded from consumeInfo's code2 and name2 and replaced on every
     * pick.
     */
    public String p;
    public String pname;
    /**
     * Item chosen in the picker, paired with ct; null until the first pick.
     */
    private PaySetting.DataBean.ConsumetypelistBean.ListBean cti;
    /**
     * Item code and name, seeded from consumeInfo's code1 and name1 and returned by getPayInfo.
     */
    public String consumecode;
    public String consumename;
    private View btnCancel;
    private View btnConfirm;
    private Activity activity;

    public EditOrderConsumeItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_editorderconsumeitem, this,true);
        this.context = context;
        initUI();
    }

    /**
     * The fields are assigned before inflation because initUI reads consumeInfo; activity is the
     * host the picker dialog is built on.
     */
    public EditOrderConsumeItem(Context context, OrderInfo.OrderDetail.AccountBean.ConsumeBean consumeInfo, List<PaySetting.DataBean.ConsumetypelistBean> consumetypelist, Activity ac) {
        super(context);
        this.consumeInfo = consumeInfo;
        this.context = context;
        this.consumetypelist = consumetypelist;
        this.activity = ac;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_editorderconsumeitem, this,true);
        initUI();
    }


    private void initUI() {
        llEditEventDisplay = (LinearLayout) findViewById(R.id.llEditEventDisplay);
        llEditEventEdit = (LinearLayout) findViewById(R.id.llEditEventEdit);
        tvEventDetail = (TextView) findViewById(R.id.tvEventDetail);
        ivEditArrow3 = (ImageView) findViewById(R.id.ivEditArrow3);
        btnEventEdit = (ImageButton) findViewById(R.id.btnEventEdit);
        btnEventEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideEditSection();
            }
        });
        etPayRoomMoney = (EditText) findViewById(R.id.etPayRoomMoney);
        // Only the length filter from EditTextFilter is applied to the amount field.
        etPayRoomMoney.setFilters(new InputFilter[]{EditTextFilter.getLengthfilter()});
        spPayRoomMoneyType = (TextView) findViewById(R.id.spPayRoomMoneyType);
        tvPayType = (TextView) findViewById(R.id.tvPayType);
        tvPayType.setText("其他消费");
        tvPayType2 = (TextView) findViewById(R.id.tvPayType2);
        tvPayType2.setText("消费项目");
        spPayRoomMoneyType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showConsumePicker(v);
            }
        });
        if (consumeInfo != null) {
            p = consumeInfo.getConsumecode2();
            pname = consumeInfo.getConsumename2();
            consumecode = consumeInfo.getConsumecode1();
            consumename = consumeInfo.getConsumename1();
            // Fills the amount here only when the record's id is the empty string; the nonzero
            // check below sets the field again, so this line alone decides the text only for a
            // zero amount on such a record.
            if (consumeInfo.getId() != null && consumeInfo.getId().equals("")) {
                etPayRoomMoney.setText(consumeInfo.getAmount() + "");//金额
            }
        }
        // The selector shows the item name, not the category name.
        if (consumename != null) {
            spPayRoomMoneyType.setText(consumename);
        }


        // A nonzero amount fills both the edit field and the summary line, which is the fixed
        // label followed by " ¥" and the amount.
        if (consumeInfo != null && 0 != consumeInfo.getAmount()) {
            etPayRoomMoney.setText(consumeInfo.getAmount() + "");//金额
            tvEventDetail.setText("其他消费" + " ¥" + consumeInfo.getAmount());
        }
        // The row always starts in edit mode: the toggle button is visible and the edit section is
        // hidden.
        setEditMode(true);

        ivEditArrow3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showConsumePicker(view);
            }
        });
    }

    /**
     * Both branches hide the edit section; they differ only in the display background and whether
     * the toggle button shows.
     */
    private void setEditMode(boolean mode) {
        if (mode) {//编辑模式
            llEditEventDisplay.setBackgroundResource(R.drawable.board_edittext_yellow);
            btnEventEdit.setVisibility(View.VISIBLE);
            llEditEventEdit.setVisibility(View.GONE);
        } else { //查看模式
            llEditEventDisplay.setBackgroundColor(android.R.color.white);
            btnEventEdit.setVisibility(View.GONE);
            llEditEventEdit.setVisibility(View.GONE);
        }

    }


    /**
     * Toggles the edit section: collapsing plays the hide animation and resets state when it ends,
     * while expanding makes the section visible first so the show animation can be seen.
     */
    private void showHideEditSection() {
        if (isShown) {//如果当前状态时展开
            closeAnimate = AnimationUtils.loadAnimation(context, R.anim.widget_hide);
            // fillAfter keeps the last animation frame until the listener sets the section to
            // GONE.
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
            // Unlike the hide branch, the flag flips immediately rather than after the animation.
            isShown = true;
        }
    }


    /**
     * Expects consumeInfo to be set, as it is by the four-argument constructor, because the id is
     * copied from it; the amount is the raw field text with no parsing.
     */
    public SingleConsumeInfo getPayInfo() {
        SingleConsumeInfo info = new SingleConsumeInfo();
        info.id = consumeInfo.getId();
        info.amount = etPayRoomMoney.getText().toString();
        info.consumecode = consumecode;
        info.consumename = consumename;
        return info;
    }


    private void showConsumePicker(View v) {
        // A null or empty category list skips the picker and only shows the toast.
        if (consumetypelist != null && consumetypelist.size() > 0) {
            LinkagePicker.Provider<PaySetting.DataBean.ConsumetypelistBean, PaySetting.DataBean.ConsumetypelistBean.ListBean, String> provider = new LinkagePicker.Provider<PaySetting.DataBean.ConsumetypelistBean, PaySetting.DataBean.ConsumetypelistBean.ListBean, String>() {
                @Override
                public boolean isOnlyTwo() {
                    // Returning true makes the picker show two columns, so the third-level data
                    // below is an empty list.
                    return true;
                }

                @Override
                public List<PaySetting.DataBean.ConsumetypelistBean> initFirstData() {
                    return consumetypelist;
                }

                @Override
                public List<PaySetting.DataBean.ConsumetypelistBean.ListBean> linkageSecondData(int firstIndex) {
                    // The second column lists the items of whichever category is at firstIndex,
                    // e.g. picking index 2 shows consumetypelist.get(2).getList().
                    return consumetypelist.get(firstIndex).getList();
                }

                @Override
                public List<String> linkageThirdData(int firstIndex, int secondIndex) {
                    return new ArrayList<>();
                }
            };
            LinkagePicker picker = new LinkagePicker(activity, provider);

            // Preselect the previously picked type and item, if both are still in the list
            String text = spPayRoomMoneyType.getText().toString();
            if (text != null && !"".equals(text)) {
                // Because ct and cti are assigned only in onPicked, a name that came from
                // consumeInfo alone does not preselect anything; preselection works from the
                // second opening after a pick.
                int index = consumetypelist.indexOf(ct);
                if (index != -1) {
                    PaySetting.DataBean.ConsumetypelistBean consumetypelistBean = consumetypelist.get(index);
                    int index2 = consumetypelistBean.getList().indexOf(cti);
                    if (index2 != -1) {
                        picker.setSelectedIndex(index, index2);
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
            picker.setColumnWeight(1.0f, 1.0f);
            picker.setOnPickListener(new LinkagePicker.OnPickListener() {
                @Override
                public void onPicked(Object first, Object second, Object third) {
                    // first and second are the selected category and item; both level fields are
                    // overwritten together so the category and item stay consistent.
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
        else{
            // The return just ends the method early; nothing follows the else branch.
            Toast.makeText(context, "无其他消费选项", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
