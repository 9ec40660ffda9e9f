/*
 * Binds the views of an AddBillActivity layout to the activity's fields and routes clicks on
 * thirteen views to the activity's single onClick method, and undoes all of it in unbind. The
 * constructor looks up each view by id in source and casts it to the field's type. It keeps a
 * private reference to every clicked view so that unbind can later detach that view's listener.
 * unbind may run only once: it nulls target, and a second call throws.
 */
package com.welvador.nfunc.ui;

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
import com.welvador.nfunc.widget.EditTextWithScrollView;

public class AddBillActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind, which uses null here to
   * detect a repeated call.
   */
  private AddBillActivity target;

  /**
   * Each View field below is kept only so that unbind can remove that view's click listener, with
   * one field per clickable view.
   */
  private View ibAddView;

  private View rbInView;

  private View rbOutView;

  private View etFromView;

  private View ibDownFromView;

  private View etDateView;

  private View etOptionsView;

  private View ibDownOptionsView;

  private View etPayView;

  private View etRoomView;

  private View ibDownRoomView;

  private View btnSaveView;

  /**
   * The back button has no activity field, so this is the only reference held to it.
   */
  private View ibNormalBackView;

  public AddBillActivity_ViewBinding(AddBillActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, and the quoted description names
   * the field or method in that error.
   */
  public AddBillActivity_ViewBinding(final AddBillActivity target, View source) {
    this.target = target;

    // The single view variable is reused for every clickable id: each view is found, cast into its
    // target field, saved in its private field, then given a listener.
    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onClick'");
    // castView throws if the found view is not an ImageButton, naming ibAdd in the message.
    target.ibAdd = Utils.castView(view, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    ibAddView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so onClick must tell them apart from
        // the view passed in.
        target.onClick(p0);
      }
    });
    // Views needed without a specific type are found and stored as plain View, with no cast.
    target.viewChooseBg = Utils.findRequiredView(source, R.id.view_choose_bg, "field 'viewChooseBg'");
    view = Utils.findRequiredView(source, R.id.rb_in, "field 'rbIn' and method 'onClick'");
    // The in/out choices are AppCompatButtons, bound and clicked the same way as the image
    // buttons.
    target.rbIn = Utils.castView(view, R.id.rb_in, "field 'rbIn'", AppCompatButton.class);
    rbInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_out, "field 'rbOut' and method 'onClick'");
    target.rbOut = Utils.castView(view, R.id.rb_out, "field 'rbOut'", AppCompatButton.class);
    rbOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bgAdd = Utils.findRequiredView(source, R.id.bg_add, "field 'bgAdd'");
    target.tvLabelFrom = Utils.findRequiredViewAsType(source, R.id.tv_label_from, "field 'tvLabelFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_from, "field 'etFrom' and method 'onClick'");
    // The from, date, options, pay and room values are clickable AppCompatTextViews, and each
    // sends its clicks to onClick.
    target.etFrom = Utils.castView(view, R.id.et_from, "field 'etFrom'", AppCompatTextView.class);
    etFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_down_from, "field 'ibDownFrom' and method 'onClick'");
    target.ibDownFrom = Utils.castView(view, R.id.ib_down_from, "field 'ibDownFrom'", AppCompatImageButton.class);
    ibDownFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineFrom = Utils.findRequiredView(source, R.id.line_from, "field 'lineFrom'");
    target.tvLabelDate = Utils.findRequiredViewAsType(source, R.id.tv_label_date, "field 'tvLabelDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onClick'");
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", AppCompatTextView.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineDate = Utils.findRequiredView(source, R.id.line_date, "field 'lineDate'");
    target.tvLabelOptions = Utils.findRequiredViewAsType(source, R.id.tv_label_options, "field 'tvLabelOptions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_options, "field 'etOptions' and method 'onClick'");
    target.etOptions = Utils.castView(view, R.id.et_options, "field 'etOptions'", AppCompatTextView.class);
    etOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_down_options, "field 'ibDownOptions' and method 'onClick'");
    target.ibDownOptions = Utils.castView(view, R.id.ib_down_options, "field 'ibDownOptions'", AppCompatImageButton.class);
    ibDownOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineOptions = Utils.findRequiredView(source, R.id.line_options, "field 'lineOptions'");
    target.tvLabelPay = Utils.findRequiredViewAsType(source, R.id.tv_label_pay, "field 'tvLabelPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_pay, "field 'etPay' and method 'onClick'");
    target.etPay = Utils.castView(view, R.id.et_pay, "field 'etPay'", AppCompatTextView.class);
    etPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibDownPay is bound like the other arrow buttons, but unlike ibDownFrom, ibDownOptions and
    // ibDownRoom it gets no click listener here.
    target.ibDownPay = Utils.findRequiredViewAsType(source, R.id.ib_down_pay, "field 'ibDownPay'", AppCompatImageButton.class);
    // The amount and remark fields are bound without listeners.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AppCompatEditText.class);
    target.lineMoney = Utils.findRequiredView(source, R.id.line_money, "field 'lineMoney'");
    target.tvLabelRoom = Utils.findRequiredViewAsType(source, R.id.tv_label_room, "field 'tvLabelRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_room, "field 'etRoom' and method 'onClick'");
    target.etRoom = Utils.castView(view, R.id.et_room, "field 'etRoom'", AppCompatTextView.class);
    etRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_down_room, "field 'ibDownRoom' and method 'onClick'");
    target.ibDownRoom = Utils.castView(view, R.id.ib_down_room, "field 'ibDownRoom'", AppCompatImageButton.class);
    ibDownRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineRoom = Utils.findRequiredView(source, R.id.line_room, "field 'lineRoom'");
    target.tvLabelRemark = Utils.findRequiredViewAsType(source, R.id.tv_label_remark, "field 'tvLabelRemark'", TextView.class);
    // EditTextWithScrollView is the app's own widget type, so the layout must declare that class
    // at this id or the cast throws.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditTextWithScrollView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up only for its click, so the description names just the method
    // and no field receives it.
    view = Utils.findRequiredView(source, R.id.ib_normal_back, "method 'onClick'");
    ibNormalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so that the activity's fields can still be cleared
    // after this.target is nulled.
    AddBillActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so the views are not
    // held after unbinding.
    target.tvNormalTitle = null;
    target.ibAdd = null;
    target.viewChooseBg = null;
    target.rbIn = null;
    target.rbOut = null;
    target.bgAdd = null;
    target.tvLabelFrom = null;
    target.etFrom = null;
    target.ibDownFrom = null;
    target.lineFrom = null;
    target.tvLabelDate = null;
    target.etDate = null;
    target.lineDate = null;
    target.tvLabelOptions = null;
    target.etOptions = null;
    target.ibDownOptions = null;
    target.lineOptions = null;
    target.tvLabelPay = null;
    target.etPay = null;
    target.ibDownPay = null;
    target.etMoney = null;
    target.lineMoney = null;
    target.tvLabelRoom = null;
    target.etRoom = null;
    target.ibDownRoom = null;
    target.lineRoom = null;
    target.tvLabelRemark = null;
    target.etRemark = null;
    target.tvLength = null;
    target.btnSave = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise stay attached to the views.
    ibAddView.setOnClickListener(null);
    ibAddView = null;
    rbInView.setOnClickListener(null);
    rbInView = null;
    rbOutView.setOnClickListener(null);
    rbOutView = null;
    etFromView.setOnClickListener(null);
    etFromView = null;
    ibDownFromView.setOnClickListener(null);
    ibDownFromView = null;
    etDateView.setOnClickListener(null);
    etDateView = null;
    etOptionsView.setOnClickListener(null);
    etOptionsView = null;
    ibDownOptionsView.setOnClickListener(null);
    ibDownOptionsView = null;
    etPayView.setOnClickListener(null);
    etPayView = null;
    etRoomView.setOnClickListener(null);
    etRoomView = null;
    ibDownRoomView.setOnClickListener(null);
    ibDownRoomView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ibNormalBackView.setOnClickListener(null);
    ibNormalBackView = null;
  }
}
