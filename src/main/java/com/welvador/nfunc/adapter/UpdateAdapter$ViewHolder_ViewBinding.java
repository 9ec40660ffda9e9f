package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

/**
 * Binds the holder's tvItem to the tv_item_version TextView in the row and clears it in unbind. A
 * missing or wrongly typed view fails at lookup, and a second unbind throws.
 */
public class UpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpdateAdapter.ViewHolder target;

  @UiThread
  public UpdateAdapter$ViewHolder_ViewBinding(UpdateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item_version, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
