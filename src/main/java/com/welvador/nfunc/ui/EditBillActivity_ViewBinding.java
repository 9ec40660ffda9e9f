/*
 * Binds the views of the bill-editing screen onto fields of an EditBillActivity and routes clicks
 * on eleven of them to the activity's single onClick(View). The two-argument constructor looks up
 * each id under a root view, casts the view to the field's declared type and stores it in the
 * activity. For each clickable view it also keeps the view in a private field here and attaches a
 * debouncing listener. unbind() reverses this: it nulls the activity's fields, then detaches each
 * listener and drops the kept views, and it may succeed only once per binding.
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

public class EditBillActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind() sets this to null, and that null is how a
   * second unbind() call is detected.
   */
  private EditBillActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields, so unbind() can still reach
   * them to detach listeners after it has nulled those fields.
   */
  private View ibNormalBackView;

  private View tvDeleteView;

  private View etFromView;

  private View etDateView;

  private View etOptionsView;

  private View ibDownOptionsView;

  private View etPayView;

  private View ibDownPayView;

  private View etRoomView;

  private View ibDownRoomView;

  private View btnSaveView;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set or the
   * required lookups below throw.
   */
  public EditBillActivity_ViewBinding(EditBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field in its message, if the id
   * is missing under source. castView throws if the view is not of the requested class. Either
   * failure stops the constructor with the earlier fields already assigned.
   */
  public EditBillActivity_ViewBinding(final EditBillActivity target, View source) {
    this.target = target;

    View view;
    // Done in two steps instead of findRequiredViewAsType because the untyped view is needed again
    // for the kept field and the listener.
    view = Utils.findRequiredView(source, R.id.ib_normal_back, "field 'ibNormalBack' and method 'onClick'");
    target.ibNormalBack = Utils.castView(view, R.id.ib_normal_back, "field 'ibNormalBack'", ImageButton.class);
    ibNormalBackView = view;
    // The debouncing listener calls doClick only for clicks it does not drop as too rapid, and
    // passes the clicked view through unchanged, so one activity handler serves every bound
    // clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bgAdd and the line fields are bound as plain View with no cast, so any view class at those
    // ids is accepted.
    target.bgAdd = Utils.findRequiredView(source, R.id.bg_add, "field 'bgAdd'");
    target.tvLabelFrom = Utils.findRequiredViewAsType(source, R.id.tv_label_from, "field 'tvLabelFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_from, "field 'etFrom' and method 'onClick'");
    target.etFrom = Utils.castView(view, R.id.et_from, "field 'etFrom'", AppCompatTextView.class);
    etFromView = view;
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
    // The drop-down button beside etOptions reports to the same onClick as the field itself; the
    // pay and room pairs below repeat this pattern.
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
    view = Utils.findRequiredView(source, R.id.ib_down_pay, "field 'ibDownPay' and method 'onClick'");
    target.ibDownPay = Utils.castView(view, R.id.ib_down_pay, "field 'ibDownPay'", AppCompatImageButton.class);
    ibDownPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etMoney is bound without a listener, unlike its neighbours, so taps on it never reach the
    // activity's onClick through this binding.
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
    // The cast accepts only the app's EditTextWithScrollView or a subclass at this id; a plain
    // EditText in the layout would make it throw.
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
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep clearing the activity's fields after the shared
    // reference is nulled.
    EditBillActivity target = this.target;
    // A second call fails here instead of reaching the view fields below, which would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above catches every later call even if a step
    // below throws.
    this.target = null;

    // Nulls every view field that the constructor assigned in the activity, including the
    // clickable ones kept separately below.
    target.ibNormalBack = null;
    target.tvNormalTitle = null;
    target.ibAdd = null;
    target.tvDelete = null;
    target.bgAdd = null;
    target.tvLabelFrom = null;
    target.etFrom = null;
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

    // Each listener holds the activity, so detaching it removes the view's reference back to the
    // activity; the kept view is dropped right after.
    ibNormalBackView.setOnClickListener(null);
    ibNormalBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    etFromView.setOnClickListener(null);
    etFromView = null;
    etDateView.setOnClickListener(null);
    etDateView = null;
    etOptionsView.setOnClickListener(null);
    etOptionsView = null;
    ibDownOptionsView.setOnClickListener(null);
    ibDownOptionsView = null;
    etPayView.setOnClickListener(null);
    etPayView = null;
    ibDownPayView.setOnClickListener(null);
    ibDownPayView = null;
    etRoomView.setOnClickListener(null);
    etRoomView = null;
    ibDownRoomView.setOnClickListener(null);
    ibDownRoomView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
