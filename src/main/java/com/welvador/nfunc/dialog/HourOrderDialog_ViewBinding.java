/*
 * Binds the views of an inflated HourOrderDialog layout into the dialog's fields, sends clicks
 * from eight of them to the dialog's single onClick method, and undoes all of it on unbind. The
 * constructor finds each view under the given source view by resource id. Butter Knife's required
 * lookups throw if a view is missing or has the wrong class. The binding keeps its own reference
 * to every view that got a listener. unbind may run only once after construction: it clears the
 * dialog's fields first, then removes the listeners through those kept references.
 */
package com.welvador.nfunc.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class HourOrderDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private HourOrderDialog target;

  /**
   * The eight View fields below hold the clickable views apart from the dialog's fields, so unbind
   * can still reach them after it has nulled the dialog's references. Which view each one holds
   * follows from its assignment in the constructor; this one holds tv_phone.
   */
  private View view2131296490;

  private View view2131296489;

  private View view2131296491;

  private View view2131296492;

  private View view2131296493;

  private View view2131296494;

  private View view2131296496;

  private View view2131296382;

  /**
   * source must be the root of the inflated layout. Every lookup is required, and the steps run in
   * order. If the layout lacks any of these ids or holds a different view class, the constructor
   * throws, and the fields assigned before that point stay set.
   */
  public HourOrderDialog_ViewBinding(final HourOrderDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast to the field's type, stored in a
    // listener field, then given its listener.
    View view;
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rl_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'ivChannel'", ImageView.class);
    target.tvInnCustomLogo = Utils.findRequiredViewAsType(source, R.id.tvInnCustomLogo, "field 'tvInnCustomLogo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    view2131296490 = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, so the dialog has to tell the views
        // apart itself, for example by view id.
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", AppCompatTextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvChannelOrderId = Utils.findRequiredViewAsType(source, R.id.tv_channel_order_id, "field 'tvChannelOrderId'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_turn_to_some, "field 'btnTurnToSome' and method 'onClick'");
    target.btnTurnToSome = Utils.castView(view, R.id.btn_turn_to_some, "field 'btnTurnToSome'", AppCompatButton.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineEdit and lineDelete are found without a type cast, so any view class is accepted at
    // these two ids.
    target.lineEdit = Utils.findRequiredView(source, R.id.line_edit, "field 'lineEdit'");
    target.lineDelete = Utils.findRequiredView(source, R.id.line_delete, "field 'lineDelete'");
    view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btnCheckIn' and method 'onClick'");
    target.btnCheckIn = Utils.castView(view, R.id.btn_check_in, "field 'btnCheckIn'", AppCompatButton.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btnCheckOut' and method 'onClick'");
    target.btnCheckOut = Utils.castView(view, R.id.btn_check_out, "field 'btnCheckOut'", AppCompatButton.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field ibClose is bound to the id close, not to an id matching its name, and it must be
    // an AppCompatImageButton.
    view = Utils.findRequiredView(source, R.id.close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.close, "field 'ibClose'", AppCompatImageButton.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderRoom = Utils.findRequiredViewAsType(source, R.id.ll_order_room, "field 'llOrderRoom'", LinearLayout.class);
    target.tvOrderRoom = Utils.findRequiredViewAsType(source, R.id.tv_order_room, "field 'tvOrderRoom'", TextView.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'llOrderTime'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rvOrderRemind = Utils.findRequiredViewAsType(source, R.id.rv_order_remind, "field 'rvOrderRemind'", RecyclerView.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_order_remark, "field 'llOrderRemark'", LinearLayout.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvRoomFee = Utils.findRequiredViewAsType(source, R.id.tv_room_fee, "field 'tvRoomFee'", TextView.class);
    target.tvAdvance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'tvAdvance'", TextView.class);
    target.tvCollections = Utils.findRequiredViewAsType(source, R.id.tv_collections, "field 'tvCollections'", TextView.class);
    // The last clickable view, stored in view2131296382. That name is used as it stands, with no
    // link to any other view.
    view = Utils.findRequiredView(source, R.id.iv_order_about, "field 'ivAbout' and method 'onClick'");
    target.ivAbout = Utils.castView(view, R.id.iv_order_about, "field 'ivAbout'", ImageView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvOtherConsume = Utils.findRequiredViewAsType(source, R.id.tv_other_consume, "field 'tvOtherConsume'", TextView.class);
    target.clLayoutBtn = Utils.findRequiredViewAsType(source, R.id.cl_layout_btn, "field 'clLayoutBtn'", ConstraintLayout.class);
    target.nsvCenter = Utils.findRequiredViewAsType(source, R.id.nsv_center, "field 'nsvCenter'", NestedScrollView.class);
    // The last binding. The constructor leaves the dialog with 33 bound fields and eight click
    // listeners.
    target.clDialog = Utils.findRequiredViewAsType(source, R.id.cl_dialog, "field 'clDialog'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before any other work. A second unbind call
    // then finds null and throws IllegalStateException instead of touching the dialog again.
    HourOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 33 fields the constructor set, so the dialog holds no view references
    // after unbind.
    target.rvOrderList = null;
    target.ivChannel = null;
    target.tvInnCustomLogo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCity = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.tvChannelOrderId = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.btnTurnToSome = null;
    target.lineEdit = null;
    target.lineDelete = null;
    target.btnCheckIn = null;
    target.btnCheckOut = null;
    target.ibClose = null;
    target.llOrderRoom = null;
    target.tvOrderRoom = null;
    target.llOrderTime = null;
    target.tvOrderTime = null;
    target.rvOrderRemind = null;
    target.llOrderRemark = null;
    target.tvOrderRemark = null;
    target.tvRoomFee = null;
    target.tvAdvance = null;
    target.tvCollections = null;
    target.ivAbout = null;
    target.tvDeposit = null;
    target.tvOtherConsume = null;
    target.clLayoutBtn = null;
    target.nsvCenter = null;
    target.clDialog = null;

    // Listeners are removed through this class's own references, because the dialog's fields were
    // nulled above. Each reference is nulled right after its listener is removed.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
