/*
 * Binds AddGuestActivity's layout views to its fields and sends clicks on five views to its single
 * onViewClicked handler, then undoes all of it on unbind. The one-argument constructor passes the
 * window's decor view as the search root, so the activity's content must already be set when it
 * runs. Each view that gets a listener is also kept in a private field so that unbind can detach
 * the listener. unbind may run only once; a second call throws.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class AddGuestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddGuestActivity target;

  /**
   * Views that carry a click listener are kept in this field and the next four only so unbind can
   * clear their listeners; nothing else reads them.
   */
  private View view2131296428;

  private View view2131296994;

  private View view2131296329;

  private View view2131296733;

  private View view2131296774;

  public AddGuestActivity_ViewBinding(AddGuestActivity target) {
    // Lookups start from the decor view, so each required id must exist somewhere in the window's
    // hierarchy; a missing id makes the lookup fail, with the quoted field description in its
    // message.
    this(target, target.getWindow().getDecorView());
  }

  public AddGuestActivity_ViewBinding(final AddGuestActivity target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    target.etGuestName = Utils.findRequiredViewAsType(source, R.id.et_guest_name, "field 'etGuestName'", EditText.class);
    target.etGuestPhone = Utils.findRequiredViewAsType(source, R.id.et_guest_phone, "field 'etGuestPhone'", EditText.class);
    target.etGuestCard = Utils.findRequiredViewAsType(source, R.id.et_guest_card, "field 'etGuestCard'", EditText.class);
    // The level view is first found as a plain View so the same instance can be cast into the
    // field and also given a listener; castView rejects a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.et_guest_level, "field 'etGuestLevel' and method 'onViewClicked'");
    target.etGuestLevel = Utils.castView(view, R.id.et_guest_level, "field 'etGuestLevel'", TextView.class);
    view2131296428 = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity must tell
    // the sources apart by their ids; the debouncing base class drops a click that comes too soon
    // after one it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_Male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = Utils.findRequiredViewAsType(source, R.id.rb_FeMale, "field 'rbFeMale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.et_guest_birthday, "field 'etGuestBirthday' and method 'onViewClicked'");
    target.etGuestBirthday = Utils.castView(view, R.id.et_guest_birthday, "field 'etGuestBirthday'", TextView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGuestRemark = Utils.findRequiredViewAsType(source, R.id.et_guest_remark, "field 'etGuestRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuestNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_guest_name_label, "field 'tvGuestNameLabel'", TextView.class);
    target.tvGuestPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_guest_phone_label, "field 'tvGuestPhoneLabel'", TextView.class);
    target.tvNumInput = Utils.findRequiredViewAsType(source, R.id.tv_now_input, "field 'tvNumInput'", TextView.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.et_guest_wechat, "field 'etWeChat'", EditText.class);
    target.tvGuestCard = Utils.findRequiredViewAsType(source, R.id.tv_guest_card, "field 'tvGuestCard'", TextView.class);
    target.etGuestCardSecond = Utils.findRequiredViewAsType(source, R.id.et_guest_card_second, "field 'etGuestCardSecond'", EditText.class);
    // The back button and the card row have no field on the activity; they are looked up here only
    // to receive a click listener.
    view = Utils.findRequiredView(source, R.id.ib_normal_back, "method 'onViewClicked'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guest_card, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGuestActivity target = this.target;
    // Fails on a second call instead of reaching the view fields, which the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.ibAdd = null;
    target.etGuestName = null;
    target.etGuestPhone = null;
    target.etGuestCard = null;
    target.etGuestLevel = null;
    target.rbMale = null;
    target.rbFeMale = null;
    target.rgGender = null;
    target.etGuestBirthday = null;
    target.etGuestRemark = null;
    target.btnSave = null;
    target.tvGuestNameLabel = null;
    target.tvGuestPhoneLabel = null;
    target.tvNumInput = null;
    target.etWeChat = null;
    target.tvGuestCard = null;
    target.etGuestCardSecond = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity, and through them the activity itself.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
