package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

/**
 * Looks up the four views of a SystemListAdapter.ViewHolder by id in the row's root view and
 * assigns them to the holder's fields; unbind clears them. Each lookup fails with the field name
 * if the view is absent or has another type, and a second unbind throws because target is already
 * null.
 */
public class SystemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemListAdapter.ViewHolder target;

  @UiThread
  public SystemListAdapter$ViewHolder_ViewBinding(SystemListAdapter.ViewHolder target, View source) {
    this.target = target;

    // rl_history is the marker the adapter shows or hides on each row.
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHistory = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
