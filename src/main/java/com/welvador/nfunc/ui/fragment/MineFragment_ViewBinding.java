/*
 * Connects a MineFragment to the views of its inflated layout and later takes that link apart
 * again. The constructor looks up each required view by resource id in source and stores it in a
 * field of the fragment. It also attaches debounced click listeners, and all of them forward to
 * the fragment's single onViewClicked method. Each clickable view is also kept in this object's
 * own fields, so that unbind can detach its listener and null out every view reference the
 * fragment holds. The constructor runs first, and unbind may be called only once, since a second
 * call throws.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these fields holds a view that was given a click listener, including views the
   * fragment has no field for. They are written only in the constructor and cleared in unbind,
   * where they are needed to remove the listeners.
   */
  private View btnRenewView;

  private View btnFeedbackView;

  private View tvContactView;

  private View llAccountView;

  private View llStoreView;

  private View ibQuitView;

  private View tvSurpriseView;

  private View tvAgreementView;

  private View tvPolicyView;

  private View btnLoanView;

  /**
   * If a required id is missing from source, or a view is not of the expected class, the
   * ButterKnife lookup throws an IllegalStateException whose message includes the quoted
   * description. In that case the constructor stops partway, and the fragment fields assigned
   * before that point stay set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // saved in the matching held field and then given its listener.
    View view;
    target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    // Looked up without a class check, so any View type is accepted here.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvIsVip = Utils.findRequiredViewAsType(source, R.id.tv_is_vip, "field 'tvIsVip'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    // The description names both the field and the click method because this one view serves both
    // bindings; the text appears only in the error message.
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btnRenew' and method 'onViewClicked'");
    target.btnRenew = Utils.castView(view, R.id.btn_renew, "field 'btnRenew'", AppCompatButton.class);
    btnRenewView = view;
    // The debouncing listener drops a click that arrives while clicks are still held off after the
    // previous one. It then passes the view to onViewClicked, which must tell the views apart by
    // v, for instance by its id, because every listener here calls the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWxapplet = Utils.findRequiredViewAsType(source, R.id.iv_wxapplet, "field 'ivWxapplet'", ImageView.class);
    target.tvWxapplet = Utils.findRequiredViewAsType(source, R.id.tv_wxapplet, "field 'tvWxapplet'", TextView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWeChat'", ImageView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWeChat'", TextView.class);
    target.ivCrm = Utils.findRequiredViewAsType(source, R.id.iv_crm, "field 'ivCrm'", ImageView.class);
    target.tvCrm = Utils.findRequiredViewAsType(source, R.id.tv_crm, "field 'tvCrm'", TextView.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'ivChannel'", ImageView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.scRoom = Utils.findRequiredViewAsType(source, R.id.sc_room, "field 'scRoom'", SwitchCompat.class);
    target.scReceive = Utils.findRequiredViewAsType(source, R.id.sc_receive, "field 'scReceive'", SwitchCompat.class);
    // The layout id is btn_feedback while the fragment field is spelled btnFeekBack; both are used
    // exactly as they stand.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeekBack' and method 'onViewClicked'");
    target.btnFeekBack = Utils.castView(view, R.id.btn_feedback, "field 'btnFeekBack'", AppCompatButton.class);
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewAccount = Utils.findRequiredView(source, R.id.view_account, "field 'viewAccount'");
    target.viewStore = Utils.findRequiredView(source, R.id.view_store, "field 'viewStore'");
    target.cvUser = Utils.findRequiredViewAsType(source, R.id.cv_user, "field 'cvUser'", CardView.class);
    target.cvList = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cvList'", CardView.class);
    target.llIsVip = Utils.findRequiredViewAsType(source, R.id.ll_is_vip, "field 'llIsVip'", LinearLayout.class);
    target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.iv_is_vip, "field 'ivIsVip'", ImageView.class);
    target.tvCurrentStore = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tvCurrentStore'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.cvLoan = Utils.findRequiredViewAsType(source, R.id.cv_loan, "field 'cvLoan'", CardView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    // From here on, the views get only a click listener and no fragment field, so the held field
    // is the only reference unbind can use to detach that listener.
    view = Utils.findRequiredView(source, R.id.ib_quit, "method 'onViewClicked'");
    ibQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_surprise, "method 'onViewClicked'");
    tvSurpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loan, "method 'onViewClicked'");
    btnLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment's fields can still be
    // cleared through it.
    MineFragment target = this.target;
    // A second call finds target already null and fails here instead of going on to clear fields
    // through a null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets it drop the old view hierarchy, for example when its
    // view is destroyed but the fragment itself lives on.
    target.ivMineBg = null;
    target.flBg = null;
    target.mViewStatusBar = null;
    target.tvUserName = null;
    target.tvIsVip = null;
    target.tvExpireDate = null;
    target.btnRenew = null;
    target.ivWxapplet = null;
    target.tvWxapplet = null;
    target.ivWeChat = null;
    target.tvWeChat = null;
    target.ivCrm = null;
    target.tvCrm = null;
    target.ivChannel = null;
    target.tvChannel = null;
    target.scRoom = null;
    target.scReceive = null;
    target.btnFeekBack = null;
    target.tvContact = null;
    target.tvAppVersion = null;
    target.llAccount = null;
    target.llStore = null;
    target.viewAccount = null;
    target.viewStore = null;
    target.cvUser = null;
    target.cvList = null;
    target.llIsVip = null;
    target.ivIsVip = null;
    target.tvCurrentStore = null;
    target.viewLine = null;
    target.cvLoan = null;
    target.tvLoanAmount = null;

    // Removing the listeners matters because each anonymous listener captures target; if they
    // stayed, the views would keep the fragment reachable.
    btnRenewView.setOnClickListener(null);
    btnRenewView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    ibQuitView.setOnClickListener(null);
    ibQuitView = null;
    tvSurpriseView.setOnClickListener(null);
    tvSurpriseView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    btnLoanView.setOnClickListener(null);
    btnLoanView = null;
  }
}
