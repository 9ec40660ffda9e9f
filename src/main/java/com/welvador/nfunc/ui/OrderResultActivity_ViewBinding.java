/*
 * Finds the views of an OrderResultActivity screen inside a source view, stores them into the
 * activity's fields, and sends taps on the back button to the activity's onViewClicked. The
 * constructor must run after the content view is set, because each required lookup throws when an
 * id is missing or has the wrong type. unbind clears those fields and the back button's listener
 * and may be called once only.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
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

public class OrderResultActivity_ViewBinding implements Unbinder {
  private OrderResultActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view7f0901d2;

  public OrderResultActivity_ViewBinding(OrderResultActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception raised when the view is missing or cannot
    // be cast.
    view = Utils.findRequiredView(source, R.id.ib_order_result_back, "field 'ibOrderResultBack' and method 'onViewClicked'");
    target.ibOrderResultBack = Utils.castView(view, R.id.ib_order_result_back, "field 'ibOrderResultBack'", ImageButton.class);
    view7f0901d2 = view;
    // Rapid repeated taps are dropped before the view reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no handler, so each is found and cast in one call.
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.rvOrderResult = Utils.findRequiredViewAsType(source, R.id.rv_order_result, "field 'rvOrderResult'", RecyclerView.class);
    target.svOrderResult = Utils.findRequiredViewAsType(source, R.id.sv_order_result, "field 'svOrderResult'", SpringView.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderResultActivity target = this.target;
    // A second unbind throws rather than failing on the already-nulled button field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibOrderResultBack = null;
    target.tvMyOrder = null;
    target.tvDefaultTitle = null;
    target.btnReload = null;
    target.rvOrderResult = null;
    target.svOrderResult = null;
    target.ivDefaultIcon = null;
    target.tvDefaultText = null;
    target.llDefault = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
