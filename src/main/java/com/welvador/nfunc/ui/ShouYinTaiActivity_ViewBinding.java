/*
 * Binds ShouYinTaiActivity's pay-code image and amount text, and routes clicks on the back button
 * to onClick. The back button has no field in the activity, so its view is held here only so
 * unbind can remove its listener.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class ShouYinTaiActivity_ViewBinding implements Unbinder {
  private ShouYinTaiActivity target;

  private View ibBackView;

  public ShouYinTaiActivity_ViewBinding(ShouYinTaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouYinTaiActivity_ViewBinding(final ShouYinTaiActivity target, View source) {
    this.target = target;

    View view;
    target.ivPayCode = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'ivPayCode'", ImageView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    // The back button is looked up only to attach the click handler, so the error text names the
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called twice. It clears the two view fields, then detaches the back listener that
   * captures the activity.
   */
  @Override
  public void unbind() {
    ShouYinTaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayCode = null;
    target.tvPayment = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
