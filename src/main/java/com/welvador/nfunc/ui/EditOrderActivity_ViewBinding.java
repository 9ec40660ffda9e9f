/*
 * Binds the order-editing screen's views onto fields of an EditOrderActivity and sends clicks on
 * eight views to the activity's onClick(View). The constructor resolves each id under a root view
 * and casts the result to the field's type. For the clickable views it also keeps the view in a
 * private field here and attaches a debouncing listener. unbind() first nulls the activity's
 * fields, then detaches every listener and drops the kept views; a second call throws.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvador.R;
import com.welvador.controls.ColorChooserV2;
import com.welvador.controls.OrderColorChooser;
import com.welvador.nfunc.widget.SwitchView;

public class EditOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind() sets it to null, which marks the binding as cleared.
   */
  private EditOrderActivity target;

  /**
   * Holds the view for R.id.ib_back, which the activity stores as ibNormalBack. Like the other
   * kept views, it lets unbind() detach the listener after the activity's field is nulled.
   */
  private View ibBackView;

  private View btnAddGuestView;

  private View btnAddOrderView;

  private View btnAddConsumeView;

  private View btnAddRecordView;

  private View btnAddRemindView;

  private View llStaffView;

  private View btnCloseView;

  /**
   * Uses the window's decor view as the search root, so the content layout must be set first or
   * the required lookups throw.
   */
  public EditOrderActivity_ViewBinding(EditOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditOrderActivity_ViewBinding(final EditOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the activity's field and method rather than the id. It appears
    // only in the IllegalStateException thrown when the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibNormalBack' and method 'onClick'");
    target.ibNormalBack = Utils.castView(view, R.id.ib_back, "field 'ibNormalBack'", ImageButton.class);
    ibBackView = view;
    // Every clickable view in this class gets its own debouncing listener, but all of them forward
    // the clicked view to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvNormalTitle'", TextView.class);
    target.llLayoutGuest = Utils.findRequiredViewAsType(source, R.id.ll_layout_guest, "field 'llLayoutGuest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_guest, "field 'btnAddGuest' and method 'onClick'");
    // The add buttons are LinearLayout containers, so the cast is to LinearLayout; a clickable
    // container receives the same listener a button would.
    target.btnAddGuest = Utils.castView(view, R.id.btn_add_guest, "field 'btnAddGuest'", LinearLayout.class);
    btnAddGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayoutOrder = Utils.findRequiredViewAsType(source, R.id.ll_layout_order, "field 'llLayoutOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btnAddOrder' and method 'onClick'");
    target.btnAddOrder = Utils.castView(view, R.id.btn_add_order, "field 'btnAddOrder'", LinearLayout.class);
    btnAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayoutConsume = Utils.findRequiredViewAsType(source, R.id.ll_layout_consume, "field 'llLayoutConsume'", LinearLayout.class);
    // Lookups by type alone attach no listener, so the view is only stored in the activity.
    target.tvAllRoomPrice = Utils.findRequiredViewAsType(source, R.id.yv_all_room_price, "field 'tvAllRoomPrice'", TextView.class);
    target.tvAllConsumePrice = Utils.findRequiredViewAsType(source, R.id.tv_all_consume_price, "field 'tvAllConsumePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_consume, "field 'btnAddConsume' and method 'onClick'");
    target.btnAddConsume = Utils.castView(view, R.id.btn_add_consume, "field 'btnAddConsume'", LinearLayout.class);
    btnAddConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayoutCashier = Utils.findRequiredViewAsType(source, R.id.ll_layout_cashier, "field 'llLayoutCashier'", LinearLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_record, "field 'btnAddRecord' and method 'onClick'");
    target.btnAddRecord = Utils.castView(view, R.id.btn_add_record, "field 'btnAddRecord'", LinearLayout.class);
    btnAddRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // From here through tvAllGoodsPrice every view is bound by type only. btnCheckIn and
    // btnSubmitOrder therefore get no onClick routing from this binding.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The app's own controls are cast to their concrete classes. The layout must use those
    // classes, or subclasses, at these ids, or the cast throws.
    target.widgetChannelChooser = Utils.findRequiredViewAsType(source, R.id.widgetChannelChooser, "field 'widgetChannelChooser'", OrderColorChooser.class);
    target.btnCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btnCheckIn'", Button.class);
    target.btnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    target.tvToPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_to_pay_price, "field 'tvToPayPrice'", TextView.class);
    target.tvHasInput = Utils.findRequiredViewAsType(source, R.id.tv_has_input, "field 'tvHasInput'", TextView.class);
    target.llContainerComsume = Utils.findRequiredViewAsType(source, R.id.rl_container_consume, "field 'llContainerComsume'", RelativeLayout.class);
    target.llColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_color_layout, "field 'llColorLayout'", LinearLayout.class);
    target.llRemindLayout = Utils.findRequiredViewAsType(source, R.id.ll_remind_layout, "field 'llRemindLayout'", LinearLayout.class);
    target.svEditOrder = Utils.findRequiredViewAsType(source, R.id.sv_edit_order, "field 'svEditOrder'", ScrollView.class);
    target.llAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.ll_advance_layout, "field 'llAdvanceLayout'", FlexboxLayout.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchView'", SwitchView.class);
    target.svShouYinTai = Utils.findRequiredViewAsType(source, R.id.sv_shouyintai, "field 'svShouYinTai'", ScrollView.class);
    target.tvAllGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_good_price, "field 'tvAllGoodsPrice'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // llStaff is a container made clickable through the same onClick path as the add buttons.
    view = Utils.findRequiredView(source, R.id.ll_staff, "field 'llStaff' and method 'onClick'");
    target.llStaff = Utils.castView(view, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    llStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.widgetColorChooserV2 = Utils.findRequiredViewAsType(source, R.id.widget_color_chooser_v2, "field 'widgetColorChooserV2'", ColorChooserV2.class);
    target.llStaffLayout = Utils.findRequiredViewAsType(source, R.id.ll_staff_layout, "field 'llStaffLayout'", LinearLayout.class);
    // btn_close is bound only for its click and fills no activity field. unbind() therefore has
    // nothing to null for it and only detaches its listener.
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
    EditOrderActivity target = this.target;
    // Calling unbind() a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above still trips on a repeated call even if a later step
    // throws.
    this.target = null;

    // Nulls all thirty-four view fields assigned in the constructor, in the same order.
    target.ibNormalBack = null;
    target.tvNormalTitle = null;
    target.llLayoutGuest = null;
    target.btnAddGuest = null;
    target.llLayoutOrder = null;
    target.btnAddOrder = null;
    target.llLayoutConsume = null;
    target.tvAllRoomPrice = null;
    target.tvAllConsumePrice = null;
    target.btnAddConsume = null;
    target.llLayoutCashier = null;
    target.tvPayPrice = null;
    target.tvDepositPrice = null;
    target.btnAddRecord = null;
    target.llLayoutRemind = null;
    target.btnAddRemind = null;
    target.etRemark = null;
    target.widgetChannelChooser = null;
    target.btnCheckIn = null;
    target.btnSubmitOrder = null;
    target.tvToPayPrice = null;
    target.tvHasInput = null;
    target.llContainerComsume = null;
    target.llColorLayout = null;
    target.llRemindLayout = null;
    target.svEditOrder = null;
    target.llAdvanceLayout = null;
    target.switchView = null;
    target.svShouYinTai = null;
    target.tvAllGoodsPrice = null;
    target.tvStaff = null;
    target.llStaff = null;
    target.widgetColorChooserV2 = null;
    target.llStaffLayout = null;

    // The listeners capture the activity, so removing them breaks the views' reference back to it;
    // each kept view is then dropped.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnAddGuestView.setOnClickListener(null);
    btnAddGuestView = null;
    btnAddOrderView.setOnClickListener(null);
    btnAddOrderView = null;
    btnAddConsumeView.setOnClickListener(null);
    btnAddConsumeView = null;
    btnAddRecordView.setOnClickListener(null);
    btnAddRecordView = null;
    btnAddRemindView.setOnClickListener(null);
    btnAddRemindView = null;
    llStaffView.setOnClickListener(null);
    llStaffView = null;
    // btnCloseView is the only reference this binding holds to the close button, so dropping it
    // together with the listener is all the cleanup that view needs.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
