/*
 * Fills the six view fields of an OrderAdapter row holder from its inflated row view, and clears
 * them again on unbind. The constructor must run first. unbind can then run once: it nulls the
 * stored target, so a second call finds null and throws IllegalStateException.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  /**
   * Each lookup is required. ButterKnife's Utils throws if the id is absent from source or the
   * view is not of the given class, and names the field in the message.
   */
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGuest = Utils.findRequiredViewAsType(source, R.id.tv_order_guest, "field 'tvGuest'", TextView.class);
    target.tvGuestDrawable = Utils.findRequiredViewAsType(source, R.id.tv_order_guest_drawable, "field 'tvGuestDrawable'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvStatus'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuest = null;
    target.tvGuestDrawable = null;
    target.tvInfo = null;
    target.tvStatus = null;
    target.llOrder = null;
    target.tvCreateTime = null;
  }
}
