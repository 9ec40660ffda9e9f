/*
 * Wires the check-in screen's layout views into fields of NewCheckInActivity and sends taps on
 * eight of them to that activity's single onClick method, then undoes both steps on demand. All
 * the work happens in the two-argument constructor, where each lookup is required. A missing id,
 * or a view of the wrong widget type, throws at bind time instead of surfacing later as a null
 * field. unbind clears the activity's fields, detaches every listener, and can run only once per
 * binding.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class NewCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, and that null doubles as the
   * already-unbound marker.
   */
  private NewCheckInActivity target;

  /**
   * Each view* field keeps a clickable view that was given a listener. unbind uses these to detach
   * the listeners without reading the activity's fields, which it has already cleared by then.
   */
  private View viewIvBack;

  private View viewBtnGuest;

  private View viewTvGuestPhone;

  private View viewTvPricePicker;

  private View viewIvPricePicker;

  private View viewTvDepositPicker;

  private View viewIvDepositPicker;

  private View viewBtnCheckIn;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view. Otherwise the first required lookup, iv_back, throws.
   */
  public NewCheckInActivity_ViewBinding(NewCheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order with every id required. The first missing or mistyped view aborts the
   * constructor, leaving the fields assigned before it already set on the target.
   */
  public NewCheckInActivity_ViewBinding(final NewCheckInActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the target field, saved for
    // unbind, then given a listener.
    View view;
    // The description string names the field and method only for the exception message raised when
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All eight listeners call the same target.onClick, so that method must tell the sources apart
    // by the view it receives. The debouncing base class drops rapid repeat taps before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest, "field 'btnGuest' and method 'onClick'");
    target.btnGuest = Utils.castView(view, R.id.btn_guest, "field 'btnGuest'", Button.class);
    viewBtnGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and type-checked in one call and are not
    // remembered by the binding.
    target.tvInnLogo = Utils.findRequiredViewAsType(source, R.id.tv_inn_logo, "field 'tvInnLogo'", TextView.class);
    target.ivInnLogo = Utils.findRequiredViewAsType(source, R.id.iv_inn_logo, "field 'ivInnLogo'", ImageView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guest_phone, "field 'tvGuestPhone' and method 'onClick'");
    target.tvGuestPhone = Utils.castView(view, R.id.tv_guest_phone, "field 'tvGuestPhone'", TextView.class);
    viewTvGuestPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGuestCity = Utils.findRequiredViewAsType(source, R.id.tv_guest_city, "field 'tvGuestCity'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCollections = Utils.findRequiredViewAsType(source, R.id.tv_collections, "field 'tvCollections'", TextView.class);
    target.tvOtherPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_other_price_label, "field 'tvOtherPriceLabel'", TextView.class);
    target.tvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tv_other_price, "field 'tvOtherPrice'", TextView.class);
    target.tvPricePickerLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_picker_label, "field 'tvPricePickerLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_picker, "field 'tvPricePicker' and method 'onClick'");
    target.tvPricePicker = Utils.castView(view, R.id.tv_price_picker, "field 'tvPricePicker'", TextView.class);
    viewTvPricePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_picker, "field 'ivPricePicker' and method 'onClick'");
    target.ivPricePicker = Utils.castView(view, R.id.iv_price_picker, "field 'ivPricePicker'", ImageView.class);
    viewIvPricePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvDepositPickerLabel = Utils.findRequiredViewAsType(source, R.id.tv_deposit_picker_label, "field 'tvDepositPickerLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_picker, "field 'tvDepositPicker' and method 'onClick'");
    target.tvDepositPicker = Utils.castView(view, R.id.tv_deposit_picker, "field 'tvDepositPicker'", TextView.class);
    viewTvDepositPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit_picker, "field 'ivDepositPicker' and method 'onClick'");
    target.ivDepositPicker = Utils.castView(view, R.id.iv_deposit_picker, "field 'ivDepositPicker'", ImageView.class);
    viewIvDepositPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btnCheckIn' and method 'onClick'");
    // The cast checks against AppCompatButton while btn_guest above only needs to be a Button. The
    // layout's widget must be an instance of this class or binding throws.
    target.btnCheckIn = Utils.castView(view, R.id.btn_check_in, "field 'btnCheckIn'", AppCompatButton.class);
    viewBtnCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the activity.
    NewCheckInActivity target = this.target;
    // A second call finds null here and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these views sees null, so nothing may use
    // them past unbind.
    target.ivBack = null;
    target.btnGuest = null;
    target.tvInnLogo = null;
    target.ivInnLogo = null;
    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvGuestCity = null;
    target.tvRoomName = null;
    target.tvOrderInfo = null;
    target.tvTotalPrice = null;
    target.tvCollections = null;
    target.tvOtherPriceLabel = null;
    target.tvOtherPrice = null;
    target.tvPricePickerLabel = null;
    target.tvPricePicker = null;
    target.ivPricePicker = null;
    target.etPrice = null;
    target.tvDepositPickerLabel = null;
    target.tvDepositPicker = null;
    target.ivDepositPicker = null;
    target.etDeposit = null;
    target.etRemark = null;
    target.tvRemark = null;
    target.btnCheckIn = null;
    target.llDeposit = null;

    // Detaching matters because each anonymous listener captures the final target. Leaving them on
    // views that outlive the activity would keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnGuest.setOnClickListener(null);
    viewBtnGuest = null;
    viewTvGuestPhone.setOnClickListener(null);
    viewTvGuestPhone = null;
    viewTvPricePicker.setOnClickListener(null);
    viewTvPricePicker = null;
    viewIvPricePicker.setOnClickListener(null);
    viewIvPricePicker = null;
    viewTvDepositPicker.setOnClickListener(null);
    viewTvDepositPicker = null;
    viewIvDepositPicker.setOnClickListener(null);
    viewIvDepositPicker = null;
    viewBtnCheckIn.setOnClickListener(null);
    viewBtnCheckIn = null;
  }
}
