/*
 * Binds LockSettingActivity's annotated fields to views from its layout and routes their clicks to
 * target.onClick. The constructor looks up each view by id, casts it to the field's type and
 * stores it. Each clickable view is also kept in a local field and given a debouncing listener.
 * unbind undoes this by nulling the activity's fields and removing those listeners, and it may run
 * only once per binding.
 */
package com.welvador.nfunc.ui.lock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class LockSettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared and makes a second unbind throw.
   */
  private LockSettingActivity target;

  /**
   * These references let unbind remove the listeners after the activity's own fields have been
   * nulled. The back button, which has no activity field, also gets one here.
   */
  private View tvStartDateView;
  private View ibStartDateView;
  private View tvEndDateView;
  private View ibEndDateView;
  private View tvRoomListView;
  private View ibRoomListView;
  private View ibLockView;
  private View ibUnLockView;
  private View backView;

  public LockSettingActivity_ViewBinding(LockSettingActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public LockSettingActivity_ViewBinding(final LockSettingActivity target, View source) {
    this.target = target;

    View view;
    // ibAdd is bound without a listener. The activity only hides it.
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", AppCompatTextView.class);
    tvStartDateView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished being handled, then forwards to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_start_date, "field 'ibStartDate' and method 'onClick'");
    target.ibStartDate = Utils.castView(view, R.id.ib_start_date, "field 'ibStartDate'", AppCompatImageButton.class);
    ibStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", AppCompatTextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_end_date, "field 'ibEndDate' and method 'onClick'");
    target.ibEndDate = Utils.castView(view, R.id.ib_end_date, "field 'ibEndDate'", AppCompatImageButton.class);
    ibEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_list, "field 'tvRoomList' and method 'onClick'");
    target.tvRoomList = Utils.castView(view, R.id.tv_room_list, "field 'tvRoomList'", AppCompatTextView.class);
    tvRoomListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_room_list, "field 'ibRoomList' and method 'onClick'");
    target.ibRoomList = Utils.castView(view, R.id.ib_room_list, "field 'ibRoomList'", AppCompatImageButton.class);
    ibRoomListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_lock, "field 'ibLock' and method 'onClick'");
    target.ibLock = Utils.castView(view, R.id.ib_lock, "field 'ibLock'", AppCompatImageButton.class);
    ibLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_un_lock, "field 'ibUnLock' and method 'onClick'");
    target.ibUnLock = Utils.castView(view, R.id.ib_un_lock, "field 'ibUnLock'", AppCompatImageButton.class);
    ibUnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnEditLock gets no listener here because its clicks are handled by the RxView subscription
    // in initData.
    target.btnEditLock = Utils.findRequiredViewAsType(source, R.id.btn_edit_lock, "field 'btnEditLock'", AppCompatButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
    // The back button only gets a click handler and no field, so its view is held only in backView
    // for later cleanup.
    view = Utils.findRequiredView(source, R.id.ib_normal_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockSettingActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later use of the views in the activity fails as a null reference.
    target.ibAdd = null;
    target.tvStartDate = null;
    target.ibStartDate = null;
    target.tvEndDate = null;
    target.ibEndDate = null;
    target.tvRoomList = null;
    target.ibRoomList = null;
    target.ibLock = null;
    target.ibUnLock = null;
    target.btnEditLock = null;
    target.tvTitle = null;
    target.etRemark = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    ibStartDateView.setOnClickListener(null);
    ibStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    ibEndDateView.setOnClickListener(null);
    ibEndDateView = null;
    tvRoomListView.setOnClickListener(null);
    tvRoomListView = null;
    ibRoomListView.setOnClickListener(null);
    ibRoomListView = null;
    ibLockView.setOnClickListener(null);
    ibLockView = null;
    ibUnLockView.setOnClickListener(null);
    ibUnLockView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
