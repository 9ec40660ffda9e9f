/*
 * Binds the lock detail screen's views to fields of a LockDetailActivity and sends clicks on five
 * of them to its onClick method, under ButterKnife's Unbinder contract. The constructor looks up
 * each view by id in a source view, casts it to its widget type and stores it on the activity. The
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once, and afterwards the activity's view fields are null.
 */
package com.welvador.nfunc.ui.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  private LockDetailActivity target;

  /**
   * These are kept only so unbind can clear the click listeners, and ibBackView has no matching
   * field on the activity.
   */
  private View tvStartDateView;
  private View ibStartDateView;
  private View tvEndDateView;
  private View ibEndDateView;
  private View ibBackView;

  public LockDetailActivity_ViewBinding(LockDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  public LockDetailActivity_ViewBinding(final LockDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the id is absent from source, so the layout
    // must contain all nine ids used here.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", AppCompatTextView.class);
    tvStartDateView = view;
    // The debouncing listener drops a click that comes right after another one, then forwards to
    // the activity's single onClick, which must tell the views apart by id.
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
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
    // ibUnLock and btnEditLock are bound as fields only, with no click listener attached here.
    target.ibUnLock = Utils.findRequiredViewAsType(source, R.id.ib_un_lock, "field 'ibUnLock'", AppCompatButton.class);
    target.btnEditLock = Utils.findRequiredViewAsType(source, R.id.btn_edit_lock, "field 'btnEditLock'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvStartDate = null;
    target.ibStartDate = null;
    target.tvEndDate = null;
    target.ibEndDate = null;
    target.etRemark = null;
    target.ibUnLock = null;
    target.btnEditLock = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    ibStartDateView.setOnClickListener(null);
    ibStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    ibEndDateView.setOnClickListener(null);
    ibEndDateView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
