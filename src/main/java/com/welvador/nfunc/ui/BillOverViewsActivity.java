/*
 * Shows income, expense and surplus totals for the innid passed in the launching intent, over a
 * date range the user can change. initData loads saved date presets into four parallel lists,
 * picks a default preset and builds three pickers. onResume and every picker confirmation call
 * getFlowSummary with the current innid, startDate and endDate. getAccountFlowSummaryReturn then
 * fills in or hides the totals. startDate and endDate are shared state: the picker ranges, the
 * request and the detail-screen intent all read them, and the picker callbacks write them.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.FlowSummaryEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.presenter.BillOverViewContract;
import com.welvador.nfunc.ui.contract.presenter.BillOverViewPresenter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.utils.DateTimeUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@CreatePresenterAnnotation(BillOverViewPresenter.class)
public class BillOverViewsActivity extends BaseConfigActivity<BillOverViewContract.BillOverView,
        BillOverViewPresenter> implements BillOverViewContract.BillOverView {

    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.btn_choose_start_time)
    Button btnChooseStartTime;
    @BindView(R.id.btn_choose_end_time)
    Button btnChooseEndTime;
    @BindView(R.id.ib_choose_date)
    ImageButton ibChooseDate;
    @BindView(R.id.ll_layout_choose_date)
    LinearLayout llLayoutChooseDate;
    @BindView(R.id.tv_all_label)
    TextView tvAllLabel;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.btn_detail)
    AppCompatButton btnDetail;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_label_in)
    TextView tvLabelIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_label_out)
    TextView tvLabelOut;

    @BindView(R.id.tv_no_auth)
    TextView tvNoAuth;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_money_in)
    TextView tvMoneyIn;
    @BindView(R.id.tv_money_out)
    TextView tvMoneyOut;

    /**
     * Display names of the saved presets; it is filled in the same loop as dateCodeList,
     * startDateList and endDateList, so one index refers to the same preset in all four lists.
     */
    private List<String> dateNameList;
    private List<String> dateCodeList;
    private OptionPicker dateCodePicker;

    /**
     * Code of the chosen preset; it is cleared to "" whenever the user picks a start or end date
     * by hand, so the range no longer matches a preset.
     */
    private String datecode = "";
    /**
     * Start of the current range as a string; when it is empty, both date pickers skip
     * construction and the request sends an empty start_date.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Index of the selected preset in the parallel lists; it starts at 2 and is reset to 0 when
     * fewer than three presets exist (for example, with 2 presets, 2 >= 2 gives 0).
     */
    private int currentAnaIndex = 2;
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    private List<String> startDateList;
    private List<String> endDateList;
    /**
     * Sent with every summary request and passed on to the detail screen; it stays 0 when the
     * intent has no "innid" extra.
     */
    private int innid = 0;

    @Override
    protected void initData() {
        context = this;

        // A missing extra yields 0, which is then used as-is in requests.
        innid = getIntent().getIntExtra("innid", 0);
        Logger.d("innid:" + innid);

        dateNameList = new ArrayList<>();
        dateCodeList = new ArrayList<>();
        startDateList = new ArrayList<>();
        endDateList = new ArrayList<>();

        // Presets come from SPUtils; a null result leaves all four lists empty, so no preset is
        // applied.
        List<LoginEntity.BaseCrm.DateCode> dateCodeReturnEntityList = SPUtils.getBaseCrmDateCode();
        if (dateCodeReturnEntityList != null) {
            for (LoginEntity.BaseCrm.DateCode dateCodeReturnEntity : dateCodeReturnEntityList) {
                dateCodeList.add(dateCodeReturnEntity.getCode());
                dateNameList.add(dateCodeReturnEntity.getName());
                startDateList.add(dateCodeReturnEntity.getStartDate());
                endDateList.add(dateCodeReturnEntity.getEndDate());
            }
        }
        // Falls back to the first preset when the saved list is shorter than currentAnaIndex + 1,
        // and leaves the dates empty when there is no saved preset at all.
        if (currentAnaIndex >= dateCodeList.size()) {
            currentAnaIndex = 0;
        }
        if (!dateCodeList.isEmpty()) {
            datecode = dateCodeList.get(currentAnaIndex);
            startDate = startDateList.get(currentAnaIndex);
            endDate = endDateList.get(currentAnaIndex);
        }
        // With no presets, both buttons show empty text, and the three init calls below return
        // before building any picker.
        btnChooseStartTime.setText(startDate);
        btnChooseEndTime.setText(endDate);
        initStartDatePicker();
        initEndDatePicker();
        initDateCodePicker();

        // This dialog is only dismissed in getAccountFlowSummaryReturn, so it stays up until the
        // first summary result arrives.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        loadingDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the totals reload after returning from the detail screen.
        getFlowSummary();
    }



    /**
     * Builds the request from the current fields without checking them, so empty dates are sent as
     * empty strings; the view callback getAccountFlowSummaryReturn renders the outcome.
     */
    private void getFlowSummary() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", innid);
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        ((BillOverViewPresenter) getMvpPresenter()).getAccountFlowSummary(params);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The add button is hidden because this screen only shows totals.
        tvNormalTitle.setText("记一笔收支总览");
        ibAdd.setVisibility(View.GONE);
    }

    /**
     * Each picker is rebuilt just before it is shown, so its selection and range limits reflect
     * the latest startDate and endDate. The null checks cover pickers that were never built
     * because of empty data, and the isShowing checks prevent a second show.
     */
    @OnClick({R.id.ib_choose_date, R.id.btn_choose_start_time, R.id.btn_choose_end_time, R.id.btn_detail, R.id.ib_normal_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_normal_back:
                finish();
                break;
            case R.id.ib_choose_date:
                initDateCodePicker();
                if (dateCodePicker != null && !dateCodePicker.isShowing()) {
                    dateCodePicker.show();
                }
                break;
            case R.id.btn_choose_start_time:
                initStartDatePicker();
                if (startDatePicker != null && !startDatePicker.isShowing()) {
                    startDatePicker.show();
                }
                break;
            case R.id.btn_choose_end_time:
                initEndDatePicker();
                if (endDatePicker != null && !endDatePicker.isShowing()) {
                    endDatePicker.show();
                }
                break;
            case R.id.btn_detail:
                // Logs an analytics event through MobclickAgent, then opens the list screen with
                // the same range and innid so it matches the shown totals.
                MobclickAgent.onEvent(this, "INNAPP-WRITE-DETAILED");
                Intent intent = new Intent(this, BillListActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("innid", innid);
                startActivity(intent);
                break;
        }

    }


    @Override
    public void returnRegainToken(LoginEntity returnEntity) {

    }

    /**
     * The loading dialog is dismissed before the null check, so it closes whether or not data
     * arrived.
     */
    @Override
    public BillOverViewsActivity getAccountFlowSummaryReturn(FlowSummaryEntity flowSummaryEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A null entity shows tvNoAuth in place of the totals and hides both money views.
        if (flowSummaryEntity == null) {
            tvNoAuth.setVisibility(View.VISIBLE);
            llAll.setVisibility(View.GONE);
            tvMoneyIn.setVisibility(View.GONE);
            tvMoneyOut.setVisibility(View.GONE);
            return this;
        }
        // Restores the normal layout, because an earlier null result may have hidden it.
        tvNoAuth.setVisibility(View.GONE);
        llAll.setVisibility(View.VISIBLE);
        tvMoneyIn.setVisibility(View.VISIBLE);
        tvMoneyOut.setVisibility(View.VISIBLE);

        // Each total is read from the entity's summary object and passed through
        // TextUtils.formatNumber before display.
        String summary = TextUtils.formatNumber(flowSummaryEntity.getSummary().getTotalSurplus());
        String totalIn = TextUtils.formatNumber(flowSummaryEntity.getSummary().getTotalIncome());
        String totalOut = TextUtils.formatNumber(flowSummaryEntity.getSummary().getTotalExpend());
        tvAll.setText(summary);
        tvIn.setText(totalIn);
        tvOut.setText(totalOut);

        return this;
    }

    //    根据时间范围-- 选择（时间范围控制）
    private void initDateCodePicker() {
        // With no presets there is nothing to choose, so dateCodePicker keeps its previous value,
        // which is null if it was never built.
        if (dateNameList.isEmpty()) {
            return;
        }
        if (currentAnaIndex >= dateNameList.size()) {
            currentAnaIndex = 0;
        }
        // A new picker is created on every call, so it always opens at currentAnaIndex rather than
        // at a stale wheel position.
        dateCodePicker = new OptionPicker(this, dateNameList);
        dateCodePicker.setCanceledOnTouchOutside(true);
        dateCodePicker.setDividerRatio(0.0F);
        dateCodePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        dateCodePicker.setSelectedIndex(currentAnaIndex);
        dateCodePicker.setCycleDisable(true);
        dateCodePicker.setTextSize(18);
        dateCodePicker.setTitleText(dateNameList.get(currentAnaIndex));
        // Opaque white in ARGB.
        dateCodePicker.setTextColor(0xFFFFFFFF);
        dateCodePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        dateCodePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setUseWeight(true);
        dateCodePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Copies the code and both dates from the same index of the parallel lists,
                // updates both buttons and refetches the summary for the new range.
                currentAnaIndex = index;
                datecode = dateCodeList.get(currentAnaIndex);
                startDate = startDateList.get(currentAnaIndex);
                endDate = endDateList.get(currentAnaIndex);
                btnChooseStartTime.setText(startDate);
                btnChooseEndTime.setText(endDate);
                getFlowSummary();
            }
        });
        dateCodePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Keeps the title in step with the wheel before the user confirms.
                dateCodePicker.setTitleText(dateNameList.get(index));
            }
        });
    }

    /**
     * Builds the start-date picker, limited to the range from 2000-1-1 to the current endDate, so
     * a start date later than the end cannot be picked. Both dates must be non-empty because each
     * is parsed below.
     */
    private void initStartDatePicker() {
        Logger.d("startDate:" + startDate);
        if (startDate == null || startDate.equals("")) {
            return;
        }
        if (endDate == null || endDate.equals("")) {
            return;
        }

        Calendar now = DateTimeUtils.getCal(startDate);
        Calendar now2 = DateTimeUtils.getCal(endDate);
        startDatePicker = new DatePicker(this);
        startDatePicker.setCanceledOnTouchOutside(true);
        startDatePicker.setUseWeight(true);
        startDatePicker.setDividerRatio(0.0F);
        // Calendar.MONTH is zero-based, so 1 is added; for example, 0 becomes month 1.
        startDatePicker.setRangeEnd(now2.get(Calendar.YEAR), now2.get(Calendar.MONTH) + 1, now2.get(Calendar.DAY_OF_MONTH));
        startDatePicker.setRangeStart(2000, 1, 1);
        startDatePicker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1
                , now.get(Calendar.DAY_OF_MONTH));
        startDatePicker.setTextSize(20);
        String month;
        String day;
        // Pads the month and day to two digits for the title; for example, month 3 becomes "03"
        // and day 15 stays "15".
        if ((now.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + (now.get(Calendar.MONTH) + 1);
        } else {
            month = "" + (now.get(Calendar.MONTH) + 1);
        }

        if (now.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + now.get(Calendar.DAY_OF_MONTH);
        } else {
            day = "" + now.get(Calendar.DAY_OF_MONTH);
        }
        startDatePicker.setTitleText(now.get(Calendar.YEAR) + "-"
                + month + "-" + day);
        startDatePicker.setTextColor(getResources().getColor(R.color.bg_green));
        startDatePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        startDatePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        startDatePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        startDatePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        startDatePicker.setUseWeight(true);
        startDatePicker.setResetWhileWheel(false);

        startDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings are joined with "-" as they come from the picker. The range
                // bound was fixed when the picker was built, so the new value is never after the
                // endDate of that moment.
                startDate = year + "-" + month + "-" + day;
                datecode = "";
                btnChooseStartTime.setText(startDate);
                getFlowSummary();
            }
        });

        // Each wheel listener rebuilds the title from the wheel that moved plus the current
        // selection of the other two.
        startDatePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                startDatePicker.setTitleText(year + "-" + startDatePicker.getSelectedMonth()
                        + "-" + startDatePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                startDatePicker.setTitleText(startDatePicker.getSelectedYear()
                        + "-" + month + "-" + startDatePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                startDatePicker.setTitleText(startDatePicker.getSelectedYear() + "-" +
                        startDatePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    /**
     * Mirrors initStartDatePicker: the range runs from the current startDate to 2500-1-1, so the
     * end date cannot fall before the start.
     */
    private void initEndDatePicker() {
        Logger.d("endDate:" + endDate);
        if (startDate == null || startDate.equals("")) {
            return;
        }

        if (endDate == null || endDate.equals("")) {
            return;
        }
        // Here the selected value comes from endDate, and the lower range bound comes from
        // startDate.
        Calendar now = DateTimeUtils.getCal(endDate);
        Calendar now2 = DateTimeUtils.getCal(startDate);

        endDatePicker = new DatePicker(this);
        endDatePicker.setCanceledOnTouchOutside(true);
        endDatePicker.setUseWeight(true);
        endDatePicker.setDividerRatio(0.0F);
        endDatePicker.setRangeStart(now2.get(Calendar.YEAR), now2.get(Calendar.MONTH) + 1, now2.get(Calendar.DAY_OF_MONTH));
        endDatePicker.setRangeEnd(2500, 1, 1);
        String month;
        String day;
        if ((now.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + (now.get(Calendar.MONTH) + 1);
        } else {
            month = "" + (now.get(Calendar.MONTH) + 1);
        }

        if (now.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + now.get(Calendar.DAY_OF_MONTH);
        } else {
            day = "" + now.get(Calendar.DAY_OF_MONTH);
        }
        endDatePicker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1
                , now.get(Calendar.DAY_OF_MONTH));
        endDatePicker.setTextSize(20);
        endDatePicker.setTitleText(now.get(Calendar.YEAR) + "-"
                + month + "-" + day);
        endDatePicker.setTextColor(getResources().getColor(R.color.bg_green));
        endDatePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        endDatePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        endDatePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        endDatePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        endDatePicker.setUseWeight(true);
        endDatePicker.setResetWhileWheel(false);

        endDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Clearing datecode marks the range as custom; the summary is refetched at once
                // with the new end date.
                endDate = year + "-" + month + "-" + day;
                datecode = "";
                btnChooseEndTime.setText(endDate);
                getFlowSummary();
            }
        });

        // Keeps the title in step with the wheels, as the start picker does.
        endDatePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                endDatePicker.setTitleText(year + "-" + endDatePicker.getSelectedMonth()
                        + "-" + endDatePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                endDatePicker.setTitleText(endDatePicker.getSelectedYear()
                        + "-" + month + "-" + endDatePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                endDatePicker.setTitleText(endDatePicker.getSelectedYear() + "-" +
                        endDatePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_bill_over_views;
    }

}
