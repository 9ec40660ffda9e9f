/*
 * Connects a MoreFunctionsAdapter.MoreFuncitonHolder to its image, text and container views by id,
 * and unbind clears them. After unbind, the holder's fields are null and the binding cannot be
 * released again.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class MoreFunctionsAdapter$MoreFuncitonHolder_ViewBinding implements Unbinder {
  private MoreFunctionsAdapter.MoreFuncitonHolder target;

  @UiThread
  public MoreFunctionsAdapter$MoreFuncitonHolder_ViewBinding(
      MoreFunctionsAdapter.MoreFuncitonHolder target, View source) {
    this.target = target;

    target.ivMoreFunctions = Utils.findRequiredViewAsType(source, R.id.iv_more_functions, "field 'ivMoreFunctions'", ImageView.class);
    target.tvMoreFuncitons = Utils.findRequiredViewAsType(source, R.id.tv_more_functions, "field 'tvMoreFuncitons'", TextView.class);
    // llMoreFunctions must be a LinearLayout, because the adapter resizes it on each bind.
    target.llMoreFunctions = Utils.findRequiredViewAsType(source, R.id.ll_more_functions, "field 'llMoreFunctions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFunctionsAdapter.MoreFuncitonHolder target = this.target;
    // target is set to null before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoreFunctions = null;
    target.tvMoreFuncitons = null;
    target.llMoreFunctions = null;
  }
}
