/*
 * Shows sales analysis for one inn over one date range: a pie chart of order channels with a grid
 * legend, a line chart of daily sales with totals, and finance amounts. onCreate styles the
 * charts, builds the inn picker from stored lists, shows a loading dialog and calls
 * requestAnalysis, which sends the current datecode and stored inn id to the presenter. The
 * AnalysisView callback analysisInit receives the response, rebuilds the date picker, both charts
 * and the finance block, then dismisses the dialog. Picking an inn or a date updates shared state
 * (lastSelectInnPos, datecode, lastSelectDate) and requests again. lastSelectInnPos also indexes
 * the per-inn flag lists from SharePreferencesUtils, where "0" hides a section.
 */
package com.welvador.nfunc.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;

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
import com.github.mikephil.charting.utils.Utils;
import com.welvador.R;
import com.welvador.adapter.LegendAdapter;
import com.welvador.app.APPDATA;
import com.welvador.app.BaseActivity;
import com.welvador.controls.MiotGridView;
import com.welvador.nfunc.bean.AnalysisInit;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.presenter.impl.AnalysisPresenterImpl;
import com.welvador.nfunc.ui.view.AnalysisView;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.DetailsMarkerView;
import com.welvador.nfunc.widget.PieChartDetailMarkerView;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.servicemodel.Legend;
import com.welvador.utils.OtherUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//图表分析
public class AnalysisActivity extends BaseActivity implements AnalysisView {
    /**
     * Set to the activity itself in onCreate; used for the loading dialog and the error toast.
     */
    private Context context;
    private AnalysisPresenterImpl analysisPresenter;
    /**
     * Created once in onCreate, shown before every request and dismissed in analysisInit;
     * onDestroy sets it to null, so the picker callbacks then skip showing it.
     */
    private Dialog loadingDialog;
    /**
     * Rebuilt on every pie refresh and handed to a new LegendAdapter together with the pie
     * entries.
     */
    private ArrayList<com.welvador.servicemodel.Legend> legends;
    private LegendAdapter legendAdapter;
    //UI控件
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ivLeftMenuBtn)
    ImageView ivLeftMenuBtn;
    @BindView(R.id.ivRightMenuBtn)
    ImageView ivRightMenuBtn;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.tip3)
    TextView tip3;
    @BindView(R.id.tip4)
    TextView tip4;
    @BindView(R.id.tip5)
    TextView tip5;
    @BindView(R.id.gvLegend)
    MiotGridView gvLegend;
    @BindView(R.id.tvRoomNums)
    TextView tvRoomNums;
    @BindView(R.id.sr)
    TextView sr;
    @BindView(R.id.tvYingShou)
    TextView tvYingShou;
    @BindView(R.id.tvCheckInRate)
    TextView tvCheckInRate;
    @BindView(R.id.tvOrderFrom)
    TextView tvOrderFrom;
    @BindView(R.id.tvLineChartDesp)
    TextView tvLineChartDesp;
    @BindView(R.id.scChart)
    ScrollView scChart;
    @BindView(R.id.llChart)
    LinearLayout llChart;
    @BindView(R.id.llOrderFrom)
    LinearLayout llOrderFrom;
    @BindView(R.id.tvLiuShuiJieYu)
    TextView tvLiuShuiJieYu;
    @BindView(R.id.tvRoomLiuShui)
    TextView tvRoomLiuShui;
    @BindView(R.id.tvQiTaLiuShui)
    TextView tvQiTaLiuShui;
    @BindView(R.id.tvNoVisitAuth)
    TextView tvNoVisitAuth;
    @BindView(R.id.llfinance)
    LinearLayout llfinance;
    @BindView(R.id.tvGoods)
    TextView tvGoods;

    private ArrayList<com.welvador.servicemodel.Legend> legendList = new ArrayList<>();
    private OptionPicker innOptionPicker;
    private OptionPicker dateOptionPicker;
    private List<String> innNameList = new ArrayList<>();
    private List<String> innCodeList = new ArrayList<>();
    /**
     * Empty on the first request; afterwards holds the code of the date entry picked in the date
     * picker.
     */
    private String datecode = "";
    /**
     * Index shared by innNameList, innCodeList and the per-inn flag lists; stays 0 when the stored
     * inn id matches no code.
     */
    private int lastSelectInnPos = 0;
    /**
     * Index into the server's date list, reapplied to the date picker on every rebuild; starts at
     * 5 and changes only when the user picks a date.
     */
    private int lastSelectDate = 5;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        APPDATA.lastActivity = AnalysisActivity.this;
        context = AnalysisActivity.this;
        // Views must be bound before initUI styles the charts, and initInnPicker must run before
        // the first request so lastSelectInnPos is set when analysisInit reads the flag lists.
        ButterKnife.bind(this);
        initUI();
        analysisPresenter = new AnalysisPresenterImpl(this);
        initInnPicker();
        // Shown before the first request so it covers the initial load; analysisInit dismisses it
        // whatever the outcome.
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在查询数据");
        loadingDialog.show();
        requestAnalysis();
    }


    /**
     * Only static styling; data arrives later through resnycPieChart and resnycLineChart. Percent
     * values make pie labels show shares instead of raw sales, which matches the PercentFormatter
     * set on the pie data.
     */
    private void initUI() {
        //图标基本样式
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setRotationEnabled(false);         //是否能够旋转
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);   // 设置点击高亮
        // Empty no-data text keeps both charts blank instead of showing the library's default
        // message before data arrives.
        pieChart.setNoDataText("");
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setNoDataText("");
    }

    @OnClick({R.id.ivLeftMenuBtn, R.id.ivRightMenuBtn, R.id.tv_store_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftMenuBtn:
                finish();
                break;
            case R.id.ivRightMenuBtn:
                // The date picker exists only after a successful response with a non-empty date
                // list.
                if (dateOptionPicker != null) {
                    dateOptionPicker.show();
                }
                break;
            case R.id.tv_store_name:
                innOptionPicker.show();
                break;
        }
    }

    /**
     * Both pickers update their state before calling this, so the map always carries the latest
     * datecode and the inn id just saved to preferences.
     */
    private void requestAnalysis() {
        HashMap<String, Object> generatePostMap = RetrofitClient.generatePostMap();
        generatePostMap.put("datecode", datecode);
        generatePostMap.put("innid", SharePreferencesUtils.getInnId());
        analysisPresenter.requestAnalysis(generatePostMap);
    }

    /**
     * Works in three steps: toggles the no-permission notice from the flags of the selected inn,
     * rebuilds everything on status "success" or toasts the server message, and finally dismisses
     * the loading dialog on every path.
     */
    @Override
    public void analysisInit(AnalysisInit analysisInit) {
        // All four flags of the selected inn equal to "0" shows the notice; for example
        // "0","1","0","0" hides it.
        if ("0".equals(SharePreferencesUtils.getReportChannel().get(lastSelectInnPos)) &&
                "0".equals(SharePreferencesUtils.getLogAccountVisit().get(lastSelectInnPos)) &&
                "0".equals(SharePreferencesUtils.getConsumeVisit().get(lastSelectInnPos)) &&
                "0".equals(SharePreferencesUtils.getReportIncome().get(lastSelectInnPos))) {
            tvNoVisitAuth.setVisibility(View.VISIBLE);
        } else {
            tvNoVisitAuth.setVisibility(View.GONE);
        }
        if (analysisInit != null) {
            if ("success".equals(analysisInit.getStatus())) {

                // The date picker is recreated on each response so its items follow the date list
                // the server returns for this inn.
                initDatePicker(analysisInit.getDatelist());
                resnycPieChart(analysisInit.getChannel());
                resnycLineChart(analysisInit, analysisInit.getOperate());
                resycOtherData(analysisInit);
                // Re-applied so the wheel stays on the range the user last picked.
                if (dateOptionPicker != null) {
                    dateOptionPicker.setSelectedIndex(lastSelectDate);
                }
            } else {
                ToastUtils.showSingleLongToast("获取数据错误," + analysisInit.getMsg());
            }
        } else {
            ToastUtils.showSingleLongToast("服务器异常，请稍后重试");
        }
        // The isDestroyed check avoids dismissing the dialog after the activity has been torn
        // down.
        if (loadingDialog != null && loadingDialog.isShowing() && !this.isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    private void resycOtherData(AnalysisInit analysisInit) {
        // The first entry with selected == 1 gives the heading, such as its name plus "运营总览"; when
        // none is selected the heading keeps its previous text.
        for (AnalysisInit.DatelistBean datelistBean : analysisInit.getDatelist()) {
            if (datelistBean.getSelected() == 1) {
                tvLineChartDesp.setText(datelistBean.getName() + "运营总览");
                break;
            }
        }
        // When both the log-account and consume flags are "0", the finance block is hidden and the
        // goods amount is not updated.
        if ("0".equals(SharePreferencesUtils.getLogAccountVisit().get(lastSelectInnPos)) &&
                "0".equals(SharePreferencesUtils.getConsumeVisit().get(lastSelectInnPos))) {
            llfinance.setVisibility(View.GONE);
            return;
        } else {
            llfinance.setVisibility(View.VISIBLE);
        }
        // Reached when at least one flag is not "0". With log-account "0" and consume "1" the
        // block is hidden but the goods text below is still set.
        if ("0".equals(SharePreferencesUtils.getLogAccountVisit().get(lastSelectInnPos))) {
            llfinance.setVisibility(View.GONE);
        } else {
            llfinance.setVisibility(View.VISIBLE);
            // Each amount goes through Double.valueOf and is formatted to two decimals.
            tvRoomLiuShui.setText(OtherUtils.formatTwoDecimal(Double.valueOf(analysisInit.getFinance().getRoomincome())));
            tvLiuShuiJieYu.setText(OtherUtils.formatTwoDecimal(Double.valueOf(analysisInit.getFinance().getAlltotal())));
            tvQiTaLiuShui.setText(OtherUtils.formatTwoDecimal(Double.valueOf(analysisInit.getFinance().getOtherincome())));
        }
        tvGoods.setText(OtherUtils.formatTwoDecimal(Double.valueOf(analysisInit.getFinance().getGoodsReport())));
    }

    /**
     * Hides the chart section when there is no operate data or the income flag is "0". Otherwise
     * it builds one entry per day, with x as the list index, y as that day's sales and the day
     * bean attached for the marker, then fills in the three totals.
     */
    private void resnycLineChart(AnalysisInit analysisInit, AnalysisInit.OperateBean operateBean) {
        Logger.d(SharePreferencesUtils.getReportIncome());
        Logger.d("lastSelectInnPos:" + lastSelectInnPos);
        Logger.d("0".equals(SharePreferencesUtils.getReportIncome().get(lastSelectInnPos)));
        // The returned flag list is indexed by lastSelectInnPos, the same way the other sections
        // read their flags.
        if (operateBean == null || "0".equals(SharePreferencesUtils.getReportIncome().get(lastSelectInnPos))) {
            llChart.setVisibility(View.GONE);
            tvLineChartDesp.setVisibility(View.GONE);
            return;
        } else {
            llChart.setVisibility(View.VISIBLE);
            tvLineChartDesp.setVisibility(View.VISIBLE);
        }
        ArrayList<Entry> values = new ArrayList<>();

        final List<AnalysisInit.OperateBean.DatedetailBean> datelist = operateBean.getDatedetail();
        // A null detail list leaves the section visible with the previous chart data and totals.
        if (datelist == null) {
            return;
        }
        for (int i = 0; i < datelist.size(); i++) {

            Entry entry = new Entry();
            // x is the list index, so the axis formatter can map a position back to the day's
            // short date.
            entry.setX(i);
            entry.setY((float) (datelist.get(i).getSales()));
            entry.setData(datelist.get(i));
            values.add(entry);
        }
        Logger.d("size-->" + values.size());
        XAxis xAxis = lineChart.getXAxis();
        //设置x轴的显示格式
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                //x轴的显示格式，这里是将float--->int--->String
                //精度处理
                int index = (int) value;
                // Only whole-number positions get a label: 2.0 gives the third day's short date,
                // while 2.5 gives "".
                if (value - index != 0) {
                    return "";
                }
                // With 7 days, position 7.0 is past the last index 6 and gets no label.
                if (value >= datelist.size()) {
                    return "";
                }
                return datelist.get(index).getShortdate();
            }
        });
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Pinning the minimum at 0 makes the filled area start from the baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        lineChart.getAxisRight().setEnabled(false);

        LineDataSet set1;

        set1 = new LineDataSet(values, null);
        set1.enableDashedLine(10f, 5f, 0f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);

        set1.setCircleRadius(2f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        // A form size of 0 hides the data set's legend form.
        set1.setFormSize(0.f);
        // Yellow fill on API 18 and above; black fill below that.
        if (Utils.getSDKInt() >= 18) {
            // 填充部分着色
            set1.setFillColor(Color.YELLOW);
        } else {
            set1.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        // A new marker is built on every refresh; clicking it turns marker drawing off for the
        // line chart, and nothing in this class turns it back on.
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(this, R.layout.item_line_chart_marker_view);
        detailsMarkerView.setChartView(lineChart);
        detailsMarkerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineChart.setDrawMarkerViews(false);
            }
        });
        lineChart.setMarkerView(detailsMarkerView);
        lineChart.setData(data);
        lineChart.invalidate();
        // The totals are read from the same operate bean that was checked for null above.
        tvRoomNums.setText("" + analysisInit.getOperate().getTotalnights());
        // The "¥ " prefix is the first character, which setSpanString enlarges.
        tvYingShou.setText(setSpanString("¥ " + OtherUtils.formatTwoDecimal(Double.valueOf(analysisInit.getOperate().getTotalprice()))));
        tvCheckInRate.setText("" + OtherUtils.formatTwoDecimal(analysisInit.getOperate().getRates()));
    }

    /**
     * Applies a 24 dip absolute size to character 0 only; the true flag makes the size dip. For "¥
     * 1234.50" only "¥" is enlarged.
     */
    private SpannableString setSpanString(String str) {
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(24, true);
        // 首字符使用绝对字号
        ss.setSpan(ass, 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void resnycPieChart(AnalysisInit.ChannelBean channel) {


        // Hides both order-source views when there is no channel data or the channel flag of the
        // selected inn is "0".
        if (channel == null || "0".equals(SharePreferencesUtils.getReportChannel().get(lastSelectInnPos))) {
            tvOrderFrom.setVisibility(View.GONE);
            llOrderFrom.setVisibility(View.GONE);
            return;
        }
        final List<AnalysisInit.ChannelBean.ChanneldetailBean> channeldetail = channel.getChanneldetail();
        tvOrderFrom.setVisibility(View.VISIBLE);
        llOrderFrom.setVisibility(View.VISIBLE);
        // A null detail list leaves the views visible with the previous pie.
        if (channeldetail == null) {
            return;
        }
        this.legendList.clear();
        ArrayList<Integer> colorList = new ArrayList<>();
        legends = new ArrayList<>();
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // The total is summed first so every percent uses the full total. For sales of 30 and 70
        // the total is 100, giving "30.00" and "70.00"; a total of 0 gives 0 for each row.
        double total = 0;
        for (AnalysisInit.ChannelBean.ChanneldetailBean each : channeldetail) total += each.getSales();
        for (int i = 0; i < channeldetail.size(); i++) {
            AnalysisInit.ChannelBean.ChanneldetailBean channeldetailBean = channeldetail.get(i);
            // Each slice carries its channel bean as entry data.
            PieEntry pieEntry = new PieEntry((float) channeldetailBean.getSales(), "", channeldetailBean, 3.0f);
            yValues.add(pieEntry);
            com.welvador.servicemodel.Legend legend = new com.welvador.servicemodel.Legend();
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            legend.color = Color.parseColor(channeldetailBean.getColor());
            // Each row: the channel's share of the sales (LegendAdapter adds "%") and its sales.
            legend.percent = OtherUtils.formatTwoDecimal(total > 0 ? channeldetailBean.getSales() * 100 / total : 0);
            legend.sales = channeldetailBean.getSales();
            legend.channelName = channeldetailBean.getName();
            legends.add(legend);
            // colorList is parallel to yValues, so slice i gets channel i's color.
            colorList.add(Color.parseColor(channeldetailBean.getColor()));
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        //图标块间隙
        dataSet.setSliceSpace(3f);
        //当块被选中时变化的长度
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());//百分比格式
        pieData.setValueTextSize(11f);//设置文字大小
        pieData.setValueTextColor(Color.WHITE); // 设置颜色：
        // The built-in legend is off; gvLegend with LegendAdapter shows the legend instead.
        pieChart.getLegend().setEnabled(false);

        PieChartDetailMarkerView pieChartDetailMarkerView = new PieChartDetailMarkerView(this, R.layout.item_pie_chart_marker_view);
        pieChartDetailMarkerView.setChartView(pieChart);
        pieChart.setMarkerView(pieChartDetailMarkerView);
        // The adapter receives the same entries, marker, chart and grid instances that the pie
        // uses.
        legendAdapter = new LegendAdapter(AnalysisActivity.this, legends, pieChartDetailMarkerView, yValues, pieChart, gvLegend);
        gvLegend.setAdapter(legendAdapter);


        pieChart.setData(pieData);

        // Clears any highlight left over from the previous data.
        pieChart.highlightValues(null);
        pieChart.invalidate();//刷新
        // An empty channel list hides the section again after it was made visible above.
        if (legends.size() == 0) {
            tvOrderFrom.setVisibility(View.GONE);
            llOrderFrom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early on a null or empty list, so the previous picker, if any, stays in place. Names
     * and codes are kept as parallel lists indexed by the picker position.
     */
    private void initDatePicker(final List<AnalysisInit.DatelistBean> datelist) {
        if (datelist == null || datelist.size() <= 0) {
            return;
        }
        final List<String> datelistName = new ArrayList<String>();
        final List<String> dateCodeList = new ArrayList<String>();
        for (AnalysisInit.DatelistBean datelistBean : datelist) {
            datelistName.add(datelistBean.getName());
            dateCodeList.add(datelistBean.getCode());
        }
        dateOptionPicker = new OptionPicker(AnalysisActivity.this, datelistName);
        dateOptionPicker.setCanceledOnTouchOutside(true);
        // lastSelectDate indexes the new list and also chooses the initial title below.
        dateOptionPicker.setSelectedIndex(lastSelectDate);//上次选中位置
        dateOptionPicker.setDividerRatio(0);
        dateOptionPicker.setShadowColor(getResources().getColor(R.color.bg_green), 255);
        dateOptionPicker.setCycleDisable(true);
        dateOptionPicker.setTextSize(18);
        dateOptionPicker.setTitleText(datelistName.get(lastSelectDate));
        dateOptionPicker.setTextColor(Color.WHITE);
        dateOptionPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));

        dateOptionPicker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        dateOptionPicker.setTitleTextColor(getResources().getColor(R.color.bg_green));
        dateOptionPicker.setLabelTextColor(getResources().getColor(R.color.bg_green));
        dateOptionPicker.setUseWeight(true);

        dateOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Saves the picked code and index before requesting, so requestAnalysis sends the
                // new range and the rebuilt picker reselects it.
                datecode = dateCodeList.get(index);
                lastSelectDate = index;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                requestAnalysis();
            }
        });
        dateOptionPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // The title follows the wheel as it scrolls, before any pick is confirmed.
                dateOptionPicker.setTitleText(datelistName.get(index));
            }
        });
    }

    /**
     * Needs both stored lists; otherwise it toasts and leaves innOptionPicker unset.
     */
    private void initInnPicker() {
        if (SharePreferencesUtils.getInnNameList() == null || SharePreferencesUtils.getInnCodeList() == null) {
            Toast.makeText(context, "出错了", Toast.LENGTH_LONG).show();
            return;
        }
        innNameList = SharePreferencesUtils.getInnNameList();
        innCodeList = SharePreferencesUtils.getInnCodeList();
        tvStoreName.setText(SharePreferencesUtils.getInnname());
        String currentInnId = SharePreferencesUtils.getInnId();
        // Finds the position of the stored inn id; with no match lastSelectInnPos keeps its value
        // of 0.
        for (int i = 0; i < innCodeList.size(); i++) {
            if (currentInnId.equals(innCodeList.get(i))) {
                lastSelectInnPos = i;
                break;
            }
        }
        innOptionPicker = new OptionPicker(this, innNameList);
        innOptionPicker.setCanceledOnTouchOutside(true);
        innOptionPicker.setDividerRatio(0);
        innOptionPicker.setShadowColor(getResources().getColor(R.color.bg_green), 255);
        innOptionPicker.setCycleDisable(true);
        innOptionPicker.setTextSize(18);
        innOptionPicker.setSelectedIndex(lastSelectInnPos);
        innOptionPicker.setTextColor(Color.WHITE);
        innOptionPicker.setTitleText(innNameList.get(lastSelectInnPos));

        innOptionPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        innOptionPicker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        innOptionPicker.setTitleTextColor(getResources().getColor(R.color.bg_green));
        innOptionPicker.setUseWeight(true);
        innOptionPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Saves the new inn id and name to preferences so requestAnalysis sends them, and
                // updates lastSelectInnPos before the request so analysisInit reads the new inn's
                // flags.
                tvStoreName.setText(innNameList.get(index));
                SharePreferencesUtils.setInnId(innCodeList.get(index));
                SharePreferencesUtils.setInnname(innNameList.get(index));
                lastSelectInnPos = index;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                requestAnalysis();
            }
        });
        innOptionPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                innOptionPicker.setTitleText(innNameList.get(index));
            }
        });
    }

    /**
     * These AnalysisView callbacks are implemented with empty bodies.
     */
    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void returnNewMessageDisposable(Disposable disposable) {

    }

    @Override
    public void HasNewMessages(boolean isMessage) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity; setting it to
        // null stops later show calls.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true to consume the key; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
