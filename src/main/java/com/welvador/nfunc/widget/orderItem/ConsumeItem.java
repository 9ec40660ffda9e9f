/*
 * Builds one editable consume row as a LinearLayout: a type label, an amount field and a delete
 * button, pre-filled from a SingleConsumeInfo. The type list is read once from SPUtils when the
 * row is constructed, and the row finds the category and sub-item positions matching the seeded
 * names so the two-column LinkagePicker opens on them. A pick rewrites the code and name fields,
 * writes the chosen consume id back into the shared SingleConsumeInfo and fills the amount with
 * that entry's default price. Each amount edit is reported to the ConsumeItemListener as a double,
 * delete taps go to the same listener, and callers read the current state through the getters.
 */
package com.welvador.nfunc.widget.orderItem;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.welvador.R;
import com.welvador.nfunc.entity.PaySettingEntity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.servicemodel.SingleConsumeInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ConsumeItem extends LinearLayout {

    private TextView tvConsumeType;
    private EditText etConsume;
    private ImageButton ibDelete;
    private LinearLayout llConsumeType;


    private LinkagePicker picker;
    private List<PaySettingEntity.ConsumeTypeListEntity> consumetypelist;

    /**
     * Set only through setId(String), an overload of View.setId(int), and its only use is to gate
     * setIsDelete.
     */
    private String id;

    /**
     * These four fields are seeded from singleConsumeInfo in initUI and replaced on each pick;
     * hasChoosedNotSetMoney checks all four and the getters expose some of them.
     */
    public String consumecode;
    public String consumename;
    public String subConsumeCode;
    public String subConsumeName;
    public String consumeId;

    /**
     * Entries from the most recent pick; they stay null until the user has picked something.
     */
    private PaySettingEntity.ConsumeTypeListEntity.ChildConsumeListEntity cti;
    private PaySettingEntity.ConsumeTypeListEntity ct;

    private SingleConsumeInfo singleConsumeInfo;
    private Context context;
    private Activity activity;

    /**
     * Selected positions handed to the picker. They stay 0 when no name matches, so the picker
     * then opens on the first entry.
     */
    private int firstIndex = 0;
    private int secondIndex = 0;

    private ConsumeItemListener consumeItemListener;

    private boolean isDelete = false;


    /**
     * The fields must be assigned before initUI runs, because it reads singleConsumeInfo,
     * consumetypelist and the listener. Inflating with attachToRoot true makes the layout's
     * children part of this view, so findViewById in initUI can find them.
     */
    public ConsumeItem(Activity activity, Context context, SingleConsumeInfo singleConsumeInfo, ConsumeItemListener consumeItemListener) {
        super(context);
        this.singleConsumeInfo = singleConsumeInfo;
        this.context = context;
        this.activity = activity;
        this.consumeItemListener = consumeItemListener;

        this.consumetypelist = SPUtils.getPaySettingConsume();

        LayoutInflater.from(context).inflate(R.layout.layout_submit_consume, this, true);
        initUI();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns true only when both codes and both names are non-empty and the amount text is empty.
     * For example, a picked type with amount "" gives true, while a blank subConsumeName gives
     * false whatever the amount is.
     */
    public boolean hasChoosedNotSetMoney() {
        if (subConsumeCode == null || subConsumeCode.equals("")) {
            return false;
        }
        if (subConsumeName == null || subConsumeName.equals("")) {
            return false;
        }
        if (consumecode == null || consumecode.equals("")) {
            return false;
        }
        if (consumename == null || consumename.equals("")) {
            return false;
        }
        if (etConsume.getText().toString().equals("")) {
            return true;
        }
        return false;
    }

    private void initUI() {
        llConsumeType = (LinearLayout) findViewById(R.id.ll_consume_type);
        tvConsumeType = (TextView) findViewById(R.id.tv_consume_type);
        etConsume = (EditText) findViewById(R.id.et_consume);
        ibDelete = (ImageButton) findViewById(R.id.ib_delete);

        subConsumeCode = singleConsumeInfo.subComsumeCode;
        subConsumeName = singleConsumeInfo.subConsumeName;
        consumecode = singleConsumeInfo.consumecode;
        consumename = singleConsumeInfo.consumename;
        consumeId = singleConsumeInfo.id;

        // The amount is prefilled only when the seed carries a non-empty id; otherwise the field
        // starts empty.
        if (singleConsumeInfo.id != null && !singleConsumeInfo.id.equals("")) {
            etConsume.setText(singleConsumeInfo.amount);
        }

        tvConsumeType.setText(subConsumeName);

        // Every entry is scanned and the last name match wins. For example, names [A, B, A] with
        // consumename A give firstIndex 2. This local ct hides the field of the same name.
        if (consumetypelist != null && consumetypelist.size() > 0) {
            for (int i = 0; i < consumetypelist.size(); i++) {
                if (consumetypelist.get(i).getName() != null && consumetypelist.get(i).getName().equals(consumename)) {
                    firstIndex = i;
                }
            }

            PaySettingEntity.ConsumeTypeListEntity ct = consumetypelist.get(firstIndex);
            for (int i = 0; i < ct.getChildConsumeList().size(); i++) {
                if (ct.getChildConsumeList().get(i).getName().equals(subConsumeName)) {
                    secondIndex = i;
                }
            }
        }


        // Builds the picker once up front. Both click handlers rebuild it, so it reopens on the
        // latest firstIndex and secondIndex, and picker stays null only if no build has ever
        // passed the empty-list check.
        initConsumePicker();

        tvConsumeType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initConsumePicker();
                if (picker != null) {
                    picker.show();
                }
            }
        });

        llConsumeType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initConsumePicker();
                if (picker != null) {
                    picker.show();
                }
            }
        });

        etConsume.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Empty text reports 0.
                if (arg0.length() == 0) {
                    consumeItemListener.onConsumeChanged(0);

                } else if (arg0.toString().equals(".")) {
                    etConsume.setText("");
                    consumeItemListener.onConsumeChanged(0);

                } else {
                    // Any other text is parsed as the reported amount. This also runs when
                    // onPicked fills in a default price.
                    consumeItemListener.onConsumeChanged(Double.parseDouble(arg0.toString()));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        ibDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeItemListener.onClickRemoveButton(ConsumeItem.this);

            }
        });
        // Dims the button image to alpha 150 while pressed and restores 255 on every other action.
        // Returning false leaves the event unconsumed, so the click listener above still fires.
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

    }

    /**
     * When id is unset this returns false and leaves isDelete unchanged. Otherwise it stores the
     * flag and echoes it, so the result is true only when id is set and delete is true.
     */
    public boolean setIsDelete(boolean delete) {
        if (id == null || id.equals("")) {
            return false;
        }
        this.isDelete = delete;
        return delete;
    }


    private void initConsumePicker() {

        // With no types the method shows a toast and returns, so any earlier picker is kept
        // unchanged.
        if (consumetypelist == null || consumetypelist.size() <= 0) {
            Toast.makeText(context, "无其他消费选项", Toast.LENGTH_SHORT).show();
            return;
        }

        // The first column shows the categories, the second shows the children of the chosen
        // category, and the third is an empty list because isOnlyTwo returns true.
        LinkagePicker.Provider provider = new LinkagePicker.Provider<PaySettingEntity.ConsumeTypeListEntity, PaySettingEntity.ConsumeTypeListEntity.ChildConsumeListEntity, String>() {
            @Override
            public List<PaySettingEntity.ConsumeTypeListEntity> initFirstData() {
                // 第一项
                return consumetypelist;
            }

            /**
             * 第二项
             * @param firstIndex 第一项中选中item的索引
             * @return 第二项数据源
             */
            @Override
            public List<PaySettingEntity.ConsumeTypeListEntity.ChildConsumeListEntity> linkageSecondData(int firstIndex) {
                List<PaySettingEntity.ConsumeTypeListEntity.ChildConsumeListEntity> seconds = consumetypelist.get(firstIndex).getChildConsumeList();
                return seconds;
            }

            /**
             * 第三项
             * @param firstIndex 第一项中选中item的索引
             * @param secondIndex 第二项中选中item的索引
             * @return 第三项数据源
             */
            @Override
            public List<String> linkageThirdData(int firstIndex, int secondIndex) {
                List<String> thirds = new ArrayList<>();
                return thirds;
            }

            /**
             * 是否只显示两项，默认三项
             *
             * @return 是否只显示两项
             */
            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };
        picker = new LinkagePicker(activity, provider);
        // Opens on the positions found in initUI or by the last pick.
        picker.setSelectedIndex(
                firstIndex,
                secondIndex);
        picker.setCycleDisable(true);// 禁用循环
        picker.setUseWeight(true);// 使用视重
        picker.setShadowColor(getResources().getColor(R.color.bg_green), 255);// 设置阴影色
        picker.setCancelTextColor(getResources().getColor(R.color.cancelColor));// 取消按钮颜色
        picker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        picker.setTextColor(0xFFFFFFFF);
        picker.setTextSize(20);
        picker.setColumnWeight(1f, 1f);// 设置比重

        picker.setOnPickListener(new
                                         LinkagePicker.OnPickListener() {
                                             /**
                                              * 选中后回调
                                              * @param first 第一项
                                              * @param second 第二项
                                              * @param third 第三项
                                              */
                                             @Override
                                             public void onPicked(Object first, Object second, Object third) {
                                                 // first and second are cast back to the provider's
                                                 // element types; third is ignored.
                                                 ct = (PaySettingEntity.ConsumeTypeListEntity) first;
                                                 consumecode = ct.getCode();
                                                 consumename = ct.getName();

                                                 cti = (PaySettingEntity.ConsumeTypeListEntity.ChildConsumeListEntity) second;
                                                 Logger.d(cti);
                                                 subConsumeCode = cti.getCode();
                                                 subConsumeName = cti.getName();
                                                 // The id is turned into a String by concatenation
                                                 // and copied into the shared singleConsumeInfo, so
                                                 // getConsumeItemId reports the pick while getItemId
                                                 // keeps the seed's id.
                                                 consumeId = cti.getConsumeId() + "";
                                                 singleConsumeInfo.consumeItemId = consumeId;
                                                 Logger.d("consumeId:" + consumeId);
                                                 tvConsumeType.setText(subConsumeName);

                                                 // Recomputes both positions by name, with the same
                                                 // last-match rule as initUI, so the next rebuild
                                                 // opens on this pick.
                                                 for (int i = 0; i < consumetypelist.size(); i++) {
                                                     if (consumetypelist.get(i).getName() != null && consumetypelist.get(i).getName().equals(consumename))
                                                         firstIndex = i;
                                                 }
                                                 PaySettingEntity.ConsumeTypeListEntity ct = consumetypelist.get(firstIndex);
                                                 for (int i = 0; i < ct.getChildConsumeList().size(); i++) {
                                                     if (ct.getChildConsumeList().get(i).getName().equals(subConsumeName))
                                                         secondIndex = i;
                                                 }
                                                 // Writing the default price fires the TextWatcher,
                                                 // so the listener receives the new amount without
                                                 // the user typing.
                                                 etConsume.setText(cti.getDefaultPrice());

                                             }
                                         }
        );
    }

    /**
     * Returns 0 for an empty field and otherwise the parsed text, the same value the TextWatcher
     * last reported for that text.
     */
    public double getConsume() {
        if (etConsume.getText().toString().length() == 0) {
            return 0;
        }
        return Double.parseDouble(etConsume.getText().toString());
    }

    public String getConsumeId() {
        return consumeId;
    }

    public String getSubConsumeCode() {
        return subConsumeCode;
    }

    /**
     * Returns the raw field text, so an empty field gives "" here while getConsume gives 0.
     */
    public String getConsumePrice() {
        return etConsume.getText().toString();
    }

    /**
     * Holds the seed's value until a pick overwrites it in onPicked.
     */
    public String getConsumeItemId() {
        return singleConsumeInfo.consumeItemId;
    }

    public String getItemId() {
        return singleConsumeInfo.id;
    }

    /**
     * onConsumeChanged is called from the TextWatcher on every text change; onClickRemoveButton
     * receives this row when the delete button is clicked.
     */
    public interface ConsumeItemListener {

        public void onConsumeChanged(double money);

        public void onClickRemoveButton(ConsumeItem consumeItem);
    }
}
