/*
 * Fills the fragment's five view fields by id from the given root view, each checked against its
 * expected type, and sets them back to null on unbind.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.springview.widget.SpringView;

public class MessageSystemFragment_ViewBinding implements Unbinder {
  private MessageSystemFragment target;

  public MessageSystemFragment_ViewBinding(MessageSystemFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail. The quoted text names the
    // field in that error.
    target.rvSystem = Utils.findRequiredViewAsType(source, R.id.rv_system, "field 'rvSystem'", RecyclerView.class);
    target.svMessage = Utils.findRequiredViewAsType(source, R.id.sv_message, "field 'svMessage'", SpringView.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageSystemFragment target = this.target;
    // Unbinding is allowed only once, because the target reference is cleared below. A second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding holds no reference to
    // the fragment afterward.
    this.target = null;

    target.rvSystem = null;
    target.svMessage = null;
    target.ivDefaultIcon = null;
    target.tvDefaultText = null;
    target.llDefault = null;
  }
}
