/*
 * Generated ButterKnife binding for HomeActivity. The constructor looks up 26 views by id in the
 * given root, casts each to its declared type and stores it in the activity's field. Six of them
 * get a debouncing click listener that calls onViewClicked with the tapped view. unbind clears all
 * 26 fields and detaches the six listeners, and it can run only once. The activity's field names
 * and types must match the assignments here, or the class does not compile.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * Saved separately for the six clickable views, because unbind nulls the activity's fields
   * before it detaches the listeners. Views bound without a listener need no such copy.
   */
  private View llInnNameView;
  private View ibMakeNoteView;
  private View ibRoomInfoView;
  private View ibLockView;
  private View ibAnalysisView;
  private View btnAddNewOrderView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the activity's decor view as the search root, so this overload works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller bind against any root view, and every lookup below searches
   * only within it.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvInnName = Utils.findRequiredViewAsType(source, R.id.tv_inn_name, "field 'tvInnName'", TextView.class);
    // findRequiredView throws when the id is missing from the layout. Its message names both the
    // field and the click method, so the error points to the binding that failed.
    view = Utils.findRequiredView(source, R.id.ll_inn_name, "field 'llInnName' and method 'onViewClicked'");
    // castView checks the type in a separate step, so a wrong view type is reported against this
    // id and field.
    target.llInnName = Utils.castView(view, R.id.ll_inn_name, "field 'llInnName'", LinearLayout.class);
    llInnNameView = view;
    // All six listeners call the same onViewClicked and pass the tapped view, which is the only
    // thing that tells the six sources apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_make_note, "field 'ibMakeNote' and method 'onViewClicked'");
    target.ibMakeNote = Utils.castView(view, R.id.ib_make_note, "field 'ibMakeNote'", ImageButton.class);
    ibMakeNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_room_info, "field 'ibRoomInfo' and method 'onViewClicked'");
    target.ibRoomInfo = Utils.castView(view, R.id.ib_room_info, "field 'ibRoomInfo'", ImageButton.class);
    ibRoomInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_lock, "field 'ibLock' and method 'onViewClicked'");
    target.ibLock = Utils.castView(view, R.id.ib_lock, "field 'ibLock'", ImageButton.class);
    ibLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_analysis, "field 'ibAnalysis' and method 'onViewClicked'");
    target.ibAnalysis = Utils.castView(view, R.id.ib_analysis, "field 'ibAnalysis'", ImageButton.class);
    ibAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound without listeners, and this class sets no click handling
    // for them.
    target.tvWorkbench = Utils.findRequiredViewAsType(source, R.id.tv_workbench, "field 'tvWorkbench'", TextView.class);
    target.ivWorkbench = Utils.findRequiredViewAsType(source, R.id.iv_workbench, "field 'ivWorkbench'", ImageView.class);
    target.llWorkbench = Utils.findRequiredViewAsType(source, R.id.ll_workbench, "field 'llWorkbench'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    // llMessage is cast to FrameLayout while the other tab containers are LinearLayout, so its
    // field type in HomeActivity must accept a FrameLayout.
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", FrameLayout.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.ivRoomInfo = Utils.findRequiredViewAsType(source, R.id.iv_room_info, "field 'ivRoomInfo'", ImageView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_analysis, "field 'ivAnalysis'", ImageView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // findRequiredView without a cast returns a plain View, so viewHasMessages is assigned with no
    // type check.
    target.viewHasMessages = Utils.findRequiredView(source, R.id.view_has_messsages, "field 'viewHasMessages'");
    // rlHead is cast to LinearLayout, and the cast fails at bind time if the layout uses another
    // type for this id.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.tvMyMessage = Utils.findRequiredViewAsType(source, R.id.tv_my_message, "field 'tvMyMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new_order, "field 'btnAddNewOrder' and method 'onViewClicked'");
    target.btnAddNewOrder = Utils.castView(view, R.id.btn_add_new_order, "field 'btnAddNewOrder'", AppCompatButton.class);
    btnAddNewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Reading target into a local first lets the null check fail fast on a second call, before
    // anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInnName = null;
    target.llInnName = null;
    target.ibMakeNote = null;
    target.ibRoomInfo = null;
    target.ibLock = null;
    target.ibAnalysis = null;
    target.tvWorkbench = null;
    target.ivWorkbench = null;
    target.llWorkbench = null;
    target.tvMessage = null;
    target.ivMessage = null;
    target.llMessage = null;
    target.tvRoomInfo = null;
    target.ivRoomInfo = null;
    target.llRoomInfo = null;
    target.tvAnalysis = null;
    target.ivAnalysis = null;
    target.llAnalysis = null;
    target.tvMine = null;
    target.ivMine = null;
    target.llMine = null;
    target.fragmentContainer = null;
    target.viewHasMessages = null;
    target.rlHead = null;
    target.tvMyMessage = null;
    target.btnAddNewOrder = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity, so
    // the views no longer keep it reachable through them.
    llInnNameView.setOnClickListener(null);
    llInnNameView = null;
    ibMakeNoteView.setOnClickListener(null);
    ibMakeNoteView = null;
    ibRoomInfoView.setOnClickListener(null);
    ibRoomInfoView = null;
    ibLockView.setOnClickListener(null);
    ibLockView = null;
    ibAnalysisView.setOnClickListener(null);
    ibAnalysisView = null;
    btnAddNewOrderView.setOnClickListener(null);
    btnAddNewOrderView = null;
  }
}
