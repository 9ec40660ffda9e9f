/*
 * Connects the analysis screen's layout to an AnalysisFragment by looking up each view by its id
 * and storing it in the matching field of that fragment. Three of those views, the start-time
 * button, the end-time button and the date image button, also get a click listener that forwards
 * every click to the fragment's single onViewClicked method. unbind reverses all of this. It must
 * be called at most once after the constructor has run, and it leaves the fragment's view fields
 * null.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welvador.R;
import com.welvador.controls.MiotGridView;

public class AnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AnalysisFragment target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners after
   * the fragment's own fields have been cleared.
   */
  private View btnChooseStartTimeView;

  private View btnChooseEndTimeView;

  private View ibChooseDateView;

  /**
   * Every lookup is required, so if an id is missing from source, or a view has the wrong type,
   * the constructor throws and the fragment is only partly bound. The quoted text names the field
   * in that exception message.
   */
  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    // Stored first, because the listeners below and the later unbind both depend on this
    // reference.
    this.target = target;

    View view;
    // Each lookup finds the view under the id in source, casts it to the given class and assigns
    // it straight into the fragment's package-visible field.
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.tvBusinsessTitle = Utils.findRequiredViewAsType(source, R.id.tv_businsess_title, "field 'tvBusinsessTitle'", TextView.class);
    target.tvLivingDays = Utils.findRequiredViewAsType(source, R.id.tv_living_days, "field 'tvLivingDays'", TextView.class);
    target.tvBusinsessIncome = Utils.findRequiredViewAsType(source, R.id.tv_businsess_income, "field 'tvBusinsessIncome'", TextView.class);
    target.tvOccupancyRate = Utils.findRequiredViewAsType(source, R.id.tv_occupancy_rate, "field 'tvOccupancyRate'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.llBusinsess = Utils.findRequiredViewAsType(source, R.id.ll_businsess, "field 'llBusinsess'", LinearLayout.class);
    target.tvFinanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_finance_title, "field 'tvFinanceTitle'", TextView.class);
    target.tvFinanceAll = Utils.findRequiredViewAsType(source, R.id.tv_finance_all, "field 'tvFinanceAll'", TextView.class);
    target.tvIncomeBalance = Utils.findRequiredViewAsType(source, R.id.tv_income_balance, "field 'tvIncomeBalance'", TextView.class);
    target.tvIncomeNote = Utils.findRequiredViewAsType(source, R.id.tv_income_note, "field 'tvIncomeNote'", TextView.class);
    target.tvIncomeGood = Utils.findRequiredViewAsType(source, R.id.tv_income_good, "field 'tvIncomeGood'", TextView.class);
    target.llFinance = Utils.findRequiredViewAsType(source, R.id.ll_finance, "field 'llFinance'", LinearLayout.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tvChannelTitle'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.gvLegend = Utils.findRequiredViewAsType(source, R.id.gvLegend, "field 'gvLegend'", MiotGridView.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.svAna = Utils.findRequiredViewAsType(source, R.id.sv_ana, "field 'svAna'", ScrollView.class);
    // Clickable views are found untyped first, so the same view can be both cast into the field
    // and given a listener. The description therefore names the method as well as the field.
    view = Utils.findRequiredView(source, R.id.btn_choose_start_time, "field 'btnChooseStartTime' and method 'onViewClicked'");
    target.btnChooseStartTime = Utils.castView(view, R.id.btn_choose_start_time, "field 'btnChooseStartTime'", Button.class);
    // Kept so that unbind can set this button's listener to null.
    btnChooseStartTimeView = view;
    // The debouncing listener ignores clicks that follow too quickly after the previous one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, and that view is the
        // only thing that tells the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_end_time, "field 'btnChooseEndTime' and method 'onViewClicked'");
    target.btnChooseEndTime = Utils.castView(view, R.id.btn_choose_end_time, "field 'btnChooseEndTime'", Button.class);
    btnChooseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups and click-bound lookups are mixed in layout order. Their order does not matter
    // as long as every id exists.
    target.llLayoutChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_layout_choose_date, "field 'llLayoutChooseDate'", LinearLayout.class);
    target.ivNoPieChart = Utils.findRequiredViewAsType(source, R.id.iv_no_pie_chart, "field 'ivNoPieChart'", ImageView.class);
    // Third and last click-bound view, wired the same way as the two time buttons.
    view = Utils.findRequiredView(source, R.id.ib_choose_date, "field 'ibChooseDate' and method 'onViewClicked'");
    target.ibChooseDate = Utils.castView(view, R.id.ib_choose_date, "field 'ibChooseDate'", ImageButton.class);
    ibChooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view references so that they do not outlive the view hierarchy. It then
   * detaches the click listeners, which would otherwise keep holding the fragment.
   */
  @Override
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second call finds target already null and fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, the binding still counts as
    // released.
    this.target = null;

    // Each field is nulled on the local copy, because this.target is already null.
    target.ivDefaultIcon = null;
    target.tvDefaultTitle = null;
    target.tvDefaultText = null;
    target.btnReload = null;
    target.llDefault = null;
    target.tvBusinsessTitle = null;
    target.tvLivingDays = null;
    target.tvBusinsessIncome = null;
    target.tvOccupancyRate = null;
    target.lineChart = null;
    target.llBusinsess = null;
    target.tvFinanceTitle = null;
    target.tvFinanceAll = null;
    target.tvIncomeBalance = null;
    target.tvIncomeNote = null;
    target.tvIncomeGood = null;
    target.llFinance = null;
    target.tvChannelTitle = null;
    target.pieChart = null;
    target.gvLegend = null;
    target.llChannel = null;
    target.llContainer = null;
    target.svAna = null;
    target.btnChooseStartTime = null;
    target.btnChooseEndTime = null;
    target.llLayoutChooseDate = null;
    target.ivNoPieChart = null;
    target.ibChooseDate = null;

    // Removing each listener drops the anonymous class's reference to the fragment. The stored
    // views are then nulled as well.
    btnChooseStartTimeView.setOnClickListener(null);
    btnChooseStartTimeView = null;
    btnChooseEndTimeView.setOnClickListener(null);
    btnChooseEndTimeView = null;
    ibChooseDateView.setOnClickListener(null);
    ibChooseDateView = null;
  }
}
