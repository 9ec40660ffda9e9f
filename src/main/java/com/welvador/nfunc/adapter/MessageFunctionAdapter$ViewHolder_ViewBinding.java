/*
 * Connects a MessageFunctionAdapter.ViewHolder to its four row views by id, and unbind clears
 * them. Each lookup checks both that the id exists and that the view has the given class.
 */
package com.welvador.nfunc.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class MessageFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageFunctionAdapter.ViewHolder target;

  @UiThread
  public MessageFunctionAdapter$ViewHolder_ViewBinding(MessageFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", AppCompatImageView.class);
    // ivContent is read from the iv_image id, which must hold an AppCompatImageView.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivContent'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFunctionAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivArrow = null;
    target.ivContent = null;
  }
}
