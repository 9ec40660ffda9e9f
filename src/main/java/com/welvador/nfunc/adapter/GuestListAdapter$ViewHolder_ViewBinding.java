/*
 * Connects a GuestListAdapter.ViewHolder to the views of one row. The constructor finds each view
 * by id under the source view and stores it in the holder's fields. unbind nulls the same six
 * fields and drops the holder, so each binding can be released only once.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class GuestListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuestListAdapter.ViewHolder target;

  @UiThread
  public GuestListAdapter$ViewHolder_ViewBinding(GuestListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tvLastDate'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    // cvGuest is read from the ll_item_guest id, so the view carrying that id must be a CardView.
    target.cvGuest = Utils.findRequiredViewAsType(source, R.id.ll_item_guest, "field 'cvGuest'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestListAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuestName = null;
    target.tvLastDate = null;
    target.tvTotalPrice = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.cvGuest = null;
  }
}
