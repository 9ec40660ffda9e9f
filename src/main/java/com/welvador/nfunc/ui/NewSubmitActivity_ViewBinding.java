/*
 * Looks up NewSubmitActivity's views in a layout tree, stores them in its fields, and hooks nine
 * click sources to its onClick. Six of the clickable views also get a field; btn_add_record,
 * ib_back and btn_close are reached only through their kept view. Every listener passes the tapped
 * view to the same onClick, so the activity must tell the nine apart by id. unbind() needs the
 * constructor to have finished: it nulls all 32 fields and then detaches the nine listeners
 * through the kept views.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.controls.ColorChooserV2;
import com.welvador.controls.OrderColorChooser;
import com.welvador.nfunc.widget.SwitchView;

/**
 * Puts the views of NewSubmitActivity's layout into its fields and sends the clicks that its
 * @OnClick names to its single onClick. unbind clears both and may run only once.
 */
public class NewSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what makes a second unbind throw.
   */
  private NewSubmitActivity target;

  /**
   * One kept view per click source, used only by unbind to remove its listener; three of them, for
   * record, back and close, have no matching field in the activity.
   */
  private View btnAddGuestView;

  private View btnAddOrderView;

  private View btnAddConsumeView;

  private View btnAddRemindView;

  private View btnAddRecordView;

  private View ibBackView;

  private View btnCloseView;

  private View llStaffView;

  private View btnTurnCancelView;

  /**
   * Searches the whole window from the decor view, so it must run once the activity's content view
   * is set.
   */
  public NewSubmitActivity_ViewBinding(NewSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in this order and stop at the first failure. A missing id throws from
   * findRequiredView or findRequiredViewAsType, and a view of the wrong class throws from the
   * cast; the message names the field.
   */
  public NewSubmitActivity_ViewBinding(final NewSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.llLayoutGuest = Utils.findRequiredViewAsType(source, R.id.ll_layout_guest, "field 'llLayoutGuest'", LinearLayout.class);
    target.llLayoutOrder = Utils.findRequiredViewAsType(source, R.id.ll_layout_order, "field 'llLayoutOrder'", LinearLayout.class);
    target.llLayoutConsume = Utils.findRequiredViewAsType(source, R.id.ll_layout_consume, "field 'llLayoutConsume'", LinearLayout.class);
    // Click views with a field are looked up untyped, cast (to LinearLayout, or Button for
    // btnTurnCancel), kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_guest, "field 'btnAddGuest' and method 'onClick'");
    target.btnAddGuest = Utils.castView(view, R.id.btn_add_guest, "field 'btnAddGuest'", LinearLayout.class);
    btnAddGuestView = view;
    // Debounced, so a tap that follows an accepted one too closely is ignored. The same listener
    // form repeats for every click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btnAddOrder' and method 'onClick'");
    target.btnAddOrder = Utils.castView(view, R.id.btn_add_order, "field 'btnAddOrder'", LinearLayout.class);
    btnAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_consume, "field 'btnAddConsume' and method 'onClick'");
    target.btnAddConsume = Utils.castView(view, R.id.btn_add_consume, "field 'btnAddConsume'", LinearLayout.class);
    btnAddConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler get a typed lookup only, and nothing is kept for unbind.
    target.btnCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btnCheckIn'", Button.class);
    target.btnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    target.tvAllRoomPrice = Utils.findRequiredViewAsType(source, R.id.yv_all_room_price, "field 'tvAllRoomPrice'", TextView.class);
    target.tvAllConsumePrice = Utils.findRequiredViewAsType(source, R.id.tv_all_consume_price, "field 'tvAllConsumePrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.tvToPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_to_pay_price, "field 'tvToPayPrice'", TextView.class);
    target.llLayoutCashier = Utils.findRequiredViewAsType(source, R.id.ll_layout_cashier, "field 'llLayoutCashier'", LinearLayout.class);
    target.llLayoutRemind = Utils.findRequiredViewAsType(source, R.id.ll_layout_remind, "field 'llLayoutRemind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_remind, "field 'btnAddRemind' and method 'onClick'");
    target.btnAddRemind = Utils.castView(view, R.id.btn_add_remind, "field 'btnAddRemind'", LinearLayout.class);
    btnAddRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    target.widgetChannelChooser = Utils.findRequiredViewAsType(source, R.id.widgetChannelChooser, "field 'widgetChannelChooser'", OrderColorChooser.class);
    target.llColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_color_layout, "field 'llColorLayout'", LinearLayout.class);
    target.widgetColorChooserV2 = Utils.findRequiredViewAsType(source, R.id.widget_color_chooser_v2, "field 'widgetColorChooserV2'", ColorChooserV2.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchView'", SwitchView.class);
    target.svShouYinTai = Utils.findRequiredViewAsType(source, R.id.sv_shouyintai, "field 'svShouYinTai'", ScrollView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvHasInput = Utils.findRequiredViewAsType(source, R.id.tv_has_input, "field 'tvHasInput'", TextView.class);
    target.llRemindlayout = Utils.findRequiredViewAsType(source, R.id.ll_remind_layout, "field 'llRemindlayout'", LinearLayout.class);
    // btnTurn is bound as a field only and gets no listener here, unlike btnTurnCancel below.
    target.btnTurn = Utils.findRequiredViewAsType(source, R.id.btn_turn, "field 'btnTurn'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_turn_cancel, "field 'btnTurnCancel' and method 'onClick'");
    target.btnTurnCancel = Utils.castView(view, R.id.btn_turn_cancel, "field 'btnTurnCancel'", Button.class);
    btnTurnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id rl_container_consume must be a RelativeLayout in the layout, or binding
    // throws.
    target.llContainerComsume = Utils.findRequiredViewAsType(source, R.id.rl_container_consume, "field 'llContainerComsume'", RelativeLayout.class);
    target.llStaffLayout = Utils.findRequiredViewAsType(source, R.id.ll_staff_layout, "field 'llStaffLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_staff, "field 'llStaff' and method 'onClick'");
    target.llStaff = Utils.castView(view, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    llStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // Method-only bindings: these three views have no field in the activity, so the kept view is
    // the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_add_record, "method 'onClick'");
    btnAddRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the two lists must stay in step when a view
    // is added or removed.
    target.llLayoutGuest = null;
    target.llLayoutOrder = null;
    target.llLayoutConsume = null;
    target.btnAddGuest = null;
    target.btnAddOrder = null;
    target.btnAddConsume = null;
    target.btnCheckIn = null;
    target.btnSubmitOrder = null;
    target.tvAllRoomPrice = null;
    target.tvAllConsumePrice = null;
    target.tvPayPrice = null;
    target.tvDepositPrice = null;
    target.tvToPayPrice = null;
    target.llLayoutCashier = null;
    target.llLayoutRemind = null;
    target.btnAddRemind = null;
    target.tvTitle = null;
    target.svContent = null;
    target.widgetChannelChooser = null;
    target.llColorLayout = null;
    target.widgetColorChooserV2 = null;
    target.switchView = null;
    target.svShouYinTai = null;
    target.etRemark = null;
    target.tvHasInput = null;
    target.llRemindlayout = null;
    target.btnTurn = null;
    target.btnTurnCancel = null;
    target.llContainerComsume = null;
    target.llStaffLayout = null;
    target.llStaff = null;
    target.tvStaff = null;

    // Each listener is removed before its kept reference is dropped; the order between the views
    // does not matter.
    btnAddGuestView.setOnClickListener(null);
    btnAddGuestView = null;
    btnAddOrderView.setOnClickListener(null);
    btnAddOrderView = null;
    btnAddConsumeView.setOnClickListener(null);
    btnAddConsumeView = null;
    btnAddRemindView.setOnClickListener(null);
    btnAddRemindView = null;
    btnAddRecordView.setOnClickListener(null);
    btnAddRecordView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    llStaffView.setOnClickListener(null);
    llStaffView = null;
    btnTurnCancelView.setOnClickListener(null);
    btnTurnCancelView = null;
  }
}
