/*
 * Binds the six row views of a ChatSearchListAdapter.ViewHolder by resource id and later releases
 * them. The constructor assigns each holder field from source. unbind sets the same fields to null
 * so the holder drops its view references. A second unbind throws instead of clearing anything
 * again.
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

public class ChatSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind, which is how a repeated unbind is detected.
   */
  private ChatSearchListAdapter.ViewHolder target;

  @UiThread
  public ChatSearchListAdapter$ViewHolder_ViewBinding(ChatSearchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not of the given class.
    // The quoted field name labels that failure.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", AppCompatTextView.class);
    target.clChat = Utils.findRequiredViewAsType(source, R.id.cl_chat, "field 'clChat'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchListAdapter.ViewHolder target = this.target;
    // Calling unbind twice reaches this check with a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.tvMessageCount = null;
    target.clChat = null;
  }
}
