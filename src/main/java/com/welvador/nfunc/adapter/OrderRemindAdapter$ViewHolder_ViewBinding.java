/*
 * Fills the tvOrderRemind field of an OrderRemindAdapter holder from its row view and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a TextView. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class OrderRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderRemindAdapter.ViewHolder target;

  public OrderRemindAdapter$ViewHolder_ViewBinding(OrderRemindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderRemind = Utils.findRequiredViewAsType(source, R.id.tv_order_remind, "field 'tvOrderRemind'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRemindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderRemind = null;
  }
}
