/*
 * Connects each view field of a SubmitOrderAdapter.ViewHolder to the view with the matching id
 * inside the row's root view, and clears those fields again later. The constructor fills all eight
 * fields at once. unbind nulls them and drops the holder, so a second unbind call fails instead of
 * passing silently.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class SubmitOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubmitOrderAdapter.ViewHolder target;

  @UiThread
  public SubmitOrderAdapter$ViewHolder_ViewBinding(SubmitOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an error naming the field when the id is absent or
    // the view has another type, so a layout missing any of these ids breaks when the row is
    // created rather than later.
    target.ibRemoveItem = Utils.findRequiredViewAsType(source, R.id.btnRemoveItem, "field 'ibRemoveItem'", ImageButton.class);
    target.rlCheckInDate = Utils.findRequiredViewAsType(source, R.id.rlCheckInDate, "field 'rlCheckInDate'", RelativeLayout.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tvCheckInDate, "field 'tvCheckInDate'", TextView.class);
    target.rlRoomType = Utils.findRequiredViewAsType(source, R.id.rlRoomType, "field 'rlRoomType'", RelativeLayout.class);
    target.spRoomType = Utils.findRequiredViewAsType(source, R.id.spRoomType, "field 'spRoomType'", Spinner.class);
    // The field llNights is a LinearLayout bound to the id rlNights, so the view under that id
    // must be a LinearLayout or this lookup fails.
    target.llNights = Utils.findRequiredViewAsType(source, R.id.rlNights, "field 'llNights'", LinearLayout.class);
    target.spNights = Utils.findRequiredViewAsType(source, R.id.spNights, "field 'spNights'", Spinner.class);
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.etTotalPrice, "field 'etTotalPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRemoveItem = null;
    target.rlCheckInDate = null;
    target.tvCheckInDate = null;
    target.rlRoomType = null;
    target.spRoomType = null;
    target.llNights = null;
    target.spNights = null;
    target.etTotalPrice = null;
  }
}
