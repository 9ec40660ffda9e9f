/*
 * Looks up each of RoomInfoActivity's ten bound views in the given root and assigns it to the
 * matching field. It throws if an id is missing or a view has the wrong type. No click listeners
 * are attached here, so unbind has nothing to detach and only clears the fields.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.roominfo.ScrollablePanel;

public class RoomInfoActivity_ViewBinding implements Unbinder {
  private RoomInfoActivity target;

  public RoomInfoActivity_ViewBinding(RoomInfoActivity target) {
    // Searches from the window's decor view, which contains the layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public RoomInfoActivity_ViewBinding(RoomInfoActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvInnName = Utils.findRequiredViewAsType(source, R.id.tv_inn_name, "field 'tvInnName'", TextView.class);
    target.rlInn = Utils.findRequiredViewAsType(source, R.id.rl_inn, "field 'rlInn'", RelativeLayout.class);
    target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.ib_calendar, "field 'ibCalendar'", ImageButton.class);
    target.topMenu = Utils.findRequiredViewAsType(source, R.id.topMenu, "field 'topMenu'", RelativeLayout.class);
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tvSelectRoomName = Utils.findRequiredViewAsType(source, R.id.tv_selectRoomName, "field 'tvSelectRoomName'", TextView.class);
    target.llMultipleLayout = Utils.findRequiredViewAsType(source, R.id.ll_multipleLayout, "field 'llMultipleLayout'", LinearLayout.class);
    target.btnRefesh = Utils.findRequiredViewAsType(source, R.id.btnRefesh, "field 'btnRefesh'", ImageButton.class);
  }

  /**
   * Clears the target first, so a repeated call fails with IllegalStateException instead of
   * nulling the fields twice.
   */
  @Override
  public void unbind() {
    RoomInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvInnName = null;
    target.rlInn = null;
    target.ibCalendar = null;
    target.topMenu = null;
    target.scrollablePanel = null;
    target.btnOk = null;
    target.tvSelectRoomName = null;
    target.llMultipleLayout = null;
    target.btnRefesh = null;
  }
}
