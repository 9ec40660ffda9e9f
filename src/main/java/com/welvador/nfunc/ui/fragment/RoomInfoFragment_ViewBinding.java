/*
 * Binds a RoomInfoFragment to its layout. The constructor resolves ten required views by id into
 * the fragment's fields and hooks a debounced listener on the btn_no_room view that forwards
 * clicks to the fragment's onViewClicked. Unbind reverses all of this and can run only once.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvador.R;
import com.welvador.nfunc.widget.roominfo.ScrollablePanel;

public class RoomInfoFragment_ViewBinding implements Unbinder {
  private RoomInfoFragment target;

  /**
   * Only the no-room button gets a listener, and the fragment has no field for it, so this
   * reference is what unbind uses to detach it.
   */
  private View btnNoRoomView;

  public RoomInfoFragment_ViewBinding(final RoomInfoFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the expected class (such as the custom
    // ScrollablePanel), makes the lookup throw and leaves the earlier fields assigned.
    target.btnRefesh = Utils.findRequiredViewAsType(source, R.id.btnRefesh, "field 'btnRefesh'", FloatingActionButton.class);
    target.btnChoosed = Utils.findRequiredViewAsType(source, R.id.btnChoosed, "field 'btnChoosed'", FloatingActionButton.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    // btnReload is only stored here; this class attaches no listener to it.
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    target.llNoRoom = Utils.findRequiredViewAsType(source, R.id.ll_no_room, "field 'llNoRoom'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_no_room, "method 'onViewClicked'");
    btnNoRoomView = view;
    // Every click on the button reaches onViewClicked with the button as v, except clicks the
    // debouncer drops right after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomInfoFragment target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefesh = null;
    target.btnChoosed = null;
    target.ivDefaultIcon = null;
    target.tvDefaultText = null;
    target.llDefault = null;
    target.flContainer = null;
    target.tvDefaultTitle = null;
    target.btnReload = null;
    target.scrollablePanel = null;
    target.llNoRoom = null;

    // Detaching the listener drops the reference to the fragment that the button's listener
    // captured.
    btnNoRoomView.setOnClickListener(null);
    btnNoRoomView = null;
  }
}
