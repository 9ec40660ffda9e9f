/*
 * Records one income or expense entry against an inn, using a presenter that sends the requests
 * and calls back into the methods whose names end in Return. initData asks for the type lists, and
 * getJournalTypeListReturn fills paired name and bean lists, builds the option pickers and
 * requests the rooms of the selected inn. The rooms reply feeds the two-level room picker. Each
 * picker, on confirm, writes an index field and a visible text; saveJournal reads those indices
 * back into the bean lists to build the request map. saveJournalReturn clears the entry fields for
 * the next record, while nowDate holds the moment that is sent.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.AddBillEntity;
import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.AddBillContract;
import com.welvador.nfunc.ui.contract.presenter.AddBillPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.EditTextWithScrollView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenterAnnotation(AddBillPresenter.class)
public class AddBillActivity extends BaseConfigActivity<AddBillContract.AddBillView, AddBillPresenter> implements AddBillContract.AddBillView {

    @BindView(R.id.bg_add)
    View bgAdd;

    @BindView(R.id.rb_in)
    AppCompatButton rbIn;
    @BindView(R.id.rb_out)
    AppCompatButton rbOut;
    @BindView(R.id.ib_down_from)
    AppCompatImageButton ibDownFrom;
    @BindView(R.id.et_from)
    AppCompatTextView etFrom;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.tv_label_from)
    TextView tvLabelFrom;
    @BindView(R.id.tv_label_date)
    TextView tvLabelDate;
    @BindView(R.id.tv_label_options)
    TextView tvLabelOptions;
    @BindView(R.id.tv_label_pay)
    TextView tvLabelPay;
    @BindView(R.id.tv_label_room)
    TextView tvLabelRoom;
    @BindView(R.id.tv_label_remark)
    TextView tvLabelRemark;
    @BindView(R.id.tv_length)
    TextView tvLength;

    /*对应于服务端的type字段*/
    private String currentState;
    /**
     * Replaced by initDatePicker on every tap of the date field, so the picker opens on the
     * current selected* values.
     */
    private DateTimePicker datePicker;//时间选择控件
    /**
     * The selected* fields hold the last chosen date parts, with the month 1-based (1 to 12) as
     * shown on screen, while nowDate keeps the same moment with Calendar's 0-based month.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;
    private int selectedHour = 0;
    private int selectedMinute = 0;
    /**
     * Index 0 is the income state and index 1 the expense state; the code compares currentState
     * with states[0] and treats anything else as expense.
     */
    private String[] states = new String[]{"income", "pay"};
    /**
     * Color for the trailing asterisk on the required-field labels in initLabelSpan.
     */
    private String spanColor = "#ff0000";

    /**
     * Inn beans from the type-list reply; innList holds their names in the same order, so
     * currentInnIndex addresses both lists.
     */
    private List<BillTypeList.InnListBean> billInnList = new ArrayList<>();

    /**
     * Each of these pickers is rebuilt from its list whenever it is opened, so it reflects the
     * latest list contents and selected index.
     */
    private OptionPicker innPicker, flowTypeInPicker, flowTypeOutPicker, payPicker;

    /**
     * Indices into the paired name and bean lists, set only when a picker choice is confirmed and
     * reset to 0 when the matching text is cleared.
     */
    private int currentInnIndex = 0, currentFlowTypeInIndex = 0, currentFlowTypeOutIndex = 0, currentPayTypeIndex = 0;

    /**
     * Display names handed to the option pickers; created in initData and filled in
     * getJournalTypeListReturn in the same order as their bean lists.
     */
    private List<String> innList, flowTypeInList, flowTypeOutList, payList;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.et_money)
    AppCompatEditText etMoney;
    @BindView(R.id.et_remark)
    EditTextWithScrollView etRemark;
    @BindView(R.id.line_date)
    View lineDate;
    @BindView(R.id.et_date)
    AppCompatTextView etDate;
    @BindView(R.id.line_from)
    View lineFrom;
    @BindView(R.id.line_money)
    View lineMoney;
    /**
     * The moment formatted into the "date" field on save; initTime replaces it with the current
     * time and the date picker listener overwrites its fields.
     */
    private Calendar nowDate = Calendar.getInstance();
    @BindView(R.id.et_options)
    AppCompatTextView etOptions;
    @BindView(R.id.ib_down_options)
    AppCompatImageButton ibDownOptions;
    @BindView(R.id.line_options)
    View lineOptions;
    @BindView(R.id.et_pay)
    AppCompatTextView etPay;
    @BindView(R.id.ib_down_pay)
    AppCompatImageButton ibDownPay;
    @BindView(R.id.et_room)
    AppCompatTextView etRoom;
    @BindView(R.id.ib_down_room)
    AppCompatImageButton ibDownRoom;
    @BindView(R.id.line_room)
    View lineRoom;
    @BindView(R.id.view_choose_bg)
    View viewChooseBg;
    /*收入来源列表*/
    private List<BillTypeList.FlowTypeListBean> billInFlowList = new ArrayList<>();
    /*支出来源列表*/
    private List<BillTypeList.FlowTypeListBean> billOutFlowList = new ArrayList<>();
    /**
     * Pay types that survive the filter in getJournalTypeListReturn, added together with payList
     * so index i names the same pay type in both.
     */
    private List<BillTypeList.PayTypeListBean> billPayList = new ArrayList<>();
    /**
     * Room groups from the latest rooms reply; null until that reply arrives, which is why the
     * room branch of onClick checks for null.
     */
    private List<JournalRoomEntity> journalRoomList;
    /**
     * Two-column room picker, rebuilt on each rooms reply and on each tap of the room field.
     */
    private LinkagePicker picker;
    /**
     * Group index and room-within-group index of the confirmed room; saveJournal uses them to look
     * up room_id.
     */
    private int firstIndex = 0, secondIndex = 0;

    /**
     * Every branch that opens a picker first clears focus from the money and remark fields. It
     * then checks that the backing list has entries, showing a failure toast and returning instead
     * of opening when it is empty.
     */
    @OnClick({R.id.btn_save, R.id.et_date, R.id.ib_down_from, R.id.ib_add, R.id.rb_in, R.id.rb_out, R.id.et_from, R.id.et_options, R.id.ib_down_options, R.id.et_pay, R.id.et_room, R.id.ib_down_room, R.id.ib_normal_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_normal_back:
                finish();
                break;
            case R.id.ib_down_from:
            case R.id.et_from:
                etRemark.clearFocus();
                etMoney.clearFocus();
                // innList stays empty until the type-list reply arrives, so a tap before then only
                // shows the toast.
                if (innList.size() == 0) {
                    ToastManager.getManager().showRectangleFail(this, "可用客栈为空");
                    return;
                }
                initInnPicker();
                innPicker.show();
                break;
            case R.id.ib_add:
                // The overview screen receives the id of the currently selected inn under the
                // "innid" extra.
                Intent intent = new Intent(this, BillOverViewsActivity.class);
                if (billInnList.size() != 0) {
                    intent.putExtra("innid", billInnList.get(currentInnIndex).getInnid());
                } else {
                    ToastManager.getManager().showRectangleFail(this, "可用客栈为空");
                    return;
                }
                startActivity(intent);
                break;
            case R.id.btn_save:
                saveJournal();
                break;
            case R.id.rb_in:
                etRemark.clearFocus();
                etMoney.clearFocus();
                // Switching to income restyles both buttons, changes the hint and clears the item
                // text. The expense index is reset, so an item must be picked again from the
                // income list before saveJournal passes its empty-item check.
                rbIn.setBackground(getResources().getDrawable(R.drawable.bg_add_bill_selected));
                rbIn.setTextColor(getResources().getColor(R.color.btn_order_item_add));
                rbOut.setBackgroundColor(getResources().getColor(R.color.transparent));
                rbOut.setTextColor(getResources().getColor(R.color.color_8c));
                etOptions.setHint("请选择收入项目");
                currentState = states[0];
                etOptions.setText("");
                currentFlowTypeOutIndex = 0;
                initLabelSpan();
                break;
            case R.id.rb_out:
                etRemark.clearFocus();
                etMoney.clearFocus();
                // The mirror of the income branch: it restyles the buttons, clears the item text
                // and resets the income index.
                rbOut.setBackground(getResources().getDrawable(R.drawable.bg_add_bill_selected));
                rbOut.setTextColor(getResources().getColor(R.color.btn_order_item_add));
                rbIn.setBackgroundColor(getResources().getColor(R.color.transparent));
                rbIn.setTextColor(getResources().getColor(R.color.color_8c));
                etOptions.setHint("请选择支出项目");
                currentState = states[1];
                etOptions.setText("");
                currentFlowTypeInIndex = 0;
                initLabelSpan();
                break;
            case R.id.et_date:
                etRemark.clearFocus();
                etMoney.clearFocus();
                initDatePicker();
                datePicker.show();
                break;
            case R.id.et_options:
            case R.id.ib_down_options:
                etRemark.clearFocus();
                etMoney.clearFocus();
                // The item list offered depends on the current state, income or expense.
                if (currentState.equals(states[0])) {
                    Logger.d("flowTypeInList" + flowTypeInList.size());
                    if (flowTypeInList.size() == 0) {
                        ToastManager.getManager().showRectangleFail(this, "收入项目为空");
                        return;
                    }
                    initFlowTypeInPicker();
                    flowTypeInPicker.show();
                } else {
                    if (flowTypeOutList.size() == 0) {
                        ToastManager.getManager().showRectangleFail(this, "支出项目为空");
                        return;
                    }
                    Logger.d(flowTypeOutList.size());
                    initFlowTypeOutPicker();
                    // initFlowTypeOutPicker returns without building when the list is empty, so
                    // the picker may still be null here.
                    if (flowTypeOutPicker != null) {
                        flowTypeOutPicker.show();
                    }
                }
                break;
            case R.id.et_pay:
                etRemark.clearFocus();
                etMoney.clearFocus();
                if (payList.size() == 0) {
                    ToastManager.getManager().showRectangleFail(this, "支付方式为空");
                    return;
                }
                initPayTypePicker();
                payPicker.show();
                break;
            case R.id.et_room:
            case R.id.ib_down_room:
                etRemark.clearFocus();
                etMoney.clearFocus();
                // journalRoomList is null before the first rooms reply and may be an empty list
                // for an inn without rooms.
                if (journalRoomList == null || journalRoomList.size() == 0) {
                    ToastManager.getManager().showRectangleFail(this, "可用房间为空");
                    return;
                }
                initRoomPicker();
                picker.show();
                break;
            default:
                break;
        }

    }

    /**
     * Checks the item, pay and money texts in that order and stops at the first empty one with a
     * toast; the room and remark are optional. On success it builds the request map and shows a
     * loading dialog that saveJournalReturn dismisses.
     */
    private void saveJournal() {
        String money = etMoney.getText().toString();
        String options = etOptions.getText().toString();
        String pay = etPay.getText().toString();
        if (options.equals("")) {
            ToastManager.getManager().showRectangleFail(this, "请输入收入项目");
            return;
        }

        if (pay.equals("")) {
            ToastManager.getManager().showRectangleFail(this, "请输入支付方式");
            return;
        }

        if (money.equals("")) {
            ToastManager.getManager().showRectangleFail(this, "请输入支付金额");
            return;
        }

        // Formats nowDate as year-month-day and 24-hour time, so hour 9 and minute 5 become
        // "09:05".
        String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(nowDate.getTime());
        HashMap<String, Object> data = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("type", currentState);
        // Works because payList and billPayList are filled together; the confirmed pay index
        // points to the same pay type in both.
        map.put("pay_type_code", billPayList.get(currentPayTypeIndex).getPayTypecode());
        map.put("amount", money);
        map.put("innid", billInnList.get(currentInnIndex).getInnid());
        // The item id comes from the income or expense bean list, according to the current state,
        // at that list's own index.
        if (currentState.equals(states[0])) {
            map.put("consume_type_id", billInFlowList.get(currentFlowTypeInIndex).getId());
        } else {
            map.put("consume_type_id", billOutFlowList.get(currentFlowTypeOutIndex).getId());
        }
        // The room text is non-empty only after a confirmed room pick, and it is cleared whenever
        // the room list or inn changes, so firstIndex and secondIndex then refer to the current
        // journalRoomList.
        if (!etRoom.getText().toString().equals("")) {
            map.put("room_id", journalRoomList.get(firstIndex).getRooms().get(secondIndex).getid());
        } else {
            map.put("room_id", "");
        }
        map.put("date", dateText);
        map.put("remark", etRemark.getText().toString());
        list.add(map);
        // The request carries a list with this single entry under "journal_array", plus the inn id
        // again at the top level.
        data.put("journal_array", list);
        data.put("innid", billInnList.get(currentInnIndex).getInnid());
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        loadingDialog.show();
        Logger.d(data);
        getMvpPresenter().saveJournal(data);
    }

    /**
     * Builds the four required labels with an income or expense prefix and styles their trailing
     * asterisk. For example, the prefix plus "来自*" is five characters, so the range 4 to 5 passed
     * below covers only the "*". In "支付*" the range 2 to 3 does the same.
     */
    private void initLabelSpan() {
        String prefix;
        if (currentState.equals(states[0])) {
            prefix = "收入";
        } else {
            prefix = "支出";
        }
        String label1 = prefix + "来自*";
        String label2 = prefix + "日期*";
        String label3 = prefix + "项目*";
        TextUtils.setColorAndSizeSpan(tvLabelFrom, label1, spanColor, 14, 4, label1.length());
        TextUtils.setColorAndSizeSpan(tvLabelDate, label2, spanColor, 14, 4, label2.length());
        TextUtils.setColorAndSizeSpan(tvLabelOptions, label3, spanColor, 14, 4, label3.length());
        TextUtils.setColorAndSizeSpan(tvLabelPay, "支付*", spanColor, 14, 2, 3);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_add_bill;
    }

    /**
     * Creates the empty name lists before any reply can append to them, then starts the type-list
     * request behind a loading dialog.
     */
    @Override
    protected void initData() {
        innList = new ArrayList<>();
        flowTypeInList = new ArrayList<>();
        flowTypeOutList = new ArrayList<>();
        payList = new ArrayList<>();
        context = this;
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        loadingDialog.show();
        // The request uses an empty parameter map; getJournalTypeListReturn dismisses the dialog
        // shown above.
        getMvpPresenter().getJournalTypeList(new HashMap<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTime();
    }

    /**
     * Sets nowDate, the selected* fields, the picker selection and the visible date text from the
     * current time. It pads each part to two digits, so month 3 becomes "03" while minute 45 stays
     * "45". It needs datePicker to have been built, which initView does.
     */
    private void initTime() {
        nowDate = Calendar.getInstance();
        int year, month, day, hour, minute;
        year = nowDate.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get the month as shown on screen.
        month = nowDate.get(Calendar.MONTH) + 1;
        day = nowDate.get(Calendar.DAY_OF_MONTH);
        hour = nowDate.get(Calendar.HOUR_OF_DAY);
        minute = nowDate.get(Calendar.MINUTE);
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
        String selectedMonthText, selectedDayText, selectedHourText, selectedMinuteText;
        selectedHourText = hour + "";
        selectedMinuteText = minute + "";
        selectedMonthText = month + "";
        selectedDayText = day + "";
        if (hour < 10) {
            selectedHourText = "0" + hour;
        }
        if (minute < 10) {
            selectedMinuteText = "0" + minute;
        }
        if (month < 10) {
            selectedMonthText = "0" + month;
        }
        if (day < 10) {
            selectedDayText = "0" + day;
        }
        // Keeps the existing picker on the same moment as the text, in case it is shown without
        // being rebuilt.
        datePicker.setSelectedItem(year, month, day, hour, minute);
        etDate.setText(year + "年" + selectedMonthText + "月" + selectedDayText + "日 " + selectedHourText + ":" + selectedMinuteText);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initDatePicker();
        currentState = states[0];
        tvNormalTitle.setText("记一笔");
        ibAdd.setImageDrawable(getResources().getDrawable(R.drawable.journal_all));
        initLabelSpan();
        tvLength.setText("0/300");
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the number of String characters in the remark after each
                // change, out of 300.
                int length = s.toString().length();
                tvLength.setText(length + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds the expense-item picker from flowTypeOutList, preselects currentFlowTypeOutIndex
     * and titles it with that item. Turning the wheel only updates the title; the index and
     * visible text change only when the choice is confirmed.
     */
    private void initFlowTypeOutPicker() {
        Logger.d(flowTypeOutList.size());
        if (flowTypeOutList == null || flowTypeOutList.size() == 0) {
            return;
        }
        flowTypeOutPicker = new OptionPicker(this, flowTypeOutList);
        flowTypeOutPicker.setCanceledOnTouchOutside(true);
        flowTypeOutPicker.setDividerRatio(0);
        flowTypeOutPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        flowTypeOutPicker.setSelectedIndex(currentFlowTypeOutIndex);
        flowTypeOutPicker.setCycleDisable(true);
        flowTypeOutPicker.setTextSize(18);
        flowTypeOutPicker.setTitleText(flowTypeOutList.get(currentFlowTypeOutIndex));
        flowTypeOutPicker.setTextColor(0xFFFFFFFF);
        flowTypeOutPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        flowTypeOutPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypeOutPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypeOutPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypeOutPicker.setUseWeight(true);
        flowTypeOutPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentFlowTypeOutIndex = index;
                etOptions.setText(flowTypeOutList.get(index));
            }
        });
        flowTypeOutPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                flowTypeOutPicker.setTitleText(flowTypeOutList.get(index));
            }
        });
    }

    /**
     * Same construction as the expense picker, over the income names and currentFlowTypeInIndex.
     */
    private void initFlowTypeInPicker() {
        if (flowTypeInList == null || flowTypeInList.size() == 0) {
            return;
        }
        flowTypeInPicker = new OptionPicker(this, flowTypeInList);
        flowTypeInPicker.setCanceledOnTouchOutside(true);
        flowTypeInPicker.setDividerRatio(0);
        flowTypeInPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        flowTypeInPicker.setSelectedIndex(currentFlowTypeInIndex);
        flowTypeInPicker.setCycleDisable(true);
        flowTypeInPicker.setTextSize(18);
        flowTypeInPicker.setTitleText(flowTypeInList.get(currentFlowTypeInIndex));
        flowTypeInPicker.setTextColor(0xFFFFFFFF);
        flowTypeInPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        flowTypeInPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypeInPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypeInPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypeInPicker.setUseWeight(true);
        flowTypeInPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentFlowTypeInIndex = index;
                etOptions.setText(flowTypeInList.get(index));
            }
        });
        flowTypeInPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                flowTypeInPicker.setTitleText(flowTypeInList.get(index));
            }
        });
    }

    /**
     * Same construction over payList. A confirmed choice sets currentPayTypeIndex, which
     * saveJournal uses to read the pay code from billPayList.
     */
    private void initPayTypePicker() {
        if (payList == null || payList.size() == 0) {
            return;
        }
        payPicker = new OptionPicker(this, payList);
        payPicker.setCanceledOnTouchOutside(true);
        payPicker.setDividerRatio(0);
        payPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        payPicker.setSelectedIndex(currentPayTypeIndex);
        payPicker.setCycleDisable(true);
        payPicker.setTextSize(18);
        payPicker.setTitleText(payList.get(currentPayTypeIndex));
        payPicker.setTextColor(0xFFFFFFFF);
        payPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        payPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        payPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        payPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        payPicker.setUseWeight(true);
        payPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentPayTypeIndex = index;
                etPay.setText(payList.get(index));
            }
        });
        payPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                payPicker.setTitleText(payList.get(index));
            }
        });
    }

    /**
     * The provider shows the room groups as the first column and, for the group at a given index,
     * its rooms as the second. Because isOnlyTwo returns true, the third column is given an empty
     * list.
     */
    private void initRoomPicker() {
        Logger.d("length:" + journalRoomList.size());
        LinkagePicker.Provider linkageProvider = new LinkagePicker.Provider<JournalRoomEntity, JournalRoomEntity.RoomsBean, String>() {

            @Override
            public List<JournalRoomEntity> initFirstData() {
                return journalRoomList;
            }

            @Override
            public List<JournalRoomEntity.RoomsBean> linkageSecondData(int firstIndex) {
                return journalRoomList.get(firstIndex).getRooms();
            }

            @Override
            public List<String> linkageThirdData(int secondIndex, int thirdIndex) {
                return new ArrayList<>();
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };
        picker = new LinkagePicker<JournalRoomEntity, JournalRoomEntity.RoomsBean, String>(this, linkageProvider);
        // Reopens on the last confirmed group and room, or on the first ones after a reset.
        picker.setSelectedIndex(firstIndex, secondIndex);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setShadowColor(getResources().getColor(R.color.bg_green), 255);
        picker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        picker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        picker.setTextColor(0xFFFFFFFF);
        picker.setTextSize(20);
        picker.setColumnWeight(1, 1);
        picker.setOnPickListener(new LinkagePicker.OnPickListener() {
            @Override
            public void onPicked(Object first, Object second, Object third) {
                int id2;
                // Maps the picked objects back to positions by comparing ids. The loops do not
                // break, so if ids repeat, the last matching position wins.
                for (int i = 0; i < journalRoomList.size(); i++) {
                    if (((JournalRoomEntity) first).getid() == journalRoomList.get(i).getid()) {
                        firstIndex = i;
                    }
                }
                id2 = ((JournalRoomEntity.RoomsBean) second).getid();
                for (int i = 0; i < ((JournalRoomEntity) first).getRooms().size(); i++) {
                    if (id2 == ((JournalRoomEntity) first).getRooms().get(i).getid()) {
                        secondIndex = i;
                    }
                }
                // The non-empty room text set here is what saveJournal checks before it sends a
                // room id.
                JournalRoomEntity.RoomsBean roomsBean = (JournalRoomEntity.RoomsBean) second;
                etRoom.setText(roomsBean.getRoomName());
            }
        });
    }

    /**
     * Option picker over the inn names, built the same way as the other option pickers but
     * starting at currentInnIndex.
     */
    private void initInnPicker() {
        if (innList == null || innList.size() == 0) {
            return;
        }
        innPicker = new OptionPicker(this, innList);
        innPicker.setCanceledOnTouchOutside(true);
        innPicker.setDividerRatio(0);
        innPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        innPicker.setSelectedIndex(currentInnIndex);
        innPicker.setCycleDisable(true);
        innPicker.setTextSize(18);
        innPicker.setTitleText(innList.get(currentInnIndex));
        innPicker.setTextColor(0xFFFFFFFF);
        innPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        innPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        innPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        innPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        innPicker.setUseWeight(true);
        innPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Rooms belong to an inn, so a new inn clears the room text and indices before
                // getRooms loads its rooms. The inn name and id are stored in preferences;
                // getJournalTypeListReturn reads the id back to preselect this inn next time.
                currentInnIndex = index;
                etFrom.setText(innList.get(index));
                etRoom.setText("");
                firstIndex = 0;
                secondIndex = 0;
                SharePreferencesUtils.setInnname(billInnList.get(index).getInnName());
                SharePreferencesUtils.setInnId(billInnList.get(index).getInnid() + "");
                getRooms();
            }
        });
        innPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                innPicker.setTitleText(innList.get(index));
            }
        });
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public AddBillActivity saveJournalReturn(AddBillEntity addBillEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastManager.getManager().showRectangleSuccess(context, "保存成功");
        etOptions.setText("");
        etPay.setText("");
        etMoney.setText("");
        currentFlowTypeInIndex = 0;
        currentPayTypeIndex = 0;
        currentFlowTypeOutIndex = 0;
        firstIndex = 0;
        secondIndex = 0;
        etRoom.setText("");
        etRemark.setText("");
        return this;
    }

    /**
     * Requests the rooms of the inn at currentInnIndex behind a loading dialog, which
     * getJournalRoomsReturn dismisses. billInnList must not be empty when this is called.
     */
    private void getRooms() {
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        loadingDialog.show();
        HashMap<String, Object> data = new HashMap<>();
        Logger.d("innid:" + billInnList.get(currentInnIndex).getInnid());
        data.put("innid", billInnList.get(currentInnIndex).getInnid());
        getMvpPresenter().getJournalRooms(data);
    }

    @Override
    public AddBillActivity getJournalTypeListReturn(BillTypeList billTypeList) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        List<BillTypeList.InnListBean> innListBeanList = billTypeList.getInnList();
        List<BillTypeList.FlowTypeListBean> flowTypeListBeanList = billTypeList.getFlowTypeList();
        List<BillTypeList.PayTypeListBean> payTypeListBeans = billTypeList.getPayTypeList();
        billInnList = innListBeanList;
        billInFlowList.clear();
        billOutFlowList.clear();
        for (int i = 0; i < flowTypeListBeanList.size(); i++) {
            if (flowTypeListBeanList.get(i).getType() == 1) {
                billInFlowList.add(flowTypeListBeanList.get(i));
            } else {
                billOutFlowList.add(flowTypeListBeanList.get(i));
            }
        }
        if (innListBeanList.size() == 0) {
            ToastManager.getManager().showRectangleFail(this, "客栈为空");
        }
        if (billInFlowList.size() == 0) {
            ToastManager.getManager().showRectangleFail(this, "收入项目为空");
        }
        if (billOutFlowList.size() == 0) {
            ToastManager.getManager().showRectangleFail(this, "支出项目为空");
        }
        if (payTypeListBeans.size() == 0) {
            ToastManager.getManager().showRectangleFail(this, "支付方式为空");
        }

        // Names are appended in bean order to the lists created in initData, keeping name index
        // and bean index aligned.
        for (int i = 0; i < innListBeanList.size(); i++) {
            innList.add(innListBeanList.get(i).getInnName());
        }

        // Matches the stored inn id, as text, against each inn's id; if none matches,
        // currentInnIndex keeps its previous value.
        String innId = SharePreferencesUtils.getInnId();
        for (int i = 0; i < innListBeanList.size(); i++) {
            if (innId.equals(innListBeanList.get(i).getInnid() + "")) {
                currentInnIndex = i;
                break;
            }
        }
        Logger.d(billInFlowList.size());
        if (innList.size() != 0) {
            etFrom.setText(innList.get(currentInnIndex));
        }
        for (int i = 0; i < billInFlowList.size(); i++) {
            flowTypeInList.add(billInFlowList.get(i).getName());
        }
        for (int i = 0; i < billOutFlowList.size(); i++) {
            flowTypeOutList.add(billOutFlowList.get(i).getName());
        }
        // Pay types with either of these two codes are left out of both lists together, so the two
        // lists stay aligned even though they may be shorter than the reply.
        for (int i = 0; i < payTypeListBeans.size(); i++) {
            if (payTypeListBeans.get(i).getPayTypecode().equals("cardpay") || payTypeListBeans.get(i).getPayTypecode().equals("shouyintai")) {
                continue;
            }
            payList.add(payTypeListBeans.get(i).getPayTypeName());
            billPayList.add(payTypeListBeans.get(i));
        }
        Logger.d(payList);
        Logger.d(payList.size());
        Logger.d(billPayList);
        Logger.d(billPayList.size());
        // The pickers are built here once the lists are filled, and onClick rebuilds them again
        // before showing them.
        initInnPicker();
        initFlowTypeInPicker();
        initFlowTypeOutPicker();
        initPayTypePicker();
        // Rooms are requested only when at least one inn exists, since getRooms reads billInnList
        // at currentInnIndex.
        if (billInnList.size() != 0) {
            getRooms();
        }
        return this;
    }

    /**
     * Builds a picker limited to the year range and the 0:00 to 23:59 time range given below. It
     * is seeded from the selected* fields, so each rebuild opens on the last chosen moment.
     */
    private void initDatePicker() {
        datePicker = new DateTimePicker(this, 3);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setDividerRatio(0);
        datePicker.setDateRangeEnd(2500, 1, 1);
        datePicker.setDateRangeStart(2000, 1, 1);
        datePicker.setTimeRangeStart(0, 0);
        datePicker.setTimeRangeEnd(23, 59);
        datePicker.setSelectedItem(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
        datePicker.setTextSize(20);
        // The title uses the same two-digit padding as initTime, joined with "-" between the date
        // parts.
        String selectedMonthText, selectedDayText, selectedHourText, selectedMinuteText;
        selectedMonthText = "" + selectedMonth;
        selectedDayText = "" + selectedDay;
        selectedHourText = "" + selectedHour;
        selectedMinuteText = "" + selectedMinute;

        if (selectedMonth < 10) {
            selectedMonthText = "0" + selectedMonth;
        }
        if (selectedDay < 10) {
            selectedDayText = "0" + selectedDay;
        }
        if (selectedHour < 10) {
            selectedHourText = "0" + selectedHour;
        }
        if (selectedMinute < 10) {
            selectedMinuteText = "0" + selectedMinute;
        }
        datePicker.setTitleText(selectedYear + "-" + selectedMonthText + "-" + selectedDayText + " " + selectedHourText + ":" + selectedMinuteText);
        datePicker.setTextColor(getResources().getColor(R.color.bg_green));
        datePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        datePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setUseWeight(true);
        datePicker.setResetWhileWheel(false);
        datePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // On confirm, the picked strings become the selected* fields and the visible text.
                // nowDate gets month minus 1, because Calendar months are 0-based; for example,
                // "03" becomes Calendar month 2.
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                selectedHour = Integer.parseInt(hour);
                selectedMinute = Integer.parseInt(minute);
                etDate.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                nowDate.set(selectedYear, selectedMonth - 1, selectedDay, selectedHour, selectedMinute);
            }
        });
        // Each wheel listener rebuilds the title from the value that just moved plus the picker's
        // current values for the others. Nothing is stored until the choice is confirmed.
        datePicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "年" + datePicker.getSelectedMonth()
                        + "月" + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());

            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + month
                        + "月" + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth()
                        + "月" + day + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月" + datePicker.getSelectedDay() + "日 " + hour + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth()
                        + "月" + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + minute);
            }
        });
    }

    @Override
    public AddBillActivity getJournalRoomsReturn(List<JournalRoomEntity> journalRoomList) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        this.journalRoomList = journalRoomList;
        firstIndex = 0;
        secondIndex = 0;
        etRoom.setText("");
        initRoomPicker();
        return this;
    }
}
