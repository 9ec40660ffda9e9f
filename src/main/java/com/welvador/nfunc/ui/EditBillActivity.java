/*
 * Drives the screen for editing or deleting one existing bill, which arrives as the serializable
 * intent extra "bill". initData fills the title, labels and date from that bill, shows a loading
 * dialog and asks the presenter for the type lists. getJournalTypeListReturn filters those lists,
 * finds the bill's positions in them, fills the form and then calls getRooms;
 * getJournalRoomsReturn closes the loading dialog and locates the bill's room. The pickers write
 * the user's choices into the current-index fields, and saveJournal reads the same fields to build
 * the update map. Update and delete results each show a dialog whose button closes the activity.
 */
package com.welvador.nfunc.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.welvador.nfunc.entity.BillListEntity;
import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.EditBillEntity;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.EditBillContract;
import com.welvador.nfunc.ui.contract.presenter.EditBillPrensenter;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.EditTextWithScrollView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@CreatePresenterAnnotation(EditBillPrensenter.class)
public class EditBillActivity extends BaseConfigActivity<
        EditBillContract.EditBillView,
        EditBillPrensenter>
        implements EditBillContract.EditBillView {

    @BindView(R.id.ib_normal_back)
    ImageButton ibNormalBack;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.tv_label_from)
    TextView tvLabelFrom;
    @BindView(R.id.et_from)
    AppCompatTextView etFrom;
    @BindView(R.id.line_from)
    View lineFrom;
    @BindView(R.id.tv_label_options)
    TextView tvLabelOptions;
    @BindView(R.id.et_options)
    AppCompatTextView etOptions;
    @BindView(R.id.ib_down_options)
    AppCompatImageButton ibDownOptions;
    @BindView(R.id.line_options)
    View lineOptions;
    @BindView(R.id.tv_label_pay)
    TextView tvLabelPay;
    @BindView(R.id.et_pay)
    AppCompatTextView etPay;
    @BindView(R.id.ib_down_pay)
    AppCompatImageButton ibDownPay;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.et_money)
    AppCompatEditText etMoney;
    @BindView(R.id.line_money)
    View lineMoney;
    @BindView(R.id.tv_label_room)
    TextView tvLabelRoom;
    @BindView(R.id.et_room)
    AppCompatTextView etRoom;
    @BindView(R.id.ib_down_room)
    AppCompatImageButton ibDownRoom;
    @BindView(R.id.line_room)
    View lineRoom;
    @BindView(R.id.tv_label_date)
    TextView tvLabelDate;
    @BindView(R.id.et_date)
    AppCompatTextView etDate;
    @BindView(R.id.line_date)
    View lineDate;
    @BindView(R.id.tv_label_remark)
    TextView tvLabelRemark;
    @BindView(R.id.et_remark)
    EditTextWithScrollView etRemark;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.bg_add)
    View bgAdd;


    /**
     * Position of the bill's inn in billInnList and innList. Only the innid match in
     * getJournalTypeListReturn sets it, so it stays 0 when nothing matches, and getRooms uses it
     * to choose whose rooms to load.
     */
    private int currentInnIndex = 0;
    /**
     * Index into the filtered billFlowList and its parallel name list flowTypeList. Its first
     * value comes from matching the bill's typeId, and the flow-type picker updates it.
     */
    private int currentFlowTypeIndex = 0;
    private int currentPayTypeIndex = 0;

    /**
     * Group index into journalRoomList (firstIndex) and room index inside that group's rooms
     * (secondIndex). saveJournal reads the room id through both, so they must point at an existing
     * room whenever etRoom has text.
     */
    private int firstIndex = 0;
    private int secondIndex = 0;

    BillListEntity.ListBean bill;

    /**
     * Display names kept parallel to the entity lists: innList to billInnList, flowTypeList to
     * billFlowList, payList to billPayList, so one picker index selects both the shown text and
     * the entity sent on save.
     */
    private List<String> innList, flowTypeList, payList;
    private LinkagePicker picker;

    /**
     * Last parsed or picked date and time, with the month stored as 1 to 12. initDatePicker reads
     * these fields, so a rebuilt picker opens at the latest choice.
     */
    private int selectedYear = 0, selectedMonth = 0, selectedDay = 0, selectedHour = 0, selectedMinute = 0;
    private DateTimePicker datePicker;
    private List<JournalRoomEntity> journalRoomList;

    /**
     * Flow types that match the bill's type, filled in getJournalTypeListReturn in the same order
     * as flowTypeList.
     */
    private List<BillTypeList.FlowTypeListBean> billFlowList = new ArrayList();
    private OptionPicker flowTypePicker;
    private OptionPicker payPicker;
    private List<BillTypeList.PayTypeListBean> billPayList = new ArrayList();
    private List<BillTypeList.InnListBean> billInnList = new ArrayList();
    /**
     * Colour applied to the asterisk at the end of each required-field label in initLabelSpan.
     */
    private String spanColor = "#ff0000";

    @Override
    public void returnRegainToken(LoginEntity json) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_bill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept in the shared context field so CustomProgressDialog.createNewDialog can use it
        // later.
        context = this;
        // Editing an existing bill, so the header's add button is hidden and the delete link
        // shown.
        ibAdd.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        MobclickAgent.onEvent(this, "NNAPP-WRITE-DETAILED-ITEMS");
        innList = new ArrayList<>();
        flowTypeList = new ArrayList<>();
        payList = new ArrayList<>();
        // The extra is a precondition: without it bill is null and the toString call on the next
        // line throws a NullPointerException.
        bill = (BillListEntity.ListBean) getIntent().getSerializableExtra("bill");
        Logger.d(bill.toString());

        // Type 1 gets the income title; saveJournal sends "income" for the same case and "pay" for
        // any other type.
        if (bill.getType() == 1) {
            tvNormalTitle.setText("编辑收入");
        } else {
            tvNormalTitle.setText("编辑支出");
        }

        initLabelSpan();
        // waterDate must match "yyyy-MM-dd HH:mm:ss". On a ParseException only a stack trace is
        // printed, the selected fields stay 0 and no date picker is built here, so saving is
        // refused until the user opens the date field.
        try {
            String waterDate = bill.getWaterDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(waterDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so 1 is added to store 1 to 12; a Calendar month of 2
            // becomes 3 and is shown as "03".
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            selectedYear = year;
            selectedMonth = month;
            selectedDay = day;
            selectedHour = hour;
            selectedMinute = minute;
            String monthStr, dayStr, hourStr, minuteStr;

            monthStr = month + "";
            dayStr = day + "";
            hourStr = hour + "";
            minuteStr = minute + "";
            // Pads each part to two digits for display; hour 9 and minute 5 become "09:05".
            if (hour < 10) {
                hourStr = "0" + hour;
            }
            if (minute < 10) {
                minuteStr = "0" + minute;
            }
            if (month < 10) {
                monthStr = "0" + month;
            }
            if (day < 10) {
                dayStr = "0" + day;
            }
            // The selected fields are assigned first because initDatePicker copies them into the
            // new picker and its title.
            initDatePicker();
            datePicker.setSelectedItem(year, month, day, hour, minute);
            etDate.setText(year + "年" + monthStr + "月" + dayStr + "日 " + hourStr + ":" + minuteStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This dialog stays open through two requests; it is dismissed in an early return of
        // getJournalTypeListReturn or in getJournalRoomsReturn.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        loadingDialog.show();

        // The type list request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        getMvpPresenter().getJournalTypeList(map);
    }

    @Override
    public EditBillActivity updateJournalReturn(EditBillEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("修改成功");
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
        return this;
    }

    @Override
    public EditBillActivity deleteJournalReturn(EditBillEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除成功");
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
        return this;
    }

    @Override
    public EditBillActivity getJournalTypeListReturn(BillTypeList billTypeList) {
        List<BillTypeList.InnListBean> innList = billTypeList.getInnList();
        List<BillTypeList.FlowTypeListBean> flowTypeList = billTypeList.getFlowTypeList();
        List<BillTypeList.PayTypeListBean> payTypeList = billTypeList.getPayTypeList();
        // billInnList is replaced before the empty checks so that getRooms can read it later.
        this.billInnList = innList;
        // Each empty list shows its own message, closes the loading dialog and returns before the
        // form is filled or rooms are requested.
        if (innList.size() == 0) {
            loadingDialog.dismiss();
            ToastManager.getManager().showRectangleFail(this, "客栈为空");
            return this;
        }
        if (flowTypeList.size() == 0) {
            loadingDialog.dismiss();
            ToastManager.getManager().showRectangleFail(this, "项目为空");
            return this;
        }
        if (payTypeList.size() == 0) {
            loadingDialog.dismiss();
            ToastManager.getManager().showRectangleFail(this, "支付方式为空");
            return this;
        }
        // If several inns share the bill's innid, the last one wins; with no match the index stays
        // 0.
        for (int i = 0; i < innList.size(); i++) {
            if (bill.getInnid() == innList.get(i).getInnid()) {
                currentInnIndex = i;
            }
        }
        for (int i = 0; i < innList.size(); i++) {
            this.innList.add(innList.get(i).getInnName());
        }

        // Keeps only flow types whose type equals the bill's side: 1 for a type 1 bill, 2 for any
        // other. For server types [1, 2, 2] and a type 2 bill, the last two are kept at indexes 0
        // and 1.
        for (int i = 0; i < flowTypeList.size(); i++) {
            if (bill.getType() == 1) {
                if (flowTypeList.get(i).getType() == 1) {
                    this.flowTypeList.add(flowTypeList.get(i).getName());
                    this.billFlowList.add(flowTypeList.get(i));
                }
            } else {
                if (flowTypeList.get(i).getType() == 2) {
                    this.flowTypeList.add(flowTypeList.get(i).getName());
                    this.billFlowList.add(flowTypeList.get(i));
                }
            }
        }
        // The bill's typeId is searched in the filtered list, so the index is valid for both
        // billFlowList and flowTypeList.
        for (int i = 0; i < this.flowTypeList.size(); i++) {
            if (this.billFlowList.get(i).getId() == bill.getTypeId()) {
                currentFlowTypeIndex = i;
            }
        }
        // Entries coded "cardpay" or "shouyintai" are left out of the choices, and both pay lists
        // are appended together so they stay parallel.
        for (int i = 0; i < payTypeList.size(); i++) {
            if (!payTypeList.get(i).getPayTypecode().equals("cardpay")
                    && !payTypeList.get(i).getPayTypecode().equals("shouyintai")) {
                this.payList.add(payTypeList.get(i).getPayTypeName());
                this.billPayList.add(payTypeList.get(i));
            }
        }
        etFrom.setText(this.innList.get(currentInnIndex));
        etOptions.setText(this.flowTypeList.get(currentFlowTypeIndex));

        // Matches the bill's pay code against the filtered list. For a bill with an excluded code
        // there is no match and the index stays 0, but the branch below never uses it.
        for (int i = 0; i < this.billPayList.size(); i++) {
            if (this.billPayList.get(i).getPayTypecode().equals(this.bill.getPayTypeCode())) {
                currentPayTypeIndex = i;
            }
        }
        // For a bill whose own code is excluded, the pay field shows the bill's name, its click
        // listeners are removed and the amount becomes read-only. payPicker is then never built,
        // and saveJournal sends the bill's own code.
        if (bill.getPayTypeCode().equals("cardpay")
                || bill.getPayTypeCode().equals("shouyintai")) {
            etPay.setOnClickListener(null);
            ibDownPay.setVisibility(View.GONE);
            ibDownPay.setOnClickListener(null);
            etPay.setText(bill.getPayTypeName());
            etMoney.setFocusable(false);
            etMoney.setFocusableInTouchMode(false);
        } else {
            etPay.setText(payList.get(currentPayTypeIndex));
            initPayTypePicker();
        }
        etMoney.setText(bill.getAmount());
        etRemark.setText(bill.getRemark());
        // Built here so it opens at the bill's flow type. getRooms comes last because it needs
        // billInnList and currentInnIndex set above.
        initFlowTypePicker();
        getRooms();
        return this;
    }

    /**
     * Prefixes the two-character type word to three labels. For a two-character typeWord plus
     * "来自*", the text has length 5, so the range 4 to 5 covers only the asterisk. The pay label
     * has no prefix, so its range is 2 to 3.
     */
    private void initLabelSpan() {
        String typeWord;
        if (bill.getType() == 1){
            typeWord = "收入";
        }else{
            typeWord = "支出";
        }
        String wordFrom = "来自*";
        String wordDate = "日期*";
        String wordOption = "项目*";
        String wordPay = "支付*";

        wordFrom = typeWord + wordFrom;
        wordDate = typeWord + wordDate;
        wordOption = typeWord + wordOption;
        TextUtils.setColorAndSizeSpan(tvLabelFrom,wordFrom,spanColor,14,4,wordFrom.length());
        TextUtils.setColorAndSizeSpan(tvLabelDate,wordDate,spanColor,14,4,wordDate.length());
        TextUtils.setColorAndSizeSpan(tvLabelOptions,wordOption,spanColor,14,4,wordOption.length());
        TextUtils.setColorAndSizeSpan(tvLabelPay,wordPay,spanColor,14,2,3);
    }


    @Override
    public EditBillActivity getJournalRoomsReturn(List<JournalRoomEntity> journalRoomList) {
        // Closes the loading dialog opened in initData, which was left open through the type list
        // request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        this.journalRoomList = journalRoomList;
        Logger.d(journalRoomList);
        // The break only leaves the inner loop, so a later group with the same room id overwrites
        // the indexes. With no match they keep their earlier values, which start at 0.
        for (int i = 0; i < journalRoomList.size(); i++) {
            List<JournalRoomEntity.RoomsBean> rooms = journalRoomList.get(i).getRooms();
            for (int j = 0; j < rooms.size(); j++) {
                if (rooms.get(j).getid() == bill.getRoomId()) {
                    firstIndex = i;
                    secondIndex = j;
                    break;
                }
            }
        }
        // Shows the bill's own room name whether or not a match was found.
        etRoom.setText(bill.getRoomName());
        initRoomPicker();
        return this;
    }

    /**
     * Single handler bound by ButterKnife; a text field and its arrow button share one case so
     * both open the same picker.
     */
    @OnClick({R.id.btn_save, R.id.et_date, R.id.et_from, R.id.et_options, R.id.ib_down_options,
            R.id.et_pay, R.id.ib_down_pay, R.id.et_room, R.id.ib_down_room, R.id.ib_normal_back, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                MobclickAgent.onEvent(this, "INNAPP-WRITE-DETAILED-SAVE");
                saveJournal();
                break;
            case R.id.et_date:
                initDatePicker();
                datePicker.show();
                break;
            case R.id.et_options:
            case R.id.ib_down_options:
                // Focus is cleared from both text inputs before a picker opens.
                etRemark.clearFocus();
                etMoney.clearFocus();
                // Each tap rebuilds the picker, so it opens at the current index with a matching
                // title.
                initFlowTypePicker();
                flowTypePicker.show();
                break;
            case R.id.et_pay:
            case R.id.ib_down_pay:
                etRemark.clearFocus();
                etMoney.clearFocus();
                initPayTypePicker();
                payPicker.show();
                break;
            case R.id.et_room:
            case R.id.ib_down_room:
                etRemark.clearFocus();
                etMoney.clearFocus();
                // Ignores the tap until the rooms reply has arrived with at least one group, since
                // the picker's provider reads journalRoomList.
                if (journalRoomList == null || journalRoomList.size() == 0) {
                    return;
                }
                initRoomPicker();
                picker.show();
                break;
            case R.id.ib_normal_back:
                finish();
                break;
            case R.id.tv_delete:
                MobclickAgent.onEvent(this, "INNAPP-WRITE-DETAILED-DELETE");
                deleteJournal();
                break;
        }
    }

    /**
     * Asks for confirmation first. Only the confirm button sends the bill's id as cashier_id
     * together with its innid; the result arrives in deleteJournalReturn.
     */
    private void deleteJournal() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除所选项目吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobclickAgent.onEvent(EditBillActivity.this, "INNAPP-WRITE-DETAILED-DELETE-SURE");
                HashMap<String, Object> map = new HashMap<>();
                map.put("cashier_id", bill.getId());
                map.put("innid", bill.getInnid());
                getMvpPresenter().deleteJournal(map);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobclickAgent.onEvent(EditBillActivity.this, "INNAPP-WRITE-DETAILED-DELETE-CANCEL");
            }
        });
        builder.show();
    }

    /**
     * Checks run in order: an empty amount is refused first, then a missing date picker, which
     * exists only if the bill's date parsed or the user opened the date field.
     */
    private void saveJournal() {
        String money = etMoney.getText().toString();
        if (money.equals("")) {
            ToastManager.getManager().showRectangleFail(this, "请输入支付金额");
            return;
        }
        if (datePicker == null) {
            ToastManager.getManager().showRectangleFail(this, "请选择日期");
            return;
        }
        // The date is built from the picker's current selections rather than the selected fields,
        // and joined as year-month-day hour:minute.
        String dateStr = datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth()
                + "-" + datePicker.getSelectedDay() + " " + datePicker.getSelectedHour()
                + ":" + datePicker.getSelectedMinute();
        HashMap<String, Object> map = new HashMap<>();
        map.put("cashier_id", bill.getId());
        if (bill.getType() == 1) {
            map.put("type", "income");
        } else {
            map.put("type", "pay");
        }
        // Uses the last index chosen from billPayList. Bills with an excluded code send their own
        // pay code.
        if (bill.getPayTypeCode().equals("cardpay")
                || bill.getPayTypeCode().equals("shouyintai")) {
            map.put("pay_type_code", bill.getPayTypeCode());
        } else {
            map.put("pay_type_code", billPayList.get(currentPayTypeIndex).getPayTypecode());
        }
        map.put("amount", money);
        map.put("journal_innid", bill.getInnid());
        // currentFlowTypeIndex indexes the filtered list, so the id sent is the one the user saw
        // picked.
        map.put("consume_type_id", billFlowList.get(currentFlowTypeIndex).getId());
        // etRoom only gets text in getJournalRoomsReturn or the room picker, and both run after
        // journalRoomList is set, so text in the field means the list is loaded. An empty field
        // sends an empty room id.
        if (!etRoom.getText().toString().equals("")) {
            map.put("room_id", journalRoomList.get(firstIndex).getRooms().get(secondIndex).getid());
        } else {
            map.put("room_id", "");
        }
        map.put("date", dateStr);
        map.put("remark", etRemark.getText().toString());
        map.put("innid", bill.getInnid());
        // A new progress dialog replaces the reference while the update request runs.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "修改中...");
        loadingDialog.show();
        getMvpPresenter().updateJournal(map);
    }

    /**
     * Does nothing when there are no flow types. Otherwise the picker starts at
     * currentFlowTypeIndex, its title follows the wheel, and a confirmed pick updates both the
     * index and the shown text.
     */
    private void initFlowTypePicker() {
        if (flowTypeList == null || flowTypeList.size() == 0) {
            return;
        }
        flowTypePicker = new OptionPicker(this, flowTypeList);
        flowTypePicker.setCanceledOnTouchOutside(true);
        flowTypePicker.setDividerRatio(0);
        flowTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        flowTypePicker.setSelectedIndex(currentFlowTypeIndex);
        flowTypePicker.setCycleDisable(true);
        flowTypePicker.setTextSize(18);
        flowTypePicker.setTitleText(flowTypeList.get(currentFlowTypeIndex));
        flowTypePicker.setTextColor(Color.WHITE);
        flowTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        flowTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        flowTypePicker.setUseWeight(true);
        flowTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentFlowTypeIndex = index;
                etOptions.setText(flowTypeList.get(index));
            }
        });
        flowTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                flowTypePicker.setTitleText(flowTypeList.get(index));
            }
        });
    }

    /**
     * Mirrors the flow-type picker over payList and currentPayTypeIndex; the chosen index is what
     * saveJournal uses to read billPayList.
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
        payPicker.setTitleText(payList.get(currentPayTypeIndex) + "");
        payPicker.setTextColor(Color.WHITE);
        payPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        payPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        payPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        payPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        payPicker.setUseWeight(true);
        payPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentPayTypeIndex = index;
                etPay.setText(payList.get(index) + "");
            }
        });
        payPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                payPicker.setTitleText(payList.get(index) + "");
            }
        });
    }

    private void initRoomPicker() {
        // Two-level provider: groups from journalRoomList and each group's rooms. The third level
        // is always empty and isOnlyTwo returns true. The parameters named firstIndex shadow the
        // fields.
        LinkagePicker.Provider provider = new LinkagePicker.Provider<JournalRoomEntity, JournalRoomEntity.RoomsBean, String>() {
            @Override
            public List<JournalRoomEntity> initFirstData() {
                return journalRoomList;
            }


            @Override
            public List<JournalRoomEntity.RoomsBean> linkageSecondData(int firstIndex) {
                return journalRoomList.get(firstIndex).getRooms();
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
        picker = new LinkagePicker(this, provider);
        // Opens at the position found for the bill or the last pick.
        picker.setSelectedIndex(firstIndex, secondIndex);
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
                // The picked objects are mapped back to indexes by id. The room is searched only
                // within the picked group's rooms, so secondIndex stays relative to firstIndex.
                JournalRoomEntity journalRoomEntity = (JournalRoomEntity) first;
                int firstId = journalRoomEntity.getid();
                JournalRoomEntity.RoomsBean roomsBean = (JournalRoomEntity.RoomsBean) second;
                int secondId = roomsBean.getid();
                for (int i = 0; i < journalRoomList.size(); i++) {
                    if (journalRoomList.get(i).getid() == firstId) {
                        firstIndex = i;
                    }
                }
                for (int i = 0; i < journalRoomEntity.getRooms().size(); i++) {
                    if (journalRoomEntity.getRooms().get(i).getid() == secondId) {
                        secondIndex = i;
                    }
                }
                etRoom.setText(roomsBean.getRoomName());
            }
        });
    }

    /**
     * Rebuilt on each call from the selected fields. Years run from 2000 to 2500 and times from
     * 00:00 to 23:59, and the title pads each part to two digits, so month 7 and minute 3 show as
     * "07" and "03".
     */
    private void initDatePicker() {
        // mode 3: date with 24-hour time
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
        String monthStr = "", dayStr = "", hourStr = "", minuteStr = "";
        if (selectedMonth < 10) {
            monthStr = "0" + selectedMonth;
        } else {
            monthStr = selectedMonth + "";
        }
        if (selectedDay < 10) {
            dayStr = "0" + selectedDay;
        } else {
            dayStr = selectedDay + "";
        }
        if (selectedHour < 10) {
            hourStr = "0" + selectedHour;
        } else {
            hourStr = selectedHour + "";
        }
        if (selectedMinute < 10) {
            minuteStr = "0" + selectedMinute;
        } else {
            minuteStr = selectedMinute + "";
        }
        datePicker.setTitleText(selectedYear + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr);
        datePicker.setTextColor(getResources().getColor(R.color.bg_green));
        datePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        datePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setUseWeight(true);
        // The remaining wheels are not reset while one wheel turns.
        datePicker.setResetWhileWheel(false);
        datePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked strings are parsed back into the selected fields, so the next rebuild
                // opens at this choice; the field shows the strings as the picker returned them.
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                selectedHour = Integer.parseInt(hour);
                selectedMinute = Integer.parseInt(minute);
                etDate.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
            }
        });
        // Each wheel callback rebuilds the title from its own new value plus the picker's current
        // values for the other four parts.
        datePicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int yearIndex, String s) {
                datePicker.setTitleText(s + "年" + datePicker.getSelectedMonth() + "月" + datePicker.getSelectedDay()
                        + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMonthWheeled(int monthIndex, String s) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + s + "月" + datePicker.getSelectedDay()
                        + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onDayWheeled(int dayIndex, String s) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月" + s + "日 "
                        + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onHourWheeled(int hourIndex, String s) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月"
                        + datePicker.getSelectedDay() + "日 " + s + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int minuteIndex, String s) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月"
                        + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + s);
            }
        });
    }

    /**
     * Requests the rooms of the bill's inn; the reply goes to getJournalRoomsReturn. It runs only
     * after the type list passed its empty checks, so billInnList has an entry at currentInnIndex.
     */
    private void getRooms() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("innid", billInnList.get(currentInnIndex).getInnid());
        getMvpPresenter().getJournalRooms(map);
    }
}
