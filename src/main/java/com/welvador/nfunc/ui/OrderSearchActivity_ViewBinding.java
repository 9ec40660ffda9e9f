/*
 * Connects the views in OrderSearchActivity's layout to its fields and routes clicks on the back,
 * search and clear-history buttons to onViewClicked. unbind undoes all of this. Each required
 * lookup throws if the id is missing or the view has the wrong type, and the quoted string names
 * the field for that error message. The three clickable views are also kept in fields here so
 * unbind can detach their listeners.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.FlowLayout;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  /**
   * Held only so unbind can remove the click listener from this view later.
   */
  private View ibOrderBackView;
  private View btnSearchView;
  private View ibClearHistoryView;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_order_back, "field 'ibOrderBack' and method 'onViewClicked'");
    target.ibOrderBack = Utils.castView(view, R.id.ib_order_back, "field 'ibOrderBack'", ImageButton.class);
    ibOrderBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call, so a double tap
    // on back does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the others bound without a listener need no saved reference, because unbind
    // only clears their target fields.
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_history, "field 'ibClearHistory' and method 'onViewClicked'");
    target.ibClearHistory = Utils.castView(view, R.id.ib_clear_history, "field 'ibClearHistory'", ImageButton.class);
    ibClearHistoryView = view;
    // The clear-history click opens the confirmation dialog in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
  }

  /**
   * A second call throws, because target is cleared first and the method checks for that. The
   * listeners capture target, so they are detached from the views at the end to drop the views'
   * hold on the activity.
   */
  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibOrderBack = null;
    target.tvMyOrder = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.flHistory = null;
    target.llHistorySearch = null;
    target.ivDefaultIcon = null;
    target.tvDefaultText = null;
    target.llDefault = null;
    target.ibClearHistory = null;
    target.tvDefaultTitle = null;
    target.btnReload = null;

    ibOrderBackView.setOnClickListener(null);
    ibOrderBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ibClearHistoryView.setOnClickListener(null);
    ibClearHistoryView = null;
  }
}
