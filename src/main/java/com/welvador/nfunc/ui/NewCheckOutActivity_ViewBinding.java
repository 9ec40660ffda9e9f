/*
 * Binds the check-out screen's views into fields of NewCheckOutActivity and routes taps on eleven
 * of them to its one onClick method, with unbind reversing both steps. The layout it expects
 * shares most ids with the check-in binding and adds a pay-type picker, a delay-hour row with its
 * text and image, a delay price field and a delay notice. All binding happens in the two-argument
 * constructor, where every id is required. A missing or mistyped view therefore throws there.
 * unbind nulls the activity's fields, removes each listener and may be called only once.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class NewCheckOutActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: non-null from construction until unbind clears it, after which unbind
   * refuses to run again.
   */
  private NewCheckOutActivity target;

  /**
   * One of eleven saved click sources, one per listener set in the constructor, which unbind uses
   * to detach those listeners.
   */
  private View viewIvBack;

  private View viewTvGuestPhone;

  private View viewTvPayTypePicker;

  private View viewTvPricePicker;

  private View viewIvPricePicker;

  private View viewTvDepositPicker;

  private View viewIvDepositPicker;

  private View viewBtnCheckOut;

  private View viewTvDelayHour;

  private View viewIbDelayHour;

  private View viewIvPayTypePicker;

  /**
   * Uses the decor view as the lookup root, so the activity's content must already be set;
   * otherwise iv_back is not found and the call throws.
   */
  public NewCheckOutActivity_ViewBinding(NewCheckOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom; if one throws, fields assigned before it stay set on the target and
   * no later listener is attached.
   */
  public NewCheckOutActivity_ViewBinding(final NewCheckOutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener in this constructor forwards to the same target.onClick, so that method must
    // branch on the view it is given. The debouncing base class filters repeat taps first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Non-clickable views are found and type-checked in one call and not kept by the binding.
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
    // The id is tv_pay_type_picker but the field is tvPickerPayType. The message strings use the
    // field name, so a lookup failure reports tvPickerPayType.
    view = Utils.findRequiredView(source, R.id.tv_pay_type_picker, "field 'tvPickerPayType' and method 'onClick'");
    target.tvPickerPayType = Utils.castView(view, R.id.tv_pay_type_picker, "field 'tvPickerPayType'", TextView.class);
    viewTvPayTypePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The price picker's text and image (next) both get listeners, so a tap on either reaches
    // onClick with a different view.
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
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btnCheckOut' and method 'onClick'");
    target.btnCheckOut = Utils.castView(view, R.id.btn_check_out, "field 'btnCheckOut'", AppCompatButton.class);
    viewBtnCheckOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    // llHourDelay and llInputDelayHour are bound only by type, with no listeners, and unbind nulls
    // them with the rest.
    target.llHourDelay = Utils.findRequiredViewAsType(source, R.id.ll_hour_delay, "field 'llHourDelay'", LinearLayout.class);
    target.llInputDelayHour = Utils.findRequiredViewAsType(source, R.id.ll_input_delay_hour, "field 'llInputDelayHour'", LinearLayout.class);
    // The delay-hour text and the ib_delay_hour image below both forward to onClick, each as a
    // separate source view.
    view = Utils.findRequiredView(source, R.id.tv_delay_hour, "field 'tvDelayHour' and method 'onClick'");
    target.tvDelayHour = Utils.castView(view, R.id.tv_delay_hour, "field 'tvDelayHour'", TextView.class);
    viewTvDelayHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_delay_hour, "field 'ibDelayHour' and method 'onClick'");
    // The ib_delay_hour view is required only to be an ImageView. ImageButton extends ImageView,
    // so either widget in the layout passes the cast.
    target.ibDelayHour = Utils.castView(view, R.id.ib_delay_hour, "field 'ibDelayHour'", ImageView.class);
    viewIbDelayHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDelayPrice = Utils.findRequiredViewAsType(source, R.id.et_delay_price, "field 'etDelayPrice'", EditText.class);
    // Field tvNotice reads from id tv_delay_notice; renaming either side has to keep this pairing.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_delay_notice, "field 'tvNotice'", TextView.class);
    // The pay-type image is bound last, after the delay views. Order here only decides which
    // missing id throws first.
    view = Utils.findRequiredView(source, R.id.iv_pay_type_picker, "field 'ivPayTypePicker' and method 'onClick'");
    target.ivPayTypePicker = Utils.castView(view, R.id.iv_pay_type_picker, "field 'ivPayTypePicker'", ImageView.class);
    viewIvPayTypePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy so the activity stays reachable for clearing after the field is nulled.
    NewCheckOutActivity target = this.target;
    // Calling unbind a second time throws here instead of dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the non-clickable ones, so nothing in the
    // activity should read them after unbind.
    target.ivBack = null;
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
    target.tvPickerPayType = null;
    target.tvPricePicker = null;
    target.ivPricePicker = null;
    target.etPrice = null;
    target.tvDepositPickerLabel = null;
    target.tvDepositPicker = null;
    target.ivDepositPicker = null;
    target.etDeposit = null;
    target.etRemark = null;
    target.tvRemark = null;
    target.btnCheckOut = null;
    target.llDeposit = null;
    target.llHourDelay = null;
    target.llInputDelayHour = null;
    target.tvDelayHour = null;
    target.ibDelayHour = null;
    target.etDelayPrice = null;
    target.tvNotice = null;
    target.ivPayTypePicker = null;

    // Removes all eleven listeners through the saved views, because each captures the activity and
    // would otherwise keep it alive through a view that outlives it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGuestPhone.setOnClickListener(null);
    viewTvGuestPhone = null;
    viewTvPayTypePicker.setOnClickListener(null);
    viewTvPayTypePicker = null;
    viewTvPricePicker.setOnClickListener(null);
    viewTvPricePicker = null;
    viewIvPricePicker.setOnClickListener(null);
    viewIvPricePicker = null;
    viewTvDepositPicker.setOnClickListener(null);
    viewTvDepositPicker = null;
    viewIvDepositPicker.setOnClickListener(null);
    viewIvDepositPicker = null;
    viewBtnCheckOut.setOnClickListener(null);
    viewBtnCheckOut = null;
    viewTvDelayHour.setOnClickListener(null);
    viewTvDelayHour = null;
    viewIbDelayHour.setOnClickListener(null);
    viewIbDelayHour = null;
    viewIvPayTypePicker.setOnClickListener(null);
    viewIvPayTypePicker = null;
  }
}
