/*
 * Butter Knife view binding for the room-type view holder: the constructor finds the ll_room_type
 * view in the item view and stores it on the holder, and unbind clears that field again.
 */
package com.welvador.nfunc.ui.lock;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class LockChooseRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LockChooseRoomAdapter.ViewHolder target;

  public LockChooseRoomAdapter$ViewHolder_ViewBinding(LockChooseRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llRoomType = Utils.findRequiredViewAsType(source, R.id.ll_room_type, "field 'llRoomType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LockChooseRoomAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomType = null;
  }
}
