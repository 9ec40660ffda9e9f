/*
 * Fills the tvAddOrder field of a RemindAddOrderHolder from its row view, throwing if the id is
 * absent or the view is not a TextView. unbind nulls the field and the stored target, so a second
 * call finds no target and throws IllegalStateException.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class RemindAdapter$RemindAddOrderHolder_ViewBinding implements Unbinder {
  private RemindAdapter.RemindAddOrderHolder target;

  public RemindAdapter$RemindAddOrderHolder_ViewBinding(RemindAdapter.RemindAddOrderHolder target,
      View source) {
    this.target = target;

    target.tvAddOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_order, "field 'tvAddOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindAdapter.RemindAddOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddOrder = null;
  }
}
