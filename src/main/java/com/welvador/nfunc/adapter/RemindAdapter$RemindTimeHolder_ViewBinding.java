/*
 * Fills the five text fields of a RemindTimeHolder (remind time, type, guest name, phone and
 * content) from its row view, and clears them on unbind. Each lookup is required: a missing id, or
 * a view that is not a TextView, makes the constructor throw with the field name in the message.
 * unbind works once; it nulls the stored target first, so a repeated call throws
 * IllegalStateException.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class RemindAdapter$RemindTimeHolder_ViewBinding implements Unbinder {
  private RemindAdapter.RemindTimeHolder target;

  public RemindAdapter$RemindTimeHolder_ViewBinding(RemindAdapter.RemindTimeHolder target,
      View source) {
    this.target = target;

    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.tvRemindType = Utils.findRequiredViewAsType(source, R.id.tv_remind_type, "field 'tvRemindType'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_remind_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tv_remind_guest_phone, "field 'tvGuestPhone'", TextView.class);
    target.tvGuestContent = Utils.findRequiredViewAsType(source, R.id.tv_remind_guest_content, "field 'tvGuestContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindAdapter.RemindTimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTime = null;
    target.tvRemindType = null;
    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvGuestContent = null;
  }
}
