/*
 * Binds LockOrderDialog's three text views and two buttons, and sends clicks from btn_edit,
 * btn_un_lock and ib_close to its onClick. unbind reverses this once. ib_close gets a listener but
 * is not stored in any dialog field, so only this class keeps a reference to it.
 */
package com.welvador.nfunc.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class LockOrderDialog_ViewBinding implements Unbinder {
  private LockOrderDialog target;

  /**
   * The three listener views are kept here for unbind. Each holds the view assigned to it in the
   * constructor; this one holds btn_edit.
   */
  private View view2131296382;

  private View view2131296423;

  private View view2131296705;

  public LockOrderDialog_ViewBinding(final LockOrderDialog target, View source) {
    this.target = target;

    View view;
    target.tvLockRoomName = Utils.findRequiredViewAsType(source, R.id.tv_lock_room_name, "field 'tvLockRoomName'", AppCompatTextView.class);
    target.tvLockTime = Utils.findRequiredViewAsType(source, R.id.tv_lock_time, "field 'tvLockTime'", TextView.class);
    target.tvLockRemark = Utils.findRequiredViewAsType(source, R.id.tv_lock_remark, "field 'tvLockRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_un_lock, "field 'btnUnLock' and method 'onClick'");
    target.btnUnLock = Utils.castView(view, R.id.btn_un_lock, "field 'btnUnLock'", AppCompatButton.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click method only, so no cast is made and no dialog field is set.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClick'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockOrderDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLockRoomName = null;
    target.tvLockTime = null;
    target.tvLockRemark = null;
    target.btnEdit = null;
    target.btnUnLock = null;

    // ib_close can only be cleared through view2131296705, since the dialog has no field for it.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
