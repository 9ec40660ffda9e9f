/*
 * Connects a HourOrderAdapter.ViewHolder to its row views. The constructor finds six views by id
 * under the source view and stores them in the holder. unbind nulls those fields and drops the
 * holder.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class HourOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HourOrderAdapter.ViewHolder target;

  @UiThread
  public HourOrderAdapter$ViewHolder_ViewBinding(HourOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.clHourOrder = Utils.findRequiredViewAsType(source, R.id.cl_hour_order, "field 'clHourOrder'", ConstraintLayout.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", AppCompatTextView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    // viewTriangle is looked up without a class check because the holder field is a plain View.
    target.viewTriangle = Utils.findRequiredView(source, R.id.view_triangle, "field 'viewTriangle'");
    // llItem comes from the ll_hour_order_item id and clHourOrder comes from cl_hour_order. Each
    // must match the class given here, or the lookup throws.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_hour_order_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourOrderAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHourOrder = null;
    target.tvGuestName = null;
    target.tvChannelName = null;
    target.tvTime = null;
    target.viewTriangle = null;
    target.llItem = null;
  }
}
