/*
 * Shows a business report for the selected inn over a chosen date range: a pie chart of sales by
 * channel with a legend grid, a line chart of daily room rate with summary figures, and a finance
 * block. Setup reads preset date ranges from stored login data, starts on the third preset, finds
 * the inn's position in the stored inn list and asks the presenter for the report. The presenter's
 * reply arrives in getReportReturn, which passes the entity to the pie, line and finance
 * renderers. The preset picker, the two date pickers and a sticky inn-change event each rewrite
 * the shared date fields or inn index and send a new request. Per-inn flag lists, read at the
 * current inn position, decide which pages and sections appear.
 */
package com.welvador.nfunc.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvador.R;
import com.welvador.adapter.LegendAdapter;
import com.welvador.controls.MiotGridView;
import com.welvador.event.InnEvent;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.ReportEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.contract.AnalysisFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.AnalysisPrensenter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.UMClickAgentName;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.DetailsMarkerView;
import com.welvador.nfunc.widget.PieChartDetailMarkerView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.servicemodel.Legend;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.NetWorkUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Report screen that acts as the contract's view; the annotation names the presenter class, and
 * getMvpPresenter() hands out that presenter when a request is sent.
 */
@CreatePresenterAnnotation(AnalysisPrensenter.class)
public class AnalysisFragment extends BaseMvpFragment<AnalysisFragmentContract.AnalysisView, AnalysisPrensenter> implements AnalysisFragmentContract.AnalysisView {

    @BindView(R.id.btn_choose_start_time)
    Button btnChooseStartTime;
    @BindView(R.id.btn_choose_end_time)
    Button btnChooseEndTime;

    @BindView(R.id.ib_choose_date)
    ImageButton ibChooseDate;
    @BindView(R.id.sv_ana)
    ScrollView svAna;

    /**
     * Query state sent with each report request. datecode is the preset code, or empty after the
     * user picks a custom start or end date; startDate and endDate are the range bounds in the
     * string form that DateTimeUtils.getCal parses.
     */
    private String datecode = "";
    private String dateName = "";
    private String startDate = "";
    private String endDate = "";
    private OptionPicker dateCodePicker;
    private DatePicker startDatePicker, endDatePicker;
    /**
     * Position of the active preset in the four parallel preset lists. It starts at 2, so initData
     * needs at least three stored presets, or the list get throws IndexOutOfBoundsException.
     */
    private int currentAnaIndex = 2;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.tv_businsess_title)
    TextView tvBusinsessTitle;
    @BindView(R.id.tv_businsess_income)
    TextView tvBusinsessIncome;
    @BindView(R.id.tv_living_days)
    TextView tvLivingDays;
    @BindView(R.id.tv_occupancy_rate)
    TextView tvOccupancyRate;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.ll_businsess)
    LinearLayout llBusinsess;


    @BindView(R.id.gvLegend)
    MiotGridView gvLegend;

    @BindView(R.id.tv_finance_title)
    TextView tvFinanceTitle;
    @BindView(R.id.tv_finance_all)
    TextView tvFinanceAll;

    @BindView(R.id.tv_channel_title)
    TextView tvChannelTitle;
    @BindView(R.id.tv_income_balance)
    TextView tvIncomeBalance;
    @BindView(R.id.tv_income_note)
    TextView tvIncomeNote;
    @BindView(R.id.tv_income_good)
    TextView tvIncomeGood;
    private LegendAdapter legendAdapter;
    private ArrayList<Legend> legendList = new ArrayList<>();
    /**
     * Parallel lists filled in lockstep from the stored date codes, so one index gives the code,
     * display name, start and end of the same preset.
     */
    private List<String> dateCodeList, dateNameList, startDateList, endDateList;

    private boolean isCustomDate = false;
    private AnalysisListener analysisListener;

    @BindView(R.id.ll_finance)
    LinearLayout llFinance;
    /**
     * 切换酒店下标
     */
    private int currentInnIndex;
    @BindView(R.id.ll_layout_choose_date)
    LinearLayout llLayoutChooseDate;

    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_no_pie_chart)
    ImageView ivNoPieChart;
    /**
     * Legend rows for the current pie chart. Each redraw replaces the list with a new one and
     * hands it to a new LegendAdapter.
     */
    private ArrayList<Legend> legends;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_analysis;
    }

    /**
     * Decides whether a report can be requested and switches the page to match. Returns true only
     * when the network is up and at least one of the four per-inn flags (channel, log account,
     * consume, income) is not "0". If all four are "0", the default page is shown in its mode 4
     * and the date bar is hidden. With no network, the default page is shown in mode 2 with a
     * title and a reload button.
     */
    private boolean judgeIsShow() {

        if (NetWorkUtils.netIsOk(mActivity)) {
            // Each flag list is indexed by currentInnIndex, so every list must hold an entry for
            // that position or get throws.
            if ("0".equals(SharePreferencesUtils.getReportChannel().get(currentInnIndex))
                    && "0".equals(SharePreferencesUtils.getLogAccountVisit().get(currentInnIndex))
                    && "0".equals(SharePreferencesUtils.getConsumeVisit().get(currentInnIndex))
                    && "0".equals(SharePreferencesUtils.getReportIncome().get(currentInnIndex))) {

                Utils.setDefaultPage(llDefault, svAna, ivDefaultIcon, tvDefaultText, 4);
                llLayoutChooseDate.setVisibility(View.GONE);

                return false;
            }

            llLayoutChooseDate.setVisibility(View.VISIBLE);

            Utils.setDefaultPage(llDefault, svAna, ivDefaultIcon, tvDefaultText, 1);
            return true;
        } else {
            Utils.setDefaultPage(llDefault, svAna, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            // Reload goes through the host activity's callback rather than calling requestAnalysis
            // here, so the activity decides how to refresh.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dateCodeCallBack.onAnaRefresh();
                }
            });

            llLayoutChooseDate.setVisibility(View.GONE);

        }
        return false;
    }

    /**
     * Sets currentInnIndex to the position of the stored inn id in the stored inn code list. If
     * the id is not in the list, the previous index stays as it was (0 on first use). Example:
     * codes [A, B, C] with id C gives index 2.
     */
    private void initInnIndex() {

        List<String> innCodeList = SharePreferencesUtils.getInnCodeList();
        String innId = SharePreferencesUtils.getInnId();
        for (int i = 0; i < innCodeList.size(); i++) {
            if (innId.equals(innCodeList.get(i))) {
                currentInnIndex = i;
                break;
            }
        }
    }

    /**
     * Sends the report query through the presenter, but only after judgeIsShow passes, so a failed
     * check shows the default page and sends nothing. With a custom date, date_type goes out empty
     * and the range comes only from start_date and end_date.
     */
    private void requestAnalysis() {
        Logger.d("dateCode:" + datecode);
        if (judgeIsShow()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("start_date", startDate);
            map.put("end_date", endDate);
            map.put("date_type", datecode);
            map.put("innid", SharePreferencesUtils.getInnId());

            getMvpPresenter().getReport(map);

        }
    }

    /**
     * The event is sticky, so an inn switch posted before this subscriber registers is still
     * delivered on registration. The event's type is used directly as the new inn position.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInnEvent(InnEvent event) {
        Logger.d("event:" + event.getType());
        currentInnIndex = event.getType();
        // Removing the sticky event stops the same inn switch from being delivered again, and the
        // report reloaded, on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        requestAnalysis();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The lists are created even when no presets are stored. In that case they stay empty, and
        // the get at the preset index below throws.
        dateNameList = new ArrayList<>();
        dateCodeList = new ArrayList<>();
        startDateList = new ArrayList<>();
        endDateList = new ArrayList<>();


        List<LoginEntity.BaseCrm.DateCode> baseCrmDateCode = SPUtils.getBaseCrmDateCode();

        if (baseCrmDateCode != null) {
            for (LoginEntity.BaseCrm.DateCode bean : baseCrmDateCode) {
                dateCodeList.add(bean.getCode());
                dateNameList.add(bean.getName());
                startDateList.add(bean.getStartDate());
                endDateList.add(bean.getEndDate());

            }
        }


        // The inn index must be resolved before judgeIsShow runs below, because the visibility
        // flags are read at that index.
        initInnIndex();

        datecode = dateCodeList.get(currentAnaIndex);
        dateName = dateNameList.get(currentAnaIndex);
        startDate = startDateList.get(currentAnaIndex);
        endDate = endDateList.get(currentAnaIndex);

        // loadingDialog is created here before any request, so it exists before the first report
        // call goes out.
        loadingDialog = CustomProgressDialog.createNewDialog(mActivity, "加载中...");


        // Chart settings are applied before the first request, so a reply always draws into charts
        // that are already set up.
        initUI();
        // judgeIsShow runs here and again inside requestAnalysis. This outer check only decides
        // whether generateBaseMap is called before the first request.
        if (judgeIsShow()) {
            RetrofitClient.generateBaseMap();
            requestAnalysis();
        }

        btnChooseStartTime.setText(startDate);
        btnChooseEndTime.setText(endDate);

        // The pickers are built once here from the initial range. The click handler rebuilds them
        // each time, so their bounds follow later changes to startDate and endDate.
        initStartDatePicker();
        initEndDatePicker();
        initDateCodePicker();
    }

    /**
     * Copies the current range onto the two date buttons. getReportReturn calls it on each
     * non-empty reply, so the buttons show the range that was requested.
     */
    private void setDate() {
        btnChooseStartTime.setText(startDate);
        btnChooseEndTime.setText(endDate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Host activity callback used by the reload button. It is set during attach.
     */
    DateCodeCallBack dateCodeCallBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * The cast requires the host activity to implement DateCodeCallBack; any other host throws
     * ClassCastException at attach time.
     */
    protected void onAttachToContext(Context context) {
        dateCodeCallBack = ((DateCodeCallBack) mActivity);

    }

    public interface DateCodeCallBack {
        void onAnaRefresh();

    }

    /**
     * Slice and legend colours. Channel i uses entry i modulo 25, so the 26th channel (index 25)
     * reuses the first colour.
     */
    private String[] pieColorList = new String[]{
            "#51B240",
            "#5282F4",
            "#A0C0F1",
            "#4AD4D3",
            "#F9D647",
            "#F5BB72",
            "#FE8D7A",
            "#F10F19",
            "#D9A9FF",
            "#D4EE77",
            "#52C4F4",
            "#757CFF",
            "#7DF6E1",
            "#EBC21D",
            "#FFAB42",
            "#FBFF8F",
            "#00B4FF",
            "#FF75EA",
            "#4DD44A",
            "#65F318",
            "#FF5C03",
            "#F10F99",
            "#9853FF",
            "#E18636",
            "#CB7463"


    };

    /**
     * One-time chart settings. The pie shows percentage values and has a hole of radius 44, with
     * rotation off and 30 of extra offset on every side. Both charts use an empty no-data text so
     * nothing is drawn before data arrives.
     */
    private void initUI() {

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(30, 30, 30, 30);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(44f);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setNoDataText("");
        //lineChart
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setNoDataText("");

        // Gives the date-preset button pressed feedback. ACTION_DOWN dims the image to alpha 100,
        // and every other action, including moves, restores it to 255. Returning false leaves the
        // event unconsumed, so the click binding still fires.
        ibChooseDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ibChooseDate.setImageAlpha(100);
                } else {
                    ibChooseDate.setImageAlpha(255);
                }
                return false;
            }
        });
    }

    /**
     * Each picker is rebuilt just before it is shown, so its range and selection come from the
     * current start and end dates. The isShowing check stops a second tap from showing the same
     * picker twice. The preset picker rebuilds only after its index has been clamped.
     */
    @OnClick({R.id.btn_choose_start_time, R.id.btn_choose_end_time, R.id.ib_choose_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_start_time:
                MobclickAgent.onEvent(mActivity, "INNAPP_STATISTICS_DATE");
                initStartDatePicker();
                if (startDatePicker != null && !startDatePicker.isShowing())
                    startDatePicker.show();
                break;
            case R.id.btn_choose_end_time:
                MobclickAgent.onEvent(mActivity, "INNAPP_STATISTICS_DATE");
                initEndDatePicker();
                if (endDatePicker != null && !endDatePicker.isShowing())
                    endDatePicker.show();
                break;
            case R.id.ib_choose_date:
                initDateCodePicker();
                if (dateCodePicker != null && !dateCodePicker.isShowing()) {
                    dateCodePicker.show();
                }
                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the finance block from the report's finance part and formats each amount with a
     * leading yen sign.
     */
    private void resycOtherData(ReportEntity reportEntity) {
        // Net effect: the finance section is visible, and its figures are filled, only when the
        // log-account flag for the current inn is not "0" and the report has a finance part.
        if ("0".equals(SharePreferencesUtils.getLogAccountVisit().get(currentInnIndex)) && "0".equals(SharePreferencesUtils.getConsumeVisit().get(currentInnIndex))) {
            llFinance.setVisibility(View.GONE);
            return;
        }

        llFinance.setVisibility(View.VISIBLE);
        if ("0".equals(SharePreferencesUtils.getLogAccountVisit().get(currentInnIndex)) || reportEntity.getFinance() == null) {
            llFinance.setVisibility(View.GONE);
        } else {
            llFinance.setVisibility(View.VISIBLE);
            tvIncomeBalance.setText("¥" + TextUtils.formatNumber(reportEntity.getFinance().getTotalOrderRevenue()));

            // The total uses a SpannableString so that only the leading yen sign is drawn at 15sp.
            tvFinanceAll.setText(setFinanceString("¥ " + TextUtils.formatNumber(reportEntity.getFinance().getTotalRevenue())));

            tvIncomeNote.setText("¥" + TextUtils.formatNumber(reportEntity.getFinance().getTotalAccountRevenue()));

            tvIncomeGood.setText("¥" + TextUtils.formatNumber(reportEntity.getFinance().getTotalGoodsRevenue()));
        }
    }


    /**
     * Draws the daily room-rate line and the summary figures. The whole income section is hidden
     * when the revenue list is null or empty, or when the inn's income flag is "0".
     */
    private void resnycLineChart(ReportEntity reportEntity) {
        final List<ReportEntity.RevenueEntity> revenueEntityList = reportEntity.getRevenue();
        if (revenueEntityList == null || revenueEntityList.size() == 0 || "0".equals(SharePreferencesUtils.getReportIncome().get(currentInnIndex))) {

            llBusinsess.setVisibility(View.GONE);
            return;
        }
        llBusinsess.setVisibility(View.VISIBLE);

        ArrayList<Entry> entries = new ArrayList<>();
        if (revenueEntityList != null) {
            // X is the day's position in the list and Y is its room rate. Each entry also carries
            // its revenue item as data, for the marker view to read. Three days give points at x =
            // 0, 1 and 2.
            for (int i = 0; i < revenueEntityList.size(); i++) {
                Entry entry = new Entry();
                entry.setX(i);
                entry.setY((float) revenueEntityList.get(i).getRoomRate());
                entry.setData(revenueEntityList.get(i));
                entries.add(entry);
            }

            XAxis xAxis = lineChart.getXAxis();
            // Labels only whole-number x values inside the list. For three days, 2.0 shows the
            // month and day of the third item, while 2.5 and 3.0 show nothing. This keeps
            // zoomed-in fractional ticks blank and avoids reading past the list.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int intValue = (int) value;
                    if (value - intValue != 0) {
                        return "";
                    }
                    if (value >= revenueEntityList.size()) {
                        return "";
                    }
                    return DateTimeUtils.getMonthAndDay(revenueEntityList.get(intValue).getDate());
                }
            });
            xAxis.disableGridDashedLine();//禁止线条绘制
            // A dash of length 10 with a gap of 0 draws a solid grid line; here it is coloured
            // white.
            xAxis.enableGridDashedLine(10, 0, 0);
            xAxis.setGridColor(Color.parseColor("#ffffff"));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#9A9A9A"));
            xAxis.setTextSize(10f);

            //y轴
            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.disableGridDashedLine();
            yAxis.enableGridDashedLine(10, 0, 0);
            yAxis.setGridColor(Color.parseColor("#f3f3f3"));
            yAxis.setAxisLineColor(Color.parseColor("#ffffff"));

            // Pinning the left axis minimum at 0 makes the filled area start at zero rather than
            // at the lowest rate.
            yAxis.setAxisMinimum(0f);
            yAxis.setDrawZeroLine(false);
            yAxis.setTextColor(Color.parseColor("#9A9A9A"));
            yAxis.setTextSize(10f);
            yAxis.setDrawLimitLinesBehindData(true);

            //右侧Y轴
            YAxis rightYaxis = lineChart.getAxisRight();
            rightYaxis.setEnabled(false);

            // create a dataset and give it a type
            LineDataSet set1;
            set1 = new LineDataSet(entries, null);

            set1.enableDashedLine(10, 0, 0);
            // The data line is solid (gap 0), while the highlight line is dashed 10 on and 5 off.
            set1.enableDashedHighlightLine(10, 5, 0);
            set1.setColor(Color.parseColor("#269876"));
            set1.setCircleColor(Color.parseColor("#269876"));
            set1.setLineWidth(1.5f);
            set1.setCircleRadius(2.5f);
            set1.setCircleHoleRadius(1.2f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(Color.parseColor("#333333"));
            set1.setDrawFilled(true);

            set1.setFormLineWidth(2f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            // Form size 0 removes the dataset's legend form.
            set1.setFormSize(0f);
            set1.setHighLightColor(Color.parseColor("#F7A937"));
            set1.setHighlightLineWidth(1f);

            // set the filled lines
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                set1.setFillColor(Color.parseColor("#ECF8F5"));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // Marker popup for a tapped point. Tapping the marker turns off marker drawing on the
            // line chart.
            DetailsMarkerView mv = new DetailsMarkerView(mActivity, R.layout.item_line_chart_marker_view);
            mv.setChartView(lineChart);
            mv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineChart.setDrawMarkers(false);
                }
            });
            lineChart.setMarker(mv);

            // set data
            lineChart.setData(data);
            lineChart.invalidate();

            // The summary figures are written only when the report has a summary part. Otherwise
            // the text views keep the figures from the previous report.
            if (reportEntity.getSummary() != null) {
                tvLivingDays.setText(convertDoubleToString(reportEntity.getSummary().getTotalOccupiedRoomNum()));

                tvBusinsessIncome.setText(setIncomeString("¥ " + TextUtils.formatNumber(reportEntity.getSummary().getTotalRoomRate())));

                tvOccupancyRate.setText(reportEntity.getSummary().getOccupancyRate() + " %");
            }
        }
    }

    /**
     * Formats a double with no trailing zeros and no exponent. Going through String.valueOf keeps
     * the shortest decimal form. toPlainString is needed because stripTrailingZeros turns 12.0
     * into 1.2E+1. Examples: 12.0 becomes "12" and 3.50 becomes "3.5".
     */
    private static String convertDoubleToString(double number) {
        BigDecimal bd = new BigDecimal(String.valueOf(number));
        bd = bd.stripTrailingZeros();
        return bd.toPlainString();
    }


    /**
     * Draws the channel pie chart and its legend grid, or hides the channel section when the inn's
     * channel flag is "0". A null list leaves the charts as they were. An empty list shows the
     * no-chart image and hides the chart and the legend.
     */
    private void resnycPieChart(List<ReportEntity.ChannelRateEntity> channelRate) {
        Logger.d(SharePreferencesUtils.getReportChannel().get(currentInnIndex));
        if ("0".equals(SharePreferencesUtils.getReportChannel().get(currentInnIndex))) {

            llChannel.setVisibility(View.GONE);
            return;
        }

        llChannel.setVisibility(View.VISIBLE);
        if (channelRate != null) {
            if (channelRate.size() == 0) {
                legendList.clear();

                ivNoPieChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                gvLegend.setVisibility(View.GONE);

            } else {
                ivNoPieChart.setVisibility(View.GONE);
                pieChart.setVisibility(View.VISIBLE);
                gvLegend.setVisibility(View.VISIBLE);
                legendList.clear();
                ArrayList<Integer> colorList = new ArrayList<>();
                legends = new ArrayList<>();
                ArrayList<PieEntry> yValues = new ArrayList<>();

                // Slice size is the channel's sales, and the pie converts it to a percentage. The
                // legend keeps the channel's own rate as its percent text, and slice and legend
                // share the same colour index.
                for (int i = 0; i < channelRate.size(); i++) {
                    ReportEntity.ChannelRateEntity channelRateBean = channelRate.get(i);
                    yValues.add(new PieEntry((float) channelRateBean.getSales(), "",
                            channelRateBean, 3));

                    Legend legend = new Legend();
                    legend.color = Color.parseColor(pieColorList[i % pieColorList.length]);
                    legend.percent = channelRateBean.getRate() + "";
                    legend.channelName = channelRateBean.getName();
                    legend.sales = channelRateBean.getSales();
                    legends.add(legend);
                    colorList.add(Color.parseColor(pieColorList[i % pieColorList.length]));
                }
                PieDataSet dataSet = new PieDataSet(yValues, "");
                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);
                dataSet.setColors(colorList);

                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.BLACK);
                pieChart.getLegend().setEnabled(false);

                PieChartDetailMarkerView mv = new PieChartDetailMarkerView(mActivity, R.layout.item_pie_chart_marker_view);
                mv.setChartView(pieChart);
                pieChart.setMarkerView(mv);

                // The adapter receives the marker, the entries, the chart and the grid, so legend
                // rows can link to their slices.
                legendAdapter = new LegendAdapter(mActivity, legends, mv, yValues, pieChart, gvLegend);
                gvLegend.setAdapter(legendAdapter);

                pieChart.setData(data);
                // Clears any highlight left from the previous data before redrawing.
                pieChart.highlightValues(null);
                pieChart.invalidate();
                if (channelRate.size() == 0) {
                    llChannel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Draws only the first character at 15sp, the yen sign when the caller passes "¥ " plus the
     * amount; the rest keeps the view's size.
     */
    private SpannableString setFinanceString(String finance) {
        SpannableString ss = new SpannableString(finance);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Draws only the last character at 14sp. For "85 %" only the "%" changes size.
     */
    private SpannableString setRateString(String rate) {
        SpannableString ss = new SpannableString(rate);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, rate.length() - 1, rate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Like the finance helper, but the first character is drawn at 14sp.
     */
    private SpannableString setIncomeString(String income) {
        SpannableString ss = new SpannableString(income);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Builds the preset picker from the preset names. An index past the end of the list is reset
     * to 0, and the title follows the wheel as it turns.
     */
    private void initDateCodePicker() {

        if (currentAnaIndex >= dateNameList.size()) {
            currentAnaIndex = 0;
        }
        dateCodePicker = new OptionPicker(mActivity, dateNameList);
        dateCodePicker.setCanceledOnTouchOutside(true);
        dateCodePicker.setDividerRatio(0f);
        dateCodePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        dateCodePicker.setSelectedIndex(currentAnaIndex);
        dateCodePicker.setCycleDisable(true);
        dateCodePicker.setTextSize(18);
        dateCodePicker.setTitleText(dateNameList.get(currentAnaIndex));
        dateCodePicker.setTextColor(Color.WHITE);
        dateCodePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        dateCodePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        dateCodePicker.setUseWeight(true);
        dateCodePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentAnaIndex = index;
                isCustomDate = false;
                dateName = dateNameList.get(currentAnaIndex);
                datecode = dateCodeList.get(currentAnaIndex);
                startDate = startDateList.get(currentAnaIndex);
                endDate = endDateList.get(currentAnaIndex);
                Map<String, Object> event = new HashMap<>();
                String click = UMClickAgentName.INNAPP_STATISTICS_QUICKDATE_VALUYES[index];
                event.put("quickdate", click);
                MobclickAgent.onEventObject(mActivity, "INNAPP_STATISTICS_QUICKDATE", event);
                requestAnalysis();
            }
        });
        dateCodePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                dateCodePicker.setTitleText(dateNameList.get(index));
            }
        });
    }

    /**
     * Builds the start-date picker with the current start date selected. Nothing is built if
     * either date is empty. The range runs from 2000-01-01 up to the current end date, so the
     * start cannot be later than the end.
     */
    private void initStartDatePicker() {
        Logger.d("startDate:" + startDate);
        if (startDate == null || startDate.equals("")) {
            return;
        }
        if (endDate == null || endDate.equals("")) {
            return;
        }

        Calendar startDateCal = DateTimeUtils.getCal(startDate);
        Calendar endDateCal = DateTimeUtils.getCal(endDate);

        startDatePicker = new DatePicker(mActivity);
        startDatePicker.setCanceledOnTouchOutside(true);
        startDatePicker.setUseWeight(true);
        startDatePicker.setDividerRatio(0f);
        // Calendar.MONTH is zero-based, hence the +1 whenever a month goes to the picker.
        startDatePicker.setRangeEnd(endDateCal.get(Calendar.YEAR), endDateCal.get(Calendar.MONTH) + 1, endDateCal.get(Calendar.DAY_OF_MONTH));
        startDatePicker.setRangeStart(2000, 1, 1);
        startDatePicker.setSelectedItem(startDateCal.get(Calendar.YEAR), startDateCal.get(Calendar.MONTH) + 1, startDateCal.get(Calendar.DAY_OF_MONTH));
        startDatePicker.setTextSize(20);
        // Pads month and day to two digits for the title. March 5 gives "03" and "05".
        String month = startDateCal.get(Calendar.MONTH) + 1 < 10 ? "0" + (startDateCal.get(Calendar.MONTH) + 1) : "" + (startDateCal.get(Calendar.MONTH) + 1);
        String day = startDateCal.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + startDateCal.get(Calendar.DAY_OF_MONTH) : "" + startDateCal.get(Calendar.DAY_OF_MONTH);
        startDatePicker.setTitleText("" + startDateCal.get(Calendar.YEAR) + "-"
                + month + "-"
                + day);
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
                startDate = year + "-" + month + "-" + day;
                datecode = "";
                isCustomDate = true;
                requestAnalysis();
            }
        });
        // Keeps the title showing the wheel's current year, month and day while scrolling, before
        // a date is picked.
        startDatePicker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                startDatePicker.setTitleText(year + "-" + startDatePicker.getSelectedMonth() + "-"
                        + startDatePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                startDatePicker.setTitleText(startDatePicker.getSelectedYear() + "-" + month + "-"
                        + startDatePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                startDatePicker.setTitleText(startDatePicker.getSelectedYear() + "-"
                        + startDatePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    /**
     * Same as the start-date picker, but the selectable range runs from the current start date to
     * 2500-01-01, so the end cannot be earlier than the start.
     */
    private void initEndDatePicker() {
        Logger.d("endDate:" + endDate);
        if (startDate == null || startDate.equals("")) {
            return;
        }
        if (endDate == null || endDate.equals("")) {
            return;
        }

        Calendar endDateCal = DateTimeUtils.getCal(endDate);
        Calendar startDateCal = DateTimeUtils.getCal(startDate);

        endDatePicker = new DatePicker(mActivity);
        endDatePicker.setCanceledOnTouchOutside(true);
        endDatePicker.setUseWeight(true);
        endDatePicker.setDividerRatio(0f);
        endDatePicker.setRangeStart(startDateCal.get(Calendar.YEAR), startDateCal.get(Calendar.MONTH) + 1, startDateCal.get(Calendar.DAY_OF_MONTH));
        endDatePicker.setRangeEnd(2500, 1, 1);
        String month = endDateCal.get(Calendar.MONTH) + 1 < 10 ? "0" + (endDateCal.get(Calendar.MONTH) + 1) : "" + (endDateCal.get(Calendar.MONTH) + 1);
        String day = endDateCal.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + endDateCal.get(Calendar.DAY_OF_MONTH) : "" + endDateCal.get(Calendar.DAY_OF_MONTH);

        endDatePicker.setSelectedItem(endDateCal.get(Calendar.YEAR), endDateCal.get(Calendar.MONTH) + 1, endDateCal.get(Calendar.DAY_OF_MONTH));
        endDatePicker.setTextSize(20);
        endDatePicker.setTitleText("" + endDateCal.get(Calendar.YEAR) + "-"
                + month + "-"
                + day);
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
                endDate = year + "-" + month + "-" + day;
                datecode = "";
                isCustomDate = true;
                requestAnalysis();
            }
        });
        endDatePicker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                endDatePicker.setTitleText(year + "-" + endDatePicker.getSelectedMonth() + "-"
                        + endDatePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                endDatePicker.setTitleText(endDatePicker.getSelectedYear() + "-" + month + "-"
                        + endDatePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                endDatePicker.setTitleText(endDatePicker.getSelectedYear() + "-"
                        + endDatePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    /**
     * Called with the presenter's result. A report with no summary, no revenue rows, no finance
     * and no channel rows shows the default page in mode 4 and hides the date bar. Otherwise the
     * report page is shown, the date buttons are refreshed, and the pie, line and finance sections
     * are redrawn in that order. Each section can still hide itself based on its own flags.
     */
    @Override
    public AnalysisFragment getReportReturn(ReportEntity mReportEntity) {
        Logger.d(mReportEntity);

        if (mReportEntity.getSummary() == null && mReportEntity.getRevenue().size() == 0 && mReportEntity.getFinance() == null && mReportEntity.getChannelRate().size() == 0) {
            Utils.setDefaultPage(llDefault, svAna, ivDefaultIcon, tvDefaultText, 4);

            llLayoutChooseDate.setVisibility(View.GONE);
        } else {
            Utils.setDefaultPage(llDefault, svAna, ivDefaultIcon, tvDefaultText, 1);

            llLayoutChooseDate.setVisibility(View.VISIBLE);
            // The channel section is made visible before the pie renderer runs, because the
            // renderer only hides it (flag "0"); it never makes it visible on its own for a null
            // list.
            llChannel.setVisibility(View.VISIBLE);

            setDate();
            resnycPieChart(mReportEntity.getChannelRate());
            resnycLineChart(mReportEntity);
            resycOtherData(mReportEntity);
        }
        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    public void setListener(AnalysisListener listener) {
        this.analysisListener = listener;
    }

    public interface AnalysisListener {
    }


}
