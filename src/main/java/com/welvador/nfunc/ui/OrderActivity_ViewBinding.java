/*
 * Finds the views of an OrderActivity screen inside a source view, stores them into the activity's
 * fields, and routes taps on four of them to the activity's onViewClicked. The constructor must
 * run after the activity's content is set, because each required lookup throws when the id is
 * absent or of the wrong type. Each clickable view is also kept in a field of this object so that
 * unbind can later detach its listener. unbind clears the activity's fields and the listeners, and
 * it may be called once only.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.springview.widget.SpringView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the next three fields do the same
   * for their own views.
   */
  private View view7f0901d1;

  private View view7f090574;

  private View view7f090177;

  private View view7f0901d9;

  /**
   * Binds against the window's decor view, so setContentView must already have run or every lookup
   * below fails.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.ib_order_back, "field 'ibOrderBack' and method 'onViewClicked'");
    target.ibOrderBack = Utils.castView(view, R.id.ib_order_back, "field 'ibOrderBack'", ImageButton.class);
    view7f0901d1 = view;
    // The debouncing listener drops rapid repeated taps before forwarding the view to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onViewClicked'");
    target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view7f090574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_search, "field 'etOrderSearch' and method 'onViewClicked'");
    target.etOrderSearch = Utils.castView(view, R.id.et_order_search, "field 'etOrderSearch'", EditText.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_shaiXuan, "field 'ibShaiXuan' and method 'onViewClicked'");
    target.ibShaiXuan = Utils.castView(view, R.id.ib_shaiXuan, "field 'ibShaiXuan'", ImageButton.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibOrderBack = null;
    target.tvDefaultTitle = null;
    target.btnReload = null;
    target.rvOrder = null;
    target.svOrder = null;
    target.tvStoreName = null;
    target.etOrderSearch = null;
    target.ibShaiXuan = null;
    target.ivDefaultIcon = null;
    target.tvDefaultText = null;
    target.llDefault = null;

    // Removing the listener drops the anonymous listener's hold on the activity once the bindings
    // are cleared.
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
