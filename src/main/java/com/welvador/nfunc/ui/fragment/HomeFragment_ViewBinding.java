/*
 * Connects the home screen layout to a HomeFragment by looking up seven views by id into its
 * fields. unbind clears them again and may be called only once.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.WorkBenchScrollView;
import com.stx.xhb.androidx.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Every view is required, so a missing id or wrong view type throws here. The quoted text names
   * the field in the exception message.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rvReminds = Utils.findRequiredViewAsType(source, R.id.rv_reminds, "field 'rvReminds'", RecyclerView.class);
    target.rvMoreFunctions = Utils.findRequiredViewAsType(source, R.id.rv_more_functions, "field 'rvMoreFunctions'", RecyclerView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    target.llRemindTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_remind_top_layout, "field 'llRemindTopLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_work_bench, "field 'scrollView'", WorkBenchScrollView.class);
    target.llRemindTopSuspensionLayout = Utils.findRequiredViewAsType(source, R.id.ll_remind_top_suspension_layout, "field 'llRemindTopSuspensionLayout'", LinearLayout.class);
    target.clAllOrder = Utils.findRequiredViewAsType(source, R.id.cl_all_order, "field 'clAllOrder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Repeated calls are rejected because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment outlive its view hierarchy without holding on to it.
    target.rvReminds = null;
    target.rvMoreFunctions = null;
    target.xBanner = null;
    target.llRemindTopLayout = null;
    target.scrollView = null;
    target.llRemindTopSuspensionLayout = null;
    target.clAllOrder = null;
  }
}
