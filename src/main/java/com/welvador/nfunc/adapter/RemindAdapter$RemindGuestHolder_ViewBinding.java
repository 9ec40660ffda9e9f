/*
 * Fills the label, order info and order room text fields of a RemindGuestHolder from its row view,
 * and clears them on unbind. Each lookup is required and throws when its id is missing or the view
 * is not a TextView. The first unbind nulls the stored target, which makes any later call throw
 * IllegalStateException.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class RemindAdapter$RemindGuestHolder_ViewBinding implements Unbinder {
  private RemindAdapter.RemindGuestHolder target;

  public RemindAdapter$RemindGuestHolder_ViewBinding(RemindAdapter.RemindGuestHolder target,
      View source) {
    this.target = target;

    target.tvRemindLabel = Utils.findRequiredViewAsType(source, R.id.tv_remind_guest_label, "field 'tvRemindLabel'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderRoom = Utils.findRequiredViewAsType(source, R.id.tv_order_room, "field 'tvOrderRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindAdapter.RemindGuestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindLabel = null;
    target.tvOrderInfo = null;
    target.tvOrderRoom = null;
  }
}
