/*
 * Connects a FunctionListAdapter.ViewHolder to its row layout. The constructor finds five views by
 * id, including a ResizableImageView for the expandable image, and stores them in the holder.
 * unbind nulls those fields. unbind may run only once per binding.
 */
package com.welvador.nfunc.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.ResizableImageView;

public class FunctionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder. It becomes null after unbind, which is how repeated unbinds are rejected.
   */
  private FunctionListAdapter.ViewHolder target;

  @UiThread
  public FunctionListAdapter$ViewHolder_ViewBinding(FunctionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", AppCompatImageView.class);
    // The image view is requested as ResizableImageView. A layout that uses another class for
    // iv_image fails this lookup.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ResizableImageView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivArrow = null;
    target.ivImage = null;
    target.clLayout = null;
  }
}
