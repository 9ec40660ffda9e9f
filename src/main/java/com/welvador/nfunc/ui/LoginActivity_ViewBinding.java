/*
 * Connects LoginActivity's fields and click handler to the views under a given root. The
 * constructor looks up each view by id, stores it into the matching activity field, and attaches a
 * debouncing listener that forwards to onViewClicked. The four clicked views are also kept here so
 * that unbind can detach their listeners. unbind then clears both the activity fields and these
 * references, and it may run only once.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the bindings as cleared.
   */
  private LoginActivity target;

  private View ivPwSeeView;

  private View btnLoginView;

  private View tvRegisterPwView;

  private View btnToRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the quoted description names the field
    // in the error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pw_see, "field 'ivPwSee' and method 'onViewClicked'");
    target.ivPwSee = Utils.castView(view, R.id.iv_pw_see, "field 'ivPwSee'", ImageButton.class);
    ivPwSeeView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, so a
    // fast double tap on login does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_pw, "field 'tvRegisterPw' and method 'onViewClicked'");
    target.tvRegisterPw = Utils.castView(view, R.id.tv_register_pw, "field 'tvRegisterPw'", Button.class);
    tvRegisterPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The activity has no field for btn_to_register, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_to_register, "method 'onViewClicked'");
    btnToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPw = null;
    target.ivPwSee = null;
    target.btnLogin = null;
    target.tvRegisterPw = null;

    // Removing the listeners means these views no longer hold a reference through the listeners
    // back to the activity.
    ivPwSeeView.setOnClickListener(null);
    ivPwSeeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterPwView.setOnClickListener(null);
    tvRegisterPwView = null;
    btnToRegisterView.setOnClickListener(null);
    btnToRegisterView = null;
  }
}
