/*
 * Binds LogActivity's views and its three click targets, all of which forward to onViewClicked.
 * Each clickable view is also kept in a private field, so unbind can remove its listener after
 * nulling the activity's fields.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.springview.widget.SpringView;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  private View view2131297591;

  private View view2131297113;

  private View view2131296346;

  public LogActivity_ViewBinding(LogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    View view;
    // The view is fetched once as a plain View, so the same reference is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_operator_name, "field 'tvOperatorName' and method 'onViewClicked'");
    target.tvOperatorName = Utils.castView(view, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    view2131297591 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // passing them on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rlNav, "field 'rlNav'", RelativeLayout.class);
    target.ivTopLine = Utils.findRequiredViewAsType(source, R.id.ivTopLine, "field 'ivTopLine'", ImageView.class);
    target.tvLogDate = Utils.findRequiredViewAsType(source, R.id.tvLogDate, "field 'tvLogDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLogTopSelect, "field 'rlLogTopSelect' and method 'onViewClicked'");
    target.rlLogTopSelect = Utils.castView(view, R.id.rlLogTopSelect, "field 'rlLogTopSelect'", RelativeLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoLogs = Utils.findRequiredViewAsType(source, R.id.tvNoLogs, "field 'tvNoLogs'", TextView.class);
    target.rvInnLog = Utils.findRequiredViewAsType(source, R.id.rvInnLog, "field 'rvInnLog'", RecyclerView.class);
    target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_log, "field 'svLog'", SpringView.class);
    // The close button gets only a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.btnCloseLog, "method 'onViewClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView2 = null;
    target.tvOperatorName = null;
    target.rlMenu = null;
    target.linearLayout1 = null;
    target.rlNav = null;
    target.ivTopLine = null;
    target.tvLogDate = null;
    target.rlLogTopSelect = null;
    target.tvNoLogs = null;
    target.rvInnLog = null;
    target.svLog = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
